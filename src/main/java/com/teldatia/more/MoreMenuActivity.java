/*
 * Runs the More tab screen, which lists the More menu rows and offers a keyword search across them
 * and the settings menu entries. On creation it wires two adapters to lists this class owns,
 * builds the full settings entry list from the flavor config, and loads search keywords from
 * preferences or the backend. The search action appears in the options menu only once keywords
 * exist. Each typed query is split into words, prefix-matched against the keywords, mapped to More
 * rows and settings entries, and then reported with a per-visit session id and a running sequence
 * number. Resuming the screen or closing the search clears the filtered lists and restores the
 * full menu.
 */
package com.teldatia.more;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.Application;
import com.teldatia.FlavorConfig;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.SettingsMenu;
import com.teldatia.SettingsMenuAdapter;
import com.teldatia.accountv2.AccountV2;
import com.teldatia.databinding.ActivityMoreMenuBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.PatientMenuSearchKeywordsResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.settings.SettingsComplianceRegion;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

/**
 * The More tab menu.
 */
public class MoreMenuActivity extends RRNoDrawActivity {

    // views
    private ActivityMoreMenuBinding binding;
    /**
     * Adapter for the More rows; searchFor also reads the full, unfiltered rows from it through
     * getNonFilteredRowData.
     */
    private MoreMenuListAdapter mMoreMenuListAdapter;
    /**
     * Adapter for the settings search results, built over mSearchFilteredSettingsMenuItems with
     * the more_tab row layout and no extra listener.
     */
    private SettingsMenuAdapter mSettingsSearchListAdapter;

    // search data and filtered data
    private String mSearchSessionId;
    /**
     * Counts the recording requests built for non-empty queries. It rises by one after each one
     * and is not reset when onResume renews mSearchSessionId.
     */
    private int mSearchSequenceNumber = 0;
    /**
     * Keyword entries used for matching. This stays null until loaded from preferences or the
     * backend, and while it is null or empty the search action is not inflated.
     */
    private ArrayList<PatientMenuSearchKeywordsResponse.Entry> mSearchKeywordEntries;
    /**
     * Matched More rows. This exact list instance is handed to mMoreMenuListAdapter in onCreate,
     * and later code only clears and refills it in place, never reassigning it.
     */
    private ArrayList<MoreMenuListAdapter.MoreMenuRowData> mSearchFilteredMoreMenuItems = new ArrayList<>();
    /**
     * Every settings entry from the flavor's builder, set once in onCreate; searchFor picks its
     * settings matches from this list.
     */
    private ArrayList<SettingsMenu.SettingsMenuEntry> mAllSettingsEntries;
    /**
     * Matched settings entries, shared with mSettingsSearchListAdapter and, like the More list,
     * only changed in place.
     */
    private ArrayList<SettingsMenu.SettingsMenuEntry> mSearchFilteredSettingsMenuItems = new ArrayList<>();

