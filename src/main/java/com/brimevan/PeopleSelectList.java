/*
 * Shows a checklist of people and generic options and returns the user's choices to the calling
 * activity. onCreate decodes four JSON extras and flattens them into one ordered list of typed
 * entries: a header, the relationships, an add button, a second header, then the generic options.
 * The nested Adapter turns each entry into a row by its type, and row taps either flip an entry's
 * selection or open a dialog for adding a person. A relationship added from that dialog comes back
 * through addNewRelationship, which puts it into the same list and builds a save request. The done
 * button encodes the final state as JSON extras, sets the result and finishes.
 */
package com.brimevan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.moodlinks.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityPeopleSelectListBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.relationships.InterpersonalRelationshipsResponse;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.relationships.add.AddRelationshipDialogFragment;
import com.teldatia.relationships.add.AddRelationshipDialogType;
import com.teldatia.relationships.add.AddRelationshipListener;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;
import org.jetbrains.annotations.NotNull;

public class PeopleSelectList extends RRNoDrawActivity implements AddRelationshipListener {

    /**
     * The same list instance is handed to the Adapter, so changes made here only show once
     * notifyDataSetChanged is called.
     */
    ArrayList<Entry> mEntries;
    Adapter mAdapter;
    /**
     * These four extras hold JSON arrays that onCreate decodes: Relationship objects for the
     * relationship pair and plain strings for the generic pair.
     */
    @InjectExtra("relationship_options_json") protected String relationshipOptionsJson;
    @InjectExtra("generic_options_json") String genericOptionsJson;

    @InjectExtra("selected_relationship_options_json") String selectedRelationshipOptionsJson;
    @InjectExtra("selected_generic_options_json") String selectedGenericOptionsJson;

    private ActivityPeopleSelectListBinding binding;


    /**
     * Collects every RELATIONSHIP entry in list order, whether selected or not, and places the
     * whole list under a "relationships" key. That object becomes the parameters of a request to
     * the interpersonal relationships save path. Both delegate callbacks have empty bodies, so
     * neither outcome changes the screen.
     */
    private void saveRelationships() {
        ArrayList<Relationship> relationships = new ArrayList<Relationship>();
        for (Entry entry : mEntries) {
            if (entry.entryType == EntryType.RELATIONSHIP) {
                relationships.add(entry.relationship);
            }
        }
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode params = mapper.createObjectNode();
        params.put("relationships", mapper.valueToTree(relationships));

        SAHTTPDelegate<InterpersonalRelationshipsResponse> delegate = new SAHTTPDelegate<InterpersonalRelationshipsResponse>() {
            @Override
            public void requestSuccess(InterpersonalRelationshipsResponse interpersonalRelationshipsResponse, int offlineQueueItemId) {

            }

            @Override
            public void requestFailed(FailureType failureType, String errorText, int offlineQueueItemId, HashMap<String, Object> ajaxReturnObject) {
                // TODO Show error here?
            }
        };

        SAHTTPRequest<InterpersonalRelationshipsResponse> request = new SAHTTPRequest<InterpersonalRelationshipsResponse>(
                "recovery_path/save_interpersonal_relationships",
                params, delegate, 0,
                InterpersonalRelationshipsResponse.class, PeopleSelectList.this.app
        );
    }

    private void showRelationshipDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_type", AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL.getInt());
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();

