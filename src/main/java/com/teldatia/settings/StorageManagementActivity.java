/*
 * Uses a spinner as a menu: entry 0 is a label, and entries 1 and 2 run actions, after which the
 * selection goes back to 0. Removal runs off the main thread. It goes through every stored meal
 * photo and, for each one marked as held locally, deletes its image file, clears that mark and
 * saves the record. When all are done it shows a toast on the UI thread.
 */
package com.teldatia.settings;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivitySettingsStorageBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.MealPhoto;
import com.teldatia.photosofmeals.MealPhotoData;
import com.teldatia.util.UpdateStorageAsyncTask;

import java.io.File;
import java.util.List;

/**
 * Storage used by meal photo images. Picking "remove" deletes the images kept on this device (the
 * photos stay on the server and in the logs); picking "download" brings the latest ones back
 * through UpdateStorageAsyncTask.
 */
public class StorageManagementActivity extends RRNoDrawActivity {
    /**
     * Index 0 is the prompt shown at rest. Index 1 downloads and index 2 removes, matching the
     * position checks in onItemSelected.
     */
    private static final String[] CHOICES = {"Meal photos", "Download meal photos to this device", "Remove meal photos from this device"};

    private ActivitySettingsStorageBinding binding;

    private void removeLocalMealPhotos() {
        AsyncTask.execute(() -> {
            // Integer.MAX_VALUE as the count asks for every meal photo record, not just the recent
            // ones.
            List<MealPhoto> photos = BaseModel.latestLogs(BaseModel.ModelType.MEAL_PHOTOS, app.db(), app.dbCryptoKey(), Integer.MAX_VALUE);
            for (MealPhoto photo : photos) {
                if (photo.hasImageLocally()) {
                    MealPhotoData data = new MealPhotoData();
                    // The record's values are loaded into MealPhotoData only to get the image
                    // file's path.
                    data.loadValuesFromMap(photo.dict(), false);
                    new File(data.getFileName(app)).delete();
                    // Clearing the flag and saving the record means the photo no longer counts as
                    // held on this device.
                    photo.setHasImageLocally(false);
                    photo.saveToDBLocal();
                }
            }
            // Toasts must be shown on the UI thread, so the background task posts this one through
            // runOnUiThread.
            runOnUiThread(() -> Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show());
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsStorageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Storage");

        binding.spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, CHOICES));
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Entry 0 is the prompt; the spinner goes back to it after each action.
                if (position == 1) {
                    new UpdateStorageAsyncTask(app).execute();
                    Toast.makeText(StorageManagementActivity.this, "Downloading", Toast.LENGTH_SHORT).show();
                } else if (position == 2) {
                    removeLocalMealPhotos();
                }
                // Resetting to 0 calls onItemSelected again with position 0, which runs nothing.
                // The spinner's first selection on layout is also position 0, so opening the
                // screen triggers no action.
                if (position != 0) {
                    binding.spinner.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
