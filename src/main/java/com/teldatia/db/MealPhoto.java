package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.jsonmapped.UploadPhotoExtras;
import com.teldatia.photosofmeals.ImageEncryptor;
import com.teldatia.photosofmeals.MealPhotoData;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.IOUtils;

/**
 * A photo of a meal. meal_name is the meal's key ("_meal_name_N"); a photo belongs to a meal when
 * the meal lists it (associated_meal_photo_ids) or it names the meal (associated_meal_id). The
 * image is stored encrypted on the device, when has_image_locally.
 */
public class MealPhoto extends BaseModel implements IsFormatted {

    public static int latestMealPhotoId(DB db) {
        return latestIdByType(db, ModelType.MEAL_PHOTOS);
    }

    /** The photos of the meal's day that belong to the meal. */
    public static ArrayList<MealPhoto> allMealPhotosAssociated(Meal meal, String mealName, DB db, String cryptoKey, Application app) {
        ArrayList<MealPhoto> photos = new ArrayList<>();
        List<Integer> ids = meal.associatedMealPhotoIds();
        for (MealPhoto photo : BaseModel.<MealPhoto>modelsOnDate(meal.date(), null, ModelType.MEAL_PHOTOS, db, cryptoKey)) {
            if (ids.contains(photo.rrId()) || (photo.isAssociatedWithMeal() && photo.associatedMealId() == meal.rrId())) {
                photos.add(photo);
            }
        }
        return photos;
    }

    /** The photos of the meal's day for mealName that belong to no meal and are not in checked. */
    public static ArrayList<MealPhoto> unassociatedMealPhotos(List<MealPhoto> checked, Meal meal, String mealName, DB db, String cryptoKey, Application app) {
        ArrayList<MealPhoto> photos = newMealPhotosOnDay(meal.date(), mealName, db, cryptoKey, app, true);
        for (MealPhoto photo : checked) {
            for (int i = photos.size() - 1; i >= 0; i--) {
                if (photos.get(i).rrId() == photo.rrId()) {
                    photos.remove(i);
                }
            }
        }
        return photos;
    }

    /** The photos of date's day for mealName, only those that belong to no meal when onlyUnassociated. */
    public static ArrayList<MealPhoto> newMealPhotosOnDay(Date date, String mealName, DB db, String cryptoKey, Application app, boolean onlyUnassociated) {
        ArrayList<MealPhoto> photos = new ArrayList<>();
        for (MealPhoto photo : BaseModel.<MealPhoto>modelsOnDate(date, null, ModelType.MEAL_PHOTOS, db, cryptoKey)) {
            if (photo.mealName().equals(mealName) && !(onlyUnassociated && photo.isAssociatedWithMeal())) {
                photos.add(photo);
            }
        }
        return photos;
    }

    /** The meal names (keys) that have a photo on date's day. */
    public static Set<String> loggedMealNamesOnDate(Context context, Date date, DB db, String cryptoKey) {
        Set<String> names = new HashSet<>();
        for (MealPhoto photo : BaseModel.<MealPhoto>modelsOnDate(date, null, ModelType.MEAL_PHOTOS, db, cryptoKey)) {
            names.add(photo.mealName());
        }
        return names;
    }

    public MealPhoto(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.MEAL_PHOTOS, id, true);
    }

    public MealPhoto(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public MealPhoto(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.MEAL_PHOTOS, id, ownerId, date);
    }

    public String mealName() {
        return stringValueForKey("meal_name", "");
    }

    /** N of the meal key "_meal_name_N", or -1. */
    public int mealIndex() {
        try {
            return mealName().startsWith("_meal_name_") ? Integer.parseInt(mealName().substring(11)) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    int associatedMealId() {
        return intValueForKey("associated_meal_id", intValueForKey("associated_meal_id_reference", 0));
    }

    public boolean isAssociatedWithMeal() {
        return associatedMealId() != 0;
    }

    public boolean hasAnnotations() {
        return answered("annotations");
    }

    /** Food items seen in the photo, each with "text" and maybe "quantity". */
    public ArrayList<LinkedHashMap<String, Object>> getAnnotations() {
        return getMapHelper().hashMapArrayListForKey("annotations");
    }

    public boolean hasIntentions() {
        return answered("intentions");
    }

    public String getIntentions() {
        return stringValueForKey("intentions", "");
    }

    public boolean hasHungerResponse() {
        return answered("hunger_response");
    }

    public int hungerResponse() {
        return intValueForKey("hunger_response", -1);
    }

    public boolean hasImageLocally() {
        return booleanValueForKey("has_image_locally", false);
    }

    public void setHasImageLocally(boolean hasImageLocally) {
        setValue("has_image_locally", hasImageLocally);
    }

    public boolean hasUploadPhotoExchangeExtras(boolean useMetricUnits) {
        return uploadPhotoExchangeExtras(useMetricUnits) != null;
    }

    /** The exchange details sent with the photo ("extras"), or null. */
    public UploadPhotoExtras uploadPhotoExchangeExtras(boolean useMetricUnits) {
        return objectForKey("extras", UploadPhotoExtras.class);
    }

    /** The decrypted image stored on the device, or null. */
    public Bitmap imageBitmap(Context context) {
        MealPhotoData data = new MealPhotoData();
        data.loadValuesFromMap(dict(), false);
        try (FileInputStream in = new FileInputStream(data.getFileName((Application) context.getApplicationContext()))) {
            byte[] image = ImageEncryptor.decrypt(ImageEncryptor.saltedKey(data.cryptoKey), IOUtils.toByteArray(in));
            return image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
        } catch (IOException e) {
            return null;
        }
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.type_meal_photo);
    }

    /** The food items seen in the photo. */
    public CharSequence formattedDetail(Context context) {
        ArrayList<Object> items = new ArrayList<>();
        for (LinkedHashMap<String, Object> annotation : getAnnotations()) {
            items.add(annotation.get("text"));
        }
        return TextUtils.join(", ", items);
    }
}
