/*
 * Carries one carousel item, made of a caption, a cover image URL and a link URL, and is
 * Parcelable so ImageScrollFragment can keep the list in its saved instance state.
 */
package com.belvoro.jinganlib.widget;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureNewsInfo implements Parcelable {

    private String chnlname;  //图片描述
    private String adrcover;  // 图片url
    private String channelurl; //跳转针对图片的连接

    public PictureNewsInfo() {
    }

    /**
     * Reads in the same order that writeToParcel writes: caption, link, then cover; swapping any
     * two reads would exchange those values after a restore.
     */
    public PictureNewsInfo(Parcel source) {
        chnlname = source.readString();
        channelurl=source.readString();
        adrcover=source.readString();
    }

    public String getChnlname() {
        return chnlname;
    }

    public void setChnlname(String chnlname) {
        this.chnlname = chnlname;
    }

    public String getAdrcover() {
        return adrcover;
    }

    public void setAdrcover(String adrcover) {
        this.adrcover = adrcover;
    }

    public String getChannelurl() {
        return channelurl;
    }

    public void setChannelurl(String channelurl) {
        this.channelurl = channelurl;
    }

    public String toString() {
        return "[ chnlname = " + chnlname + ", channelurl = " + channelurl + "\n" + "adrcover = " + adrcover + "]";
    }

    @Override
    public int describeContents() {
        // 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chnlname);
        dest.writeString(channelurl);
        dest.writeString(adrcover);
    }

    /**
     * Bundle.getParcelableArrayList rebuilds the items through this creator.
     */
    public static final Parcelable.Creator<PictureNewsInfo> CREATOR = new Parcelable.Creator<PictureNewsInfo>() {
        public PictureNewsInfo[] newArray(int size) {
            return new PictureNewsInfo[size];
        }

        @Override
        public PictureNewsInfo createFromParcel(Parcel source) {
            return new PictureNewsInfo(source);
        }
    };
}
