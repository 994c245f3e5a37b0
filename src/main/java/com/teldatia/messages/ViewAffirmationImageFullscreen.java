/*
 * Shows an affirmation image from injected extras: a required URL and an optional pixel width and
 * height. When both sizes are present, they go to the AffirmationImageView first, so its height is
 * fixed before the bitmap arrives. A throbber shows while ImageLoader fetches, and it is hidden on
 * success or on failure. Back adds a horizontal pop transition.
 */
package com.teldatia.messages;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ViewAffirmationImageFullscreenBinding;

/**
 * Shows one image affirmation from a message across the screen, sized by its raw width and height
 * while it loads.
 */
public class ViewAffirmationImageFullscreen extends RRNoDrawActivity {
    @InjectExtra("image_url")
    String imageUrl;
    /**
     * Optional extras stay null when absent, hence Integer rather than int.
     */
    @InjectExtra(value = "image_width", optional = true)
    Integer imageWidth;
    @InjectExtra(value = "image_height", optional = true)
    Integer imageHeight;

    private ViewAffirmationImageFullscreenBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewAffirmationImageFullscreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        // Both sizes are needed for a ratio; with either one missing, the view measures as a plain
        // image view.
        if (imageWidth != null && imageHeight != null) {
            binding.imageView.setRawImageWidth(imageWidth);
            binding.imageView.setRawImageHeight(imageHeight);
        }
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // The listener hides the throbber both when loading ends and when it fails, so it never
        // stays up after an error.
        ImageLoader.getInstance().displayImage(imageUrl, binding.imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                binding.throbber.throbber.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                binding.throbber.throbber.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }
}
