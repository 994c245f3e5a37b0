/*
 * Shows a meal photo at full width. findViews adds a new ImageView to the inflated layout, and
 * bind loads the bitmap only when the photo is stored on the device.
 */
package com.teldatia.logs.modelview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldatia.R;
import com.teldatia.db.MealPhoto;

/**
 * The photo itself, full width; empty until the image is on the device.
 */
public class MealPhotoEntry implements Entry {
    private final Context mContext;
    private final MealPhoto mPhoto;
    private ImageView mImage;

    public MealPhotoEntry(Context context, MealPhoto photo) {
        mContext = context;
        mPhoto = photo;
    }

    @Override
    public Type getType() {
        return Type.MEAL_PHOTO;
    }

    @Override
    public int getLayout() {
        return R.layout.meal_view_photo_entry;
    }

    @Override
    public void findViews(View view) {
        // The image view is created and appended here, so calling findViews twice on one row would
        // add a second image.
        mImage = new ImageView(mContext);
        // Adjusting bounds lets the full-width view take the bitmap's aspect ratio.
        mImage.setAdjustViewBounds(true);
        ((ViewGroup) view).addView(mImage, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind() {
        Bitmap bitmap = mPhoto.hasImageLocally() ? mPhoto.imageBitmap(mContext) : null;
        // A null bitmap clears the image and leaves the row empty.
        mImage.setImageBitmap(bitmap);
    }
}
