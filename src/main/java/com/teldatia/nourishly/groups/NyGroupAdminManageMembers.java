/*
 * Shows a group's members, which arrive as JSON, and lets an admin promote a non-admin member or
 * remove them. The options menu opens the invite screen. A successful request changes the shared
 * list in place, either setting a member's admin flag or removing the member's entry, and then
 * redraws the list. On back, the list is returned with RESULT_OK, and the admin panel takes it
 * over and updates its member count.
 */
package com.teldatia.nourishly.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityNyAdminManageMembersBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.NyGroupMember;
import com.teldatia.jsonmapped.NyGroupModel;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.OnSingleItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;
import org.jetbrains.annotations.NotNull;

public class NyGroupAdminManageMembers extends RRNoDrawActivity {
    private ActivityNyAdminManageMembersBinding binding;

    /**
     * The group JSON is kept as a string and handed unchanged to the invite screen, and it is also
     * parsed into mGroup for its id.
     */
    @InjectExtra("group_data_json") private String mGroupDataJSON;
    @InjectExtra("members_json") private String mMembersJSON;
    NyGroupModel mGroup;
    /**
     * The list shared by the adapter, the click handler, the request callbacks and onBackPressed.
     * Its state on back is what the caller receives.
     */
    ArrayList<NyGroupMember> mMembers;

    /**
     * Renders one row per member with an avatar, a name and an admin label.
     */
    private class Adapter extends ArrayAdapter<NyGroupMember> {
        private final Context context;
        private final List<NyGroupMember> groups;

        public Adapter(Context context,
                       List<NyGroupMember> groups) {
            super(context, R.layout.questionnaires, groups);
            this.context = context;
            this.groups = groups;
        }

        @Override
        @NotNull
        public View getView(int position, View rowView, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // groups is the same list object as mMembers, because onCreate passes it in.
            NyGroupMember member = groups.get(position);
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.ny_group_member_list_entry, parent, false);
            }

            ImageView avatarImageView = rowView.findViewById(R.id.avatarImageView);
            TextView memberNameTextView = rowView.findViewById(R.id.memberNameTextView);
            TextView adminTextView = rowView.findViewById(R.id.adminTextView);

            // The label's visibility is set on every call, so recycled rows stay correct. The
            // label appears once makeMemberAnAdmin sets isAdmin and the list redraws.
            adminTextView.setVisibility(member.isAdmin ? View.VISIBLE : View.GONE);
            // The avatar drawable is found by name, for example avatarId 3 gives
            // "drawable/avatar_no_bg_3". getIdentifier yields 0 if it is missing.
            int resId = getResources().getIdentifier("drawable/avatar_no_bg_"+Integer.toString(member.avatarId), null, getPackageName());
            avatarImageView.setImageResource(resId);

            memberNameTextView.setText(member.username);

            return rowView;
        }
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        // Admin flags changed here are carried back, as well as removals, although the admin panel
        // uses the list only for its count and the next editor launch.
        returnIntent.putExtra("members_json", new SAMapper().toJSON(mMembers));
        setResult(RESULT_OK, returnIntent);
        finish();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNyAdminManageMembersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("Manage Members");

        mGroup = new SAMapper<NyGroupModel>().fromJSON(mGroupDataJSON, NyGroupModel.class);
        // The TypeReference keeps the NyGroupMember element type for Jackson.
        mMembers = new SAMapper<ArrayList<NyGroupMember>>().fromJSON(mMembersJSON, new TypeReference<ArrayList<NyGroupMember>>(){});

        binding.membersListView.setAdapter(new Adapter(this, mMembers));
        binding.membersListView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The position indexes mMembers, which is the list the adapter draws.
                clickedMember(mMembers.get(position), position);
            }
        });
    }

    private void clickedMember(final NyGroupMember member, final int index) {
        // Taps on admins do nothing, so this screen offers no way to demote or remove an admin.
        if (!member.isAdmin) {
            new ButtonBottomSheetFragment.Builder(NyGroupAdminManageMembers.this)
                    .setButtonNames(new String[]{"Make Admin","Remove from Group"})
                    .setHasCancelButton(true)
                    .setOnButtonClickedListener(integer -> {
                        // Button 0 promotes the member, and any other index removes them.
                        if (integer == 0) makeMemberAnAdmin(member);
                        else removeMember(member, index);
                    })
                    .show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ny_group_add_member, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.popover_menu_invite_members) {
            this.inviteMembers();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void inviteMembers() {
        Intent intent = new Intent(this, NyGroupInviteMembers.class);
        // The invite screen receives the original JSON string, not a re-serialized mGroup.
        intent.putExtra("group_json", mGroupDataJSON);
        startActivity(intent);
        transitionPushVertical();
    }

    /**
     * Posts the group id and the member's id as "group_user_id" to the add-admin endpoint. The
     * retry repeats the same request.
     */
    private void makeMemberAnAdmin(final NyGroupMember member) {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode objectNode = SAMapper.objectMapperInstance().createObjectNode();
        objectNode.put("group_id", mGroup.id);
        objectNode.put("group_user_id", member.id);
        new SAHTTPRequest<EmptyResponse>("/nourishly_groups/add_admin_user_for_group",
                objectNode,
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String errorResponse, int errorCode, HashMap<String, Object> errorResponseBody) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                makeMemberAnAdmin(member);
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(EmptyResponse response, int responseCode) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        Toast.makeText(NyGroupAdminManageMembers.this, "Done", Toast.LENGTH_SHORT).show();
                        // The member object inside mMembers is changed directly, so the redraw and
                        // the JSON returned on back show the promotion without fetching again.
                        member.isAdmin = true;

                        ((Adapter)binding.membersListView.getAdapter()).notifyDataSetChanged();
                    }
                }, 1, EmptyResponse.class, app);
    }

    /**
     * Posts the same body as makeMemberAnAdmin to the removal endpoint. The index captured at tap
     * time is carried through retries for use on success.
     */
    private void removeMember(final NyGroupMember member, final int index) {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode objectNode = SAMapper.objectMapperInstance().createObjectNode();
        objectNode.put("group_id", mGroup.id);
        objectNode.put("group_user_id", member.id);
        new SAHTTPRequest<EmptyResponse>("/nourishly_groups/remove_user_from_group",
                objectNode,
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String errorResponse, int errorCode, HashMap<String, Object> errorResponseBody) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                removeMember(member, index);
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(EmptyResponse response, int responseCode) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        Toast.makeText(NyGroupAdminManageMembers.this, "Done", Toast.LENGTH_SHORT).show();
                        // Removes by the position captured when the row was tapped, for example
                        // index 2 for the third row, unlike the flagged-messages screen, which
                        // removes by object identity.
                        mMembers.remove(index);

                        ((Adapter)binding.membersListView.getAdapter()).notifyDataSetChanged();
                    }
                }, 1, EmptyResponse.class, app);
    }
}
