/*
 * Feeds a RecyclerView with a sectioned menu made of section-title rows and item rows, where each
 * item row carries a MoreMenuItemType. The full row list is built lazily on first access from app
 * configuration, clinician-link state and the device locale, and is kept afterwards. While
 * filtered mode is on, a caller-supplied list is shown in its place. getItemViewType separates
 * header rows from item rows, onCreateViewHolder creates the matching holder, and onBindViewHolder
 * fills it and, for an item, sets a click that launches the entry's Intent.
 */
package com.teldatia.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.SuicidePreventionServicesHelper;
import com.teldatia.util.ContextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MoreMenuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Full menu. It stays null until the first getNonFilteredRowData call builds it and is never
     * rebuilt, so configuration changes made later do not reach the list.
     */
    private List<MoreMenuRowData> mRowData;

    private Context mContext;

    /**
     * Resolved from the context on first getApp call and cached.
     */
    private Application mApp;

    /**
     * Stored by reference, not copied, so the caller can change it in place. After such a change
     * in filtered mode the caller must notify the adapter itself, because setModeFiltered notifies
     * only when the mode flips.
     */
    private ArrayList<MoreMenuRowData> mSearchFilteredRowData;
    /**
     * False when constructed, so the full menu is shown until setModeFiltered(true) is called.
     */
    private boolean mIsSearchFiltered;

    /**
     * Resolved from the context on first getActivity call and cached.
     */
    private Activity mActivity;

    public MoreMenuListAdapter(Context context, ArrayList<MoreMenuRowData> searchFilteredRowData) {
        this.mContext = context;
        this.mSearchFilteredRowData = searchFilteredRowData;
    }

    private String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Fills mRowData in display order: a section header row followed by that section's item rows.
     * Some rows depend on configuration flags, clinician links or the locale's crisis services.
     * The initial capacity is only a sizing hint; the ArrayList grows as needed, so extra rows
     * never overflow it.
     */
    private void setupRowData() {
        boolean dbtDiaryCardSystemEnabled = getApp().conf().getBoolean("dbt_diary_card_enabled", false);
        // The coping-skills flag counts only when the diary card system is on. Traced through the
        // two checks below: with the diary off, WEEKLY_SKILLS_AND_GOALS and COPING_SKILLS are
        // shown without DBT_DIARY_CARDS; with the diary on and coping off, only DBT_DIARY_CARDS is
        // shown; with both on, all three are shown.
        boolean dbtCopingSkillsPlannerAndTracker = dbtDiaryCardSystemEnabled && getApp().conf().getBoolean("dbt_allow_coping_skills", false);
        // add all the enum items and header rows. Add 3 for extra section header items.
        mRowData = new ArrayList<>(MoreMenuItemType.values().length + 3);

        // The team section and its three rows appear only when hasAnyLinks is true; otherwise the
        // list starts with the focus header.
        if (getApp().hasAnyLinks()) {
            mRowData.add(new MoreMenuRowData(R.string.more_section_title_team));
            mRowData.add(new MoreMenuRowData(MoreMenuItemType.CLINICIAN_CONNECT));
            mRowData.add(new MoreMenuRowData(MoreMenuItemType.MESSAGES_FROM_CLINICIANS));
            mRowData.add(new MoreMenuRowData(MoreMenuItemType.SHARE_DOCUMENTS));
        }

        mRowData.add(new MoreMenuRowData(R.string.more_section_title_focus));
        if(dbtDiaryCardSystemEnabled) {
            mRowData.add(new MoreMenuRowData(MoreMenuItemType.DBT_DIARY_CARDS));
        }
        if(!dbtDiaryCardSystemEnabled || dbtCopingSkillsPlannerAndTracker) {
            mRowData.add(new MoreMenuRowData(MoreMenuItemType.WEEKLY_SKILLS_AND_GOALS));
            mRowData.add(new MoreMenuRowData(MoreMenuItemType.COPING_SKILLS));
        }
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.GOALS));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.MEDITATIONS));

        mRowData.add(new MoreMenuRowData(R.string.more_section_title_prepare));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.LESSONS));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.DAILY_SCHEDULE));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.ENJOYABLE_ACTIVITIES));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.SAFETY_PLAN));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.ANXIETY_EXPOSURES));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.MY_ANXIETY_TRIGGERS));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.MEDICATION_TRACKER));

        // motivate
        mRowData.add(new MoreMenuRowData(R.string.more_section_title_motivate));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.LIKES));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.REWARDS));

        // data
        mRowData.add(new MoreMenuRowData(R.string.more_section_title_data));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.QUESTIONNAIRES));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.TRENDS));

        // account and settings
        mRowData.add(new MoreMenuRowData(R.string.more_section_title_account_and_settings));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.SETTINGS));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.ACCOUNT));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.PROFILE));
        // AGREEMENTS is listed only when this flag is set; an absent flag counts as false.
        if (getApp().conf().getBoolean("has_signed_patient_notifications", false)) {
            mRowData.add(new MoreMenuRowData(MoreMenuItemType.AGREEMENTS));
        }

        // help and support
        mRowData.add(new MoreMenuRowData(R.string.more_section_title_help_and_support));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.APP_SUPPORT));

        SuicidePreventionServicesHelper helper = new SuicidePreventionServicesHelper(getContext());
        // The crisis row is added if either a phone service or a text service exists for the
        // default locale's country. A country with neither hides the row.
        if (helper.getCrisisPhoneService(getCountryCode()) != null || helper.getCrisisTextService(getCountryCode()) != null) {
            mRowData.add(new MoreMenuRowData(MoreMenuItemType.CRISIS_SUPPORT_NUMBERS));
        }

        mRowData.add(new MoreMenuRowData(MoreMenuItemType.ABOUT));
        mRowData.add(new MoreMenuRowData(MoreMenuItemType.PRIVACY_POLICY));
    }

    /**
     * Finds the Activity behind the context once and caches it. The click handler needs an
     * Activity because startActivityForResult and overridePendingTransition are Activity methods.
     */
    public Activity getActivity() {
        if (mActivity == null) {
            mActivity = ContextUtil.findActivity(getContext());
        }

        return mActivity;
    }

    /**
     * Only ACCOUNT rows get a note: account status 1 gives the unverified-email text and status 0
     * gives the not-set-up text. Any other status, and any other entry, yields an empty string.
     */
    public String getAnnotation(MoreMenuItemType entryType) {
        String annotation = "";

        if (entryType == MoreMenuItemType.ACCOUNT) {
            if (getApp().accountV2Status() == 1) {
                annotation = getContext().getString(R.string.uverified_email);
            } else if (getApp().accountV2Status() == 0) {
                annotation = getContext().getString(R.string.not_setup);
            }
        }

        return annotation;
    }

    public Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }

        return mApp;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        // Follows the current mode, so the count changes when filtering is switched on or off.
        return getRowData().size();
    }

    @Override
    public int getItemViewType(int position) {
        return getRowData().get(position).getRowType();
    }

    /**
     * The first call builds the list through setupRowData, which reads configuration through
     * getApp; later calls return the same list.
     */
    public List<MoreMenuRowData> getNonFilteredRowData() {
        if (mRowData == null) {
            setupRowData();
        }

        return mRowData;
    }

    /**
     * Every adapter callback reads rows through this method. That keeps the count, the view types
     * and the bound rows taken from the same list for the current mode.
     */
    public List<MoreMenuRowData> getRowData() {
        if (mIsSearchFiltered) {
            return mSearchFilteredRowData;
        } else {
            return getNonFilteredRowData();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MoreMenuRowData rowData = getRowData().get(position);

        if (rowData.isSectionHeader) {
            // This cast matches because onCreateViewHolder created the holder from the view type
            // that getRowType derives from isSectionHeader.
            MoreMenuSectionHeaderViewHolder vh = (MoreMenuSectionHeaderViewHolder) holder;
            vh.bind(rowData.sectionResId);
        } else {
            MoreMenuItemViewHolder vh = (MoreMenuItemViewHolder) holder;
            vh.bind(rowData.itemType, getAnnotation(rowData.itemType));

            // The listener uses the rowData captured at bind time and builds a new Intent on each
            // click.
            vh.setOnClickListener(v -> {
                Intent intent = rowData.itemType.getIntent(getContext());
                if (intent != null) {
                    // setFlags replaces any flags the intent already had. With CLEAR_TOP and
                    // SINGLE_TOP, if the target activity is already in the task, the activities
                    // above it are closed and the existing instance receives the intent in
                    // onNewIntent instead of a new instance being created.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    // Every entry uses request code 1, so the code alone does not tell the result
                    // handler which entry returned.
                    getActivity().startActivityForResult(intent, 1);
                    // Replaces the default transition with the given animation resources. It has
                    // to come right after the start call to take effect.
                    getActivity().overridePendingTransition(R.anim.nothing, R.anim.nothing);
                } else {
                    // Reached only when getIntent returns null, which happens only for a constant
                    // without a case there.
                    Toast.makeText(getContext(), "Not implemented yet", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // View type 0 creates a header holder; any other value creates an item holder.
        if (viewType == MoreMenuRowData.ROW_TYPE_SECTION_HEADER) {
            return MoreMenuSectionHeaderViewHolder.createSectionHeader(getContext(), parent);
        } else {
            return MoreMenuItemViewHolder.createMenuItem(getContext(), parent);
        }
    }

    /**
     * Notifies only when the mode actually changes; calling it with the current mode does nothing.
     */
    public void setModeFiltered(boolean modeFiltered) {
        if (mIsSearchFiltered != modeFiltered) {
            mIsSearchFiltered = modeFiltered;
            notifyDataSetChanged();
        }
    }

    /**
     * One row, either a section header holding a string resource id or an item holding an entry
     * type. The field that doesn't apply keeps its default: itemType is null for headers and
     * sectionResId is 0 for items. As a non-static inner class, each row keeps a reference to the
     * adapter that created it.
     */
    public class MoreMenuRowData {
        MoreMenuItemType itemType;
        @StringRes
        int sectionResId;
        boolean isSectionHeader;

        MoreMenuRowData(MoreMenuItemType entryType) {
            this.isSectionHeader = false;
            this.itemType = entryType;
        }

        MoreMenuRowData(int sectionResId) {
            this.isSectionHeader = true;
            this.sectionResId = sectionResId;
        }

        /**
         * Returns null for header rows.
         */
        public MoreMenuItemType getEntryType() {
            return itemType;
        }

        int getRowType() {
            return isSectionHeader ?
                    MoreMenuRowData.ROW_TYPE_SECTION_HEADER :
                    MoreMenuRowData.ROW_TYPE_ITEM;
        }

        /**
         * These are the values getItemViewType returns and onCreateViewHolder compares against, so
         * the two must stay distinct.
         */
        static final int ROW_TYPE_SECTION_HEADER = 0;
        static final int ROW_TYPE_ITEM = 1;
    }
}
