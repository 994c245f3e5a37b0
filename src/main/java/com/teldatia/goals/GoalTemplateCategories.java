/*
 * Activity that browses a tree of goal templates, one level per screen. The top screen fetches the
 * categories from goal_template_categories. Each deeper screen is a new instance of this activity,
 * given its level as categoriesJSON. Picking an entry with children opens the next level for a
 * result; picking a leaf finishes with that entry as templateJSON. onActivityResult passes such a
 * result up through every open level, so the first caller receives it.
 */
package com.teldatia.goals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.GoalTemplateCategoriesBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.GoalTemplateCategoriesResponse;
import com.teldatia.jsonmapped.GoalTemplateCategoriesResponse.CategoryOrTemplate;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Goal templates by category. A category opens its children one level down; a template is
 * returned to the caller as "templateJSON".
 */
public class GoalTemplateCategories extends RRNoDrawActivity {
    private GoalTemplateCategoriesBinding binding;

    /**
     * Chooses the back-press animation: vertical when true, horizontal when false or absent.
     */
    @InjectExtra(value = "pop_vertical_on_back", optional = true)
    protected Boolean popVerticalOnBack;

    /** The entries of a category opened from the level above; absent at the top. */
    @InjectExtra(value = "categoriesJSON", optional = true)
    protected String categoriesJSON;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GoalTemplateCategoriesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.use_a_template));
        registerThrobber(binding.throbber.throbber);

        // Entries given as an extra are shown at once with no request; only the top level asks the
        // server.
        if (categoriesJSON != null) {
            show(Arrays.asList(new SAMapper<CategoryOrTemplate[]>().fromJSON(categoriesJSON, CategoryOrTemplate[].class)));
        } else {
            fetch();
        }
    }

    private void fetch() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("goal_template_categories", null, new SAHTTPDelegate<GoalTemplateCategoriesResponse>() {
            @Override
            public void requestSuccess(GoalTemplateCategoriesResponse response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // A missing categories list is shown as an empty list rather than failing.
                show(response.categories != null ? response.categories : new ArrayList<>());
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Retry repeats the same fetch and shows the throbber again.
                GenericNetworkFailureDialog.createDialog(GoalTemplateCategories.this, () -> fetch()).show();
            }
        }, 1, GoalTemplateCategoriesResponse.class, app);
    }

    /**
     * The click listener reads from the same entries list that built the names, so a position maps
     * to the entry under the tap.
     */
    private void show(final List<CategoryOrTemplate> entries) {
        List<String> names = new ArrayList<>();
        for (CategoryOrTemplate entry : entries) {
            names.add(entry.name);
        }
        binding.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            CategoryOrTemplate entry = entries.get(position);
            // An entry with null or empty children counts as a template, not a category.
            if (entry.children != null && !entry.children.isEmpty()) {
                Intent intent = new Intent(this, GoalTemplateCategories.class);
                // Only the children are passed on, as JSON, and the child screen parses them back
                // in its onCreate.
                intent.putExtra("categoriesJSON", new SAMapper().toJSON(entry.children));
                startActivityForResult(intent, 1);
                transitionPushHorizontal();
            } else {
                Intent result = new Intent();
                // The whole entry, serialised by SAMapper, is the result the caller parses.
                result.putExtra("templateJSON", new SAMapper().toJSON(entry));
                setResult(RESULT_OK, result);
                finish();
                transitionPopHorizontal();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A template picked further down goes straight back to the caller.
        if (data != null && data.hasExtra("templateJSON")) {
            // The result code is passed on as received, which is RESULT_OK from the leaf.
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Boolean.TRUE.equals(popVerticalOnBack)) {
            transitionPopVertical();
        } else {
            transitionPopHorizontal();
        }
    }
}
