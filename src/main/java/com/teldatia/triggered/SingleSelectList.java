/*
 * Lists options decoded from a JSON string extra and finishes with RESULT_OK, the tapped row's
 * position and the caller's tag. Back finishes without setting a result.
 */
package com.teldatia.triggered;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityMultipleSelectListBinding;
import com.teldatia.jsonmapped.SAMapper;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

/**
 * Shows the options from "options_json" and returns the tapped one's position as "option_index",
 * with the "tag" it was started with.
 */
public class SingleSelectList extends RRNoDrawActivity {

    @InjectExtra("options_json")
    protected String optionsJson;
    @InjectExtra(optional = true, value = "title")
    protected String title;
    @InjectExtra(optional = true, value = "tag")
    protected Integer tag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMultipleSelectListBinding binding = ActivityMultipleSelectListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(title);

        ArrayList<String> options = new SAMapper<ArrayList<String>>().fromJSON(optionsJson, new TypeReference<ArrayList<String>>() {});
        // One tap picks, so the list needs no done button.
        binding.doneButton.setVisibility(View.GONE);
        binding.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, options));
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // An index into the decoded list; the caller maps it back with its own copy of the
            // options.
            intent.putExtra("option_index", position);
            intent.putExtra("tag", tag);
            setResult(RESULT_OK, intent);
            finish();
            // Follows finish so the closing screen slides out vertically.
            transitionPopVertical();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }
}
