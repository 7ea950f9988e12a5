// Stand-in for the framework's catalogue entry (passed between screens as the Parcelable extra "cata").
package com.fanzhou.document;

import android.os.Parcel;
import android.os.Parcelable;

public class RssCataInfo implements Parcelable {
	private String cataId;
	private String cataName;
	private int resourceType;
	private int insertTime;
	private int sorder;
	private String intro;
	private String childUrl;

	public RssCataInfo() {
	}

	private RssCataInfo(Parcel in) {
		cataId = in.readString();
		cataName = in.readString();
		resourceType = in.readInt();
		insertTime = in.readInt();
		sorder = in.readInt();
		intro = in.readString();
		childUrl = in.readString();
	}

	public String getCataId() {
		return cataId;
	}

	public void setCataId(String cataId) {
		this.cataId = cataId;
	}

	public String getCataName() {
		return cataName;
	}

	public void setCataName(String cataName) {
		this.cataName = cataName;
	}

	public int getResourceType() {
		return resourceType;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}

	public void setInsertTime(int insertTime) {
		this.insertTime = insertTime;
	}

	public void setSorder(int sorder) {
		this.sorder = sorder;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setChildUrl(String childUrl) {
		this.childUrl = childUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cataId);
		dest.writeString(cataName);
		dest.writeInt(resourceType);
		dest.writeInt(insertTime);
		dest.writeInt(sorder);
		dest.writeString(intro);
		dest.writeString(childUrl);
	}

	public static final Parcelable.Creator<RssCataInfo> CREATOR = new Parcelable.Creator<RssCataInfo>() {
		@Override
		public RssCataInfo createFromParcel(Parcel in) {
			return new RssCataInfo(in);
		}

		@Override
		public RssCataInfo[] newArray(int size) {
			return new RssCataInfo[size];
		}
	};
}
