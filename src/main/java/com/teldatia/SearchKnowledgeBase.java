/*
 * Searches help articles as the user types and shows the matches in a list. Each text change in
 * the SearchView calls searchHelpArticles, which either resets the screen for a blank query or
 * sends an asynchronous OkHttp GET. The callback moves to the UI thread, drops results for any
 * query that is no longer current, fills mSearchResults and calls updateSearchResults to switch
 * between the list and the no-results label. The Adapter renders that same list object, and
 * tapping a row opens the article's web page.
 */
package com.teldatia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

import com.teldatia.databinding.ActivitySearchKnowledgeBaseBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.OnSingleItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.type.TypeReference;

public class SearchKnowledgeBase extends RRNoDrawActivity {
    /**
     * One client is shared by every instance of this screen. It is built once in the static block
     * with a 10 second connect timeout and a 30 second read timeout.
     */
    private static final OkHttpClient okHTTPClient;
    /**
     * Backing list for the result rows. The Adapter holds this same list object, so the list is
     * only changed in place with clear and addAll, on the UI thread, followed by
     * notifyDataSetChanged.
     */
    private ArrayList<QuestionOuter> mSearchResults = new ArrayList<>();
    private Adapter mAdapter;
    /**
     * Holds the latest text passed to searchHelpArticles; callbacks compare their own query with
     * it to discard stale responses.
     */
    private String mCurrentQuery;
    private String theScreen;
    public ArrayList<QuestionOuter> questions;
    private ActivitySearchKnowledgeBaseBinding binding;
    /**
     * Passed to setResult when the support-ticket button is tapped, so the launching activity can
     * tell that choice apart from a back press, which sets no result.
     */
    public static final int SUBMIT_TICKET_RESULT_CODE = 83457;

    /**
     * Each element of the JSON array returned by the search request is parsed into one of these,
     * with the article under the question key.
     */
    private static class QuestionOuter {
        public Question question;
    }

    /**
     * Filled by Jackson from the response: each field reads the JSON key of the same name, except
     * answerSample, which reads answer_sample.
     */
    private static class Question {
        public String host;
        public String name;
        @JsonProperty("answer_sample")
        public String answerSample;
        public String url;
    }

