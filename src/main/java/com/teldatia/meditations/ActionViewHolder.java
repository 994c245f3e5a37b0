/*
 * Builds the list row that shows the meditations picture as a plain ImageView at full width,
 * created in code with no layout file.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;

/**
 * The first placeholder row of an empty meditations list: the meditations picture.
 */
class ActionViewHolder extends RecyclerView.ViewHolder {

    private ActionViewHolder(ImageView itemView) {
        super(itemView);
    }

    static ActionViewHolder create(Context context, ViewGroup parent) {
        ImageView image = new ImageView(context);
        // RecyclerView.LayoutParams are needed because the view is added to a RecyclerView; the
        // height follows the image.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        image.setImageResource(R.drawable.main_menu_meditations);
        return new ActionViewHolder(image);
    }
}
