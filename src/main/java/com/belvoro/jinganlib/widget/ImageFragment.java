/*
 * Shows one banner image as a pager page and opens its linked page when tapped. newInstance packs
 * the image URL and an optional link into the arguments bundle. onCreateView shows a default
 * banner, and onActivityCreated swaps in the bitmap looked up by URL, either at once or when the
 * image manager calls back. onClick launches a web viewer with the link. Both URLs live only in
 * the arguments, so a fragment the system recreates still has them.
 */
package com.belvoro.jinganlib.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fanzhou.document.WebViewerParams;
import com.fanzhou.imagecache.ImageManager;
import com.fanzhou.imagecache.WebImgDownlaodTask;
import com.fanzhou.task.AsyncTaskListenerImpl;
import com.fanzhou.ui.WebAppWebViewer;
import com.belvoro.jinganlib.R;

import java.util.ArrayList;
import java.util.List;

public class ImageFragment extends Fragment implements View.OnClickListener {

    public static final String CHANNEL_URL = "channel_url";
    private static final String IMAGE_DOWNLOAD_URL = "image_download_url";

    private ImageView imageView;
    private Bitmap mBitmap;
    private List<WebImgDownlaodTask> loadTasks = new ArrayList<WebImgDownlaodTask>();

    /**
     * A null channelUrl leaves CHANNEL_URL out of the bundle, so getString later returns null and
     * onClick does nothing.
     */
    public static ImageFragment newInstance(String downloadUrl, String channelUrl) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_DOWNLOAD_URL, downloadUrl);
        if (channelUrl != null)
            args.putString(CHANNEL_URL, channelUrl);
        imageFragment.setArguments(args);
        return imageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);

        imageView = (ImageView) view.findViewById(R.id.imageView);
        // This placeholder stays until setImageView finds a non-null bitmap.
        imageView.setImageResource(R.drawable.banner_default);
        imageView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String url = getArguments().getString(IMAGE_DOWNLOAD_URL);
        // The bitmap returned here is shown at once if present; when the image manager reports
        // completion, the listener repeats the lookup by the same URL and shows that result.
        mBitmap = ImageManager.getInstance().getLocalImgByUrl(url, new AsyncTaskListenerImpl() {
            @Override
            public void onPostExecute(Object result) {
                String url = getArguments().getString(IMAGE_DOWNLOAD_URL);
                mBitmap = ImageManager.getInstance().getLocalImgByUrl(url);
                setImageView();
            }
        });
        setImageView();
    }

    private void setImageView() {
        if (mBitmap != null)
            imageView.setImageBitmap(mBitmap);
    }

    @Override
    public void onDestroyView() {
        for (WebImgDownlaodTask loadItem : loadTasks) {
            loadItem.setAsyncTaskListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        String channelurl = getArguments().getString(CHANNEL_URL);
        if (channelurl != null) {
            Intent intent = new Intent(getActivity(), WebAppWebViewer.class);
            WebViewerParams webViewerParams = new WebViewerParams();
            webViewerParams.setUrl(channelurl);
            webViewerParams.setLoadType(0);
            intent.putExtra("webViewerParams", webViewerParams);
            getActivity().startActivity(intent);
        }
    }
}
