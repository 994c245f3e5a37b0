/*
 * Shows the user's group home screen, built from one server request that returns the user's
 * profile, groups and outstanding invites. getData stores the response in mUserData, and
 * setupEntries turns it into a flat list of header, invite and group entries. That list feeds an
 * adapter with three view types, and item clicks send the user to the group chat, the admin panel
 * or the invite details. Child screens report joins, creations and leaves through
 * onActivityResult, which records a pending group id and reloads. After the reload,
 * checkNavigateToGroup opens that group.
 */
package com.teldatia.nourishly.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityNyGroupHomeBinding;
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

public class NyGroupHome extends RRNoDrawActivity {

    /**
     * Each child screen is started with its own code so that onActivityResult can tell which
     * screen returned.
     */
    private static final int PROFILE_REQUEST_CODE = 1343;
    private static final int DISCOVER_REQUEST_CODE = 1143;
    private static final int REQUEST_CODE_GROUP_MESSAGING = 3454;
    private static final int REQUEST_ACCEPT_REJECT_INVITE = 344;
    private static final int REQUEST_CODE_GROUP_ADMIN = 583;

    private ActivityNyGroupHomeBinding binding;

    private NyGroupDataForUser mUserData;
    /**
     * Holds the id of a group to open once the next load succeeds. It is cleared after a single
     * attempt.
     */
    private Integer mNavigateToGroupOnGroupLoad;
    /**
     * Set only when a group is joined through discovery. navigateToGroup consumes it so the
     * messaging screen is told about the join just once.
     */
    private Integer mJustJoinedGroupId;

    /**
     * The same list object is passed to each new Adapter, so clearing and refilling it changes
     * what the list shows.
     */
    private ArrayList<Entry> mEntries = new ArrayList<>();

    /**
     * Runs only after a successful load, when mUserData.userGroups is current. A value of -1,
     * which is the getIntExtra default used in onActivityResult, fails the >= 0 test and never
     * navigates.
     */
    private void checkNavigateToGroup() {

        if (mNavigateToGroupOnGroupLoad != null && mNavigateToGroupOnGroupLoad >= 0){

            for (NyGroupModel groupModel : mUserData.userGroups) {

                if (mNavigateToGroupOnGroupLoad.equals(groupModel.id)){
                    navigateToGroup(groupModel);
                    break;
                }
            }

            // Cleared even when no group matched, so a later reload cannot open a group the user
            // did not just pick.
            mNavigateToGroupOnGroupLoad = null;
        }
    }

    /**
     * A secondsAgo below zero formats as a future phrase such as "3 minutes from now", which is
     * replaced by the moments-ago string.
     */
    private String fixFuture(String formatted) {

        if (formatted.contains("from now")){
            return getString(R.string.moments_ago);
        }

        return formatted;
    }

