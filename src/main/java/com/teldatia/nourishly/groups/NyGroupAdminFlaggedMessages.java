/*
 * Lists a group's flagged messages, which arrive as JSON, and lets an admin delete or unflag each
 * one. Tapping a row opens a bottom sheet. Either choice posts the group id and message id to its
 * own endpoint, and on success removes the message from the shared list and redraws the list view.
 * On back, whatever remains is serialized and returned with RESULT_OK, so the admin panel can
 * replace its list and count.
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
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityNyGroupAdminFlaggedMessagesBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.NyGroupMessage;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.OnSingleItemClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;
import org.jetbrains.annotations.NotNull;
import org.ocpsoft.pretty.time.PrettyTime;

public class NyGroupAdminFlaggedMessages extends RRNoDrawActivity {
    private ActivityNyGroupAdminFlaggedMessagesBinding binding;

    /**
     * Both values are injected from extras set by the admin panel: the group id for request bodies
     * and the flagged list as JSON.
     */
    @InjectExtra("group_id") private int groupId;
    @InjectExtra("flagged_messages_json") private String flaggedMessagesJSON;
    /**
     * The one list shared by the adapter, the item click handler, both request callbacks and
     * onBackPressed. Removals from it are what the caller gets back.
     */
    ArrayList<NyGroupMessage> mFlaggedMessages;

    /**
     * Renders one flagged message per row. getView reads mFlaggedMessages, which is the same list
     * object onCreate passes in as groups.
     */
    private class Adapter extends ArrayAdapter<NyGroupMessage> {
        private final Context context;
        private final List<NyGroupMessage> groups;

        public Adapter(Context context,
                       List<NyGroupMessage> groups) {
            super(context, R.layout.questionnaires, groups);
            this.context = context;
            this.groups = groups;
        }

        @Override
        @NotNull
        public View getView(int position, View rowView, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            NyGroupMessage group = mFlaggedMessages.get(position);
            // A recycled row is reused, and a new one is inflated only when the list view supplies
            // none.
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.ny_group_flagged_message_entry, parent, false);
            }

            TextView dateTextView = rowView.findViewById(R.id.dateTextView);
            TextView usernameTextView = rowView.findViewById(R.id.usernameTextView);
            TextView messageTextView = rowView.findViewById(R.id.messageTextView);
            ImageView avatarImageView = rowView.findViewById(R.id.avatarImageView);
            ImageView messageImageView = rowView.findViewById(R.id.messageImageView);

            // Relative time is computed against the epoch. With createdSecondsAgo = 120, the date
            // becomes Date(-120000), which is 120 seconds before the reference, so PrettyTime
            // words it as two minutes ago without reading the device clock.
            PrettyTime p = new PrettyTime(new Date(0));
            long mSecondsAgo = group.createdSecondsAgo * -1000L;
            Date createdDate = new Date(mSecondsAgo);
            String timeAgo = p.format(createdDate);
            dateTextView.setText(timeAgo);
            usernameTextView.setText(group.username);

            // Text and image are each optional. Visibility is set on every call, so a recycled row
            // never keeps the previous message's text or image showing.
            if (group.text != null) messageTextView.setText(group.text);
            messageTextView.setVisibility(group.text != null ? View.VISIBLE : View.GONE);

            if (group.imageUrl != null) ImageLoader.getInstance().displayImage(group.imageUrl, messageImageView);
            messageImageView.setVisibility(group.imageUrl != null ? View.VISIBLE : View.GONE);

            // The avatar is looked up by name from avatarId, for example 7 gives
            // "drawable/avatar_no_bg_7". getIdentifier returns 0 when no such drawable exists.
            int resId = getResources().getIdentifier("drawable/avatar_no_bg_"+Integer.toString(group.avatarId), null, getPackageName());
            avatarImageView.setImageResource(resId);

            return rowView;
        }
    }

    /**
     * Returns the current list with RESULT_OK even when nothing was removed, so the caller always
     * replaces its copy on back.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("flagged_messages_json", new SAMapper().toJSON(mFlaggedMessages));
        setResult(RESULT_OK, returnIntent);
        finish();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNyGroupAdminFlaggedMessagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The TypeReference makes Jackson build NyGroupMessage elements rather than maps.
        mFlaggedMessages = new SAMapper<ArrayList<NyGroupMessage>>().fromJSON(flaggedMessagesJSON, new TypeReference<ArrayList<NyGroupMessage>>(){});

        binding.listView.setAdapter(new Adapter(this, mFlaggedMessages));
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The position indexes mFlaggedMessages directly, the same list the adapter draws,
                // so the row and the message match.
                clickedMessage(mFlaggedMessages.get(position), position);
            }
        });
    }

    private void clickedMessage(final NyGroupMessage flaggedMessage, final int index) {
        // The listener gets the chosen button's index: 0 deletes, and any other index unflags.
        new ButtonBottomSheetFragment.Builder(NyGroupAdminFlaggedMessages.this)
                .setButtonNames(new String[]{"Delete Message","Unflag"})
                .setHasCancelButton(true)
                .setOnButtonClickedListener(integer -> {
                    if (integer == 0) deleteMessage(flaggedMessage, index);
                    else unflagMessage(flaggedMessage, index);
                })
                .show();
    }

    private void deleteMessage(final NyGroupMessage flaggedMessage, final int index) {
        // The throbber stays up while the request runs, and both callbacks hide it.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode objectNode = SAMapper.objectMapperInstance().createObjectNode();
        objectNode.put("group_id", groupId);
        objectNode.put("message_id", flaggedMessage.id);
        new SAHTTPRequest<EmptyResponse>("/nourishly_groups/remove_message",
                objectNode,
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String errorResponse, int errorCode, HashMap<String, Object> errorResponseBody) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // The retry resends the same message object. Its success still
                                // removes by identity, so the index is not used for removal.
                                deleteMessage(flaggedMessage, index);
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(EmptyResponse response, int responseCode) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        Toast.makeText(NyGroupAdminFlaggedMessages.this, "Deleted", Toast.LENGTH_SHORT).show();
                        // The message is removed by identity, so earlier removals cannot shift it.
                        mFlaggedMessages.remove(flaggedMessage);
                        ((Adapter)binding.listView.getAdapter()).notifyDataSetChanged();
                    }
                }, 1, EmptyResponse.class, app);
    }

    private void unflagMessage(final NyGroupMessage flaggedMessage, final int index) {
        // Posts the same body as deleteMessage, but to the unflag endpoint. An unflagged message
        // no longer belongs in this list, so success removes it locally too.
        ObjectNode objectNode = SAMapper.objectMapperInstance().createObjectNode();
        objectNode.put("group_id", groupId);
        objectNode.put("message_id", flaggedMessage.id);
        new SAHTTPRequest<EmptyResponse>("/nourishly_groups/unflag_message",
                objectNode,
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String errorResponse, int errorCode, HashMap<String, Object> errorResponseBody) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                unflagMessage(flaggedMessage, index);
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(EmptyResponse response, int responseCode) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        Toast.makeText(NyGroupAdminFlaggedMessages.this, "Unflagged", Toast.LENGTH_SHORT).show();
                        // Removal is by object identity, the same as in deleteMessage.
                        mFlaggedMessages.remove(flaggedMessage);
                        ((Adapter)binding.listView.getAdapter()).notifyDataSetChanged();
                    }
                }, 1, EmptyResponse.class, app);
    }
}