    /**
     * On create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setup the view
        binding = ActivityMoreMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.title_more));

        // 1st one is always main More Menu
        mMoreMenuListAdapter = new MoreMenuListAdapter(this, mSearchFilteredMoreMenuItems);
	    binding.menuList.setAdapter(mMoreMenuListAdapter);
        binding.menuList.setLayoutManager(new LinearLayoutManager(this));

        // 2nd one is always filtered search results list of Settings menu items
        mSettingsSearchListAdapter =
                new SettingsMenuAdapter(this, app, R.layout.more_tab, mSearchFilteredSettingsMenuItems, null);
        binding.filteredSettingsList.setAdapter(mSettingsSearchListAdapter);

        // get the search keywords first!
        checkAndGetSearchEntryKeywords();

        // While the search box has focus, the nav bar is hidden and the bottom padding is removed.
        // On losing focus, the bar returns and the padding is set to 60dp converted to pixels, for
        // example 120 px at a display density of 2.0.
        binding.searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            binding.navBar.setVisibility(hasFocus? View.GONE : View.VISIBLE);
            int navbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            binding.mainLayout.setPadding(0, 0, 0, hasFocus? 0 : navbarHeight);           // 60 is height of navbar
        });

        // get notified when a new search term is submitted
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; matching
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // keep the search box expanded while typing
                binding.searchView.setIconified(false);

                // Every change, including clearing the box, reruns the whole search; non-empty
                // text also builds a recording request each time.
                searchFor(newText);
                return true;
            }
        });

        // now, on to setting up Settings menu for search
        mAllSettingsEntries = FlavorConfig.getInstance().getSettingsMenuBuilder().buildSettingsMenuEntries(this);
        // Click positions index into mSearchFilteredSettingsMenuItems, the list behind the
        // filtered settings adapter, to find which entry's activity to start.
        binding.filteredSettingsList.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                SettingsMenu.EntryId.startEntryActivity(MoreMenuActivity.this,
                        app,
                        mSettingsSearchListAdapter,
                        mSearchFilteredSettingsMenuItems.get(position).getEntryId());
            }
        });
    }

    /**
     * Creates and shows the option menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // only show search feature if there are stuff for searching
        if (mSearchKeywordEntries != null && !mSearchKeywordEntries.isEmpty()) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.menu_search, menu);
        }
        // Returning true shows the menu even when search is left out. The invalidateOptionsMenu
        // calls made after keywords load run this method again so the search action can be added.
        return true;
    }

    /**
     * Handles the new intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // scroll back to the top and refresh the menu
        binding.menuList.scrollToPosition(0);
        // The RecyclerView's adapter here is mMoreMenuListAdapter, so this redraws the More rows.
        binding.menuList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Handles the clicking of menu items
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();

        // Closing the search box clears both filtered lists and the query and restores the
        // full-height menu list, much as onResume does.
        if (itemId == R.id.action_search) {
            // toggle the search box
            binding.searchView.setVisibility(binding.searchView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

            if (binding.searchView.getVisibility() == View.VISIBLE) {
                binding.searchView.setIconified(false);
            } else {
                // restore views
                mSearchFilteredMoreMenuItems.clear();
                mSearchFilteredSettingsMenuItems.clear();
                // Passing false sets the text without submitting it.
                binding.searchView.setQuery("", false);
                mMoreMenuListAdapter.notifyDataSetChanged();
                mSettingsSearchListAdapter.notifyDataSetChanged();
                binding.menuList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                binding.searchView.setIconified(true);
            }
            return true;
        }

        // Other items are reported as unhandled.
        return false;
    }

    /**
     * Handles the resumption of this activity
     */
    @Override
    protected void onResume() {
        super.onResume();

        // prep for record search session
        mSearchSessionId = Application.createUuid();

        // turn off search when user navigates in, restore "More Tab" menu items
        if (binding.filteredSettingsList.getVisibility() == View.VISIBLE) {
            binding.searchView.setQuery("", false);
            binding.searchView.setVisibility(View.GONE);
            binding.searchView.clearFocus();
            mSearchFilteredMoreMenuItems.clear();
            mSearchFilteredSettingsMenuItems.clear();
            mMoreMenuListAdapter.notifyDataSetChanged();
            mSettingsSearchListAdapter.notifyDataSetChanged();
            binding.menuList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            binding.filteredSettingsList.setVisibility(View.GONE);
            binding.menuList.setVisibility(View.VISIBLE);
            binding.noResultsLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Gets the entry keywords for search mapping
     */
    private void checkAndGetSearchEntryKeywords()
    {
        // skip searches for certain languages
        if (Locale.getDefault().getLanguage().equals("de") || Locale.getDefault().getLanguage().equals("da")) {
            // For these two languages no keywords are loaded, so mSearchKeywordEntries stays null
            // and the search action never appears.
            return;
        }

        // check when the keywords were last refreshed
        String keywordRefreshHistoryStr = app.conf().getString("last_keyword_search_refresh_timestamp", null);
        // A missing or unparsable timestamp leaves this null, which skips the cache and forces a
        // backend fetch.
        Date keywordRefreshHistory = null;
        try {
            keywordRefreshHistory = DateHelper.dateTimeFromString(keywordRefreshHistoryStr);
        } catch (Exception ignored) {}

        // load the stored keyword mapping, if any, and skip the refresh if it is recent enough
        String previouslyFetchedKeywordMappingStr = app.conf().getString("keyword_search_mapping", null);
        // Cached keywords are used only when both the timestamp and the mapping are stored. They
        // are applied at once through invalidateOptionsMenu, even if a refresh follows.
        if (keywordRefreshHistory != null && previouslyFetchedKeywordMappingStr != null) {
            mSearchKeywordEntries = new SAMapper<ArrayList<PatientMenuSearchKeywordsResponse.Entry>>().fromJSON(previouslyFetchedKeywordMappingStr, new TypeReference<ArrayList<PatientMenuSearchKeywordsResponse.Entry>>() {
            });
            invalidateOptionsMenu();

            int daysFromLastRefresh = DateHelper.daysAgo(keywordRefreshHistory);
            int shouldFlipSearchOut = DateHelper.daysAgo(new Date(2022, 9, 20));

            // The early return needs both a refresh less than 2 days old and a positive result
            // from the second check; for example, a refresh 1 day ago gives 1 < 2. Otherwise the
            // code falls through to the fetch.
            if (daysFromLastRefresh < 2 && shouldFlipSearchOut > 0) {
                return;
            }
        }

        // fetch search entries from backend
        SAHTTPRequest<PatientMenuSearchKeywordsResponse> request =
                new SAHTTPRequest<>("get_patient_more_and_settings_search_keywords", null, new SAHTTPDelegate<PatientMenuSearchKeywordsResponse>() {
                    // Failures are ignored, keeping whatever cached keywords were already loaded.
                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorViewTitle, int statusCode, HashMap<String, Object> userInfo) {
                    }

                    @Override
                    public void requestSuccess(final PatientMenuSearchKeywordsResponse response, int statusCode) {
                        // A null or empty entries list changes nothing, so the previous keywords
                        // and the old timestamp stay in place.
                        if (response.entries != null && !response.entries.isEmpty()) {
                            mSearchKeywordEntries = response.entries;
                            invalidateOptionsMenu();

                            // remember the last refresh date
                            SharedPreferences.Editor editor = app.conf().edit();
                            // The timestamp and mapping are written under the same preference keys
                            // that are read above, so a later call can reuse them.
                            String lastRefreshTimestamp = DateHelper.dateTimeNoTString(new Date());
                            editor.putString("last_keyword_search_refresh_timestamp", lastRefreshTimestamp);
                            editor.putString("keyword_search_mapping", new SAMapper<ArrayList<PatientMenuSearchKeywordsResponse.Entry>>().toJSON(response.entries));
                            editor.apply();
                        }
                    }
                }, 1, PatientMenuSearchKeywordsResponse.class, app);
    }

    /**
     * Search for this search term in this user's More tab menu and settings menu items
     */
    private void searchFor(String searchTerm) {
        // An empty query leaves filtered mode and hides the settings results. The filtered lists
        // keep their contents, and no recording request is built.
        if (searchTerm.isEmpty()) {
            mMoreMenuListAdapter.setModeFiltered(false);
            binding.filteredSettingsList.setVisibility(View.GONE);
            setMoreListMode(false);
            return;
        } else {
            // filtered rows list
            mMoreMenuListAdapter.setModeFiltered(true);
            binding.filteredSettingsList.setVisibility(View.VISIBLE);
            mSearchFilteredMoreMenuItems.clear();
            mSearchFilteredSettingsMenuItems.clear();

            // searchTerm
            searchTerm = searchTerm.toLowerCase();

            // iterate through search term words and, for each, iterate through all search entries and
            // all their keywords, and set row to shown if a keyword starts with the search term word
            ArrayList<String> searchTermWords = new ArrayList<>(Arrays.asList(searchTerm.split("\\W+")));
            // split yields a leading empty string when the text starts with a non-word character;
            // for example, " sleep log" gives ["", "sleep", "log"]. A single remove drops it,
            // because split already discards trailing empties.
            searchTermWords.remove("");
            for (String searchTermWord : searchTermWords) {
                // mSearchKeywordEntries must be non-null here. That holds when the search box is
                // opened through the action, which is inflated only once entries exist.
                for (PatientMenuSearchKeywordsResponse.Entry searchKeywordEntry : mSearchKeywordEntries) {
                    for (String entryKeyword : searchKeywordEntry.keywords) {
                        // Each query word is prefix-matched against each keyword, so the word
                        // "sle" matches the keyword "sleep". One hit can add both a More row and a
                        // settings entry for the same entry id.
                        if (entryKeyword.startsWith(searchTermWord)) {
                            // More menu type lookup
                            MoreMenuItemType moreEntryType = MoreMenuItemType.fromSearchEntryId(searchKeywordEntry.entryId);
                            if (moreEntryType != null) {
                                for (MoreMenuListAdapter.MoreMenuRowData rowData : mMoreMenuListAdapter.getNonFilteredRowData()) {
                                    if (rowData.getEntryType() == moreEntryType && !mSearchFilteredMoreMenuItems.contains(rowData)) {
                                        mSearchFilteredMoreMenuItems.add(rowData);  // don't add duped rows
                                    }
                                }
                            }
                            // settings menu lookup
                            SettingsMenu.EntryId settingsEntryType = SettingsMenu.EntryId.fromSearchEntryId(searchKeywordEntry.entryId);
                            if (settingsEntryType != null) {
                                for (SettingsMenu.SettingsMenuEntry settingsMenuEntry : mAllSettingsEntries) {
                                    if (settingsMenuEntry.getEntryType() == settingsEntryType && !mSearchFilteredSettingsMenuItems.contains(settingsMenuEntry)) {
                                        mSearchFilteredSettingsMenuItems.add(settingsMenuEntry);  // don't add duped rows
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // record the search term on the backend
            ObjectNode requestBody = new ObjectMapper().createObjectNode();
            // The lowercased term is sent, and entries_matched_count is the sum of both filtered
            // lists.
            requestBody.put("search_term", searchTerm);
            requestBody.put("session_id", mSearchSessionId);
            requestBody.put("sequence_number", mSearchSequenceNumber);
            requestBody.put("entries_matched_count", mSearchFilteredMoreMenuItems.size() + mSearchFilteredSettingsMenuItems.size());
            SAHTTPRequest<EmptyResponse> request =
                    new SAHTTPRequest<>("record_more_and_settings_search_term", requestBody, new SAHTTPDelegate<EmptyResponse>() {
                        @Override
                        public void requestFailed(FailureType failureType, String errorTitle, int responseCode, HashMap<String, Object> responseBody) {
                        }

                        @Override
                        public void requestSuccess(EmptyResponse responseObject, int responseCode) {
                        }
                    }, 1, EmptyResponse.class, app);
            // The counter rises only after a non-empty query, so sequence numbers within a session
            // follow the order in which queries were typed.
            mSearchSequenceNumber++;

            // update both views as data has changed
            setMoreListMode(true);
            // The no-results label shows only when both lists are empty, for example 0 More rows
            // plus 0 settings entries.
            binding.noResultsLabel.setVisibility((mSearchFilteredMoreMenuItems.size() + mSearchFilteredSettingsMenuItems.size()) == 0 ? View.VISIBLE : View.GONE);
            mSettingsSearchListAdapter.notifyDataSetChanged();
            mMoreMenuListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * setMoreListMode
     * @param filtered boolean
     */
    private void setMoreListMode(boolean filtered) {
        // Filtered mode sizes the menu list to the height of its rows. Unfiltered mode makes it
        // fill the parent and hides the no-results label.
        if (filtered) {
            binding.menuList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            binding.noResultsLabel.setVisibility(View.GONE);
            binding.menuList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * On activity result
     * @param requestCode int
     * @param resultCode int
     * @param data Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1, returned with the compliance region's needs-account code, opens the
        // AccountV2 screen.
        if (requestCode == 1 && resultCode == SettingsComplianceRegion.NEEDS_ACCOUNT_RESPONSE_CODE) {
            startActivity(new Intent(this, AccountV2.class));
        }
    }
}
