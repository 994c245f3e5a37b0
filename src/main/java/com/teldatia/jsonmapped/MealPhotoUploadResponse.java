/*
 * The id given to an uploaded meal photo and the predictions returned with it.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class MealPhotoUploadResponse {
    @JsonProperty("meal_photo_id")
    public Integer mealPhotoId;
    public ArrayList<MealPhotoPrediction> predictions;
}
