/*
 * Shows a meal photo record as a list: the photo, then food items, exchange targets and hunger,
 * each added only when the record holds that data. onCreate hides the comment button while the
 * record still needs saving to the server. When the image is not stored locally, it starts a
 * background download whose listener refreshes the list adapter so the photo row rebinds. A local
 * delete also starts a storage update task after the base deletion.
 */
package com.teldatia.logs.modelview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.db.MealPhoto;
import com.teldatia.exchangetargets.ExchangeStringUtil;
import com.teldatia.mealplanning.MealPlanDataHolder;
import com.teldatia.util.HungerScaleUtil;
import com.teldatia.util.MealPhotoStorageHandler;
import com.teldatia.util.UpdateStorageAsyncTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MealPhotoView extends BaseModelViewActivity<MealPhoto> {

    private ExchangeStringUtil exchangeStringUtil;

    @Override
    protected void addModelSections() {
        // The order of these calls is the order of the sections on screen.
        sectionPhoto();
        sectionAnnotations();
        sectionExchangeTargets();
        sectionHunger();
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_meal_photo";
    }

    @Override
    protected void doLocalDeleteWithResult() {
        super.doLocalDeleteWithResult();
        new UpdateStorageAsyncTask(app).execute();
    }

    private void sectionPhoto() {
        addEntry(new MealPhotoEntry(this, getBaseModel()));
    }

    private void sectionAnnotations() {
        if (!getBaseModel().hasAnnotations()) {
            return;
        }
        addEntry(new HeaderEntry(getString(R.string.food_items)));
        // Each annotation is a raw map read by the keys text and quantity. A non-empty quantity
        // goes in front, so quantity "2" with text "eggs" shows as "2 eggs".
        for (LinkedHashMap annotation : getBaseModel().getAnnotations()) {
            String text = (String) annotation.get("text");
            String quantity = (String) annotation.get("quantity");
            if (quantity != null && !quantity.isEmpty()) {
                text = quantity + " " + text;
            }
            addEntry(new DefaultEntry(text));
        }
    }

    private void sectionExchangeTargets() {
        // The check and the entry both read the current metric setting, so their units agree.
        if (!getBaseModel().hasUploadPhotoExchangeExtras(Application.useMetricUnits())) {
            return;
        }
        addEntry(new HeaderEntry(getString(R.string.exchange_targets)));
        addEntry(new ExchangeTargetEntry(this, getBaseModel().uploadPhotoExchangeExtras(Application.useMetricUnits()), Application.useMetricUnits()));
    }

    private void sectionHunger() {
        if (!getBaseModel().hasHungerResponse()) {
            return;
        }
        addEntry(new HeaderEntry(getString(R.string.hunger)));
        // HungerScaleUtil turns the stored response into a label, which is shown as one row under
        // the before label.
        String hunger = HungerScaleUtil.getHungerStringWithHumanIndex(this, getBaseModel().hungerResponse());
        addEntry(new DefaultEntry(getString(R.string.before_), hunger, null, true));
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.type_meal_photo);
    }

    @Override
    protected String getHeaderText() {
        // The date and time, then the meal name translated by MealPlanDataHolder, giving "date
        // time - meal".
        return String.format("%s %s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()), MealPlanDataHolder.realTimeMealTranslate(app, getBaseModel().mealName()));
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getBaseModel() == null) {
            return;
        }
        // Commenting is hidden while the record still needs saving to the server.
        if (getBaseModel().needsSaveToServer()) {
            binding.commentButton.setVisibility(View.GONE);
        }
        if (!getBaseModel().hasImageLocally()) {
            // The download takes a list, here holding only this record.
            MealPhotoStorageHandler mealPhotoStorageHandler = new MealPhotoStorageHandler(getApplication());
            List<MealPhoto> photos = new ArrayList<>();
            photos.add(getBaseModel());
            mealPhotoStorageHandler.loadMealPhotosInBackground(photos,
                    new MealPhotoStorageHandler.DownloadListener() {
                        @Override
                        public void photoDownloaded(MealPhoto photo) {
                            ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
                        }
                    });
        }
    }
}
