/*
 * Swaps one container between a capture layout and a review layout, inflated in code. The shutter
 * draws a bitmap, while the library button starts a pick whose result is centre-cropped and
 * scaled. Either shot then goes to the review layout, whose save button writes a JPEG to the
 * camera directory and finishes. mShot holds the shot under review, and whether it is null tells
 * back which layout is showing.
 */
package com.teldatia.photosofmeals.squarecamera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.teldatia.RRBaseActivity;
import com.teldatia.databinding.ActivityCameraBinding;
import com.teldatia.databinding.FragmentCameraBinding;
import com.teldatia.databinding.FragmentEditSavePhotoBinding;
import com.teldatia.util.LogWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;

/**
 * The square camera, as a stand-in with no device camera: the shutter makes a square picture of
 * its own (a plate with the time it was taken), or the switch-camera button takes one from the
 * photo library instead. The shot is shown for saving, and saving returns it as a file Uri
 * (RESULT_OK with the Uri as data).
 */
public class CameraActivity extends RRBaseActivity {
    private static final String TAG = "CameraActivity";
    /**
     * Side in pixels of every shot; drawn shots use it directly and picked images are scaled to
     * it.
     */
    private static final int PHOTO_SIZE = 700;
    /**
     * Request code that onActivityResult matches to recognise the library pick.
     */
    private static final int REQUEST_PICK = 1;

    private ActivityCameraBinding binding;
    private Bitmap mShot;

    /**
     * Positions and sizes are fractions of PHOTO_SIZE. With 700, the white circle is centred at
     * 350,350 with radius 280, and the date text of size 35 starts at 35,665.
     */
    private Bitmap makeShot() {
        Bitmap shot = Bitmap.createBitmap(PHOTO_SIZE, PHOTO_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.rgb(120, 90, 60));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(PHOTO_SIZE / 2f, PHOTO_SIZE / 2f, PHOTO_SIZE * 0.4f, paint);
        paint.setColor(Color.rgb(90, 160, 70));
        canvas.drawCircle(PHOTO_SIZE * 0.42f, PHOTO_SIZE * 0.45f, PHOTO_SIZE * 0.12f, paint);
        paint.setColor(Color.rgb(200, 120, 50));
        canvas.drawCircle(PHOTO_SIZE * 0.6f, PHOTO_SIZE * 0.58f, PHOTO_SIZE * 0.1f, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(PHOTO_SIZE / 20f);
        canvas.drawText(DateFormat.getDateTimeInstance().format(new Date()), PHOTO_SIZE * 0.05f, PHOTO_SIZE * 0.95f, paint);
        return shot;
    }

    private void showCamera() {
        // Both layouts attach to the same container, so the previous one is removed before
        // inflating.
        binding.fragmentContainer.removeAllViews();
        FragmentCameraBinding camera = FragmentCameraBinding.inflate(getLayoutInflater(), binding.fragmentContainer, true);
        camera.captureImageButton.setImageResource(android.R.drawable.ic_menu_camera);
        camera.changeCamera.setImageResource(android.R.drawable.ic_menu_gallery);
        camera.captureImageButton.setOnClickListener(v -> showShot(makeShot()));
        camera.changeCamera.setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK);
        });
    }

    private void showShot(Bitmap shot) {
        mShot = shot;
        binding.fragmentContainer.removeAllViews();
        FragmentEditSavePhotoBinding edit = FragmentEditSavePhotoBinding.inflate(getLayoutInflater(), binding.fragmentContainer, true);
        edit.photo.setImageBitmap(shot);
        edit.savePhoto.setImageResource(android.R.drawable.ic_menu_save);
        edit.savePhoto.setOnClickListener(v -> savePhoto());
    }

    private void savePhoto() {
        // The millisecond time in the name keeps successive saves in the directory from sharing a
        // file name.
        File file = new File(ImageUtility.getCameraDir(this), "shot_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            mShot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogWrapper.e(TAG, "Failed to save the photo", e);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a Uri, leaves the capture layout as it was.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap picked = BitmapFactory.decodeStream(in);
                // A stream that does not decode gives null and is ignored, staying on the capture
                // layout.
                if (picked != null) {
                    // Centre crop: for a 1200 by 800 image, side is 800 and the crop starts at x
                    // 200, y 0; that 800 square is then scaled to 700.
                    int side = Math.min(picked.getWidth(), picked.getHeight());
                    Bitmap square = Bitmap.createBitmap(picked, (picked.getWidth() - side) / 2, (picked.getHeight() - side) / 2, side, side);
                    showShot(Bitmap.createScaledBitmap(square, PHOTO_SIZE, PHOTO_SIZE, true));
                }
            } catch (IOException e) {
                LogWrapper.e(TAG, "Failed to read the picked photo", e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back from a shot returns to the camera; from the camera it closes without a photo.
        if (mShot != null) {
            // Clearing mShot makes the next back close the activity rather than reopen the capture
            // layout.
            mShot = null;
            showCamera();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // onCreate shows the capture layout regardless of saved state, so a shot under review is
        // not restored.
        showCamera();
    }
}