    /**
     * Always sent with request code 1 and an empty parameter object. Each call replaces mUserData
     * completely.
     */
    private void getData(){

        binding.throbber.throbber.setVisibleWithDelay();

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        new SAHTTPRequest<>("/nourishly_groups/groups_data_for_user", params, new SAHTTPDelegate<NyGroupDataForUser>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, int requestCode, HashMap<String, Object> errorMap) {
                // On failure only the throbber is hidden. On the first load from onCreate both
                // containers stay hidden.
                binding.throbber.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(NyGroupDataForUser responseData, int requestCode) {
                binding.throbber.throbber.setVisibility(View.GONE);

                mUserData = responseData;
                mEntries.clear();

                // Exactly one of the two containers is made visible. The entries, the list and any
                // pending navigation are handled only when the profile is set up.
                if (responseData.hasGroupsProfileSetup){

                    binding.mainContainer.setVisibility(View.VISIBLE);
                    binding.notSetupContainer.setVisibility(View.GONE);

                    // Order matters: the entries must be built before the adapter is attached, and
                    // navigation runs last so it uses the fresh group list.
                    setupEntries();
                    setupMainContainer();
                    checkNavigateToGroup();
                }
                else {

                    binding.notSetupContainer.setVisibility(View.VISIBLE);
                    binding.mainContainer.setVisibility(View.GONE);
                }
            }
        }, 1, NyGroupDataForUser.class, app);
    }

    /**
     * Admins pick from a bottom sheet: index 0 opens the chat, and any other index opens the admin
     * panel. Other members go straight to the chat.
     */
    private void groupClicked(NyGroupModel group){

        if (group.isAdmin){

            new ButtonBottomSheetFragment.Builder(this)
                    .setButtonNames(new String[]{"Group Chat", "Admin Panel"})
                    .setHasCancelButton(true)
                    .setOnButtonClickedListener(integer -> {

                        if (integer == 0){
                            navigateToGroup(group);
                        }
                        else {
                            navigateAdminPanelForGroup(group);
                        }
                    }).show();
        }
        else {

            navigateToGroup(group);
        }
    }

    /**
     * Passes the invite and its group as JSON, with member and admin flags both false. An accepted
     * invite comes back under REQUEST_ACCEPT_REJECT_INVITE.
     */
    private void inviteClicked(NyGroupInvite invite){

        Intent i = new Intent(NyGroupHome.this, NyGroupInfo.class);
        i.putExtra("invite_json", new SAMapper().toJSON(invite));
        i.putExtra("group_model_json", new SAMapper().toJSON(invite.group));
        i.putExtra("is_member", false);
        i.putExtra("is_admin", false);
        startActivityForResult(i, REQUEST_ACCEPT_REJECT_INVITE);
        transitionPushVertical();
    }

    private void navigateAdminPanelForGroup(NyGroupModel group){

        Intent i = new Intent(NyGroupHome.this, NyGroupAdmin.class);
        i.putExtra("group_json", new SAMapper().toJSON(group));
        startActivityForResult(i, REQUEST_CODE_GROUP_ADMIN);
        transitionPushHorizontal();
    }

    /**
     * Passes the username and avatar id from the current mUserData, so this must only run after a
     * successful load.
     */
    private void navigateToGroup(NyGroupModel group){
        Intent i = new Intent(NyGroupHome.this, NyGroupMessaging.class);
        i.putExtra("username", mUserData.username);
        i.putExtra("avatar_id", mUserData.avatarId);
        i.putExtra("group_json",  new SAMapper().toJSON(group));

        // If has just joined group, tell NyGroupMessaging
        if (mJustJoinedGroupId != null && group.id.equals(mJustJoinedGroupId)){
            mJustJoinedGroupId = null;
            i.putExtra("just_joined_group", true);
        }

        startActivityForResult(i, REQUEST_CODE_GROUP_MESSAGING);
        transitionPushHorizontal();
    }

    /**
     * Builds the list in display order. Example: 2 invites and 3 groups give a header at 0,
     * invites at 1 to 2, "Your groups" at 3 and groups at 4 to 6. The invites header appears only
     * when there are invites. The groups header is always added, even with no groups.
     */
    private void setupEntries(){

        mEntries.clear();

        if (!mUserData.invites.isEmpty()) {

            Entry invitesHeader = new Entry();
            invitesHeader.headerEntry = "Outstanding Invites";
            mEntries.add(invitesHeader);

            for (NyGroupInvite invite : mUserData.invites) {
                Entry e = new Entry();
                e.inviteEntry = invite;
                mEntries.add(e);
            }
        }

        Entry yourGroupHeader = new Entry();
        yourGroupHeader.headerEntry = "Your groups";
        mEntries.add(yourGroupHeader);

        for (NyGroupModel group : mUserData.userGroups) {
            Entry e = new Entry();
            e.groupEntry = group;
            mEntries.add(e);
        }
    }

    private void setupMainContainer() {

        if (mUserData == null){
            return;
        }

        // groupsList
        if (mEntries != null) {
            // A new adapter is created on each load rather than the old one being notified of
            // changes.
            binding.groupsList.setAdapter(new Adapter(this, mEntries));
            binding.groupsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> listView, View view, int position, long listItem) {

                    // Each entry has exactly one field set. A header has neither a group nor an
                    // invite, so tapping it does nothing.
                    Entry entry = mEntries.get(position);

                    NyGroupModel group = entry.groupEntry;

                    if (group != null){
                        groupClicked(group);
                    }

                    NyGroupInvite invite = entry.inviteEntry;

                    if (invite != null){
                        inviteClicked(invite);
                    }
                }
            });
        }

        binding.profileUsername.setText(mUserData.username);
        updateAvatarImage();
    }

    private void updateAvatarImage() {

        if (mUserData == null){
            return;
        }

        int avatarId = mUserData.avatarId;

        // An avatar id of 0 falls back to avatar 1. Example: id 3 looks up the drawable named
        // "avatar_no_bg_3" by its name at run time.
        if (avatarId == 0){
            avatarId = 1;
        }

        String drawableName = "avatar_no_bg_" + Integer.toString(avatarId);
        final int resourceId = getResources().getIdentifier("drawable/" + drawableName, null, getPackageName());
        binding.profileAvatar.setImageResource(resourceId);
    }

    /**
     * Tagged union for list rows. setupEntries sets exactly one of the three fields on each
     * instance.
     */
    private class Entry {

        public String headerEntry;
        public NyGroupModel groupEntry;
        public NyGroupInvite inviteEntry;
    }

    private class Adapter extends ArrayAdapter<Entry> {

        private final Context context;
        private final List<Entry> entries;

        public Adapter(Context context, List<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        /**
         * Three types let the list recycle each layout only into rows of the same kind: group 0,
         * header 1, invite 2.
         */
        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {

            // The checks follow the same order as getView, so a recycled view always matches the
            // branch that fills it.
            Entry entry = entries.get(position);

            if (entry.groupEntry != null){
                return 0;
            }

            if (entry.headerEntry != null){
                return 1;
            }

            // Any entry with neither a group nor a header is treated as an invite.
            return 2;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent){

            Entry entry = entries.get(position);

            if (entry.groupEntry != null){
                return getGroupEntryView(entry.groupEntry, convertView, parent);
            }

            if (entry.headerEntry != null){
                return getHeaderEntryView(entry.headerEntry, convertView, parent);
            }

            return getInviteEntryView(entry.inviteEntry, convertView, parent);
        }

        private View getInviteEntryView(NyGroupInvite invite, View convertView, @NotNull ViewGroup parent){

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ny_group_invite_list_entry, parent, false);
            }

            TextView groupNameTextView = (TextView) convertView.findViewById(R.id.groupName);
            TextView inviteFromNameTextView = (TextView) convertView.findViewById(R.id.inviteFromName);
            TextView timeAgeTextView = (TextView) convertView.findViewById(R.id.timeAgo);

            groupNameTextView.setText(invite.groupName);
            inviteFromNameTextView.setText(invite.fromUsername);

            // With the epoch as the reference time, a date of secondsAgo * -1000 milliseconds puts
            // the event that far before it. Example: 120 seconds formats as a phrase like "2
            // minutes ago".
            PrettyTime prettyTime = new PrettyTime(new Date(0));
            // secondsAgo is a long, so secondsAgo * -1000 cannot overflow. A negative secondsAgo
            // lands after the reference date and formats as a future phrase.
            String formatted = prettyTime.format(new Date(invite.secondsAgo * -1000));
            timeAgeTextView.setText(fixFuture(formatted));

            return convertView;
        }

        private View getGroupEntryView(NyGroupModel group, View convertView, @NotNull ViewGroup parent){

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ny_group_header_entry, parent, false);
            }

            ImageView logoImageView = convertView.findViewById(R.id.logoImageView);
            TextView groupNameTextView = convertView.findViewById(R.id.groupNameTextView);
            TextView membersTextView = convertView.findViewById(R.id.membersTextView);
            TextView privateTextView = convertView.findViewById(R.id.privateTextView);
            TextView descriptionTextView = convertView.findViewById(R.id.descriptionTextView);

            privateTextView.setVisibility(group.isPrivate ? View.VISIBLE : View.GONE);

            ImageLoader.getInstance().displayImage(group.logoImageURL, logoImageView);
            groupNameTextView.setText(group.name);
            descriptionTextView.setText(group.description);
            membersTextView.setText(group.membersString);

            return convertView;
        }

        private View getHeaderEntryView(String text, View convertView, @NotNull ViewGroup parent){

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The cast relies on getItemViewType, because the list only passes back a recycled
            // header row, which is a TextView.
            TextView view = (TextView) convertView;

            if (view == null) {
                view = (TextView) inflater.inflate(R.layout.ny_header_entry, parent, false);
            }

            view.setText(text);

            return view;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from the profile screen reloads, whatever the result code, because the
        // username or avatar may have changed.
        if (requestCode == PROFILE_REQUEST_CODE){
            getData();
        }

        // The returned Intent is read whenever the result is RESULT_OK.
        if (requestCode == DISCOVER_REQUEST_CODE && resultCode == RESULT_OK){

            if (data.hasExtra("joined_group_with_id")){
                // A join both marks the group as just joined and queues navigation to it.
                mJustJoinedGroupId = data.getIntExtra("joined_group_with_id", -1);
                mNavigateToGroupOnGroupLoad = mJustJoinedGroupId;
                getData();
            }

            if (data.hasExtra("created_group_with_id")){
                // If a join and a create are both reported, the created id wins the pending
                // navigation and getData runs twice.
                mNavigateToGroupOnGroupLoad = data.getIntExtra("created_group_with_id", -1);
                getData();
            }
        }

        if (requestCode == REQUEST_ACCEPT_REJECT_INVITE && resultCode == RESULT_OK){

            if (data.hasExtra("joined_group_with_id")){
                // An invite accepted from the info screen queues navigation but does not set
                // mJustJoinedGroupId.
                mNavigateToGroupOnGroupLoad = data.getIntExtra("joined_group_with_id", -1);
                getData();
            }
        }

        if (requestCode == REQUEST_CODE_GROUP_MESSAGING && resultCode == RESULT_OK) {

            // Leaving a group only triggers a reload so that the group drops out of the list.
            if (data.hasExtra("left_group_with_id")){
                getData();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNyGroupHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.connect));


        registerThrobber(binding.throbber.throbber);

        binding.setupButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent i = new Intent(NyGroupHome.this, NyGroupsProfile.class);
                startActivityForResult(i, PROFILE_REQUEST_CODE);
                transitionPushVertical();
            }
        });

        // Only the clinician-links option reacts. It starts a new task and finishes this activity,
        // with no transition animation.
        binding.screenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup buttonView, int clickedButton) {
                if (clickedButton == R.id.selector_clinician_links) {

                    // The "is_linked2" config flag chooses between the clinician messages screen
                    // and the clinician links screen.
                    if (app.conf().getBoolean("is_linked2", false)){

                        Intent i = new Intent(NyGroupHome.this, NyClinicianMessages.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                        startActivity(i);
                        finish();
                        transitionNone();
                    }
                    else {
                        Intent i = new Intent(NyGroupHome.this, NyClinicianLinks.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                        startActivity(i);
                        finish();
                        transitionNone();
                    }
                }
            }
        });

        binding.profileEditButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                Intent i = new Intent(NyGroupHome.this, NyGroupsProfile.class);

                if (mUserData != null){

                    // An avatar id of 0 or 1 is not passed on, so the profile screen gets no
                    // avatar extra in that case.
                    if (mUserData.avatarId > 1) {
                        i.putExtra("avatar_id", mUserData.avatarId);
                    }

                    if (mUserData.username != null){
                        i.putExtra("username", mUserData.username);
                    }
                }

                startActivityForResult(i, PROFILE_REQUEST_CODE);
                transitionPushVertical();
            }
        });

        // Linked users see the messages title in place of the connect title set just above.
        if (app.conf().getBoolean("is_linked2", false)) {

            resetTitle(getString(R.string.messages));
        }

        binding.findGroupsToJoinButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent i = new Intent(NyGroupHome.this, NyGroupDiscovery.class);
                startActivityForResult(i, DISCOVER_REQUEST_CODE);
                transitionPushVertical();
            }
        });

        // Both containers are hidden until the first load decides which one to show.
        binding.notSetupContainer.setVisibility(View.GONE);
        binding.mainContainer.setVisibility(View.GONE);

        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
