/*
 * Binds a meal photo row: a title from the meal index, the time, a detail built from the photo's
 * text and its exchange targets, and the picture. A locally stored picture is set at once.
 * Otherwise a background download starts, and its result is applied only if mBoundPhoto shows the
 * holder still has that photo.
 */
package com.teldatia.logs.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatia.db.MealPhoto;
import com.teldatia.helpers.MealNames;
import com.teldatia.logs.modelview.BaseModelViewActivity;
import com.teldatia.logs.modelview.ExchangeTargetEntry;
import com.teldatia.util.MealPhotoStorageHandler;

import java.util.Collections;

/**
 * A meal photo on its own: the picture, its meal and time, and the food seen in it, with the
 * exchange targets taken with it in the units given.
 */
public class LogMealPhotoViewHolder extends ViewHolderWithClickListeners {
    /**
     * Fixed at construction, so every photo bound to this holder shows its targets in the same
     * units.
     */
    private final boolean mUseMetricUnits;
    private final ImageView mPhoto;
    private final TextView mTitle;
    private final TextView mTime;
    private final TextView mDetail;
    private MealPhoto mBoundPhoto;

    public LogMealPhotoViewHolder(View itemView, boolean useMetricUnits) {
        super(itemView);
        mUseMetricUnits = useMetricUnits;
        mPhoto = itemView.findViewWithTag("photo");
        mTitle = itemView.findViewWithTag("title");
        mTime = itemView.findViewWithTag("time");
        mDetail = itemView.findViewWithTag("detail");
    }

    public void bind(final Context context, final MealPhoto photo) {
        String mealName = new MealNames(context).mealNameFromMealIdx(photo.mealIndex());
        // If the index has no meal name, the photo's own title is used.
        mTitle.setText(mealName == null ? photo.title(context) : mealName);
        mTime.setText(BaseModelViewActivity.getTimeFormatter().format(photo.localtime()));
        CharSequence detail = photo.formattedDetail(context);
        if (photo.hasUploadPhotoExchangeExtras(mUseMetricUnits)) {
            CharSequence targets = ExchangeTargetEntry.text(context, photo.uploadPhotoExchangeExtras(mUseMetricUnits), mUseMetricUnits);
            // The targets go on a new line after the detail, or stand alone when the detail is
            // empty.
            detail = TextUtils.isEmpty(detail) ? targets : TextUtils.concat(detail, "\n", targets);
        }
        mDetail.setText(detail);
        mDetail.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);

        // Cleared first so a recycled row doesn't show the previous photo's picture while this one
        // loads.
        mPhoto.setImageDrawable(null);
        // Set before any download starts, so the callback's reference check compares against this
        // photo.
        mBoundPhoto = photo;
        if (photo.hasImageLocally()) {
            mPhoto.setImageBitmap(photo.imageBitmap(context));
        } else {
            new MealPhotoStorageHandler((android.app.Application) context.getApplicationContext())
                    .loadMealPhotosInBackground(Collections.singletonList(photo), new MealPhotoStorageHandler.DownloadListener() {
                        @Override
                        public void photoDownloaded(MealPhoto downloaded) {
                            // The holder may show another photo by now.
                            if (mBoundPhoto == downloaded) {
                                mPhoto.setImageBitmap(downloaded.imageBitmap(context));
                            }
                        }
                    });
        }
    }
}
