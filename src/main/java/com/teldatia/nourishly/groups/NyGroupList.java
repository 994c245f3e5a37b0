/*
 * Drives the groups home screen: it loads the user's groups data, turns it into one flat list of
 * headers, invites and groups, and shows that list with three row layouts. Taps on a row open
 * messaging, the admin panel or the invite screen. Results from those screens trigger a reload and
 * can request that a group open automatically. Each successful load runs getData, then
 * setupEntries, then setupMainContainer, then checkNavigateToGroup. That sequence shares mUserData
 * and mEntries, plus the two pending group ids set in onActivityResult.
 */
package com.teldatia.nourishly.groups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityNyGroupListBinding;
import com.teldatia.jsonmapped.NyGroupDataForUser;
import com.teldatia.jsonmapped.NyGroupInvite;
import com.teldatia.jsonmapped.NyGroupModel;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;
import org.ocpsoft.pretty.time.PrettyTime;

public class NyGroupList extends RRNoDrawActivity {

    //region Properties

    private ActivityNyGroupListBinding binding;

    /**
     * Holds the latest server response and stays null until the first successful load. This is why
     * setupMainContainer, updateAvatarImage and the profile button check it for null.
     */
    private NyGroupDataForUser mUserData;

    /**
     * Backs the list view, and its positions equal adapter positions, so onItemClick indexes it
     * directly. Each load refills it in place, and every adapter wraps this same list object.
     */
    private ArrayList<Entry> mEntries = new ArrayList<>();

    /**
     * Holds a group id to open once the next load finishes. Child-screen results set it, and
     * checkNavigateToGroup consumes and clears it.
     */
    private Integer mNavigateToGroupOnGroupLoad;
    /**
     * Holds a group joined from the discover screen. navigateToGroup sends just_joined_group once
     * for this id and then clears it.
     */
    private Integer mJustJoinedGroupId;
    //endregion

    //region Types
    private class Entry {
        /**
         * setupEntries fills exactly one of these three fields per entry. The adapter checks the
         * group first, then the header, and treats anything else as an invite.
         */
        public NyGroupModel groupEntry;
        public NyGroupInvite inviteEntry;
        public String headerEntry;
    }
    //endregion

    //region Request Codes
    private static final int DISCOVER_REQUEST_CODE = 1143;
    /**
     * These request codes only let onActivityResult tell which child screen returned.
     */
    private static final int PROFILE_REQUEST_CODE = 1343;
    private static final int REQUEST_ACCEPT_REJECT_INVITE = 344;
    private static final int REQUEST_CODE_GROUP_MESSAGING = 3454;
    private static final int REQUEST_CODE_GROUP_ADMIN = 583;
    //endregion


    //region Private Methods
    private void checkNavigateToGroup() {
        // Negative ids skip navigation but are still cleared, including the -1 that getIntExtra
        // returns when the extra is missing.
        if (mNavigateToGroupOnGroupLoad != null && mNavigateToGroupOnGroupLoad >= 0) {
            for(NyGroupModel group : mUserData.userGroups) {
                if (mNavigateToGroupOnGroupLoad.equals(group.id)) {
                    navigateToGroup(group);
                    break;
                }
            }
            // Cleared whether or not a group matched, so a later reload does not navigate again.
            mNavigateToGroupOnGroupLoad = null;
        }
    }

    private String fixFuture(String prettyTime) {
        // When secondsAgo is negative, the formatted instant lies in the future and PrettyTime
        // phrases it with "from now". Such text is replaced by the moments-ago string, and this
        // match works only on English output.
        if (prettyTime.contains("from now")) {
            return getString(R.string.moments_ago);
        } else {
            return prettyTime;
        }
    }

