/*
 * Shows one list of the user's message conversations, built from the server's
 * all_physician_messages response. retrieveMessages shows a spinner and sends the request with
 * this activity as delegate, and requestSuccess or requestFailed handles the reply. requestSuccess
 * either shows the not-linked view or rebuilds entryWrappers as flat EntryWrapper rows: a
 * direct-messages header with physician and sponsor rows, a family-and-friends header with
 * supporter rows, and a group-chat header with one team-chat row. MessageAdapter draws each row by
 * its flags, and the click listener uses the same position in entryWrappers to open the matching
 * conversation screen.
 */
package com.teldatia.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.Application;
import com.teldatia.FlavorConfig;
import com.teldatia.FlavorConfigInterface;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ClinicianMessagesBinding;
import com.teldatia.db.Comment;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.helpers.TreatmentTeamHelper;
import com.teldatia.jsonmapped.AllPhysicianMessagesResponse;
import com.teldatia.jsonmapped.LinkedPhysician;
import com.teldatia.jsonmapped.LinkedSupporter;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.supporters.SupporterHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.ocpsoft.pretty.time.PrettyTime;

public class ClinicianMessages extends RRNoDrawActivity implements SAHTTPDelegate<AllPhysicianMessagesResponse>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * View binding inflated in onCreate; every other method reaches the views through it, so none
     * of them may run before onCreate has set it.
     */
    private ClinicianMessagesBinding binding;
    /**
     * Last physician list from the server; handed to app.setCurrentMessages when a physician row
     * is clicked, so each row's offset indexes into this list.
     */
    private ArrayList<LinkedPhysician> linkedPhysicians;
    private ArrayList<LinkedSupporter> linkedSupporters;
    /**
     * Rows in display order; it is replaced by a new list on each successful response, and the
     * click listener reads it by list position.
     */
    private ArrayList<EntryWrapper> entryWrappers;
    /**
     * Created on the first reloadList call and reused afterwards, so later updates go into the
     * list it already holds.
     */
    private MessageAdapter messageAdapter;

    /**
     * Whether the display is tall enough for the full heading bar.
     */
    private boolean isLargePhone() {
        // Compares the display height in pixels with 450; onCreate uses the result to keep either
        // the full or the small heading bar.
        return getWindowManager().getDefaultDisplay().getHeight() >= 450;
    }

    /**
     * One list row. If none of the four kind flags is set, the row is a section header that shows
     * only headingText; otherwise the flag picks how getView draws it and what a click opens.
     */
    private static class EntryWrapper {

        Integer id;
        String headingText;
        /**
         * Position of a physician or sponsor in the response's linkedPhysicians list, counted over
         * sponsors too, and sent to DirectMessages as physicianOffset.
         */
        int offset;
        boolean isPhysician = false;
        boolean isSupporter = false;
        boolean isSponsor = false;
        boolean isTeamChat = false;
        Integer messageCount;
        Integer unreadCount;
        /**
         * Age of the newest message in seconds; it may be null, and then no age text is shown.
         */
        Integer lastMessageSecondsAgo;
        String name;
        Integer avatarId;
        boolean isCurrentlyOutOfOffice;
        boolean isCurrentlyAfterHours;

    }

    /**
     * Draws rows with one of three layouts chosen by the row kind; the list it is given is also
     * the ArrayAdapter backing list that clear and addAll change in reloadList.
     */
    private static class MessageAdapter extends ArrayAdapter<EntryWrapper> {

        private final Context context;
        private final ArrayList<EntryWrapper> entryWrappers;
        private Application app;

        public MessageAdapter(Context context, Application app, ArrayList<EntryWrapper> aEntryWrappers) {
            super(context, R.layout.questionnaires, aEntryWrappers);
            this.app = app;
            this.context = context;
            entryWrappers = aEntryWrappers;
        }

        /**
         * PrettyTime describes a future time as "… from now", which happens when
         * lastMessageSecondsAgo is negative; such text is replaced with the moments-ago string,
         * and any other text is returned unchanged.
         */
        private String fixFuture(String ago) {
            if (ago.contains("from now")) {
                return context.getString(R.string.moments_ago);
            }
            return ago;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            // Each call inflates a new row view from one of the three layouts below.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            EntryWrapper entryWrapper = entryWrappers.get(position);

            int messageCount;
            int unreadCount;
            String name;
            String firstLine;
            String secondLine;
            int avatarId;
            boolean isCurrentlyOutOfOffice;
            boolean isCurrentlyAfterHours;
            // Physician, sponsor and supporter rows share this layout and differ only in the data
            // behind them.
            if (entryWrapper.isPhysician || entryWrapper.isSponsor || entryWrapper.isSupporter) {
                messageCount = entryWrapper.messageCount;
                name = entryWrapper.name;
                if (name == null) {
                    name = "?";
                }
                unreadCount = entryWrapper.unreadCount;
                // With exactly one message the singular format takes only the unread count;
                // otherwise both counts are filled in, e.g. 5 messages with 2 unread go into
                // x_messages_x_unread as (5, 2).
                if (messageCount == 1) {
                    secondLine = String.format(context.getString(R.string.x_message_x_unread), unreadCount);
                } else {
                    secondLine = String.format(context.getString(R.string.x_messages_x_unread), messageCount, unreadCount);
                }

                // Builds a resource name such as drawable/avatar_no_bg_3 for avatarId 3;
                // getIdentifier returns 0 when no drawable has that name.
                String imageUri = "drawable/avatar_no_bg_" + Integer.toString(entryWrapper.avatarId);
                avatarId = context.getResources().getIdentifier(imageUri, null, context.getPackageName());

                isCurrentlyOutOfOffice = Boolean.TRUE.equals(entryWrapper.isCurrentlyOutOfOffice);
                isCurrentlyAfterHours = Boolean.TRUE.equals(entryWrapper.isCurrentlyAfterHours);
                View rowView = inflater.inflate(R.layout.clinician_messages_entry, parent, false);
                ((TextView) rowView.findViewWithTag("firstLine")).setText(name);
                ((TextView) rowView.findViewWithTag("secondLine")).setText(secondLine);
                ((ImageView) rowView.findViewWithTag("avatar")).setImageResource(avatarId);

                TextView status = (TextView)rowView.findViewWithTag("status");
                // The status label is shown only when one of the two states holds; out of office
                // wins when both are true.
                status.setVisibility((isCurrentlyOutOfOffice || isCurrentlyAfterHours)? View.VISIBLE : View.GONE);

                if (isCurrentlyOutOfOffice) {
                    status.setText(R.string.status_out_of_office);

                } else if (isCurrentlyAfterHours) {
                    status.setText(R.string.status_after_hours);
                }

                TextView howLongAgoTv = (TextView) rowView.findViewWithTag("howLongAgo");
                // The age is shown only when there is at least one message and the server or
                // database gave an age.
                if (messageCount > 0 && entryWrapper.lastMessageSecondsAgo != null) {
                    // With the reference time at the epoch, formatting an instant that many
                    // seconds before the epoch yields a relative phrase; e.g. 120 seconds gives
                    // Date(-120000), which reads as about two minutes ago.
                    PrettyTime prettyTime = new PrettyTime(new Date(0));
                    String howLongAgo = prettyTime.format(new Date(entryWrapper.lastMessageSecondsAgo * -1000L));
                    howLongAgo = fixFuture(howLongAgo);
                    howLongAgoTv.setText(howLongAgo);
                } else {
                    howLongAgoTv.setVisibility(View.GONE);
                }
                return rowView;

            } else if (entryWrapper.isTeamChat) {
                // Team chat counts are read from the local comment store each time the row is
                // drawn, not from the server response.
                int messageCount1 = Comment.countClinicalTeamCommentsExcludingDelayed(app.db(), app.dbCryptoKey());
                int unreadCount1 = Comment.unreadClinicalTeamCommentsCountExcludingDelayed(app.db(), app.dbCryptoKey());
                String secondLine1;
                if (1 == messageCount1) {
                    secondLine1 = String.format(context.getString(R.string.x_message_x_unread), unreadCount1);
                } else {
                    secondLine1 = String.format(context.getString(R.string.x_messages_x_unread), messageCount1, unreadCount1);
                }
                View rowView = inflater.inflate(R.layout.messages_group_chat, parent, false);
                ((TextView) rowView.findViewWithTag("secondLine")).setText(secondLine1);

                return rowView;
            } else {
                // All flags false: a section header row.
                String headerText = entryWrapper.headingText;
                View rowView = inflater.inflate(R.layout.clinician_message_section_header, parent, false);
                ((TextView) rowView.findViewWithTag("headerText")).setText(headerText);
                return rowView;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClinicianMessagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TreatmentTeamHelper helper = new TreatmentTeamHelper(this);
        // The title takes the capitalised team word from TreatmentTeamHelper.
        setupActivity(getString(R.string.title_clinician_messages, helper.ucTeam()));
        registerThrobber(binding.throbber.throbber);

        // For German the title is wrapped in small tags so it is drawn in a smaller font, on both
        // the action bar and the activity title.
        if (Locale.getDefault().getLanguage().equals("de")) {
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(Html.fromHtml(String.format("<small>%s</small>", getString(R.string.title_clinician_messages, helper.ucTeam()))));
            setTitle(Html.fromHtml(String.format("<small>%s</small>", getString(R.string.title_clinician_messages, helper.ucTeam()))));
        }

        // The community selector exists only when community groups are allowed; in that case both
        // heading bars are hidden further down and the title becomes the plain messages string.
        binding.screenSelectorContainer.setVisibility(app.allowCommunityGroups() ? View.VISIBLE : View.GONE);
        // The invite button, the not-linked view and the list all start hidden, and requestSuccess
        // reveals the ones that fit the response.
        binding.inviteClinicianButton.setVisibility(View.GONE);
        binding.noLinks.setVisibility(View.GONE);
        binding.listView.setVisibility(View.GONE);
        binding.listView.setDividerHeight(1);
        // Only one of the two heading bars is kept, chosen by display height.
        if (!isLargePhone()) {
            binding.headingBar.setVisibility(View.GONE);
        } else {
            binding.headingBarSmall.setVisibility(View.GONE);
        }

        if (app.allowCommunityGroups()) {
            binding.headingBar.setVisibility(View.GONE);
            binding.headingBarSmall.setVisibility(View.GONE);
            resetTitle(getString(R.string.messages));
        }

        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // The first load is not quiet and uses the delayed spinner, so a fast reply may finish
        // before the spinner appears.
        retrieveMessages(false, true);
        binding.inviteClinicianButton.setText(getString(R.string.invite_a_clinician_to_link, helper.ucSingTeamMember()));

        binding.inviteClinicianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The auto_invite extra is set only here, not by the menu item, which opens the
                // same clinician-links screen without it.
                Intent intent = new Intent(ClinicianMessages.this, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.CLINICIAN_LINKS));
                intent.putExtra("auto_invite", true);
                startActivity(intent);
                transitionNone();
            }
        });

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions match entryWrappers because the adapter holds the same rows in the
                // same order.
                EntryWrapper entryWrapper = entryWrappers.get(position);

                if (entryWrapper.isPhysician) {
                    // Clear the unread count before opening the conversation
                    app.setCurrentMessages(linkedPhysicians);
                    // Zeroed on the row object so the list shows no unread messages on return; the
                    // next response replaces this row.
                    entryWrapper.unreadCount = 0;

                    Intent intent = new Intent(ClinicianMessages.this, DirectMessages.class);
                    intent.putExtra("pushed", true);
                    intent.putExtra("physicianOffset", entryWrapper.offset);
                    startActivityForResult(intent, 5435);

                    transitionPushHorizontal();

                } else if (entryWrapper.isSponsor) {
                    Intent intent = new Intent(ClinicianMessages.this, TeamMessages.class);
                    intent.putExtra("pushed", true);
                    intent.putExtra("sponsor_id", entryWrapper.id);
                    String first = entryWrapper.name;
                    intent.putExtra("name", first != null ? first : "?");
                    startActivity(intent);
                    transitionNone();

                } else if (entryWrapper.isSupporter) {
                    Intent intent = new Intent(ClinicianMessages.this, TeamMessages.class);
                    intent.putExtra("pushed", true);
                    intent.putExtra("supporter_id", entryWrapper.id);
                    String first = entryWrapper.name;
                    intent.putExtra("name", first != null ? first : "?");
                    startActivity(intent);
                    transitionNone();

                } else if (entryWrapper.isTeamChat) {
                    Intent intent = new Intent(ClinicianMessages.this, TeamMessages.class);
                    intent.putExtra("pushed", true);
                    startActivity(intent);
                    transitionNone();
                }
            }
        });

        binding.screenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int i) {
                // Only the community choice is handled; navigateGroups does nothing in this class.
                if (i == R.id.selector_community) {
                    navigateGroups();
                }
            }
        });
    }

    /**
     * Empty hook called when the community selector is picked; subclasses may override it.
     */
    protected void navigateGroups() {}

    private void reloadList() {
        if (messageAdapter == null) {
            messageAdapter = new MessageAdapter(this, app, entryWrappers);
            binding.listView.setAdapter(messageAdapter);
        } else {
            // The adapter still holds the list it was built with, so its rows are cleared and the
            // new entryWrappers copied into it rather than swapping lists.
            messageAdapter.clear();
            messageAdapter.addAll(entryWrappers);
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The connect menu is left out for German; returning true still shows the (then empty)
        // options menu.
        if (!Locale.getDefault().getLanguage().equals("de")) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.connect_clinician_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Opens the clinician-links screen without the auto_invite extra.
        if (id == R.id.menu_item_connect) {
            Intent intent = new Intent(this, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.CLINICIAN_LINKS));
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Not quiet, but the swipe layout is already refreshing, so the throbber stays hidden.
        retrieveMessages(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Quiet reload each time the screen returns, plus a redraw so the local counts (and a
        // zeroed unread count) show at once.
        retrieveMessages(true);
        if (binding.listView != null && binding.listView.getAdapter() != null) {
            ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    protected void refresh() {
        super.refresh();
        retrieveMessages(false);
    }

    @Override
    public void requestFailed(FailureType failureType, String responseBody, int responseCode, HashMap<String, Object> wasPuttingParams) {
        // Both loading indicators are cleared before the retry dialog, whose retry runs a
        // non-quiet load.
        binding.throbber.throbber.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);

        GenericNetworkFailureDialog.createDialog(this, () -> retrieveMessages(false)).show();
    }

    /**
     *
     * @param quiet True if in the background and should not show the spinner
     */
    private void retrieveMessages(boolean quiet) {
        retrieveMessages(quiet, false);
    }

    /**
     *
     * @param quiet True if in the background and should not show the spinner
     * @param showWithDelay Only set to true on start because this method can be called quiet
     *                      but we wouldn't want the spinner to show up.
     */
    private void retrieveMessages(boolean quiet, boolean showWithDelay) {
        // The throbber is skipped when the swipe gesture already shows its own indicator or when
        // the load is quiet.
        if (!binding.swipeRefreshLayout.isRefreshing() && !quiet) {
            if (showWithDelay) {
                binding.throbber.throbber.setVisibleWithDelay();
            } else {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
            }
        }

        // A background sync starts first; the list request uses request code 0 and this activity
        // as delegate, so the reply arrives in requestSuccess or requestFailed.
        app.syncWithServerBackground();
        new SAHTTPRequest<>("all_physician_messages", null, this, 0, AllPhysicianMessagesResponse.class, app);
    }

    @Override
    public void requestSuccess(AllPhysicianMessagesResponse response, int requestCode) {

        binding.throbber.throbber.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);

        linkedPhysicians = response.linkedPhysicians;
        linkedSupporters = response.allSupporters;

        SupporterHelper supporterHelper = new SupporterHelper(this);
        // The stored link count includes sponsors, since it is the size of the whole physician
        // list.
        supporterHelper.setClinicianLinksCount(linkedPhysicians == null ? 0 : linkedPhysicians.size());

        // The not-linked view is shown only when there are no supporters and either no physicians
        // or no group chat headers. For example, zero physicians and zero supporters stops here,
        // while zero physicians with one supporter goes on to build the list.
        if (response.linkedPhysicians == null || response.groupChatHeaders == null || response.linkedPhysicians.isEmpty()) {
            if (response.allSupporters == null || response.allSupporters.isEmpty()) {
                binding.noLinks.setVisibility(View.VISIBLE);
                TreatmentTeamHelper helper = new TreatmentTeamHelper(this);
                binding.notLinkedText.setText(getString(R.string.messages_not_linked, helper.ucSingTeamMember()));
                binding.listView.setVisibility(View.INVISIBLE);
                binding.headingBar.setVisibility(View.GONE);
                binding.headingBarSmall.setVisibility(View.GONE);
                binding.inviteClinicianButton.setVisibility(View.VISIBLE);
                return;
            }
        }

        // Rows are built into a new list; reloadList then copies them into the adapter.
        entryWrappers = new ArrayList<>();

        if (linkedPhysicians != null && !linkedPhysicians.isEmpty()) {

            EntryWrapper entryWrapper = new EntryWrapper();
            entryWrapper.headingText = getString(R.string.direct_messages);
            entryWrappers.add(entryWrapper);

            int offset = 0;
            for (LinkedPhysician physician : response.linkedPhysicians) {

                EntryWrapper linkedPhysicianEntryWrapper = new EntryWrapper();
                // Sponsors are kept in the physician list but marked as sponsors, so clicks send
                // them to TeamMessages instead of DirectMessages.
                linkedPhysicianEntryWrapper.isPhysician = !physician.isSponsor;
                linkedPhysicianEntryWrapper.isSponsor = physician.isSponsor;

                if (physician.isSponsor) {
                    // Sponsor counts come from the local comment store by physician id; other
                    // physicians use the message list and counts in the server response.
                    Comment.CommentData commentData = Comment.sponsorCommentData(app.db(), app.dbCryptoKey(), physician.physicianId);
                    linkedPhysicianEntryWrapper.messageCount = commentData.messageCount;
                    linkedPhysicianEntryWrapper.unreadCount = commentData.unreadMessageCount;
                    linkedPhysicianEntryWrapper.lastMessageSecondsAgo = commentData.lastMessageSecondsAgo;
                } else {
                    linkedPhysicianEntryWrapper.messageCount = physician.messages.size();
                    linkedPhysicianEntryWrapper.unreadCount = physician.unreadCount;
                    linkedPhysicianEntryWrapper.lastMessageSecondsAgo = physician.lastMessageSecondsAgo;
                }

                linkedPhysicianEntryWrapper.id = physician.physicianId;
                linkedPhysicianEntryWrapper.name = physician.physicianName;
                linkedPhysicianEntryWrapper.avatarId = physician.avatarId;
                linkedPhysicianEntryWrapper.isCurrentlyOutOfOffice = physician.isCurrentlyOutOfOffice;
                linkedPhysicianEntryWrapper.isCurrentlyAfterHours = physician.isCurrentlyAfterHours;
                // offset rises for every entry, sponsors included, so it stays equal to the
                // entry's index in linkedPhysicians.
                linkedPhysicianEntryWrapper.offset = offset++;

                entryWrappers.add(linkedPhysicianEntryWrapper);
            }
        }

        if (response.allSupporters != null && !response.allSupporters.isEmpty()) {

            supporterHelper.setHasHadSupporter();

            EntryWrapper entryWrapper = new EntryWrapper();
            entryWrapper.headingText = getString(R.string.family_and_friends);
            entryWrappers.add(entryWrapper);

            // Ids are collected first so the comment data for all supporters is fetched with one
            // call and then looked up per supporter.
            ArrayList<Integer> supporterIds = new ArrayList<>();
            for (LinkedSupporter supporter : response.allSupporters) {
                supporterIds.add(supporter.supporterId);
            }
            Map<Integer, Comment.CommentData> commentData = Comment.supporterCommentData(app.db(), app.dbCryptoKey(), supporterIds);
            for (LinkedSupporter supporter : response.allSupporters) {

                Comment.CommentData thisCommentData = commentData.get(supporter.supporterId);

                EntryWrapper wrapper = new EntryWrapper();
                wrapper.isSupporter = true;
                wrapper.id = supporter.supporterId;
                wrapper.messageCount = thisCommentData.messageCount;
                wrapper.unreadCount = thisCommentData.unreadMessageCount;
                wrapper.lastMessageSecondsAgo = thisCommentData.lastMessageSecondsAgo;
                wrapper.name = supporter.name;
                wrapper.avatarId = supporter.supporterAvatarId;
                entryWrappers.add(wrapper);
            }
        }

        // The group-chat header and its single team-chat row are always added last. Two physicians
        // and one supporter give seven rows: header, two physicians, header, supporter, header,
        // team chat.
        EntryWrapper groupChatEntryWrapper = new EntryWrapper();
        groupChatEntryWrapper.headingText = getString(R.string.group_chat);
        entryWrappers.add(groupChatEntryWrapper);

        EntryWrapper chatEntryWrapper = new EntryWrapper();
        chatEntryWrapper.isTeamChat = true;
        entryWrappers.add(chatEntryWrapper);

        binding.noLinks.setVisibility(View.GONE);
        binding.listView.setVisibility(View.VISIBLE);

        reloadList();
    }
}
