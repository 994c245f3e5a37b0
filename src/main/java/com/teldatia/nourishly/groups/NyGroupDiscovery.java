package com.teldatia.nourishly.groups;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityNyDiscoverGroupsBinding;
import com.teldatia.jsonmapped.NyGroupModel;
import com.teldatia.jsonmapped.NyTopicTag;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Finds groups to join: the public groups the user is not in, narrowed by the search text and the
 * topics picked under Filter. A group opens its info screen to join it; Create Group adds one.
 * Either way the group's id comes back (RESULT_OK, "joined_group_with_id" or
 * "created_group_with_id").
 */
public class NyGroupDiscovery extends RRNoDrawActivity {
    private static final int REQUEST_JOIN = 1;
    private static final int REQUEST_CREATE = 2;

    public static class DiscoverGroupsResponse {
        public ArrayList<NyGroupModel> groups;
        @JsonProperty("topic_tags")
        public ArrayList<NyTopicTag> topicTags;
    }

    private ActivityNyDiscoverGroupsBinding binding;
    private final ArrayList<NyGroupModel> mGroups = new ArrayList<>();
    private final ArrayList<NyTopicTag> mTopics = new ArrayList<>();

    private void load() {
        binding.throbber.throbber.setVisibleWithDelay();
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("search", binding.searchEdit.getText().toString().trim());
        ArrayNode tags = body.putArray("topic_tags");
        for (int i = 0; i < mTopics.size(); i++) {
            if (binding.topicsList.isItemChecked(i)) {
                tags.add(mTopics.get(i).tag);
            }
        }
        new SAHTTPRequest<>("/nourishly_groups/discover_groups", body, new SAHTTPDelegate<DiscoverGroupsResponse>() {
            @Override
            public void requestFailed(FailureType type, String error, int statusCode, HashMap<String, Object> any) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, () -> load());
            }

            @Override
            public void requestSuccess(DiscoverGroupsResponse response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                mGroups.clear();
                if (response.groups != null) {
                    mGroups.addAll(response.groups);
                }
                ArrayList<String> names = new ArrayList<>();
                for (NyGroupModel g : mGroups) {
                    names.add(g.name + (g.description != null ? "\n" + g.description : ""));
                }
                binding.groupsList.setAdapter(new ArrayAdapter<>(NyGroupDiscovery.this, R.layout.sa_simple_list_item_1, names));
                if (mTopics.isEmpty() && response.topicTags != null) {
                    mTopics.addAll(response.topicTags);
                    ArrayList<String> topicNames = new ArrayList<>();
                    for (NyTopicTag t : mTopics) {
                        topicNames.add(t.displayName);
                    }
                    binding.topicsList.setAdapter(new ArrayAdapter<>(NyGroupDiscovery.this, android.R.layout.simple_list_item_multiple_choice, topicNames));
                }
            }
        }, 1, DiscoverGroupsResponse.class, app);
    }

    private void showFilter(boolean show) {
        binding.topicsList.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.filterDoneTopButton.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.filterDoneBottomButton.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.groupsList.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.filterButton.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.createGroupButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A join or a new group ends the search with that group's id.
        if ((requestCode == REQUEST_JOIN || requestCode == REQUEST_CREATE) && resultCode == RESULT_OK && data != null
                && (data.hasExtra("joined_group_with_id") || data.hasExtra("created_group_with_id"))) {
            setResult(RESULT_OK, data);
            finish();
            transitionPopVertical();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNyDiscoverGroupsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Find Groups");
        registerThrobber(binding.throbber.throbber);

        binding.topicsList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        binding.filterButton.setText("Filter");
        binding.filterDoneTopButton.setText(R.string.done);
        binding.filterDoneBottomButton.setText(R.string.done);
        binding.createGroupButton.setText(R.string.add_group);
        binding.filterButton.setOnClickListener(v -> showFilter(true));
        View.OnClickListener filterDone = v -> {
            showFilter(false);
            load();
        };
        binding.filterDoneTopButton.setOnClickListener(filterDone);
        binding.filterDoneBottomButton.setOnClickListener(filterDone);
        binding.searchEdit.setHint(R.string.search);
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                load();
            }
        });
        binding.groupsList.setOnItemClickListener((parent, view, position, id) -> {
            Intent i = new Intent(this, NyGroupInfo.class);
            i.putExtra("group_model_json", new SAMapper().toJSON(mGroups.get(position)));
            i.putExtra("is_member", false);
            i.putExtra("is_admin", false);
            startActivityForResult(i, REQUEST_JOIN);
            transitionPushVertical();
        });
        binding.createGroupButton.setOnClickListener(v -> {
            Intent i = new Intent(this, NyGroupAddorEdit.class);
            i.putExtra("topics_json", new SAMapper().toJSON(mTopics));
            startActivityForResult(i, REQUEST_CREATE);
            transitionPushVertical();
        });
        showFilter(false);
        load();
    }
}
