/*
 * Shows one group's details and member list, plus one of three button sets, then sends a join,
 * leave, accept-invite or reject-invite request to the server. onCreate parses the required group
 * JSON and the optional member array and invite JSON, then picks the buttons: an invite JSON wins
 * over is_member, and with neither the join button appears. Each action method builds a small JSON
 * body from mGroup or mInvite and posts it. On failure it offers a retry that calls the same
 * method again. On success it returns RESULT_OK (with the group id except when rejecting) and
 * finishes. The invite button opens NyGroupInviteMembers with the same raw group JSON.
 */
package com.teldatia.nourishly.groups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityNyGroupInfoBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.NyGroupInvite;
import com.teldatia.jsonmapped.NyGroupMember;
import com.teldatia.jsonmapped.NyGroupModel;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;
import org.jetbrains.annotations.NotNull;

public class NyGroupInfo extends RRNoDrawActivity {
    private ActivityNyGroupInfoBinding binding;

    /**
     * Required; parsed into mGroup in onCreate and also forwarded unchanged to the invite screen.
     */
    @InjectExtra("group_model_json")
    private String groupModelJSON;

    /**
     * When absent, mMembers stays the empty list, so the members header is hidden and the list
     * shows no rows.
     */
    @InjectExtra(value="members_array_json", optional = true)
    private String membersArrayJSON;

    /**
     * When present, this takes precedence over is_member and is the only source of mInvite.
     */
    @InjectExtra(value="invite_json", optional = true)
    private String groupInviteJSON;

    /**
     * Boxed because optional extras may be missing; it is compared with Boolean.TRUE.equals, so
     * null behaves as false.
     */
    @InjectExtra(value="is_member", optional = true)
    private Boolean isMember;

    /**
     * Only consulted for a private group the user is a member of, to decide whether the invite
     * button stays.
     */
    @InjectExtra(value="is_admin", optional = true) 
    private Boolean isAdmin;

    /**
     * The adapter holds this exact list; onCreate reassigns it before creating the adapter, so the
     * adapter sees the parsed members.
     */
    ArrayList<NyGroupMember> mMembers = new ArrayList<>();

    private NyGroupModel mGroup;
    /**
     * Set only when invite JSON is supplied; acceptInvite and rejectInvite dereference it, and
     * their buttons are visible only in that case.
     */
    private NyGroupInvite mInvite;

    /**
     * Builds one list row per group member; rows come from getView, which inflates
     * ny_group_member_list_entry only when no recycled view is passed in.
     */
    private class Adapter extends ArrayAdapter<NyGroupMember> {
        private final Context context;
        private final List<NyGroupMember> groups;

        public Adapter(Context context, List<NyGroupMember> groups) {
            super(context, R.layout.questionnaires, groups);
            this.context = context;
            this.groups = groups;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            NyGroupMember g = groups.get(position);

            View rowView = convertView;

            // Reuses a recycled row when available, so every per-row setting below must be applied
            // each time.
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.ny_group_member_list_entry, parent, false);
            }

            ImageView avatarImageView = rowView.findViewById(R.id.avatarImageView);
            TextView memberNameTextView = rowView.findViewById(R.id.memberNameTextView);
            TextView adminTextView = rowView.findViewById(R.id.adminTextView);

            // Set in both directions because a recycled row may still show the admin label from a
            // previous member.
            adminTextView.setVisibility(g.isAdmin ? View.VISIBLE : View.GONE);

