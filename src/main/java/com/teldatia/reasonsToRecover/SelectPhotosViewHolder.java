/*
 * Shows one domain's photos in three fixed slots. Taps go to the listener given at construction,
 * with the domain id and the slot index.
 */
package com.teldatia.reasonsToRecover;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.R;
import com.teldatia.databinding.ListItemSelectPhotosBinding;
import com.teldatia.jsonmapped.reasonsToRecover.ImageData;

import java.util.ArrayList;

/**
 * Up to three photo slots of one domain. Filled slots show their image, the first free slot shows
 * an add button, later slots are hidden. Tapping a slot reports the domain and the slot's index.
 */
public class SelectPhotosViewHolder extends RecyclerView.ViewHolder {
    public interface OnPhotoClickListener {
        void photoClicked(String domainId, int index);
    }

    private final ImageView[] mSlots;
    private final OnPhotoClickListener mListener;

    public SelectPhotosViewHolder(View itemView, OnPhotoClickListener listener) {
        super(itemView);
        ListItemSelectPhotosBinding binding = ListItemSelectPhotosBinding.bind(itemView);
        mSlots = new ImageView[]{binding.photo0Thumbnail, binding.photo1Thumbnail, binding.photo2Thumbnail};
        mListener = listener;
    }

    public void bind(final String domainId, ArrayList<ImageData> imageDataList) {
        for (int i = 0; i < mSlots.length; i++) {
            final int index = i;
            ImageView slot = mSlots[i];
            // With one image, slot 0 loads it, slot 1 shows the add button and slot 2 is hidden.
            // With three images there is no add slot, and with none, slot 0 is the add button.
            if (i < imageDataList.size()) {
                slot.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(imageDataList.get(i).url, slot);
            } else if (i == imageDataList.size()) {
                slot.setVisibility(View.VISIBLE);
                // Cancels a load still pending from an earlier bind of this recycled view, so it
                // cannot replace the add image.
                ImageLoader.getInstance().cancelDisplayTask(slot);
                slot.setImageResource(R.drawable.blue_plus_box);
            } else {
                slot.setVisibility(View.GONE);
            }
            // The listener is rebound on every bind so a recycled holder reports the current
            // domain. Tapping the add slot reports an index equal to the number of images.
            slot.setOnClickListener(v -> mListener.photoClicked(domainId, index));
        }
    }
}