    private void getData() {
        // The throbber appears after a delay and is hidden on both success and failure.
        binding.throbber.throbber.setVisibleWithDelay();

        ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
        json.put("auto_setup_profile", true);

        new SAHTTPRequest<NyGroupDataForUser>("/nourishly_groups/groups_data_for_user", json, new SAHTTPDelegate<NyGroupDataForUser>() {
            @Override
            public void requestFailed(FailureType type, String reason, int response_status_code, HashMap<String, Object> attachments) {
                binding.throbber.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(NyGroupDataForUser result, int response_status_code) {
                binding.throbber.throbber.setVisibility(View.GONE);
                mUserData = result;
                mEntries.clear();

                boolean hasSetup = mUserData.hasGroupsProfileSetup;

                // On success the main container is always shown and the not-set-up container
                // always hidden.
                binding.mainContainer.setVisibility(View.VISIBLE);
                binding.notSetupContainer.setVisibility(View.GONE);

                // Entries must exist before the adapter is attached. Auto-navigation runs last, so
                // the list is already populated beneath the pushed screen.
                setupEntries();
                setupMainContainer();
                checkNavigateToGroup();
            }
        }, 1, NyGroupDataForUser.class, app);
    }

    private void groupClicked(final NyGroupModel group) {
        // Admins get a sheet where index 0 opens chat and any other index opens the admin panel.
        // Non-admins go straight to chat.
        if (group.isAdmin) {
            new ButtonBottomSheetFragment.Builder(this)
                    .setButtonNames(new String[]{"Group Chat", "Admin Panel"})
                    .setHasCancelButton(true)
                    .setOnButtonClickedListener(index -> {
                        if (index == 0) {
                            navigateToGroup(group);
                        } else {
                            navigateAdminPanelForGroup(group);
                        }
                    })
                    .show();
        } else {
            navigateToGroup(group);
        }
    }

    private void inviteClicked(final NyGroupInvite invite) {

        // Opens the invite as a non-member, non-admin. Returning RESULT_OK with
        // joined_group_with_id reloads the list and opens that group.
        Intent intent = new Intent(NyGroupList.this, NyGroupInfo.class);

        SAMapper mapper = new SAMapper();
        String mappedInvite = mapper.toJSON(invite);
        String group = mapper.toJSON(invite.group);

        intent.putExtra("invite_json", mappedInvite);
        intent.putExtra("group_model_json", group);

        intent.putExtra("is_member", false);
        intent.putExtra("is_admin", false);

        startActivityForResult(intent, REQUEST_ACCEPT_REJECT_INVITE);
        transitionPushVertical();
    }

    private void navigateToGroup(NyGroupModel group) {
        Intent intent = new Intent(NyGroupList.this, NyGroupMessaging.class);

        // Reads mUserData, so this only runs after a load, from a row tap or checkNavigateToGroup.
        intent.putExtra("username", mUserData.username);
        intent.putExtra("avatar_id", mUserData.avatarId);

        String groupString = new SAMapper().toJSON(group);
        intent.putExtra("group_json", groupString);

        // The just-joined flag is added only when this group matches the stored id. The id is then
        // cleared, so later opens of the same group omit the flag.
        if (mJustJoinedGroupId != null) {
            if (group.id.equals(mJustJoinedGroupId)) {
                mJustJoinedGroupId = null;
                intent.putExtra("just_joined_group", true);
            }
        }

        startActivityForResult(intent, REQUEST_CODE_GROUP_MESSAGING);
        transitionPushHorizontal();
    }

    private void navigateAdminPanelForGroup(NyGroupModel group) {
        Intent intent = new Intent(NyGroupList.this, NyGroupAdmin.class);

        String groupString = new SAMapper().toJSON(group);
        intent.putExtra("group_json", groupString);

        startActivityForResult(intent, REQUEST_CODE_GROUP_ADMIN);
        transitionPushHorizontal();
    }

    /**
     * For example, 2 invites and 3 groups give 7 entries: invites header, 2 invites, "Your groups"
     * header, 3 groups. With no invites the first header is dropped, but "Your groups" is always
     * added, even with zero groups.
     */
    private void setupEntries() {
        mEntries.clear();

        if (!mUserData.invites.isEmpty()) {
            Entry header = new Entry();
            header.headerEntry = "Outstanding Invites";
            mEntries.add(header);

            for(NyGroupInvite invite : mUserData.invites) {
                Entry entry = new Entry();
                entry.inviteEntry = invite;
                mEntries.add(entry);
            }
        }

        Entry header = new Entry();
        header.headerEntry = "Your groups";
        mEntries.add(header);

        for(NyGroupModel group : mUserData.userGroups) {
            Entry entry = new Entry();
            entry.groupEntry = group;
            mEntries.add(entry);
        }
    }

    private void setupMainContainer() {
        if (mUserData == null) {
            return;
        }

        if (mEntries != null) {

            // A new adapter is created on each load, but it always wraps the same mEntries list.
            binding.groupsList.setAdapter(new Adapter(this, mEntries));

            binding.groupsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(@NotNull AdapterView<?> adapterView, View view, int i, long l) {

                    // Header rows match neither check below, so tapping them does nothing.
                    Entry selectedItem = mEntries.get(i);
                    NyGroupModel group = selectedItem.groupEntry;
                    if (group != null) {
                        groupClicked(group);
                    }

                    NyGroupInvite invite = selectedItem.inviteEntry;
                    if (invite != null) {
                        inviteClicked(invite);
                    }

                }
            });
        }