        AddRelationshipDialogFragment addRelationshipDialogFragment =
                new AddRelationshipDialogFragment();
        addRelationshipDialogFragment.setArguments(bundle);
        addRelationshipDialogFragment.show(ft, "add_relationship");
    }

    @Override
    public void addNewRelationship(Relationship relationship) {
        // A newly added relationship starts out selected, so it is ticked as soon as it appears.
        Entry entry = new Entry();
        entry.entryType = EntryType.RELATIONSHIP;
        entry.isSelected = true;
        entry.relationship = relationship;
        int index = 0;
        // Finds the add button's index and inserts the new entry there, which places it last among
        // the relationships. For example, with [header, A, B, button, ...] the button sits at
        // index 3, so the new entry goes to index 3 and the button moves to 4. The break is needed
        // because the list was just changed inside its own for-each loop, and carrying on would
        // make the iterator fail. If no button entry exists, nothing is inserted, but the save
        // below still runs.
        for (Entry e : mEntries) {
            if (e.entryType == EntryType.ADD_RELATIONSHIP_BUTTON) {
                mEntries.add(index, entry);
                // Update views
                mAdapter.notifyDataSetChanged();
                break;
            }
            index++;
        }
        saveRelationships();
    }

    @Override
    public void deleteRelationship(Relationship relationship) {
        // Not needed in this case
    }


    @Override
    public void editRelationship(Relationship existing, Relationship updated) {
        // Not needed in this case
    }

    /**
     * Renders rows from the activity's entry list. A fresh view is inflated on every call and
     * convertView is ignored, so row layouts of different types are never mixed up by recycling.
     */
    public class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            // R.layout.questionnaires only satisfies the ArrayAdapter constructor, because getView
            // below chooses its own layout for each entry type.
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @Override
        @NotNull
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each branch finds its child views by tag, so these layouts must carry the tags
            // "heading", "text" and "checktextview".
            Entry entry = entries.get(position);
            if (entry.entryType == EntryType.HEADER) {
                View rowView = inflater.inflate(
                        R.layout.coping_tactics_list_section_header, parent, false);
                TextView textView = (TextView) rowView.findViewWithTag("heading");
                textView.setText(entry.headerText);
                return rowView;
            }
            else if (entry.entryType == EntryType.RELATIONSHIP) {
                // A relationship row shows the name in a separate TextView. The CheckedTextView
                // holds the tick state and the relationship label with two trailing spaces, or an
                // empty string when the label is null.
                View rowView = inflater.inflate(R.layout.relationship_checkbox, parent, false);

                TextView textView = (TextView) rowView.findViewWithTag("text");
                textView.setText(entry.relationship.name);

                CheckedTextView checkedTextView = (CheckedTextView) rowView.findViewWithTag("checktextview");
                checkedTextView.setChecked(entry.isSelected);
                checkedTextView.setText("");

                if (entry.relationship.relationship != null) {
                    checkedTextView.setText(entry.relationship.relationship + "  ");
                }
                else {
                    checkedTextView.setText("");
                }
                return rowView;
            }
            else if (entry.entryType == EntryType.ADD_RELATIONSHIP_BUTTON) {
                View rowView = inflater.inflate(
                        R.layout.simple_list_button, parent, false);
                TextView textView = (TextView) rowView.findViewWithTag("text");
                textView.setText("Add Relationship");
                return rowView;
            }
            else if (entry.entryType == EntryType.GENERIC_OPTION) {
                // The inflated root of this layout is cast straight to CheckedTextView, so the
                // layout's top-level view has to be one.
                CheckedTextView rowView = (CheckedTextView) LayoutInflater.from(context).
                        inflate(R.layout.sa_simple_list_item_multiple_choice, parent, false);
                rowView.setChecked(entry.isSelected);
                rowView.setText(entry.genericOption);
                return rowView;
            }
            // Should be nothing else
            return null;
        }
    }

    /**
     * The type decides which Entry fields are read: HEADER uses headerText, RELATIONSHIP uses
     * relationship and isSelected, GENERIC_OPTION uses genericOption and isSelected, and
     * ADD_RELATIONSHIP_BUTTON uses none.
     */
    enum EntryType {
        HEADER,
        RELATIONSHIP,
        ADD_RELATIONSHIP_BUTTON,
        GENERIC_OPTION
    }

    static class Entry {
        EntryType entryType;
        String headerText;

        Relationship relationship;
        String genericOption;

        boolean isSelected;
    }

    /**
     * Leaving this way never calls setResult, so Android gives the caller RESULT_CANCELED and no
     * extras.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPeopleSelectListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");
        binding.toolbarLayout.toolbar.setVisibility(View.GONE);

        SAMapper<ArrayList<Relationship>> relationshipsMapper = new SAMapper<>();
        ArrayList<Relationship> relationships = relationshipsMapper.fromJSON(
                relationshipOptionsJson, new TypeReference<ArrayList<Relationship>>() {});
        ArrayList<Relationship> selectedRelationships =
                relationshipsMapper.fromJSON(selectedRelationshipOptionsJson,
                        new TypeReference<ArrayList<Relationship>>() {});

        ArrayList<String> genericOptions = new SAMapper<ArrayList<String>>().fromJSON(
                genericOptionsJson, new TypeReference<ArrayList<String>>() {});
        ArrayList<String> selectedGenericOptions = new SAMapper<ArrayList<String>>().fromJSON(
                selectedGenericOptionsJson, new TypeReference<ArrayList<String>>() {});


        mEntries = new ArrayList<Entry>();
        Entry relationshipHeaderEntry = new Entry();
        relationshipHeaderEntry.entryType = EntryType.HEADER;
        relationshipHeaderEntry.headerText = "Your relationships";
        mEntries.add(relationshipHeaderEntry);

        for (Relationship relationship : relationships) {
            Entry entry = new Entry();
            entry.entryType = EntryType.RELATIONSHIP;
            entry.relationship = relationship;
            // Whether an entry starts selected depends on contains, which uses Relationship.equals
            // against the decoded selected list. Generic options below are matched by plain string
            // equality.
            entry.isSelected = selectedRelationships.contains(relationship);
            mEntries.add(entry);
        }

        Entry buttonEntry = new Entry();
        buttonEntry.entryType = EntryType.ADD_RELATIONSHIP_BUTTON;
        mEntries.add(buttonEntry);

        Entry genericEntry = new Entry();
        genericEntry.entryType = EntryType.HEADER;
        genericEntry.headerText = "Other less specific options";
        mEntries.add(genericEntry);

        for (String genericOption : genericOptions) {
            Entry entry = new Entry();
            entry.entryType = EntryType.GENERIC_OPTION;
            entry.genericOption = genericOption;
            entry.isSelected = selectedGenericOptions.contains(genericOption);
            mEntries.add(entry);
        }

        // Create the adapter to convert the array to views
        mAdapter = new Adapter(this, mEntries);

        // The list view is given no header or footer views, so a click position indexes mEntries
        // directly.
        binding.listView.setAdapter(mAdapter);

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows are ignored. Tapping a relationship or generic option flips its flag
                // and redraws the rows, and tapping the add button opens the dialog.
                Entry entry = mEntries.get(position);
                if (entry.entryType == EntryType.ADD_RELATIONSHIP_BUTTON) {
                    showRelationshipDialog();
                }
                else if (entry.entryType == EntryType.RELATIONSHIP) {
                    entry.isSelected = !entry.isSelected;
                    mAdapter.notifyDataSetChanged();
                }
                else if (entry.entryType == EntryType.GENERIC_OPTION) {
                    entry.isSelected = !entry.isSelected;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent resultIntent = new Intent();
                // Rebuilds the lists from the entries in their current order. allRelationships
                // includes relationships added on this screen, so the caller receives the grown
                // option list along with the selected subsets.
                ArrayList<Relationship> allRelationships =
                        new ArrayList<Relationship>();
                ArrayList<Relationship> selectedRels =
                        new ArrayList<Relationship>();
                ArrayList<String> selectedGenericOptions = new ArrayList<String>();
                for (Entry entry : mEntries) {
                    if (entry.entryType == EntryType.RELATIONSHIP) {
                        if (entry.isSelected) {
                            selectedRels.add(entry.relationship);
                        }
                        allRelationships.add(entry.relationship);
                    }
                    else if (entry.entryType == EntryType.GENERIC_OPTION) {
                        if (entry.isSelected) {
                            selectedGenericOptions.add(entry.genericOption);
                        }
                    }
                }

                resultIntent.putExtra("selected_relationship_options_json",
                        new SAMapper<ArrayList<Relationship>>().toJSON(selectedRels));
                resultIntent.putExtra("relationship_options_json",
                        new SAMapper<ArrayList<Relationship>>().toJSON(allRelationships));
                // Only the selected generic options are returned. The full generic option list is
                // not put back into the result.
                resultIntent.putExtra("selected_generic_options_json",
                        new SAMapper<ArrayList<String>>().toJSON(selectedGenericOptions));
                // The result is set before finish so that it reaches the caller. The vertical pop
                // transition then runs as the activity closes, matching the back path.
                setResult(Activity.RESULT_OK, resultIntent);
                PeopleSelectList.this.finish(); // closes our form
                PeopleSelectList.this.transitionPopVertical();
            }
        });
    }
}
