/*
 * Downloads the document described by the JSON extra in two steps. First,
 * "get_shareable_document_url" returns a download address for the document's two ids; then
 * FileDownloader fetches that address into a shared_documents folder under the cache directory.
 * The progress bar's maximum is the document's stated size, and each progress callback sets the
 * bar's position. Both the address request and the download report failure through failed. Its
 * retry restarts from the address request, so each retry asks for a fresh address.
 */
package com.teldatia.sharedocuments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.teldatia.FailureRetryOrCancelHandler;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivitySharedDocumentDownloadAndViewBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.ShareableDocumentData;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.download.FileDownloader;

import java.io.File;
import java.util.HashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Downloads one document into the app's cache, asking the server for its download address first,
 * with a progress bar. Returns RESULT_OK with "downloaded_file_uri" (a file: URI) and
 * "upload_file_name" for the caller to open it; a cancelled failure returns nothing.
 */
public class SharedDocumentDownload extends RRNoDrawActivity {
    @InjectExtra("shareable_document_data_json")
    protected String shareableDocumentDataJson;

    private ActivitySharedDocumentDownloadAndViewBinding binding;
    private ShareableDocumentData mDocument;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySharedDocumentDownloadAndViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extra must hold the document's JSON; its upload name becomes the screen title and
        // the saved file's name.
        mDocument = new SAMapper<ShareableDocumentData>().fromJSON(shareableDocumentDataJson, ShareableDocumentData.class);
        setupActivity(mDocument.uploadFileName);
        registerThrobber(binding.throbber.throbber);
        download();
    }

    private void download() {
        // The maximum is at least 1, so a document whose stated size is 0 still gives the bar a
        // valid maximum; the size is cast to int for the bar.
        binding.progressBar.setMax((int) Math.max(1, mDocument.fileSizeBytes));
        binding.progressBar.setProgress(0);
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("shareable_document_id", mDocument.id);
        params.put("shared_document_id", mDocument.sharedDocumentId);
        new SAHTTPRequest<>("get_shareable_document_url", params, new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestSuccess(JsonNode response, int tag) {
                // Only the name's last part is used, so a name can't point outside the folder.
                File file = new File(new File(getCacheDir(), "shared_documents"), new File(mDocument.uploadFileName).getName());
                // The download address is read from the "url" field of the reply.
                new FileDownloader(app, response.path("url").getTextValue(), file, new FileDownloader.DownloadListener() {
                    @Override
                    public void onDownloadComplete(File downloadedFile) {
                        Intent result = new Intent();
                        // Passed as a file: URI string built from the file the downloader reports,
                        // together with the upload name for display.
                        result.putExtra("downloaded_file_uri", Uri.fromFile(downloadedFile).toString());
                        result.putExtra("upload_file_name", mDocument.uploadFileName);
                        setResult(RESULT_OK, result);
                        finish();
                        transitionPopVertical();
                    }

                    @Override
                    public void onDownloadError() {
                        failed(SAHTTPDelegate.FailureType.CONNECTION_ISSUE);
                    }

                    @Override
                    public void onDownloadProgress(int bytesRead) {
                        binding.progressBar.setProgress(bytesRead);
                    }
                }).downloadGet();
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> userInfo) {
                failed(failureType);
            }
        }, 0, JsonNode.class, app);
    }

    /**
     * Shows the shared retry-or-cancel prompt. Cancel and OK both leave the screen without setting
     * a result, so the caller sees RESULT_CANCELED.
     */
    private void failed(SAHTTPDelegate.FailureType failureType) {
        genericNetworkFailureWithRetryCancelHandler(failureType, new FailureRetryOrCancelHandler() {
            @Override
            public void retry() {
                download();
            }

            @Override
            public void cancelled() {
                onBackPressed();
            }

            @Override
            public void oked() {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }
}
