package com.teldatia.photosofmeals;

import com.teldatia.Application;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.UploadPhotoExtras;
import com.teldatia.photosofmeals.squarecamera.ImageUtility;
import com.teldatia.util.DateHelper;

import java.io.File;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * One meal photo on its way to the server: what the upload sends, and where its encrypted image is
 * kept on the device (a file named by its uuid, so a photo synced back finds the same file).
 */
public class MealPhotoData {
    public Integer rrid;
    public String uuid;
    public String mealName;
    public Date dateTaken;
    public String cryptoKey;
    public Integer associatedMealId;
    public UploadPhotoExtras photoExtras;
    public boolean allowAnnotationsIfConfigured;
    /** The plain JPEG, in memory only. */
    public byte[] imageData;

    public String getFileName(Application app) {
        return new File(ImageUtility.getPhotoDir(app), uuid + ".enc").getPath();
    }

    /** The model fields that a MealPhoto keeps, as the server sends them back. */
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("meal_name", mealName);
        map.put("crypto_key", cryptoKey);
        if (dateTaken != null) {
            map.put("photo_timestamp", DateHelper.dateTimeString(dateTaken));
        }
        if (associatedMealId != null) {
            map.put("associated_meal_id_reference", associatedMealId);
        }
        if (photoExtras != null) {
            map.put("extras", SAMapper.objectMapperInstance().convertValue(photoExtras, Map.class));
        }
        return map;
    }

    public void loadValuesFromMap(Map<String, Object> map, boolean uploadWithoutAnnotations) {
        uuid = (String) map.get("uuid");
        mealName = (String) map.get("meal_name");
        cryptoKey = (String) map.get("crypto_key");
        Object timestamp = map.get("photo_timestamp");
        if (timestamp != null) {
            try {
                dateTaken = DateHelper.dateTimeFromString(timestamp.toString().replaceAll("  ", " "));
            } catch (ParseException ignored) {
            }
        }
        Object associated = map.get("associated_meal_id_reference");
        if (associated instanceof Number) {
            associatedMealId = ((Number) associated).intValue();
        }
        Object extras = map.get("extras");
        if (extras != null) {
            photoExtras = SAMapper.objectMapperInstance().convertValue(extras, UploadPhotoExtras.class);
        }
        allowAnnotationsIfConfigured = !uploadWithoutAnnotations;
    }
}
