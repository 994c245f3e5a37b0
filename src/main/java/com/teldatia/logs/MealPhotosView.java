/*
 * Shows meal photos as thumbnails in a horizontal LinearLayout inside this scroll view. The row is
 * rebuilt from scratch by show, on each setMealPhotos call and after each deletion. mPhotos holds
 * every shown photo with the checked ones first, and mCheckedPhotos holds the chosen ones, which
 * toggles keep up to date. mImageViews maps each photo to its thumbnail, so loadMealPhotos can
 * fill the thumbnails in as downloads arrive. setCanDelete, and whether a thumbnail is clickable,
 * are read while the row is built, so they only take effect on the next setMealPhotos.
 */
package com.teldatia.logs;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.db.MealPhoto;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.CheckableImageView;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.MealPhotoStorageHandler;

import org.codehaus.jackson.node.ObjectNode;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * A row of meal photo thumbnails. Given checked and unchecked photos, each thumbnail toggles
 * whether its photo goes with the meal being logged; given one list, all show as chosen and a tap
 * reports the photo. With deleting allowed, each thumbnail has a delete button that removes the
 * photo, on the server too once it was saved there.
 */
public class MealPhotosView extends HorizontalScrollView {

    /**
     * Called after the photo has been removed from the database and the row has been rebuilt
     * without it.
     */
    public interface OnDeletePhotoListener {
        void onPhotoDeleted();
    }

    /**
     * Only fires in the single-list mode, where thumbnails cannot be toggled.
     */
    public interface OnClickedPhotoListener {
        void onPhotoClicked(MealPhoto mealPhoto);
    }

    private final LinearLayout mRow;
    /**
     * Checked photos come first, then unchecked ones; loadMealPhotos downloads for this list.
     */
    private final List<MealPhoto> mPhotos = new ArrayList<>();
    /**
     * A toggle removes a photo and re-adds it at the end, so the order can drift from mPhotos.
     */
    private final List<MealPhoto> mCheckedPhotos = new ArrayList<>();
    /**
     * Looked up by MealPhoto's equals and hashCode.
     */
    private final HashMap<MealPhoto, ImageView> mImageViews = new HashMap<>();
    private boolean mCanDelete = false;
    private boolean mCheckable = false;
    private OnDeletePhotoListener mOnDeletePhotoListener;
    private OnClickedPhotoListener mOnClickPhotoListener;
    private CheckableImageView.OnCheckedChangeListener mOnCheckedChangeListener;

    public MealPhotosView(Context context) {
        super(context);
        mRow = new LinearLayout(context);
        addView(mRow);
    }

    public void setCanDelete(boolean canDelete) {
        mCanDelete = canDelete;
    }

    public void setOnDeletePhotoListener(OnDeletePhotoListener listener) {
        mOnDeletePhotoListener = listener;
    }

    public void setOnClickPhotoListener(OnClickedPhotoListener listener) {
        mOnClickPhotoListener = listener;
    }

