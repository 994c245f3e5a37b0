/*
 * Lets the user pick one document through the system's open-document picker and shows its name and
 * size. It then reads the whole file into memory and posts it as a multipart form to the
 * "upload_shareable_document" endpoint. onActivityResult stores the picked URI, name and size in
 * the three fields, and showFile turns that state into the screen: the labels, the upload button
 * and the progress views. upload needs a picked URI; this holds because showFile keeps the button
 * disabled until onActivityResult sets one. A failed request returns the screen to its picked
 * state and offers a retry that reads and sends the file again.
 */
package com.teldatia.sharedocuments;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityShareDocumentsSelectFileToUploadBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPFormRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.upload.HttpUpload;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Picks one file with the system picker and uploads it, with an optional description, as a new
 * shareable document. A finished upload returns RESULT_OK; the list screen then syncs and reloads.
 */
public class ShareDocumentsSelectFileToUpload extends RRNoDrawActivity {
    /**
     * Ties the picker's result to this screen in onActivityResult; results with any other request
     * code are ignored there.
     */
    private static final int REQUEST_CODE_CHOOSE_FILE = 51;

    private ActivityShareDocumentsSelectFileToUploadBinding binding;
    /**
     * Null until a file is picked; showFile enables uploading only when this is set.
     */
    private Uri mFileUri;
    private String mFileName;
    /**
     * Size as reported by the picker's provider, used only for display; the size sent is the count
     * of bytes actually read.
     */
    private long mFileSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareDocumentsSelectFileToUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Upload Document");
        registerThrobber(binding.throbber.throbber);

        binding.chooseFileButton.setText("Choose File");
        binding.uploadButton.setText("Upload");
        binding.cancelUploadButton.setText(R.string.cancel);
        binding.noFileSelectedLabel.setText("No file selected");
        // Runs once with no file, so the no-file label shows and the upload button starts
        // disabled.
        showFile();

        binding.chooseFileButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Any MIME type is accepted, and CATEGORY_OPENABLE limits the picker to items that
                // can be opened as a stream.
                intent.setType("*/*");
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_FILE);
            }
        });
        binding.uploadButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                upload();
            }
        });
        binding.cancelUploadButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
    }

    /** The picked file's name and size, or the no-file label; upload only with a file. */
    private void showFile() {
        boolean hasFile = mFileUri != null;
        binding.noFileSelectedLabel.setVisibility(hasFile ? View.GONE : View.VISIBLE);
        binding.fileNameLabel.setVisibility(hasFile ? View.VISIBLE : View.GONE);
        binding.fileSizeLabel.setVisibility(hasFile ? View.VISIBLE : View.GONE);
        binding.uploadButton.setEnabled(hasFile);
        // Progress views are hidden here too, so calling showFile after a failed upload also
        // clears the in-progress look.
        binding.uploadProgressContainer.setVisibility(View.GONE);
        binding.uploadProgressBar.setVisibility(View.GONE);
        if (hasFile) {
            binding.fileNameLabel.setText(mFileName);
            binding.fileSizeLabel.setText(Formatter.formatShortFileSize(this, mFileSize));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the picker, or a result with no URI, leaves the earlier choice as it was.
        if (requestCode != REQUEST_CODE_CHOOSE_FILE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        mFileUri = data.getData();
        // These are fallbacks, kept when the provider's query gives no row or lacks the column.
        // For example, a provider with no SIZE column leaves the size at 0.
        mFileName = mFileUri.getLastPathSegment();
        mFileSize = 0;
        // try-with-resources closes the cursor and accepts a null one, which the check below then
        // skips.
        try (Cursor cursor = getContentResolver().query(mFileUri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (nameIndex >= 0 && cursor.getString(nameIndex) != null) {
                    mFileName = cursor.getString(nameIndex);
                }
                if (sizeIndex >= 0) {
                    mFileSize = cursor.getLong(sizeIndex);
                }
            }
        }
        showFile();
    }

    /**
     * Sends the picked file with its form fields; the button stays disabled while the request
     * runs, and success closes the screen with RESULT_OK.
     */
    private void upload() {
        byte[] bytes;
        try (InputStream in = getContentResolver().openInputStream(mFileUri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1, so the whole file sits in memory before
            // sending; a 5 MB file ends as a 5 MB array.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException | NullPointerException e) {
            Toast.makeText(this, "Unable to read the file", Toast.LENGTH_LONG).show();
            return;
        }
        MultipartBody.Builder body = HttpUpload.getNewBuilder();
        body.addFormDataPart("upload", mFileName, RequestBody.create(MediaType.parse("application/octet-stream"), bytes));
        // The name, the real byte count, the trimmed description (an empty string when left blank)
        // and the device's local date go as plain fields beside the file part.
        body.addFormDataPart("upload_file_name", mFileName);
        body.addFormDataPart("file_size_bytes", String.valueOf(bytes.length));
        body.addFormDataPart("description", binding.fileDescriptionEdit.getText().toString().trim());
        body.addFormDataPart("local_date", DateHelper.dateString());

        binding.uploadButton.setEnabled(false);
        binding.uploadProgressContainer.setVisibility(View.VISIBLE);
        binding.uploadProgressBar.setVisibility(View.VISIBLE);
        binding.uploadProgressBar.setIndeterminate(true);
        new SAHTTPFormRequest<>("upload_shareable_document", body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                Toast.makeText(getApplicationContext(), R.string.done, Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
                transitionPopVertical();
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> userInfo) {
                showFile();
                // The retry runs upload from the start, so the file is read again before it is
                // resent.
                genericNetworkFailureWithRetry(failureType, () -> upload());
            }
        }, 0, EmptyResponse.class, app);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the pop animation applies to this finishing activity; the cancel
        // button also leaves through this path.
        transitionPopVertical();
    }
}
