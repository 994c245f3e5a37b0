/*
 * Shows the admin panel for one group, which is passed in as JSON. It fetches the group's members,
 * topic tags and flagged messages from the server, and only after that reveals the buttons and
 * counts. Each button opens an editor activity, passing the current data as JSON extras along with
 * its own request code. onActivityResult matches that code and replaces the group, member list or
 * flagged list with what the child sent back, then refreshes the shown name or count. The three
 * lists are shared by the fetch callback, the button handlers and the result handler.
 */
package com.teldatia.nourishly.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.FailureRetryHandler;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityNyGroupAdminBinding;
import com.teldatia.jsonmapped.NyGroupAdminDataResponse;
import com.teldatia.jsonmapped.NyGroupMember;
import com.teldatia.jsonmapped.NyGroupMessage;
import com.teldatia.jsonmapped.NyGroupModel;
import com.teldatia.jsonmapped.NyTopicTag;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class NyGroupAdmin extends RRNoDrawActivity {
	private ActivityNyGroupAdminBinding binding;
	/**
	 * These request codes tell onActivityResult which child activity is returning, so the three
	 * values must stay distinct.
	 */
	private static int REQUEST_CODE_EDIT = 3;
	private static int REQUEST_CODE_MEMBERS = 4;
	private static int REQUEST_CODE_FLAGGED_MESSAGES = 5;

	/**
	 * Raw group JSON, injected from the launching intent's "group_json" extra and parsed once in
	 * onCreate.
	 */
	@InjectExtra("group_json") private String groupJSON;
	private NyGroupModel mGroup;
	/**
	 * These lists start empty. A successful fetch replaces them with the response's lists, and
	 * child results replace them again.
	 */
	ArrayList<NyGroupMessage> mFlaggedMessages = new ArrayList<NyGroupMessage>();
	ArrayList<NyGroupMember> mMembers = new ArrayList<NyGroupMember>();
	ArrayList<NyTopicTag> mAllTopics = new ArrayList<NyTopicTag>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

		binding = ActivityNyGroupAdminBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

	    setupActivity("Admin");

		// The group must be parsed before getAdminPanelData runs, because the request body reads
		// mGroup.id.
		mGroup = new SAMapper<NyGroupModel>().fromJSON(groupJSON, NyGroupModel.class);

		getAdminPanelData();

		binding.groupNameTextView.setText(mGroup.name);
		// The controls stay hidden until requestSuccess shows them, so no editor can open while
		// the lists are still empty.
		binding.editButton.setVisibility(View.GONE);
		binding.manageMembersButton.setVisibility(View.GONE);
		binding.flaggedMessagesButton.setVisibility(View.GONE);
		binding.memberCountTextView.setVisibility(View.GONE);
		binding.flaggedMessagesCountTextView.setVisibility(View.GONE);

		binding.editButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				Intent intent = new Intent(NyGroupAdmin.this, NyGroupAddorEdit.class);
				// The editor gets the group and every topic tag. On save it returns
				// "saved_group_json", which onActivityResult reads.
				intent.putExtra("edit_group_data_json", new SAMapper().toJSON(mGroup));
				intent.putExtra("topics_json", new SAMapper().toJSON(mAllTopics));
				startActivityForResult(intent, REQUEST_CODE_EDIT);
				transitionPushVertical();
			}
		});

		binding.manageMembersButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				Intent intent = new Intent(NyGroupAdmin.this, NyGroupAdminManageMembers.class);
				intent.putExtra("group_data_json", new SAMapper().toJSON(mGroup));
				intent.putExtra("members_json", new SAMapper().toJSON(mMembers));
				startActivityForResult(intent, REQUEST_CODE_MEMBERS);
				transitionPushVertical();
			}
		});

		binding.flaggedMessagesButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				Intent intent = new Intent(NyGroupAdmin.this, NyGroupAdminFlaggedMessages.class);
				// The flagged-messages screen gets only the group id, while the other two screens
				// get the whole group JSON.
				intent.putExtra("group_id", mGroup.id);
				intent.putExtra("flagged_messages_json", new SAMapper().toJSON(mFlaggedMessages));
				startActivityForResult(intent, REQUEST_CODE_FLAGGED_MESSAGES);
				transitionPushVertical();
			}
		});
	}

	private void getAdminPanelData() {
		// The lists are emptied before each request, including retries. On success the response's
		// lists are assigned in their place rather than copied into them.
		mFlaggedMessages.clear();
		mMembers.clear();
		mAllTopics.clear();
		ObjectNode objectNode = SAMapper.objectMapperInstance().createObjectNode();
		objectNode.put("group_id", mGroup.id);
		new SAHTTPRequest<NyGroupAdminDataResponse>("/nourishly_groups/group_admin_panel_data",
				objectNode,
				new SAHTTPDelegate<NyGroupAdminDataResponse>() {
					@Override
					public void requestFailed(FailureType type, String errorResponse, int errorCode, HashMap<String, Object> errorResponseBody) {
						// The retry handler calls this method again, which clears the lists and
						// resends the same group id.
						genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
							@Override
							public void retry() {
								getAdminPanelData();
							}
						});
					}

					@Override
					public void requestSuccess(NyGroupAdminDataResponse response, int responseCode) {
						binding.editButton.setVisibility(View.VISIBLE);
						binding.manageMembersButton.setVisibility(View.VISIBLE);
						binding.flaggedMessagesButton.setVisibility(View.VISIBLE);
						binding.memberCountTextView.setVisibility(View.VISIBLE);
						binding.flaggedMessagesCountTextView.setVisibility(View.VISIBLE);

						// Counts are taken from these new list references. An empty list shows as
						// "0".
						mMembers = response.members;
						mAllTopics = response.topicTags;
						mFlaggedMessages = response.flaggedMessages;
						binding.memberCountTextView.setText(Integer.toString(mMembers.size()));
						binding.flaggedMessagesCountTextView.setText(Integer.toString(mFlaggedMessages.size()));
					}
				}, 1, NyGroupAdminDataResponse.class, app);
	}

	/**
	 * Each branch needs a matching request code, RESULT_OK and the expected extra. A result
	 * without them leaves the current state unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// take over the edited group
		if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK && data.hasExtra("saved_group_json")) {
			String editedGroupJSON = data.getStringExtra("saved_group_json");
			mGroup = new SAMapper<NyGroupModel>().fromJSON(editedGroupJSON, NyGroupModel.class);
			binding.groupNameTextView.setText(mGroup.name);
		}

		// see if we removed any members from the group
		if (requestCode == REQUEST_CODE_MEMBERS && resultCode == RESULT_OK && data.hasExtra("members_json")) {
			String membersJSON = data.getStringExtra("members_json");
			// The TypeReference keeps the generic element type, so Jackson builds NyGroupMember
			// objects instead of plain maps.
			mMembers = new SAMapper<ArrayList<NyGroupMember>>().fromJSON(membersJSON, new TypeReference<ArrayList<NyGroupMember>>(){});
			binding.memberCountTextView.setText(Integer.toString(mMembers.size()));
		}

		// see if we unflagged / removed any flagged messages
		if (requestCode == REQUEST_CODE_FLAGGED_MESSAGES && resultCode == RESULT_OK && data.hasExtra("flagged_messages_json")) {
			String flaggedMessagesJSON = data.getStringExtra("flagged_messages_json");
			mFlaggedMessages = new SAMapper<ArrayList<NyGroupMessage>>().fromJSON(flaggedMessagesJSON, new TypeReference<ArrayList<NyGroupMessage>>(){});
			binding.flaggedMessagesCountTextView.setText(Integer.toString(mFlaggedMessages.size()));
		}
	}
}