            // The avatar drawable is looked up by name, e.g. avatarId 3 gives
            // "drawable/avatar_no_bg_3" in this package.
            avatarImageView.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(g.avatarId), null, getPackageName()));
            memberNameTextView.setText(g.username);

            return rowView;
        }
    }


    /**
     * Create a new group membership for this user and notify the server
     */
    private void joinGroup() {
        // The body is {"group_id": <group id>}; it is rebuilt on every retry because retry calls
        // joinGroup again.
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();

        body.put("group_id", mGroup.id);

        new SAHTTPRequest<EmptyResponse>("/nourishly_groups/join_group", body, new SAHTTPDelegate<EmptyResponse> () {
            @Override
            public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> context) {
                // The retry handler re-enters joinGroup, so each retry sends a fresh request with
                // the same group id.
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        joinGroup();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                Toast.makeText(NyGroupInfo.this, "Joined Group", Toast.LENGTH_LONG).show();
                // The caller receives the joined group's id under "joined_group_with_id".
                Intent returnIntent = new Intent();
                returnIntent.putExtra("joined_group_with_id", mGroup.id);
                setResult(Activity.RESULT_OK,returnIntent);
                // The transition is requested after finish so the closing screen animates out
                // vertically.
                finish();
                transitionPopVertical();
            }

        }, 1, EmptyResponse.class, app);
    }


    /**
     * Remove group membership for this user and notify the server
     */
    private void leaveGroup() {
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();

        // The body is {"group_id": <group id>}, the same shape as joining.
        body.put("group_id", mGroup.id);

        new SAHTTPRequest<EmptyResponse>("/nourishly_groups/leave_group", body, new SAHTTPDelegate<EmptyResponse> () {
            @Override
            public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> context) {
                // Retrying calls leaveGroup again with the same group.
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        leaveGroup();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                Toast.makeText(NyGroupInfo.this, "Left Group", Toast.LENGTH_LONG).show();
                Intent returnIntent = new Intent();
                // The caller receives the group id under "left_group_with_id", distinct from the
                // join key.
                returnIntent.putExtra("left_group_with_id", mGroup.id);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
                transitionPopVertical();
            }

        }, 1, EmptyResponse.class, app);
    }


    /**
     * Accept an invite to the group
     */
    private void acceptInvite() {
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();

        // Invite actions send the invite's id rather than the group id.
        body.put("group_invite_id", mInvite.id);

        new SAHTTPRequest<EmptyResponse>("/nourishly_groups/accept_invite", body, new SAHTTPDelegate<EmptyResponse> () {
            @Override
            public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> context) {
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        acceptInvite();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                Toast.makeText(NyGroupInfo.this, "Accepted", Toast.LENGTH_LONG).show();
                Intent returnIntent = new Intent();
                // Accepting reports the same "joined_group_with_id" extra as joining, so the
                // caller can treat both outcomes alike.
                returnIntent.putExtra("joined_group_with_id", mGroup.id);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
                transitionPopVertical();
            }

        }, 1, EmptyResponse.class, app);
    }

    /**
     * Reject an invite to the group
     */
    private void rejectInvite() {
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();

        body.put("group_invite_id", mInvite.id);

        new SAHTTPRequest<EmptyResponse>("/nourishly_groups/reject_invite", body, new SAHTTPDelegate<EmptyResponse> () {
            @Override
            public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> context) {
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        rejectInvite();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                Toast.makeText(NyGroupInfo.this, "Declined", Toast.LENGTH_LONG).show();
                // Declining still returns RESULT_OK but carries no group id extra.
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
                transitionPopVertical();
            }

        }, 1, EmptyResponse.class, app);
    }


    private void inviteNewMember() {
        Intent intent = new Intent(this, NyGroupInviteMembers.class);
        // The raw JSON string is forwarded instead of mGroup, and the next screen parses it
        // itself.
        intent.putExtra("group_json", groupModelJSON);
        startActivity(intent);
        transitionPushVertical();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNyGroupInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        // Must run before anything below reads mGroup.
        mGroup = new SAMapper<NyGroupModel>().fromJSON(groupModelJSON, NyGroupModel.class);

        if (membersArrayJSON != null) {
            mMembers = new SAMapper<ArrayList<NyGroupMember>>().fromJSON(membersArrayJSON, (new TypeReference<ArrayList<NyGroupMember>>() {}));
        }

        // All four action buttons start hidden; the branches below reveal only the set that
        // applies.
        binding.joinGroupButton.setVisibility(View.GONE);
        binding.leaveGroupButton.setVisibility(View.GONE);
        binding.acceptInviteButton.setVisibility(View.GONE);
        binding.rejectInviteButton.setVisibility(View.GONE);

        // Determine which button to show
        if (groupInviteJSON != null) {
            binding.acceptInviteButton.setVisibility(View.VISIBLE);
            binding.rejectInviteButton.setVisibility(View.VISIBLE);

            mInvite = new SAMapper<NyGroupInvite>().fromJSON(groupInviteJSON, NyGroupInvite.class);
        } else if (Boolean.TRUE.equals(isMember)) {
            binding.leaveGroupButton.setVisibility(View.VISIBLE);

            // For a private group, a non-admin member loses the invite button; in every other case
            // it keeps its layout visibility.
            if (mGroup.isPrivate && !Boolean.TRUE.equals(isAdmin)) {
                binding.inviteSomeoneButton.setVisibility(View.GONE);
            }
        } else {
            binding.joinGroupButton.setVisibility(View.VISIBLE);
        }

        // The header appears only when at least one member was parsed.
        binding.membersHeader.setVisibility(mMembers.isEmpty() ? View.GONE : View.VISIBLE);

        resetTitle(mGroup.name);

        ImageLoader.getInstance().displayImage(mGroup.logoImageURL, binding.logoImageView);
        binding.membersTextView.setText(mGroup.membersString);
        binding.privateTextView.setVisibility(mGroup.isPrivate ? View.VISIBLE : View.GONE);
        binding.descriptionTextView.setText(mGroup.description);

        binding.inviteSomeoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clickedView) {
                inviteNewMember();
            }
        });

        binding.joinGroupButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clickedView) {
                joinGroup();
            }
        });

        binding.leaveGroupButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clickedView) {
                leaveGroup();
            }
        });

        binding.acceptInviteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clickedView) {
                acceptInvite();
            }
        });

        binding.rejectInviteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clickedView) {
                rejectInvite();
            }
        });

        // Bound last, to the list produced above.
        binding.membersList.setAdapter(new Adapter(this, mMembers));

    }

}