    public void setOnCheckedChangeListener(CheckableImageView.OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * Shows the photos as chosen, not toggleable.
     */
    public void setMealPhotos(List<MealPhoto> photos) {
        // mCheckable is set before show, because show reads it to choose each thumbnail's state
        // and listener.
        mCheckable = false;
        // With an empty unchecked list, every photo lands in mCheckedPhotos, so earliestPhotoTime
        // covers them all.
        show(photos, new ArrayList<MealPhoto>());
    }

    /**
     * Shows the checked photos, then the unchecked ones; a tap toggles a photo.
     */
    public void setMealPhotos(List<MealPhoto> checked, List<MealPhoto> unchecked) {
        mCheckable = true;
        show(checked, unchecked);
    }

    /**
     * Returns the internal list itself, so it changes with later toggles and rebuilds.
     */
    public List<MealPhoto> getCheckedMealPhotos() {
        return mCheckedPhotos;
    }

    /**
     * The earliest time among the checked photos, or null with none checked.
     */
    public Date earliestPhotoTime() {
        // Photos without a time are skipped. For example, checked photos at 12:10, at 11:50 and
        // one with no time give 11:50.
        Date earliest = null;
        for (MealPhoto photo : mCheckedPhotos) {
            Date time = photo.localtime();
            if (time != null && (earliest == null || time.before(earliest))) {
                earliest = time;
            }
        }
        return earliest;
    }

    /**
     * Downloads the images that are not on the device yet and shows each as it arrives.
     */
    public void loadMealPhotos() {
        // The handler gets the current mPhotos. A photo dropped by a rebuild before its download
        // arrives finds no view and is ignored.
        new MealPhotoStorageHandler((android.app.Application) getContext().getApplicationContext())
                .loadMealPhotosInBackground(mPhotos, new MealPhotoStorageHandler.DownloadListener() {
                    @Override
                    public void photoDownloaded(MealPhoto photo) {
                        ImageView imageView = mImageViews.get(photo);
                        if (imageView != null) {
                            imageView.setImageBitmap(photo.imageBitmap(getContext()));
                        }
                    }
                });
    }

    private void show(List<MealPhoto> checked, List<MealPhoto> unchecked) {
        // Everything is cleared first, so a rebuild never keeps old views, map entries or photos.
        mRow.removeAllViews();
        mImageViews.clear();
        mPhotos.clear();
        mCheckedPhotos.clear();
        // The caller's photos are copied into this view's lists, so toggles never change the
        // caller's lists.
        mCheckedPhotos.addAll(checked);
        mPhotos.addAll(checked);
        mPhotos.addAll(unchecked);
        // 100 dp in pixels. For example, at density 2.0 each thumbnail is 200 px square with a 20
        // px right margin.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        for (final MealPhoto photo : mPhotos) {
            FrameLayout frame = new FrameLayout(getContext());
            CheckableImageView imageView = new CheckableImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A gallery placeholder shows until a downloaded bitmap replaces it.
            Bitmap bitmap = photo.hasImageLocally() ? photo.imageBitmap(getContext()) : null;
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(android.R.drawable.ic_menu_gallery);
            }
            // In single-list mode every thumbnail shows as checked.
            imageView.setChecked(!mCheckable || checked.contains(photo));
            if (mCheckable) {
                imageView.setOnCheckedChangeListener(new CheckableImageView.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CheckableImageView view, boolean isChecked) {
                        // Removing before adding keeps a photo in the list at most once, even if
                        // the same state is reported twice.
                        mCheckedPhotos.remove(photo);
                        if (isChecked) {
                            mCheckedPhotos.add(photo);
                        }
                        if (mOnCheckedChangeListener != null) {
                            mOnCheckedChangeListener.onCheckedChanged(view, isChecked);
                        }
                    }
                });
            } else {
                // Clickable only if a listener was set before the build; onClick still checks for
                // null at tap time.
                imageView.setClickable(mOnClickPhotoListener != null);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClickPhotoListener != null) {
                            mOnClickPhotoListener.onPhotoClicked(photo);
                        }
                    }
                });
            }
            frame.addView(imageView, new FrameLayout.LayoutParams(size, size));
            if (mCanDelete) {
                ImageButton deleteButton = new ImageButton(getContext());
                deleteButton.setImageResource(android.R.drawable.ic_menu_delete);
                deleteButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete(photo);
                    }
                });
                frame.addView(deleteButton, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            // Recorded so the download callback can find this thumbnail.
            mImageViews.put(photo, imageView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, 0, size / 10, 0);
            mRow.addView(frame, params);
        }
    }

    private void confirmDelete(final MealPhoto photo) {
        // Deletion happens only after the positive button; cancel leaves everything as it was.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.are_you_sure)
                .setPositiveButton(R.string.delete, (dialog, which) -> delete(photo))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void delete(final MealPhoto photo) {
        final Application app = ContextUtil.getApp(getContext());
        // A photo still waiting to be saved to the server is removed only from the device, with no
        // request.
        if (photo.needsSaveToServer()) {
            deleted(app, photo);
            return;
        }
        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        // The server identifies the photo by its rrId.
        node.put("id", photo.rrId());
        new SAHTTPRequest<EmptyResponse>("delete_meal_photo", node, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                // The local removal waits for success; on failure the photo stays and a toast asks
                // the user to check the connection.
                deleted(app, photo);
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                Toast.makeText(getContext(), R.string.please_check_your_internet_connection, Toast.LENGTH_LONG).show();
            }
        }, 0, EmptyResponse.class, app);
    }

    private void deleted(Application app, MealPhoto photo) {
        // The photo is deleted from the database, then the row is rebuilt from copies of the
        // current lists without it. mCheckable is left unchanged, so the mode stays the same.
        BaseModel.deleteWithIdentifier(photo.identifier(), app.db());
        List<MealPhoto> checked = new ArrayList<>(mCheckedPhotos);
        List<MealPhoto> unchecked = new ArrayList<>(mPhotos);
        checked.remove(photo);
        unchecked.remove(photo);
        // The unchecked copy starts as every photo, so removing the checked ones leaves only the
        // unchecked ones. For example, with A, B and C shown and A checked, deleting B gives
        // checked [A] and unchecked [C].
        unchecked.removeAll(checked);
        show(checked, unchecked);
        // The listener is told only after the rebuild, so it sees the updated lists.
        if (mOnDeletePhotoListener != null) {
            mOnDeletePhotoListener.onPhotoDeleted();
        }
    }
}
