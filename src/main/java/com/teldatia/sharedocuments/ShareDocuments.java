/*
 * Shows the user's documents in two segments: the patient's own shareable documents, fetched from
 * the server, and documents shared with the patient, read from the local database. At startup the
 * activity syncs with the server and then calls reloadData. reloadData reads the local shared
 * documents first and then requests the shareable ones; the success callback stores the lists and
 * rebuilds mDisplayedDocuments, the list the adapter draws from, and sets which views are visible.
 * Row taps open a document viewer, and the per-row action button offers delete, open (download,
 * then view through a FileProvider URI) or share with clinicians. Child screens are started for a
 * result, and onActivityResult reacts to finished uploads and downloads.
 */
package com.teldatia.sharedocuments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityShareDocumentsBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.SharedDocument;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.Link;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.ShareableDocumentData;
import com.teldatia.jsonmapped.ShareableDocumentsResponse;
import com.teldatia.logs.modelview.SharedDocumentView;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ShareDocuments extends RRNoDrawActivity {

    /**
     * Set from the server response in getShareableDocumentsData, or created empty when an upload
     * is added; it stays null until one of those runs.
     */
    private ArrayList<ShareableDocumentData> mShareableDocuments;
    /**
     * Clinician links from the same response, replaced by an empty list when the response has
     * none, so serializing them for the recipient and upload screens always has a list.
     */
    private ArrayList<Link> mClinicians;
    /**
     * Rebuilt from scratch on every reloadData: at most 10 local records, newest first, keeping
     * only those not shared by the patient.
     */
    private ArrayList<SharedDocument> mDocumentsSharedWithYou;
    /**
     * Request codes tell results apart in onActivityResult, which acts only on file selection and
     * download.
     */
    private static final int REQUEST_CODE_SELECT_FILE = 24;
    private static final int REQUEST_CODE_SELECT_RECIPIENTS = 25;
    private static final int REQUEST_CODE_SHARED_DOCUMENT_VIEW = 89;
    private static final int REQUEST_CODE_DOWNLOAD = 345;
    /**
     * Backing list handed to the Adapter once in onCreate, so reloadListView must change it in
     * place (clear, then add) rather than replace it, or the adapter would keep drawing the old
     * list.
     */
    ArrayList<ShareableDocumentData> mDisplayedDocuments = new ArrayList<>();
    private ActivityShareDocumentsBinding binding;

    /**
     * Draws one row per entry, with file name, medium-style date and human-readable size; the
     * action button appears only in the "Yours" segment.
     */
    private class Adapter extends ArrayAdapter<ShareableDocumentData> {

        private ArrayList<ShareableDocumentData> entries;

        public Adapter(Context context, int textViewResourceId, ArrayList<ShareableDocumentData> entries) {
            super(context, textViewResourceId, entries);
            this.entries = entries;
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            // Reuses the recycled row view when the list supplies one and inflates a new one only
            // when it is null.
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.shared_document_list_view_item, parent, false);
            }

            ShareableDocumentData entry = this.entries.get(position);

            TextView fileNameLabel = (TextView)v.findViewById(R.id.fileNameLabel);
            TextView dateLabel = (TextView)v.findViewById(R.id.dateLabel);
            TextView fileSizeLabel = (TextView)v.findViewById(R.id.fileSizeLabel);

            fileNameLabel.setText(entry.uploadFileName);
            // An unparseable localDate leaves the date label blank instead of showing stale text
            // from a recycled row.
            try {
                dateLabel.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(
                        DateHelper.dateFromString(entry.localDate)));
            } catch (ParseException e) {
                dateLabel.setText("");
            }
            fileSizeLabel.setText(fileSizeString(entry.fileSizeBytes));
            View actionsButton = v.findViewById(R.id.deleteInListViewButton);
            // Reads the segment at draw time, so after a segment switch reloadListView's
            // notifyDataSetChanged redraws rows with the right button visibility.
            actionsButton.setVisibility(binding.segmented.getCheckedRadioButtonId() == R.id.segmentedYours ? View.VISIBLE : View.GONE);
            // Forwards the button tap as an item click whose id is the button's resource id, so
            // the list's item listener can tell a button tap from a row tap by that id.
            actionsButton.setOnClickListener(b -> ((ListView) parent).performItemClick(b, position, R.id.deleteInListViewButton));

            return v;
        }
    }

    /**
     * Asks for confirmation before deleting; only the positive button deletes, and the neutral
     * button has no listener and just dismisses.
     */
    private void askAreYouSureDelete(final ShareableDocumentData shareableDocument) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);

        builder.setTitle(R.string.are_you_sure);

        builder.setPositiveButton(R.string.delete_document, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteShareableDocument(shareableDocument);
            }
        });

        builder.setNeutralButton(getString(R.string.cancel), null);

        AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Posts the document id to "delete_shareable_document". A failure offers a retry that repeats
     * the same call, and success removes the entry and reloads both lists.
     */
    private void deleteShareableDocument(final ShareableDocumentData shareableDocument) {
        ObjectNode postBody = (new ObjectMapper()).createObjectNode();
        postBody.put("shareable_document_id", shareableDocument.id);

        new SAHTTPRequest<>("delete_shareable_document", postBody,
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String userMessage, int httpStatusCode, HashMap<String, Object> userInfo) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                deleteShareableDocument(shareableDocument);
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(EmptyResponse obj, int httpStatusCode) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        Toast.makeText(ShareDocuments.this, getString(R.string.deleted),
                                Toast.LENGTH_SHORT).show();
                        // Dropped locally first, although the reloadData that follows replaces the
                        // list with the server's copy.
                        mShareableDocuments.remove(shareableDocument);

                        // Reload data also refreshes the documents shared with the patient
                        reloadData();
                    }
                }, 0, EmptyResponse.class, app);
    }

    /**
     * Passes the document as JSON to the download screen, whose result comes back under
     * REQUEST_CODE_DOWNLOAD and is opened in onActivityResult.
     */
    private void downloadAndView(ShareableDocumentData shareableDocument) {
        Intent sharedDocumentDownloadIntent = new Intent(this, SharedDocumentDownload.class);
        SAMapper mapper = new SAMapper();
        String json = mapper.toJSON(shareableDocument);
        sharedDocumentDownloadIntent.putExtra("shareable_document_data_json", json);
        startActivityForResult(sharedDocumentDownloadIntent, REQUEST_CODE_DOWNLOAD);

        transitionPushVertical();
    }

    /**
     * Runs synchronously against the local database, so the list is ready as soon as the call
     * returns.
     */
    private void getDocumentsSharedWithYou()
    {
        mDocumentsSharedWithYou = new ArrayList<>();

        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        // Get up to 10 shared documents, newest first
        ArrayList sharedDocuments = SharedDocument.latestLogs(
                app.db(), app.dbCryptoKey(), 10);
        // Compares l2 to l1, giving descending order: a record from the 5th sorts before one from
        // the 1st.
        Collections.sort(sharedDocuments, new Comparator<BaseModel>() {
            @Override
            public int compare(BaseModel l1, BaseModel l2) {
                Date l1Date = l1.eventAtBestGuess(formatter);
                Date l2Date = l2.eventAtBestGuess(formatter);
                return l2Date.compareTo(l1Date);
            }
        });

        // The filter runs after the limit of 10, so fewer than 10 may remain, for example 10
        // loaded with 4 shared by the patient leaves 6.
        for (SharedDocument sharedDocument : (ArrayList<SharedDocument>) sharedDocuments) {
            if (!sharedDocument.sharedByPatient()) {
                mDocumentsSharedWithYou.add(sharedDocument);
            }
        }
    }

    /**
     * Shows the throbber, then fetches the documents and clinician links. Success fills both lists
     * and updates the list and the visibility; failure hides the throbber and offers a retry of
     * this same call.
     */
    private void getShareableDocumentsData()
    {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("get_shareable_documents_data", null,
                new SAHTTPDelegate<ShareableDocumentsResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String userMessage, int httpStatusCode, HashMap<String, Object> userInfo) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                getShareableDocumentsData();
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(ShareableDocumentsResponse obj, int httpStatusCode) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        mShareableDocuments = obj.shareableDocuments;
                        mClinicians = obj.links;
                        if (mClinicians == null) {
                            mClinicians = new ArrayList<>();
                        }

                        reloadListView();
                        showHideListView();
                    }
                }, 0, ShareableDocumentsResponse.class, app);
    }

    /**
     * Identifies the record by id and model type so the viewer can load it as a shared document.
     */
    private void navigateShareableDocumentWithId(int sharedDocumentId)
    {
        Intent sharedDocumentViewIntent = new Intent(this, SharedDocumentView.class);
        sharedDocumentViewIntent.putExtra("baseModelIdentifier",
                new BaseModelIdentifier(sharedDocumentId, BaseModel.ModelType.SHARED_DOCUMENT));
        startActivityForResult(sharedDocumentViewIntent, REQUEST_CODE_SHARED_DOCUMENT_VIEW);
        transitionPushHorizontal();
    }

    /**
     * The local read runs first so mDocumentsSharedWithYou is set before the network callback
     * calls showHideListView, which reads both lists.
     */
    private void reloadData()
    {
        getDocumentsSharedWithYou();
        getShareableDocumentsData();
    }

    /**
     * Refills mDisplayedDocuments from the list of the selected segment, treating a null source as
     * empty, then tells the adapter to redraw.
     */
    private void reloadListView() {
        mDisplayedDocuments.clear();
        if (binding.segmented.getCheckedRadioButtonId() == R.id.segmentedYours) {
            if (mShareableDocuments != null) {
                mDisplayedDocuments.addAll(mShareableDocuments);
            }
        } else {
            if (mDocumentsSharedWithYou != null) {
                for (SharedDocument sharedDocument : mDocumentsSharedWithYou) {
                    // Converting here lets one adapter and one row type serve both segments.
                    mDisplayedDocuments.add(sharedDocument.toShareableDocumentData());
                }
            }
        }
        // This "no documents" text covers only an empty current segment; showHideListView hides it
        // again when both segments are empty.
        binding.noDocumentsTextView.setVisibility(mDisplayedDocuments.isEmpty() ? View.VISIBLE : View.GONE);
        ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Button indices follow the name array: 0 deletes, 1 opens, and any other index shares.
     */
    private void selectActionForShareableDocument(final ShareableDocumentData shareableDocument) {
        new ButtonBottomSheetFragment.Builder(ShareDocuments.this)
                .setButtonNames(new int[]{R.string.delete, R.string.open, R.string.share})
                .setHasCancelButton(true)
                .setOnButtonClickedListener(signupOption -> {
                    if (signupOption == 0) {
                        askAreYouSureDelete(shareableDocument);
                    } else if (signupOption == 1) {
                        downloadAndView(shareableDocument);
                    } else {
                        selectCliniciansToShareDocumentWith(shareableDocument);
                    }
                }).show();
    }

    /**
     * Passes both the document and the clinician list as JSON so the recipient screen needs no
     * fetch of its own.
     */
    private void selectCliniciansToShareDocumentWith(ShareableDocumentData shareableDocument) {
        Intent intent = new Intent(this, ShareDocumentsSelectRecipients.class);
        SAMapper mapper = new SAMapper();
        String json = mapper.toJSON(shareableDocument);
        intent.putExtra("shareable_document_json", json);
        json = mapper.toJSON(mClinicians);
        intent.putExtra("clinicians_json", json);
        startActivityForResult(intent, REQUEST_CODE_SELECT_RECIPIENTS);

        transitionPushVertical();
    }

    /**
     * Sends the clinician list as JSON to the upload screen; its result, REQUEST_CODE_SELECT_FILE,
     * triggers a sync and reload.
     */
    private void selectFileToUpload()
    {
        Intent selectFileToUploadIntent = new Intent(this, ShareDocumentsSelectFileToUpload.class);
        SAMapper mapper = new SAMapper();
        String json = mapper.toJSON(mClinicians);
        selectFileToUploadIntent.putExtra("clinicians_json", json);
        startActivityForResult(selectFileToUploadIntent, REQUEST_CODE_SELECT_FILE);

        transitionPushVertical();
    }

    /**
     * Adds the uploaded entry at once and then syncs in the background so the server-assigned id
     * and other fields can arrive later.
     */
    private void shareableDocumentUploaded(ShareableDocumentData shareableDocumentData)
    {
        if (mShareableDocuments == null) {
            mShareableDocuments = new ArrayList<>();
        }
        // Show document immediately
        mShareableDocuments.add(shareableDocumentData);
        showHideListView();
        ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
        // Sync with server to get id, etc
        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean timedOut, int totalItemsSynced) {
                // Reloads only when the sync timed out and still synced something; timedOut false,
                // or 0 items synced, leaves the list as is.
                if (timedOut && totalItemsSynced > 0) {
                    reloadData();
                }
            }
        });
    }

    /**
     * Needs both lists to be non-null. When both are empty only the explainer shows; otherwise the
     * list and segment control show. The upload button shows in both cases.
     */
    private void showHideListView()
    {
        if (mShareableDocuments.isEmpty() && mDocumentsSharedWithYou.isEmpty()) {
            // Only display explainer text
            binding.listView.setVisibility(View.GONE);
            // Hidden here because the explainer replaces it; in the other branch its visibility is
            // left to reloadListView.
            binding.noDocumentsTextView.setVisibility(View.GONE);
            binding.segmented.setVisibility(View.GONE);
            binding.explainerTextView.setVisibility(View.VISIBLE);
        } else {
            binding.listView.setVisibility(View.VISIBLE);
            binding.segmented.setVisibility(View.VISIBLE);
            binding.explainerTextView.setVisibility(View.GONE);
        }

        binding.selectFileToUploadButton.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the upload path, this reloads after every sync, whatever the timeout or count.
     */
    private void syncThenReloadData()
    {
        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean timedOut, int totalItemsSynced) {
                reloadData();
            }
        });
    }


    /**
     * Under 1024 the size is shown in bytes, under 1024*1024 it is rounded to kB, and above that
     * to mB. For example, 1023 gives "1023 bytes", 1536 is 1.5 and rounds to "2 kB", and 5,000,000
     * is about 4.77 and gives "5 mB".
     */
    public String fileSizeString(long fileSizeBytes) {
        String fileSizeStr;
        if (fileSizeBytes < 1024) {
            fileSizeStr = String.format(Locale.US, "%d bytes", fileSizeBytes);
        } else if (fileSizeBytes < 1024 * 1024) {
            long fileSizeKB = Math.round((float)fileSizeBytes / 1024.0);
            fileSizeStr = String.format(Locale.US, "%d kB", fileSizeKB);
        } else {
            long fileSizeMB =  Math.round((float)fileSizeBytes / 1024.0 / 1024.0);
            fileSizeStr = String.format(Locale.US, "%d mB", fileSizeMB);
        }
        return fileSizeStr;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished file selection shows the throbber and syncs before reloading, so the upload
        // is on the server when the list is fetched.
        if (requestCode == REQUEST_CODE_SELECT_FILE && resultCode == RESULT_OK) {
            binding.throbber.throbber.setVisibility(View.VISIBLE);

            // Sync after upload, then reload the documents
            syncThenReloadData();
        }

        if (requestCode == REQUEST_CODE_DOWNLOAD && resultCode == RESULT_OK) {
            // Acts only when the download screen returned the file URI; the URI's path becomes a
            // local File that openFile wraps in a content URI.
            if (data != null && data.hasExtra("downloaded_file_uri")) {
                Uri downloadedFileUri = Uri.parse(data.getStringExtra("downloaded_file_uri"));
                String uploadFileName = data.getStringExtra("upload_file_name");
                File file = new File(downloadedFileUri.getPath());
                openFile(file, uploadFileName);
            }
        }
    }

    /**
     * Every content view starts hidden, and showHideListView and reloadListView reveal them once
     * data arrives; until then only the delayed throbber shows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareDocumentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Share Documents");

        binding.listView.setVisibility(View.GONE);
        binding.segmented.setVisibility(View.GONE);
        binding.explainerTextView.setVisibility(View.GONE);
        binding.selectFileToUploadButton.setVisibility(View.GONE);
        binding.noDocumentsTextView.setVisibility(View.GONE);
        binding.throbber.throbber.setVisibleWithDelay();

        syncThenReloadData();

        // Switching segments only rebuilds the displayed list from data already held; nothing is
        // fetched.
        binding.segmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                reloadListView();
            }
        });

        binding.selectFileToUploadButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                selectFileToUpload();
            }
        });

        // The adapter shares mDisplayedDocuments by reference, which is why that list is only ever
        // changed in place.
        Adapter adapter = new Adapter(this, R.layout.shared_document_list_view_item, mDisplayedDocuments);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This id comes only from the action button. That button shows only in "Yours",
                // where mDisplayedDocuments copies mShareableDocuments in the same order, so i
                // indexes the right document.
                if (l == R.id.deleteInListViewButton) {
                    ShareableDocumentData shareableDocument = mShareableDocuments.get(i);
                    selectActionForShareableDocument(shareableDocument);
                } else {
                    // Row taps use the displayed entry, so they work in either segment, including
                    // the converted shared-with-you records.
                    navigateShareableDocumentWithId(mDisplayedDocuments.get(i).sharedDocumentId);
                }
            }
        });
    }

    /**
     * Builds a content URI through FileProvider, whose authority is the package name plus
     * ".provider" and must match the provider the app declares. It then starts a viewer with a
     * MIME type guessed from the file name.
     */
    public void openFile(File url, String fileName) {

        // Create URI

        Uri uri = FileProvider.getUriForFile(
                ShareDocuments.this,
                getApplicationContext().getPackageName() + ".provider",
                url);

        // Checks run in order with contains, so the first match wins: "scan.pdf.txt" matches
        // ".pdf" before ".txt" is tried and is sent as application/pdf, and "photo.png" reaches
        // the jpg/png branch and is sent as image/jpeg.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Pick the mime type by comparing the file name with known extensions,
        // so Android knows what application to use to open the file

        if (fileName.contains(".doc") || fileName.contains(".docx")) {
            // Word document
            intent.setDataAndType(uri, "application/msword");
        } else if (fileName.contains(".pdf")) {
            // PDF file
            intent.setDataAndType(uri, "application/pdf");
        } else if (fileName.contains(".ppt") || fileName.contains(".pptx")) {
            // Powerpoint file
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else if (fileName.contains(".xls") || fileName.contains(".xlsx")) {
            // Excel file
            intent.setDataAndType(uri, "application/vnd.ms-excel");
        } else if (fileName.contains(".zip") || fileName.contains(".rar")) {
            // Zip or RAR archive
            intent.setDataAndType(uri, fileName.contains(".zip") ? "application/zip" : "application/x-rar-compressed");
        } else if (fileName.contains(".rtf")) {
            // RTF file
            intent.setDataAndType(uri, "application/rtf");
        } else if (fileName.contains(".wav") || fileName.contains(".mp3")) {
            // Audio file
            intent.setDataAndType(uri, "audio/x-wav");
        } else if (fileName.contains(".gif")) {
            // GIF file
            intent.setDataAndType(uri, "image/gif");
        } else if (fileName.contains(".jpg") || fileName.contains(".jpeg") || fileName.contains(".png")) {
            // JPG or PNG file
            intent.setDataAndType(uri, "image/jpeg");
        } else if (fileName.contains(".txt")) {
            // Text file
            intent.setDataAndType(uri, "text/plain");
        } else if (fileName.contains(".3gp") || fileName.contains(".mpg") ||
                fileName.contains(".mpeg") || fileName.contains(".mpe") || fileName.contains(".mp4") || fileName.contains(".avi")) {
            // Video files
            intent.setDataAndType(uri, "video/*");
        } else {
            // Unknown extension: Android shows all applications that can open it
            intent.setDataAndType(uri, "*/*");
        }

        // Lets the receiving app read the content URI, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
