/*
 * Tests the Share Documents screen against a care team with one linked clinician. uploadPlan walks
 * the real path: the file picker intent, a result holding a local file URI, a description and the
 * upload. It then waits for the document in the "Yours" list. pickAction opens the per-row bottom
 * sheet and taps an action by its position. The tests share, download, delete and view a document
 * a clinician shared, checking both the backend records and the intents the screen starts.
 */
package com.teldatia.sharedocuments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import com.teldatia.R;
import com.teldatia.linking.CareTeamTest;
import com.teldatia.logs.modelview.SharedDocumentView;
import com.teldatia.more.MoreMenuItemType;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.CareTeamEndpoints;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sharing documents with linked clinicians, from the More menu's Share Documents row. */
public class ShareDocumentsTest extends CareTeamTest {
    /**
     * Fixed bytes used as the uploaded file and compared with the downloaded one, so a round trip
     * can be checked byte for byte.
     */
    private static final byte[] PLAN = "my meal plan".getBytes(StandardCharsets.UTF_8);

    private ShareDocuments open() throws Exception {
        ShareDocuments documents = Robolectric.buildActivity(ShareDocuments.class,
                MoreMenuItemType.SHARE_DOCUMENTS.getIntent(app)).setup().get();
        // The button only shows once the screen has loaded, so callers can rely on it being there.
        waitFor("select file to upload button shown", () -> documents.findViewById(R.id.selectFileToUploadButton).isShown());
        return documents;
    }

    /** Uploads plan.txt, picked with the system picker, from the documents screen. */
    private ShareDocuments uploadPlan() throws Exception {
        ShareDocuments documents = open();
        documents.findViewById(R.id.selectFileToUploadButton).performClick();
        ShareDocumentsSelectFileToUpload upload = next(documents, ShareDocumentsSelectFileToUpload.class);
        upload.findViewById(R.id.chooseFileButton).performClick();
        // The choose button must have started an open-document request for a result; its intent is
        // read so the answer can be matched to it.
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        File file = new File(app.getFilesDir(), "plan.txt");
        Files.write(file.toPath(), PLAN);
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ((EditText) upload.findViewById(R.id.fileDescriptionEdit)).setText("Meal plan");
        upload.findViewById(R.id.uploadButton).performClick();
        waitFor("the upload screen to finish", upload::isFinishing);
        // Passes the upload screen's result back to the documents screen, which then reloads its
        // list.
        returnResult(upload, documents);
        ListView rows = documents.findViewById(R.id.listView);
        ((RadioButton) documents.findViewById(R.id.segmentedYours)).setChecked(true);
        // The list loads after the segment switch, so its count is polled until the one upload
        // appears.
        waitFor("the document listed", () -> rows.getCount() == 1);
        return documents;
    }

    /** Opens the actions of the first of the patient's documents and picks the one at index. */
    private static void pickAction(ShareDocuments documents, int index) {
        ListView rows = documents.findViewById(R.id.listView);
        // The row's button opens the bottom sheet of actions instead of deleting straight away.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.deleteInListViewButton).performClick();
        ShadowLooper.idleMainLooper();
        // Main-looper work runs first so the sheet fragment is attached before it is looked up by
        // tag.
        DialogFragment sheet = (DialogFragment) documents.getSupportFragmentManager().findFragmentByTag("button_bottom_sheet");
        ((ViewGroup) sheet.getView()).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void uploadAndShareDocumentWithClinician() throws Exception {
        int physicianId = linkDrLee();
        ShareDocuments documents = uploadPlan();
        JsonNode uploaded = account().data.get("shareable_documents").get(0);
        assertEquals("plan.txt", uploaded.get("upload_file_name").asText());
        assertEquals("Meal plan", uploaded.get("description").asText());

        pickAction(documents, 2);
        ShareDocumentsSelectRecipients recipients = next(documents, ShareDocumentsSelectRecipients.class);
        // No recipient is tapped, yet the shared log names the linked clinician, so that clinician
        // is already chosen when the screen opens.
        recipients.findViewById(R.id.shareButton).performClick();
        waitFor("the recipients screen to finish", recipients::isFinishing);
        JsonNode shared = account().logs("shared_documents").get(0);
        // The shared log refers to the uploaded document by its server id.
        assertEquals(uploaded.get("id").asInt(), shared.get("shareable_document_id").asInt());
        assertEquals(physicianId, shared.get("physician_ids").get(0).asInt());
    }

    @Test
    public void downloadOwnDocumentAndOpenIt() throws Exception {
        linkDrLee();
        ShareDocuments documents = uploadPlan();
        pickAction(documents, 1);
        SharedDocumentDownload download = next(documents, SharedDocumentDownload.class);
        waitFor("the download screen to finish", download::isFinishing);
        // The download screen returns the saved file's URI as a string extra; its bytes must equal
        // PLAN.
        File downloaded = new File(Uri.parse(shadowOf(download).getResultIntent().getStringExtra("downloaded_file_uri")).getPath());
        assertArrayEquals(PLAN, Files.readAllBytes(downloaded.toPath()));

        returnResult(download, documents);
        // Once the result is back, the documents screen opens the file with a view intent typed
        // from the .txt name.
        Intent view = shadowOf(documents).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
    }

    @Test
    public void deleteOwnDocument() throws Exception {
        linkDrLee();
        ShareDocuments documents = uploadPlan();
        pickAction(documents, 0);
        // The delete action asks for confirmation first, and the positive button goes ahead.
        press(dialog(), POSITIVE);
        waitFor("shareable documents at the backend", () -> account().data.get("shareable_documents").size() == 0);
        ListView rows = documents.findViewById(R.id.listView);
        // The list is polled separately, as it refreshes after the server delete.
        waitFor("the document removed from the list", () -> rows.getCount() == 0);
    }

    @Test
    public void documentFromClinicianListedAsSharedWithYou() throws Exception {
        int physicianId = linkDrLee();
        // Puts a document from the clinician into the account, which appears under "Shared with
        // you" and not under "Yours".
        CareTeamEndpoints.clinicianShares(account(), physicianId, "results.pdf", PLAN, "2024-03-01");
        ShareDocuments documents = open();
        ((RadioButton) documents.findViewById(R.id.segmentedSharedWithYou)).setChecked(true);
        ListView rows = documents.findViewById(R.id.listView);
        assertEquals(1, rows.getCount());
        shadowOf(rows).performItemClick(0);
        // Tapping a shared-with-you row opens the document view screen.
        assertEquals(SharedDocumentView.class.getName(), shadowOf(documents).getNextStartedActivity().getComponent().getClassName());
    }
}
