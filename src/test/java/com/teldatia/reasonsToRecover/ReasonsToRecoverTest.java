/*
 * Tests the reasons to recover editor. The @Before method stores two life areas, each with one
 * image option, opens ReasonsToRecoverActivity, waits for the saved reasons to replace the empty
 * list, and opens the edit dialog whose RecyclerView rows the tests drive. row lays out the views
 * before it looks up a holder. Photos come from two sources chosen in a dialog: the positive
 * button starts a pick from the library, the negative one opens the stock image dialog. Done saves
 * to the account's reasons_to_recover at the backend, or shows an alert when a rule is not met.
 */
package com.teldatia.reasonsToRecover;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.SkillsScreenTest;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reasons to recover. No screen of this flavour starts it, so it opens from its own intent: pick
 * two life areas, describe each, and give one a photo from the library and one a stock image.
 */
public class ReasonsToRecoverTest extends SkillsScreenTest {
    private ReasonsToRecoverActivity screen;
    private RecyclerView rows;

    @Before
    public void domains() {
        // Each area's image option carries a remote_path; a stock choice is saved as the server
        // base URL plus that path.
        account().data.put("reasons_to_recover_domains", json("[{'id':'family','text':'Family','details_prompt':'Who?','image_options':[{'remote_path':'/media/kids.png','width':64,'height':64}]},"
                + "{'id':'health','text':'Health','details_prompt':'How?','image_options':[{'remote_path':'/media/run.png','width':64,'height':64}]}]"));
        screen = start(new Intent(app, ReasonsToRecoverActivity.class));
        // An empty list (share flag true) shows at once; the saved reasons, not yet shared, replace it
        // after the areas have come, maybe already while the screen opened.
        waitFor("reasons", () -> !screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getArguments().getBoolean(ReasonsToRecoveryFragment.SHARE_WITH_TEAM_ARG));
        // The edit dialog opens from the edit button and is found by its tag, edit.
        click(screen.findViewById(R.id.edit_button));
        DialogFragment edit = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("edit");
        rows = edit.getView().findViewById(R.id.recycler_view);
    }

    private View row(int position) {
        // Layout binds the rows; without it findViewHolderForAdapterPosition may return null for
        // rows not yet laid out.
        layout(rows.getRootView());
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row's first photo slot, then the answer of the photo source question. */
    private void addPhoto(int photoRow, int sourceButton) {
        click(((ViewGroup) row(photoRow)).findViewById(R.id.photo0_thumbnail));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(sourceButton));
    }

    private void addStockPhoto(int photoRow) {
        addPhoto(photoRow, DialogInterface.BUTTON_NEGATIVE);
        DialogFragment stock = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("stock_image");
        // Taps the first stock image inside the stock dialog's first container.
        click(((ViewGroup) ((ViewGroup) stock.getView()).getChildAt(0)).getChildAt(0));
    }

    @Test
    public void reasonsAreSavedWithTheirPhotos() throws Exception {
        // Rows 1 and 2 tick the two areas; the first area's text then sits at row 5 and its photos
        // at row 6, and the second area's at rows 9 and 10.
        click(row(1));
        click(row(2));
        ((EditText) row(5)).setText("My kids");
        ((EditText) row(9)).setText("Running again");

        // A small PNG in the cache dir is the library photo; its file URI is returned as the pick
        // result.
        File photo = new File(app.getCacheDir(), "kids.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        addPhoto(6, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Delivers the picked file as the result of the ACTION_PICK request.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The loaded photo shows in photo1_thumbnail, not in the photo0 slot that was tapped.
        waitFor("photo loaded", () -> ((ViewGroup) row(6)).findViewById(R.id.photo1_thumbnail).isShown());

        addStockPhoto(10);

        click(rows.getRootView().findViewById(R.id.done_button));
        waitFor("reasons saved", () -> account().data.path("reasons_to_recover").size() == 2);
        JsonNode family = account().data.get("reasons_to_recover").get(0);
        assertEquals("My kids", family.path("authored_text").asText());
        assertEquals("user_photo", family.path("images").get(0).path("type").asText());
        // A library photo is sent as user_photo with its image data inline rather than a URL.
        assertFalse(family.path("images").get(0).path("jpeg_data").asText().isEmpty());
        JsonNode health = account().data.get("reasons_to_recover").get(1);
        // A stock image is stored as a URL on the server.
        assertEquals(app.serverBaseUrl() + "/media/run.png", health.path("images").get(0).path("url").asText());
    }

    @Test
    public void reasonsNeedTwoAreasEachDescribedWithAPhoto() {
        click(row(1));
        ((EditText) row(5)).setText("My kids");
        addStockPhoto(6);
        click(rows.getRootView().findViewById(R.id.done_button));
        // Only one area is chosen, so Done alerts with not_enough and saves nothing.
        assertEquals(app.getString(R.string.not_enough), shownAlertTitle());

        click(row(2));
        ((EditText) row(9)).setText("Running again");
        click(rows.getRootView().findViewById(R.id.done_button));
        // With two areas but the second lacking a photo, the alert reports missing details.
        assertEquals(app.getString(R.string.review7_missing_value_details), shownAlertTitle());
        // Neither refused Done stored any reasons.
        assertEquals(0, account().data.path("reasons_to_recover").size());
    }

    private static String shownAlertTitle() {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((android.widget.TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }
}
