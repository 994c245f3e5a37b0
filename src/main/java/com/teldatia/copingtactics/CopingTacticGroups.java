/*
 * Runs as two levels of the same activity. The top level, started without templatesJSON, requests
 * coping_tactic_data and lists the group names; choosing a group starts another instance with that
 * group's templates as JSON. That lower level lists the template names and returns the chosen one,
 * and the top level's onActivityResult passes it on and finishes, so one pick closes both levels.
 */
package com.teldatia.copingtactics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.GoalTemplateCategoriesBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.CopingTacticTemplate;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The coping skills library: groups of templates from coping_tactic_data. A group opens its
 * templates one level down; a template goes back to the caller as "templateJSON".
 */
public class CopingTacticGroups extends RRNoDrawActivity {
    /** The library part of the coping_tactic_data reply. */
    public static class LibraryResponse {
        /**
         * Maps the reply's coping_tactic_data object; the other reply fields are outside this
         * class.
         */
        @JsonProperty("coping_tactic_data")
        public Library copingTacticData;
    }

    public static class Library {
        /**
         * Maps the template_groups array inside it.
         */
        @JsonProperty("template_groups")
        public ArrayList<Group> templateGroups;
    }

    /**
     * Fields map by their own names, "name" and "templates".
     */
    public static class Group {
        public String name;
        public ArrayList<CopingTacticTemplate> templates;
    }

    private GoalTemplateCategoriesBinding binding;

    /**
     * Set by the caller to pick the back animation; absent means horizontal.
     */
    @InjectExtra(value = "pop_vertical_on_back", optional = true)
    protected Boolean popVerticalOnBack;

    /** The templates of a group opened from the level above; absent at the top. */
    @InjectExtra(value = "templatesJSON", optional = true)
    protected String templatesJSON;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GoalTemplateCategoriesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.use_a_template));
        registerThrobber(binding.throbber.throbber);

        // The extra decides the level: present means a group's templates, absent means fetch the
        // groups.
        if (templatesJSON != null) {
            showTemplates(new SAMapper<ArrayList<CopingTacticTemplate>>().fromJSON(templatesJSON,
                    new org.codehaus.jackson.type.TypeReference<ArrayList<CopingTacticTemplate>>() {}));
        } else {
            fetch();
        }
    }

    private void fetch() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode requestData = new ObjectMapper().createObjectNode();
        // Asks for the t1d category only when the local full_form_enable_t1dSection flag is set;
        // it defaults to false.
        requestData.put("include_t1d_category", app.conf().getBoolean("full_form_enable_t1dSection", false));
        // Tag 0, with the reply mapped into LibraryResponse.
        new SAHTTPRequest<>("coping_tactic_data", requestData, new SAHTTPDelegate<LibraryResponse>() {
            @Override
            public void requestSuccess(LibraryResponse response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // A reply without data or groups shows an empty list instead of failing.
                showGroups(response.copingTacticData != null && response.copingTacticData.templateGroups != null
                        ? response.copingTacticData.templateGroups : new ArrayList<>());
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The dialog's retry runs fetch again.
                GenericNetworkFailureDialog.createDialog(CopingTacticGroups.this, () -> fetch()).show();
            }
        }, 0, LibraryResponse.class, app);
    }

    private void showGroups(final List<Group> groups) {
        List<String> names = new ArrayList<>();
        for (Group group : groups) {
            names.add(group.name);
        }
        binding.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, CopingTacticGroups.class);
            // The group's templates are serialized here and parsed back in the lower level's
            // onCreate.
            intent.putExtra("templatesJSON", new SAMapper().toJSON(groups.get(position).templates));
            // The request code is not checked in onActivityResult; only the result's extra
            // matters.
            startActivityForResult(intent, 1);
            transitionPushHorizontal();
        });
    }

    private void showTemplates(final List<CopingTacticTemplate> templates) {
        List<String> names = new ArrayList<>();
        for (CopingTacticTemplate template : templates) {
            names.add(template.name);
        }
        binding.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent result = new Intent();
            // The chosen template returns as JSON under "templateJSON", the key both
            // onActivityResult methods look for.
            result.putExtra("templateJSON", new SAMapper().toJSON(templates.get(position)));
            setResult(RESULT_OK, result);
            finish();
            transitionPopHorizontal();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A template picked in a group goes straight back to the caller.
        if (data != null && data.hasExtra("templateJSON")) {
            // The lower level's result code is passed on unchanged along with its data.
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Boolean.TRUE.equals treats a missing extra as false, so the horizontal animation is the
        // default.
        if (Boolean.TRUE.equals(popVerticalOnBack)) {
            transitionPopVertical();
        } else {
            transitionPopHorizontal();
        }
    }
}
