/*
 * Lets the user pick a trigger's category from a list, then either a person from the optional
 * relationships JSON or, through EditMyTrigger, the trigger's text. One ListView serves both
 * steps: showCategories fills it with category names, and showPeople replaces its adapter and
 * click listener with relationship names. Every path ends in finishWith, which sets RESULT_OK; a
 * person builds the trigger here, while a result from EditMyTrigger is passed back as it came.
 */
package com.teldatia.mytriggers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityMyTriggersSimpleAddBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.relationships.Relationship;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;

/**
 * Adds a trigger: first its category, then for people one of the user's relationships ("Something
 * else" types one in), for the other categories the trigger's text (EditMyTrigger). Returns the new
 * trigger as "my_trigger".
 */
public class AddMyTriggerPickCategory extends RRNoDrawActivity {
    /**
     * Request code for EditMyTrigger; onActivityResult acts only on results carrying this code.
     */
    private static final int REQUEST_CODE_ENTER = 1;

    /**
     * Optional; when absent, people is treated like any other category and goes straight to text
     * entry.
     */
    @InjectExtra(value = "relationships_json", optional = true)
    protected String relationshipsJson;

    private ActivityMyTriggersSimpleAddBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyTriggersSimpleAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.add_a_trigger));
        // Nothing loads on this screen, so the throbber from the shared layout is hidden.
        binding.throbber.throbber.setVisibility(View.GONE);
        showCategories();
    }

    private void showCategories() {
        // Same order as categoryNames, so a row's position maps straight to its id; e.g. a tap on
        // position 0 gives "people".
        final ArrayList<String> ids = MyTriggers.categoryIds();
        binding.somethingElseButton.setVisibility(View.GONE);
        binding.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, MyTriggers.categoryNames(this)));
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            String categoryId = ids.get(position);
            // Parsed on each tap; a null or empty list sends people to text entry like the other
            // categories.
            ArrayList<Relationship> relationships = relationshipsJson == null ? null
                    : new SAMapper<ArrayList<Relationship>>().fromJSON(relationshipsJson, new TypeReference<ArrayList<Relationship>>() {});
            if ("people".equals(categoryId) && relationships != null && !relationships.isEmpty()) {
                showPeople(relationships);
            } else {
                enter(categoryId);
            }
        });
    }

    private void showPeople(final ArrayList<Relationship> relationships) {
        ArrayList<String> names = new ArrayList<>();
        for (Relationship relationship : relationships) {
            names.add(relationship.name);
        }
        binding.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            Relationship relationship = relationships.get(position);
            MyTrigger trigger = new MyTrigger();
            trigger.categoryId = "people";
            trigger.primaryText = relationship.name;
            // A relationship without a type gives an empty detail rather than null, in line with
            // MyTrigger's default secondaryText.
            trigger.secondaryText = relationship.relationship == null ? "" : relationship.relationship;
            Intent result = new Intent();
            result.putExtra("my_trigger", new SAMapper().toJSON(trigger));
            finishWith(result);
        });
        // Shown only in the people step: the Other button opens text entry for the people
        // category, for someone not in the list.
        binding.somethingElseButton.setVisibility(View.VISIBLE);
        binding.somethingElseButton.setText(R.string.other);
        binding.somethingElseButton.setOnClickListener(v -> enter("people"));
    }

    private void enter(String categoryId) {
        MyTrigger trigger = new MyTrigger();
        trigger.categoryId = categoryId;
        Intent intent = new Intent(this, EditMyTrigger.class);
        intent.putExtra("my_trigger_json", new SAMapper().toJSON(trigger));
        startActivityForResult(intent, REQUEST_CODE_ENTER);
        transitionPushHorizontal();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or one with no data, leaves this screen open so the user can pick
        // again.
        if (requestCode == REQUEST_CODE_ENTER && resultCode == RESULT_OK && data != null) {
            finishWith(data);
        }
    }

    private void finishWith(Intent result) {
        setResult(RESULT_OK, result);
        finish();
        transitionPopVertical();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }
}
