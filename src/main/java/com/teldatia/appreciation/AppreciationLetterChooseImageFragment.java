/*
 * Builds its view in code: a two-column RecyclerView of square image cells above a Skip button,
 * inside a vertical LinearLayout. The URLs come from the "image_urls" argument; each cell loads
 * its URL through the shared Universal Image Loader instance, a tap passes that URL to the host's
 * onUrlChosen, and Skip calls onSkip.
 */
package com.teldatia.appreciation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Step 1: the images in "image_urls" as a grid; a tapped image is chosen, Skip chooses none.
 */
public class AppreciationLetterChooseImageFragment extends Fragment {
    public interface ChooseImageEventListener {
        void onUrlChosen(String url);

        void onSkip();
    }

    /**
     * The host, set in onAttach only when it implements ChooseImageEventListener; both the cells
     * and Skip call it.
     */
    private ChooseImageEventListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ChooseImageEventListener) {
            mListener = (ChooseImageEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ArrayList<String> urls = getArguments() == null ? null : getArguments().getStringArrayList("image_urls");
        // Missing arguments or a missing list give an empty grid rather than a null list.
        final ArrayList<String> imageUrls = urls == null ? new ArrayList<>() : urls;
        // Half the screen width, so two square cells fill a row; for example, 1080 px wide gives
        // 540 px cells.
        final int size = context.getResources().getDisplayMetrics().widthPixels / 2;

        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 2));
        // Height 0 with weight 1 gives the grid only the space left after the Skip button, so the
        // button stays on screen.
        grid.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Anonymous subclass because ViewHolder is abstract; the ImageView itself is the
                // item view.
                return new RecyclerView.ViewHolder(image) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String url = imageUrls.get(position);
                // A recycled cell gets a new displayImage call for its new URL on every bind.
                ImageLoader.getInstance().displayImage(url, (ImageView) holder.itemView);
                // The click captures this position's URL, so the listener is set again on every
                // bind to match the recycled cell.
                holder.itemView.setOnClickListener(v -> mListener.onUrlChosen(url));
            }

            @Override
            public int getItemCount() {
                return imageUrls.size();
            }
        });

        Button skip = new Button(context);
        skip.setText("Skip");
        skip.setOnClickListener(v -> mListener.onSkip());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(grid);
        layout.addView(skip);
        return layout;
    }
}
