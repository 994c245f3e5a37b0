package com.teldatia.photosofmeals;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.teldatia.R;
import com.teldatia.mealplanning.MealsBackendTest;
import com.teldatia.moodlinks.MLHome;
import com.teldatia.photosofmeals.squarecamera.CameraActivity;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Meal photos (issue 20): taken with the camera stand-in, logged with hunger and intentions. */
public class MealPhotoTest extends MealsBackendTest {

    @Test
    public void takeAndLogMealPhoto() throws Exception {
        app.conf().edit().putBoolean("full_form_enable_hungrySection", true).putBoolean("linked_with_alsana", true).apply();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MLHome home = Robolectric.buildActivity(MLHome.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.navBar)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.log_menu_photo).performClick();
        PhotosOfMealsChooseMeal photos = next(home, PhotosOfMealsChooseMeal.class);
        photos.findViewById(R.id.mealRadio2).performClick();
        photos.findViewById(R.id.takePhotoButton).performClick();
        CameraActivity camera = next(photos, CameraActivity.class);
        camera.findViewById(R.id.capture_image_button).performClick();
        camera.findViewById(R.id.save_photo).performClick();
        returnResult(camera, photos);
        ShadowLooper.idleMainLooper();
        RadioGroup hunger = photos.findViewById(R.id.hunger_options);
        hunger.check(hunger.getChildAt(3).getId());
        photos.findViewById(R.id.uploadPhotoButton).performClick();
        waitFor(() -> !account().logs("meal_photos").isEmpty());
        waitFor(() -> photos.findViewById(R.id.intentions_edit) != null);
        ((EditText) photos.findViewById(R.id.intentions_edit)).setText("Eat slowly");
        photos.findViewById(R.id.done_button).performClick();
        waitFor(photos::isFinishing);
        ObjectNode photo = account().logs("meal_photos").get(account().logs("meal_photos").size() - 1);
        assertEquals("_meal_name_2", photo.get("meal_name").asText());
        assertEquals(4, photo.get("hunger_response").asInt());
        assertEquals("Eat slowly", photo.get("intentions").asText());
    }
}
