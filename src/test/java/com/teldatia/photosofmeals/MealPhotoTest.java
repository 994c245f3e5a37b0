/*
 * Drives the meal photo flow through Robolectric against the backend of MealsBackendTest. Each
 * test grants the camera permission, opens PhotosOfMealsChooseMeal, and uses shoot to pick a meal
 * and run CameraActivity, whose result is handed back to the photos screen. The tests then check
 * what reaches the backend's meal_photos logs: a new photo with hunger and intentions, a photo
 * joined to a meal already logged that skips the hunger step, and a failed upload kept in the
 * local database instead. waitFor polls for uploads and screen finishing, so assertions run only
 * once that state has settled.
 */
package com.teldatia.photosofmeals;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.helpers.MealNames;
import com.teldatia.util.DateHelper;
import com.teldatia.mealplanning.MealsBackendTest;
import com.teldatia.moodlinks.MLHome;
import com.teldatia.photosofmeals.squarecamera.CameraActivity;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meal photos: taken with the camera stand-in, logged with hunger and intentions. */
public class MealPhotoTest extends MealsBackendTest {

    /** Picks the third meal and takes its photo with the camera stand-in. */
    private void shoot(PhotosOfMealsChooseMeal photos) throws Exception {
        // mealRadio2 is the radio for meal index 2, so the first test expects the meal name built
        // for that index.
        photos.findViewById(R.id.mealRadio2).performClick();
        photos.findViewById(R.id.takePhotoButton).performClick();
        // next returns the activity the photos screen started, so the camera is reached only
        // through the take photo click above.
        CameraActivity camera = next(photos, CameraActivity.class);
        camera.findViewById(R.id.capture_image_button).performClick();
        camera.findViewById(R.id.save_photo).performClick();
        // Delivers the camera's result to the photos screen; without it the photos screen has no
        // photo for the later steps to act on.
        returnResult(camera, photos);
    }

    private PhotosOfMealsChooseMeal photos() {
        // The permission is granted before the activity is built, because setup runs its creation
        // at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(PhotosOfMealsChooseMeal.class).setup().get();
    }

    @Test
    public void takeAndLogMealPhoto() throws Exception {
        // Turns on the hunger section so the hunger options follow the photo, and marks the
        // account as linked.
        app.conf().edit().putBoolean("full_form_enable_hungrySection", true).putBoolean("linked_with_alsana", true).apply();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MLHome home = Robolectric.buildActivity(MLHome.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.navBar)).getChildAt(2).performClick();
        // Lets the work posted by the nav bar click run, so the log menu exists before it is
        // tapped.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.log_menu_photo).performClick();
        PhotosOfMealsChooseMeal photos = next(home, PhotosOfMealsChooseMeal.class);
        shoot(photos);
        RadioGroup hunger = photos.findViewById(R.id.hunger_options);
        // Child 3 is the fourth hunger option, and the backend gets hunger_response 4, so the
        // stored value is the option index plus one.
        hunger.check(hunger.getChildAt(3).getId());
        photos.findViewById(R.id.uploadPhotoButton).performClick();
        // The photo reaches the backend after the upload tap and before the intentions are typed;
        // the entry read below, once the screen has finished, carries both.
        waitFor("meal photos at the backend", () -> !account().logs("meal_photos").isEmpty());
        waitFor("intentions edit", () -> photos.findViewById(R.id.intentions_edit) != null);
        ((EditText) photos.findViewById(R.id.intentions_edit)).setText("Eat slowly");
        photos.findViewById(R.id.done_button).performClick();
        waitFor("the photos screen to finish", photos::isFinishing);
        // Takes the newest entry of the meal_photos log.
        ObjectNode photo = account().logs("meal_photos").get(account().logs("meal_photos").size() - 1);
        assertEquals("_meal_name_2", photo.get("meal_name").asText());
        assertEquals(4, photo.get("hunger_response").asInt());
        assertEquals("Eat slowly", photo.get("intentions").asText());
    }

    @Test
    public void photoOfALoggedMealJoinsItsLogWithoutTheHungerStep() throws Exception {
        app.conf().edit().putBoolean("full_form_enable_hungrySection", true).apply();
        ObjectNode meal = Backend.JSON.createObjectNode();
        // Names the logged meal with the same index 2 that shoot picks, so the photos screen can
        // match the photo to this meal.
        meal.put("meal_name", new MealNames(app).mealNameFromMealIdx(2));
        meal.put("food_and_drink", "Soup");
        meal.put("lodged_at", DateHelper.dateTimeString());
        int mealId = account().addLog("meals", meal).get("id").asInt();
        boolean[] synced = {false};
        // The meal is added at the backend directly, so the app must sync to learn of it; synced
        // is an array so the callback lambda can set it.
        app.syncWithServer((ok, n) -> synced[0] = true);
        waitFor("sync", () -> synced[0]);

        PhotosOfMealsChooseMeal photos = photos();
        shoot(photos);
        // Because a log exists for the chosen meal, the photos screen asks which log the photo
        // belongs to.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RadioGroup logs = dialog.findViewById(R.id.log_radio_group);
        assertEquals("Soup", ((RadioButton) logs.getChildAt(0)).getText().toString());
        logs.check(logs.getChildAt(0).getId());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the photos screen to finish", photos::isFinishing);
        ObjectNode photo = account().logs("meal_photos").get(0);
        assertEquals(mealId, photo.get("associated_meal_id_reference").asInt());
        // A photo joined to a meal log skips the hunger step, so no hunger_response is sent even
        // with the hunger section on.
        assertFalse(photo.has("hunger_response"));
    }

    @Test
    public void failedUploadIsKeptForLater() throws Exception {
        // Every upload on this route gets an error reply, so the photo cannot reach the backend.
        backend.route("/rr_patient/upload_encrypted_meal_photo", req -> Backend.reply("error", true));
        PhotosOfMealsChooseMeal photos = photos();
        shoot(photos);
        waitFor("the photos screen to finish", photos::isFinishing);
        assertEquals(photos.getString(R.string.photo_will_be_uploaded_later), ShadowToast.getTextOfLatestToast());
        // The photo stays in the local database for today, read with the app's crypto key.
        assertEquals(1, BaseModel.modelsOnDate(new Date(), null, BaseModel.ModelType.MEAL_PHOTOS, app.db(), app.dbCryptoKey()).size());
        assertTrue(account().logs("meal_photos").isEmpty());
    }
}
