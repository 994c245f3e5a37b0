/*
 * Lets the user pick the wallpaper for one day of the week, given by the "day" extra, from a
 * three-column grid of thumbnails. The list comes from Wallpaper in a fixed order and feeds
 * WallpaperThumbnailAdapter. A tap goes back through OnWallpaperSelected to selected(), which
 * either stores the choice for the day and finishes with result 1, or offers select or delete for
 * a custom wallpaper. The add button starts a chain of requests: storage permission, photo pick,
 * then a crop to the screen's aspect ratio. The cropped file is then moved into place, a rounded
 * thumbnail is written and the grid is rebuilt.
 */
package com.teldatia;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.SettingsSelectWallpaperBinding;
import com.teldatia.home.Wallpaper;
import com.teldatia.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.EvenlySpaceItemDecoration;
import com.teldatia.util.FileUtil;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.OffsetItemDecoration;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SettingsSelectWallpaper extends RRNoDrawActivity {
    private static final String TAG = SettingsSelectWallpaper.class.getSimpleName();

    /**
     * Passed to both the grid layout and the spacing decoration, so the two always use the same
     * column count.
     */
    private static final Integer SPAN_COUNT=3;

    private static final int REQUEST_CHOOSE_PHOTO = 4;
    private static final int REQUEST_STORAGE_PERMISSION = 3;

    /**
     * Day index 0 to 6, starting with Monday; getDayTitle and setWallpaperForDayOfWeek both read
     * it.
     */
    @InjectExtra("day") protected Integer day;

    private SettingsSelectWallpaperBinding binding;
    private Wallpaper mWallpaper;
    private WallpaperThumbnailAdapter mAdapter;

    protected interface OnWallpaperSelected {
        void onWallpaperSelected(String wallpaperNum);
    }

    /**
     * Binds wallpaper ids to thumbnails by position. updateList replaces the whole list and
     * redraws every item.
     */
    private class WallpaperThumbnailAdapter extends RecyclerView.Adapter<WallpaperViewHolder> {
        private List<String> mWallpaperNumList;
        private Wallpaper mWallpaper;
        private OnWallpaperSelected mOnWallpaperSelected;

        private Context mContext;

        WallpaperThumbnailAdapter(Context context, Wallpaper wallpaper, final List<String> wallpaperNumList, OnWallpaperSelected onWallpaperSelected) {
            mContext = context;
            mWallpaperNumList = wallpaperNumList;
            mOnWallpaperSelected = onWallpaperSelected;
            mWallpaper = wallpaper;
        }

        private Context getContext() {
            return mContext;
        }

        private Drawable getThumbnail(int position) {
            return mWallpaper.drawableThumbnail(mWallpaperNumList.get(position));
        }

        @Override
        public int getItemCount() {
            return mWallpaperNumList.size();
        }

        void updateList(List<String> wallpaperNumList) {
            mWallpaperNumList = wallpaperNumList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final WallpaperViewHolder holder, int position) {
            holder.bind(getThumbnail(position));

            holder.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not captured at bind time,
                        // so it names the right item even after the list has shifted.
                        mOnWallpaperSelected.onWallpaperSelected(mWallpaperNumList.get(holder.getAdapterPosition()));
                    }
                }
            );
        }

        @Override
        public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_wallpaper, parent, false);
            return new WallpaperViewHolder(view);
        }
    }

    private class WallpaperViewHolder extends ViewHolderWithClickListeners {
        private ImageButton mImageButton;

        WallpaperViewHolder(View itemView) {
            super(itemView);

            mImageButton = (ImageButton) itemView;
        }

        void bind(Drawable drawable) {
            mImageButton.setImageDrawable(drawable);
        }
    }

    /**
     * After the delete, the list is rebuilt from Wallpaper so the grid drops the removed item.
     */
    private void doDeleteCustomWallpaper(String wallpaperNum) {
        mWallpaper.deleteCustomWallpaper(wallpaperNum);
        mAdapter.updateList(getWallpaperNumList());
    }

    /**
     * Maps 0 to Monday through 6 to Sunday; any other value gives an empty title.
     */
    private String getDayTitle() {
        String day;

        switch (this.day) {
            case 0:
                day = getString(R.string.monday);
                break;
            case 1:
                day = getString(R.string.tuesday);
                break;
            case 2:
                day = getString(R.string.wednesday);
                break;
            case 3:
                day = getString(R.string.thursday);
                break;
            case 4:
                day = getString(R.string.friday);
                break;
            case 5:
                day = getString(R.string.saturday);
                break;
            case 6:
                day = getString(R.string.sunday);
                break;
            default:
                day = "";
                break;
        }

        return day;
    }

    /**
     * Returns a pixels × pixels bitmap showing the centre square of bitmap, with corners rounded
     * by radius. The source must be at least as tall as it is wide, because the square's top edge
     * sits at height/2 − width/2. For 1080×1920 that is 960 − 540 = 420, so rows 420 to 1499 are
     * taken.
     */
    public static Bitmap getScaledRoundedCornerBitmap(Bitmap bitmap, int pixels, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap, 0,bitmap.getHeight() / 2 - bitmap.getWidth() / 2, bitmap.getWidth(), bitmap.getWidth());

        Bitmap scaledOutput = Bitmap.createBitmap(pixels, pixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledOutput);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, pixels, pixels);
        final RectF rectF = new RectF(rect);
        final Rect bitmapRect = new Rect(0, 0, output.getWidth(), output.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);

        // The rounded rectangle is drawn first as a mask. With SRC_IN, the bitmap drawn next keeps
        // only the pixels where the mask is opaque, so the corners stay transparent from the
        // cleared canvas.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Mapping bitmapRect onto rect scales the whole square to the target size, e.g. from 1080
        // down to 146 pixels.
        canvas.drawBitmap(output, bitmapRect, rect, paint);

        return scaledOutput;
    }

    /**
     * This order sets the grid: the random entry first, then custom wallpapers, then ordered ones,
     * then boring ones. The list is rebuilt from Wallpaper on each call.
     */
    private List<String> getWallpaperNumList() {
        List<String> wallpaperNumList = new ArrayList<>();
        wallpaperNumList.add(mWallpaper.getRandomWallpaperNum());
        wallpaperNumList.addAll(mWallpaper.getCustomWallpaperNums());
        wallpaperNumList.addAll(mWallpaper.getOrderedWallpaperNums());
        wallpaperNumList.addAll(mWallpaper.getBoringWallpaperNums());
        return wallpaperNumList;
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only ids listed among the custom wallpapers get the select/delete sheet. Any other id is
     * stored for the day at once, and the screen closes with result 1.
     */
    private void selected(final String wallpaperNum) {
        if (mWallpaper.getCustomWallpaperNums().contains(wallpaperNum)) {
            selectedCustomWallpaper(wallpaperNum);
        } else {
            mWallpaper.setWallpaperForDayOfWeek(wallpaperNum, day);
            setResult(1);
            finish();
            transitionPopHorizontal();
        }
    }

    private void selectedCustomWallpaper(final String wallpaperNum) {
        new ButtonBottomSheetFragment.Builder(this)
            .setButtonNames(new int[] {R.string.select, R.string.delete})
            .setHasCancelButton(true)
            .setOnButtonClickedListener(buttonNumber -> {
                // Button 0 is Select and acts like a direct pick; any other button number deletes
                // the wallpaper and refreshes the grid.
                if (buttonNumber == 0) {
                    mWallpaper.setWallpaperForDayOfWeek(wallpaperNum, day);
                    setResult(1);
                    finish();
                    transitionPopHorizontal();
                } else {
                    doDeleteCustomWallpaper(wallpaperNum);
                }
            })
            .show();
    }

    public void choosePhoto() {
        setIgnoreLockScreen();
        // Without READ_EXTERNAL_STORAGE this only asks for the permission.
        // onRequestPermissionsResult calls back here once it is granted, so the picker opens on
        // that second pass.
        if (!hasStoragePermission()) {
            LogWrapper.i(TAG, "choosePhoto() no permission. Starting request permission activity.");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        } else {
            Intent choosePhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            choosePhotoIntent.setType("image/*");
            startActivityForResult(choosePhotoIntent, REQUEST_CHOOSE_PHOTO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if(requestCode == REQUEST_CHOOSE_PHOTO && data != null && data.getData() != null) {
                // The picked image goes straight to the cropper, with the full screen size as its
                // aspect ratio (e.g. 1080×1920), so the saved wallpaper has the screen's shape.
                int imageWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                int imageHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

                CropImage.activity(data.getData()).setAspectRatio(imageWidth, imageHeight).start(this);
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // A new uuid names both the wallpaper file and its thumbnail, so each custom
                // wallpaper gets its own pair of files.
                String wallpaperUuid = Application.createUuid();
                File file = new File(result.getUri().getPath());
                File oldFile = file;
                File newFile = new File(mWallpaper.getCustomWallpaperFileName(wallpaperUuid));

                try {
                    FileUtil.moveFile(oldFile, newFile);

                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.fromFile(newFile));
                    // The thumbnail is decoded from the moved file, shrunk to 146 pixels with a
                    // 10-pixel corner radius, and written as PNG.
                    bitmap = getScaledRoundedCornerBitmap(bitmap, 146, 10);
                    try (FileOutputStream out = new FileOutputStream(mWallpaper.getCustomWallpaperThumbnailFileName(wallpaperUuid))) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }

                    // The wallpaper is registered and the grid refreshed only after both files are
                    // written. An IOException at any step skips both and is only logged.
                    mWallpaper.addCustomWallpaper(wallpaperUuid);

                    mAdapter.updateList(getWallpaperNumList());
                } catch (IOException e) {
                    Log.e(TAG, "Failed to save wallpaper or thumbnail", e);
                }
            }
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            // A crop error arrives with its own result code rather than RESULT_OK, so it is
            // checked separately and only logged.
            Exception error = CropImage.getActivityResult(data).getError();
            Log.e(TAG, "error cropping", error);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsSelectWallpaperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getDayTitle());

        mWallpaper = new Wallpaper(this);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));

        mAdapter = new WallpaperThumbnailAdapter(this, mWallpaper, getWallpaperNumList(), new OnWallpaperSelected() {
            @Override
            public void onWallpaperSelected(final String wallpaperNum) {
                selected(wallpaperNum);
            }
        });
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.addItemDecoration(new EvenlySpaceItemDecoration(SPAN_COUNT));
        binding.recyclerView.addItemDecoration(new OffsetItemDecoration(this, R.dimen.wallpaper_thumbnail_offset, OffsetItemDecoration.HORIZONTAL));

        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a grant re-runs choosePhoto; a denial or an empty result array leaves the screen as
        // it is.
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            choosePhoto();
        }
    }
}