    static {
        okHTTPClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Sends one request per call, so typing abc can fire three requests; a response is applied
     * only if its query still equals mCurrentQuery when it arrives.
     */
    private void searchHelpArticles(String filterText) {
        // Set before anything else, so even a blank query invalidates a request still in flight:
        // after typing ab and then clearing the field, the late response for ab no longer matches
        // and is dropped.
        mCurrentQuery = filterText;
        // A blank or whitespace-only query sends no request and returns the screen to its starting
        // state, with the browse-knowledge-base button visible again.
        if (filterText == null || filterText.trim().isEmpty()) {
            mSearchResults.clear();
            mAdapter.notifyDataSetChanged();
            binding.helpSearchResultsNoResults.setVisibility(View.GONE);
            binding.helpSearchResultsList.setVisibility(View.GONE);
            binding.helpViewKnowledgeBaseButton.setVisibility(View.VISIBLE);
            return;
        }
        // HttpUrl adds the query text as an encoded parameter; the category id depends on the
        // build flavor.
        HttpUrl.Builder go = HttpUrl.parse(String.format("https://help.app.example/en_US/search")).newBuilder();
        go.addQueryParameter("query", filterText);
        if (FlavorHelper.isNourishly()) {
            go.addQueryParameter("category_id", "351941");
        } else {
            go.addQueryParameter("category_id", "332517");
        }
        Request request = new Request.Builder()
                .url(go.build())
                .build();
        // enqueue runs the request off the main thread and calls back on an OkHttp worker thread,
        // so every list and view change is posted with runOnUiThread.
        okHTTPClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure is shown as an empty result, but only if this query is still
                // the current one.
                runOnUiThread(() -> {
                    if (!filterText.equals(mCurrentQuery)) return;
                    mSearchResults.clear();
                    updateSearchResults();
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // Reading the body and parsing happen on the worker thread; only the finished
                    // list is handed to the UI thread.
                    String body = response.body().string();
                    SAMapper<ArrayList<QuestionOuter>> mapper = new SAMapper<>();
                    ArrayList<QuestionOuter> searchResults = mapper.fromJSON(body, new TypeReference<ArrayList<QuestionOuter>>() {
                    });
                    runOnUiThread(() -> {
                        // This check runs on the UI thread, where mCurrentQuery is written, so it
                        // compares against the latest query.
                        if (!filterText.equals(mCurrentQuery)) return;
                        mSearchResults.clear();
                        mSearchResults.addAll(searchResults);
                        updateSearchResults();
                    });
                } catch (IOException e) {
                    // An IOException while reading or parsing is only logged, so the screen keeps
                    // whatever it showed before.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Refreshes the rows and shows either the list or the no-results label. The
     * browse-knowledge-base button is hidden in both cases once a search has returned.
     */
    private void updateSearchResults() {
        mAdapter.notifyDataSetChanged();
        if (mSearchResults.isEmpty()) {
            binding.helpSearchResultsList.setVisibility(View.GONE);
            binding.helpSearchResultsNoResults.setVisibility(View.VISIBLE);
            binding.helpViewKnowledgeBaseButton.setVisibility(View.GONE);
        } else {
            binding.helpSearchResultsList.setVisibility(View.VISIBLE);
            binding.helpSearchResultsNoResults.setVisibility(View.GONE);
            binding.helpViewKnowledgeBaseButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        transitionNone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchKnowledgeBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Help");
        // The adapter receives mSearchResults itself, which is why the search code updates that
        // list in place.
        mAdapter = new Adapter(this, mSearchResults);
        binding.helpSearchResultsList.setAdapter(mAdapter);
        binding.helpSearchResultsList.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                QuestionOuter questionOuter = mSearchResults.get(position);
                // Joins host, a slash, the locale, then the question's url with no separator added
                // before it. With host h and url /a this gives h/en_US/a.
                String url = String.format("%s/%s%s", questionOuter.question.host, "en_US", questionOuter.question.url);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        });
        binding.helpViewKnowledgeBaseButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String url = FlavorHelper.isNourishly() ?
                        "https://help.app.example/en_US/nourishly" :
                        "https://help.app.example/en_US/patient";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        });
        binding.helpSubmitSupportTicketButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                setResult(SUBMIT_TICKET_RESULT_CODE);
                finish();
                transitionNone();
            }
        });
        // Opens the search field already expanded instead of as an icon.
        binding.helpSearchView.setIconified(false);
        binding.helpSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String filterText) {
                // Returning false leaves submit to SearchView's default handling; the search
                // already runs on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String filterText) {
                searchHelpArticles(filterText);
                return true;
            }
        });
        // Hidden at start so the screen does not report no results before any search has run.
        binding.helpSearchResultsNoResults.setVisibility(View.GONE);
    }

    @Override
    public String screenName() {
        return "Help";
    }

    /**
     * Renders each result as a two-line row showing its name and answer sample. getView inflates
     * its own row layout, so rows are not built from the layout id passed to the superclass.
     */
    private class Adapter extends ArrayAdapter<QuestionOuter> {
        private final Context context;
        private final ArrayList<QuestionOuter> entries;

        public Adapter(Context context, ArrayList<QuestionOuter> values) {
            super(context, R.layout.questionnaires, values);
            this.context = context;
            this.entries = values;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            Question entry = entries.get(position).question;
            View rowView = convertView;
            // A recycled row is reused as it is. Both labels are set on every call, so no text
            // from an earlier position remains.
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.primary_secondary_list_entry_vertical, parent, false);
            }
            TextView primaryTextLabel = rowView.findViewById(R.id.primaryTextLabel);
            TextView secondaryTextLabel = rowView.findViewById(R.id.secondaryTextLabel);
            primaryTextLabel.setText(entry.name);
            secondaryTextLabel.setText(entry.answerSample);
            return rowView;
        }
    }
}
