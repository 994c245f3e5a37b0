/*
 * Builds a scrolling dialog of stock images at run time. The caller hands in the images, an
 * optional context and a listener through the setters before the dialog is shown. onCreateView
 * turns each image into a full-width view loaded from the server's base URL plus the image's
 * remote path. A tap passes that image to the listener, if one is set, and then dismisses the
 * dialog, so at most one image is reported per showing.
 */
package com.teldatia.review7;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.jsonmapped.review7.ImageOption;
import com.teldatia.util.ContextUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Shows stock images, one under another; tapping one reports it and closes. */
public class StockImageDialogFragment extends DialogFragment {
    public interface ImageSelectedListener {
        void onImageSelected(ImageOption imageOption);
    }

    /**
     * Starts empty so a dialog shown without setImages shows no rows; setImages swaps in the
     * caller's list reference itself.
     */
    private List<ImageOption> mImages = new ArrayList<>();
    private Context mContext;
    private ImageSelectedListener mListener;

    public void setContext(Context context) {
        mContext = context;
    }

    public void setImages(List<ImageOption> images) {
        mImages = images;
    }

    public void setImageSelectedListener(ImageSelectedListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A context given through setContext wins; the fragment's own getContext() is used only
        // when none was set.
        Context context = mContext != null ? mContext : getContext();
        ScrollView scrollView = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        String baseUrl = ContextUtil.getApp(context).serverBaseUrl();
        for (final ImageOption image : mImages) {
            ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onImageSelected(image);
                    }
                    dismiss();
                }
            });
            list.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The URL is a plain join of baseUrl and remotePath, so any separating slash has to
            // come from one of the two strings.
            ImageLoader.getInstance().displayImage(baseUrl + image.remotePath, imageView);
        }
        return scrollView;
    }
}
