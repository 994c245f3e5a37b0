/*
 * Adds a photo strip under the meal row. The strip is built once per holder; each bind gives it
 * the photos and then tells it to load them.
 */
package com.teldatia.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teldatia.db.Meal;
import com.teldatia.db.MealPhoto;
import com.teldatia.logs.LogView;
import com.teldatia.logs.MealPhotosView;

import java.util.List;

/**
 * A meal row with the meal's photos under it.
 */
public class LogMealWithPhotosViewHolder extends LogMealViewHolder {
    private final MealPhotosView mPhotos;

    public LogMealWithPhotosViewHolder(View itemView) {
        super(itemView);
        // Created here rather than in bind, so a recycled holder reuses the one view already added
        // to the "photos" container.
        mPhotos = new MealPhotosView(itemView.getContext());
        ((ViewGroup) itemView.findViewWithTag("photos")).addView(mPhotos);
    }

    public void bind(Context context, Meal meal, List<MealPhoto> photos, LogView logView) {
        super.bind(context, meal, logView);
        mPhotos.setMealPhotos(photos);
        mPhotos.loadMealPhotos();
    }
}