        binding.profileUsername.setText(mUserData.username);
        updateAvatarImage();
    }

    private void updateAvatarImage() {
        if (mUserData == null) {
            return;
        }

        // an avatar id of 0 falls back to the first avatar
        int avatarId = mUserData.avatarId;
        if (avatarId == 0) {
            avatarId = 1;
        }

        Resources resources = getResources();

        // For example, avatarId 3 builds "drawable/avatar_no_bg_3", which is resolved by name at
        // runtime. getIdentifier returns 0 if no such drawable exists.
        String filename =  "drawable/avatar_no_bg_" + Integer.toString(avatarId);
        int resourceId = resources.getIdentifier(filename, null, getPackageName());

        binding.profileAvatar.setImageResource(resourceId);
    }
    //endregion

    //region Activity Lifecycle
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the profile screen reloads whatever its result code.
        if (requestCode == PROFILE_REQUEST_CODE) {
            // reload all data
            getData();
        }

        if (requestCode == DISCOVER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("joined_group_with_id")) {
                Integer groupID = data.getIntExtra("joined_group_with_id", -1);
                // A group joined from discover gets both auto-open and the just-joined flag on the
                // messaging screen.
                mJustJoinedGroupId = mNavigateToGroupOnGroupLoad = groupID;
                getData();
            }

            if (data.hasExtra("created_group_with_id")) {
                Integer groupID = data.getIntExtra("created_group_with_id", -1);
                // A created group is only auto-opened; the just-joined flag is not set.
                mNavigateToGroupOnGroupLoad = groupID;
                getData();
            }
        }

        if (requestCode == REQUEST_ACCEPT_REJECT_INVITE && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("joined_group_with_id")) {
                Integer groupID = data.getIntExtra("joined_group_with_id", -1);
                mNavigateToGroupOnGroupLoad = groupID;
                getData();
            }
        }

        if (requestCode == REQUEST_CODE_GROUP_MESSAGING && resultCode == Activity.RESULT_OK) {
            // Leaving a group reloads the list so the group disappears. Only the extra's presence
            // is read, not its value.
            if (data.hasExtra("left_group_with_id")) {
                getData();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNyGroupListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.connect));
        registerThrobber(binding.throbber.throbber);

        binding.profileEditButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(NyGroupList.this, NyGroupsProfile.class);
                if (mUserData != null) {
                    // The avatar id is passed only when greater than 1, so 0 and 1 both leave the
                    // extra out.
                    if (mUserData.avatarId > 1) {
                        intent.putExtra("avatar_id", mUserData.avatarId);
                    }
                    if (mUserData.username != null) {
                        intent.putExtra("username", mUserData.username);
                    }
                }
                startActivityForResult(intent, PROFILE_REQUEST_CODE);
                transitionPushVertical();
            }
        });

        // Both containers stay hidden until the first successful load shows the main one.
        binding.notSetupContainer.setVisibility(View.GONE);
        binding.mainContainer.setVisibility(View.GONE);

        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    //endregion

    //region Adapter
    private class Adapter extends ArrayAdapter<Entry> {

        //region Properties
        private final Context context;

        private final List<Entry> entries;
        //endregion

        //region Initializers
        public Adapter(Context context, List<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }
        //endregion

        //region Private Methods
        private View getGroupEntryView(NyGroupModel group, View view, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (view == null) {
                view = inflater.inflate(R.layout.ny_group_header_entry, parent, false);
            }

            ImageView logo = (ImageView) view.findViewById(R.id.logoImageView);
            TextView name = (TextView) view.findViewById(R.id.groupNameTextView);
            TextView membersString = (TextView) view.findViewById(R.id.membersTextView);
            TextView isPrivate = (TextView) view.findViewById(R.id.privateTextView);
            TextView description = (TextView) view.findViewById(R.id.descriptionTextView);

            // The private label is shown only for private groups. It is set on every bind because
            // recycled rows may carry the previous group's visibility.
            isPrivate.setVisibility((group.isPrivate) ? View.VISIBLE : View.GONE);

            ImageLoader.getInstance().displayImage(group.logoImageURL, logo);
            name.setText(group.name);
            description.setText(group.description);
            membersString.setText(group.membersString);

            return view;
        }

        private View getHeaderEntryView(String header, View view, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // ListView only hands back a convertView built for the same view type. This cast
            // therefore receives a row inflated from ny_header_entry, or null.
            TextView headerView = (TextView)view;

            if (headerView == null) {
                headerView = (TextView)inflater.inflate(R.layout.ny_header_entry, parent, false);
            }

            headerView.setText(header);

            return headerView;
        }

        private View getInviteEntryView(NyGroupInvite invite, View view, @NotNull ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (view == null) {
                view = inflater.inflate(R.layout.ny_group_invite_list_entry, parent, false);
            }

            TextView groupNameTextColumn = (TextView) view.findViewById(R.id.groupName);
            TextView inviteFromNameTextColumn = (TextView) view.findViewById(R.id.inviteFromName);
            TextView timeAgoTextColumn = (TextView) view.findViewById(R.id.timeAgo);

            groupNameTextColumn.setText(invite.groupName);
            inviteFromNameTextColumn.setText(invite.fromUsername);

            // The formatter's reference instant is the epoch, so Date(-secondsAgo*1000) lies
            // secondsAgo before it. For example, 3600 gives a one-hour "ago" phrase. The long
            // literal keeps the multiplication in long arithmetic.
            PrettyTime time = new PrettyTime(new Date(0));
            timeAgoTextColumn.setText(fixFuture(time.format(new Date(invite.secondsAgo * -1000L))));

            return view;
        }
        //endregion

        //region Overrides Methods
        @Override
        public int getViewTypeCount() {
            // This must cover the three values returned by getItemViewType, 0 to 2, so that rows
            // are recycled per layout.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Uses the same check order as getView, so the type reported always matches the layout
            // built.
            Entry item = entries.get(position);
            if (item.groupEntry != null) {
                return 0;
            }
            if (item.headerEntry != null) {
                return 1;
            }
            return 2;
        }

        @NotNull
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            Entry entry = entries.get(position);

            if (entry.groupEntry != null) {
                return getGroupEntryView(entry.groupEntry, convertView, parent);
            }

            if (entry.headerEntry != null) {
                return getHeaderEntryView(entry.headerEntry, convertView, parent);
            }

            return getInviteEntryView(entry.inviteEntry, convertView, parent);
        }
        //endregion
    }
    //endregion

}
