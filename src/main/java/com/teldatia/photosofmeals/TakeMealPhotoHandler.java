/*
 * Runs the flow that turns a camera shot or a gallery pick into a meal photo URI plus a date, and
 * passes them to an OnPhotoReadyListener. The host activity must forward its onActivityResult and
 * onRequestPermissionsResult calls here, and the request codes tie each permission request,
 * launched activity and result together. A gallery pick is checked for an EXIF date and, if a day
 * is set, for that day. It is then resized and cropped square before the listener sees the cropped
 * file. setIgnoreLockScreen is called when a flow starts, and onResume clears it once the flow
 * ends, is cancelled or is refused.
 */
package com.teldatia.photosofmeals;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.teldatia.R;
import com.teldatia.RRBaseActivity;
import com.teldatia.photosofmeals.squarecamera.CameraActivity;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.ResizePhotoUtil;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TakeMealPhotoHandler implements LifecycleObserver {
    private static final String TAG = "TakeMealPhotoHandler";

    /**
     * Sentinel for the last request and result codes meaning no result has arrived since the last
     * resume; since it differs from Activity.RESULT_OK, onResume treats it like a cancelled
     * result.
     */
    private static final int NOT_SET = -100;

    /**
     * Request codes are compared against each other and against Crop.REQUEST_CROP in the same
     * methods, so a clash would route a result to the wrong branch.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final int REQUEST_STORAGE_PERMISSION = 3;
    private static final int REQUEST_CHOOSE_PHOTO = 4;

    /**
     * Set when a permission dialog is raised and read and reset by onResume, which uses them to
     * decide whether to drop the lock-screen flag.
     */
    private boolean mRequestingCameraPermission;
    private boolean mRequestingStoragePermission;

    private RRBaseActivity mActivity;
    private OnPhotoReadyListener mOnPhotoReadyListener;
    /**
     * Null means a picked photo may come from any day.
     */
    private Date mRestrictExistingPhotoToDate;
    /**
     * File URI of the temporary crop target: set before the crop is launched and read when the
     * crop result comes back.
     */
    private Uri mCroppedUri;

    /**
     * Recorded on every activity result, including cancelled ones, and reset to NOT_SET by
     * onResume.
     */
    private int mLastRequestCode = NOT_SET;
    private int mLastResultCode = NOT_SET;
    /**
     * Date passed to the listener: the current time for camera photos, or the EXIF date for
     * gallery picks. It carries over the crop round trip because the crop branch does not set it.
     */
    private Date mPhotoDate;

    public TakeMealPhotoHandler(RRBaseActivity activity, OnPhotoReadyListener onPhotoReadyListener) {
        mActivity = activity;
        mOnPhotoReadyListener = onPhotoReadyListener;
    }

    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getActivity().getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) {
                return "";
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shown when a picked photo has no readable EXIF date; tapping OK reports onValidPhotoNotFound
     * so the caller can react.
     */
    private void showExifDateMissingDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.missing_exif_date)
                .setMessage(R.string.could_not_determin_when_photo_take)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mOnPhotoReadyListener != null) {
                            mOnPhotoReadyListener.onValidPhotoNotFound();
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * The title names the restricted day as today, yesterday, or the full weekday name with short
     * month and day number, formatted in the default locale.
     */
    private void showMustBeOnDate() {
        if (mRestrictExistingPhotoToDate == null) {
            return;
        }

        // Yesterday is found by moving the current time back one day. Comparing YEAR and
        // DAY_OF_YEAR ignores the time of day, and the year check is needed because day-of-year
        // numbers repeat each year. On the first day of a year, yesterday rolls back into the
        // previous year.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Calendar date = Calendar.getInstance();
        date.setTime(mRestrictExistingPhotoToDate);

        String title = null;
        if (DateUtils.isToday(mRestrictExistingPhotoToDate.getTime())) {
            title = mActivity.getString(R.string.photo_was_not_taken_today);
        } else if (yesterday.get(Calendar.YEAR) == date.get(Calendar.YEAR) &&
                yesterday.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
            title = mActivity.getString(R.string.photo_was_not_taken_yesterday);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMM d");
            title = String.format(mActivity.getString(R.string.photo_was_not_taken_on_x),
                    dateFormat.format(mRestrictExistingPhotoToDate));
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mOnPhotoReadyListener != null) {
                            mOnPhotoReadyListener.onValidPhotoNotFound();
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Without read-storage permission this only raises the permission request and returns.
     * onRequestPermissionsResult calls choosePhoto again on a grant, and this time the check
     * passes.
     */
    public void choosePhoto() {
        getActivity().setIgnoreLockScreen();
        if (!hasStoragePermission()) {
            LogWrapper.i(TAG, "choosePhoto() no permission. Starting request permission activity.");
            mRequestingStoragePermission = true;
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_PERMISSION);
            return;
        }

        // The picked image comes back in onActivityResult under REQUEST_CHOOSE_PHOTO.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhoto.setType("image/*");
        getActivity().startActivityForResult(pickPhoto, REQUEST_CHOOSE_PHOTO);
    }

    public void clearRestrictExistingPhotoToDate() {
        mRestrictExistingPhotoToDate = null;
    }

    public RRBaseActivity getActivity() {
        return mActivity;
    }

    /**
     * The codes are stored before the RESULT_OK check, so onResume also sees cancelled flows. One
     * call handles three stages: a camera result goes straight to the listener, a gallery pick
     * launches a crop, and a crop result goes to the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mLastRequestCode = requestCode;
        mLastResultCode = resultCode;

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        Uri photoUri = null;
        if (requestCode == REQUEST_CAMERA && data.getData() != null) {
            // Return from custom CameraActivity
            photoUri = data.getData();
            // Camera photos are dated at the moment the result arrives, with no EXIF lookup.
            mPhotoDate = new Date();
        } else if (requestCode == REQUEST_CHOOSE_PHOTO && data != null && data.getData() != null) {
            // Cleared first so that a date from an earlier pick cannot survive a failed read here.
            mPhotoDate = null;
            Uri imageUri = data.getData();
            try {
                // An IOException is caught inside and a ParseException outside. Either leaves
                // mPhotoDate null, which leads to the missing-date dialog.
                try (InputStream is = getActivity().getContentResolver().openInputStream(imageUri)) {
                    ExifInterface exifInterface = new ExifInterface(is);
                    String dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                    if (dateTime != null) {
                        // EXIF DateTime separates the date with colons. The US locale keeps
                        // parsing independent of the device locale.
                        SimpleDateFormat dateFormatter = new SimpleDateFormat(
                                "yyyy:MM:dd HH:mm:ss", Locale.US);
                        mPhotoDate = dateFormatter.parse(dateTime);
                    }
                } catch (IOException e) {
                    LogWrapper.e(TAG, "Unable to get exif from photo URI", e);
                }
            } catch (ParseException e) {
                LogWrapper.e(TAG, "Failed to parse exifInterface date", e);
            }

            if (mPhotoDate == null) {
                showExifDateMissingDialog();
                return;
            } else if (mRestrictExistingPhotoToDate != null) {
                // selectedDate holds the restricted day and filterDate holds the photo's date.
                // They match when year and day of year are both equal, whatever the time.
                Calendar selectedDate = Calendar.getInstance();
                Calendar filterDate = Calendar.getInstance();
                selectedDate.setTime(mRestrictExistingPhotoToDate);
                filterDate.setTime(mPhotoDate);
                boolean isOnDate =
                        selectedDate.get(Calendar.YEAR) == filterDate.get(Calendar.YEAR) &&
                                selectedDate.get(Calendar.DAY_OF_YEAR) ==
                                        filterDate.get(Calendar.DAY_OF_YEAR);
                if (!isOnDate) {
                    showMustBeOnDate();
                    return;
                }
            }

            File croppedFile;
            try {
                // createTempFile adds a unique part to the name, so repeated picks get separate
                // files in the external cache directory.
                croppedFile = File.createTempFile("cropped", ".jpg",
                        getActivity().getExternalCacheDir());
            } catch (IOException e) {
                LogWrapper.e(TAG, "Failed to create temp file for cropping", e);
                return;
            }

            mCroppedUri = Uri.fromFile(croppedFile);
            // The resized copy is the crop input. The crop result returns to this method with
            // Crop.REQUEST_CROP, so this branch returns without calling the listener yet.
            Crop.of(ResizePhotoUtil
                    .resizePhotoForScreen(getActivity(), imageUri), mCroppedUri)
                    .asSquare().start(getActivity());
            return;
        } else if (requestCode == Crop.REQUEST_CROP && mCroppedUri != null) {
            photoUri = mCroppedUri;
        }

        // The listener is called only when a branch produced a URI; other request codes fall
        // through silently.
        if (photoUri != null) {
            if (mOnPhotoReadyListener != null) {
                mOnPhotoReadyListener.onPhotoReady(photoUri, mPhotoDate);
            }
        }
    }

    /**
     * Only the first grant result is checked because each request asks for a single permission. A
     * denial does nothing here; onResume clears the lock-screen flag instead.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A camera grant launches CameraActivity directly, while a storage grant goes back
            // through choosePhoto.
            Intent intent = new Intent(getActivity(), CameraActivity.class);
            getActivity().startActivityForResult(intent, REQUEST_CAMERA);
            return;
        } else if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            choosePhoto();
        }
    }

    /**
     * The checks run in order. A pending permission flag wins, then any non-OK or missing result,
     * then a finished camera or crop. A successful gallery pick keeps the lock-screen flag because
     * the crop still follows.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (mRequestingCameraPermission) {
            mRequestingCameraPermission = false;
            if (!hasCameraPermission()) {
                getActivity().clearIgnoreLockScreen();
            }
        } else if (mRequestingStoragePermission) {
            mRequestingStoragePermission = false;
            if (!hasStoragePermission()) {
                getActivity().clearIgnoreLockScreen();
            }
        } else if (mLastResultCode != Activity.RESULT_OK) {
            getActivity().clearIgnoreLockScreen();
        } else if (mLastRequestCode == REQUEST_CAMERA ||
                mLastRequestCode == Crop.REQUEST_CROP) {
            getActivity().clearIgnoreLockScreen();
        }

        // Reset so the next resume does not act on a result that was already handled.
        mLastRequestCode = NOT_SET;
        mLastResultCode = NOT_SET;
    }

    /**
     * When called you can only choose an existing photo that was taken on the given date.
     *
     * @param restrictExistingPhotoToDate Restrict date for choosing photo from library.
     */
    public void restrictExistingPhotoToDate(Date restrictExistingPhotoToDate) {
        mRestrictExistingPhotoToDate = restrictExistingPhotoToDate;
    }

    /**
     * Same pattern as choosePhoto: without camera permission it only requests it, and
     * onRequestPermissionsResult starts the camera on a grant.
     */
    public void takePhoto() {
        getActivity().setIgnoreLockScreen();
        if (!hasCameraPermission()) {
            mRequestingCameraPermission = true;
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }

        Intent intent = new Intent(getActivity(), CameraActivity.class);
        getActivity().startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * onPhotoReady receives either the camera's URI or the cropped file's URI.
     * onValidPhotoNotFound follows dismissal of either date dialog.
     */
    public interface OnPhotoReadyListener {
        void onPhotoReady(Uri photoUri, Date photoDate);

        void onValidPhotoNotFound();
    }
}
