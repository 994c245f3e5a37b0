package com.teldatia.photosofmeals;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A list row that is one image, loaded from its url (web or file).
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(String url) {
        ImageLoader.getInstance().displayImage(url, (ImageView) itemView);
    }
}
