/*
 * Shows the user's saved triggers as a list grouped under category headers, and sends adds, edits,
 * deletes and per-category reorders through other activities. Triggers flow from the view model's
 * LiveData into updateEntries, which rebuilds the shared mEntries list that both the item click
 * handler and the Adapter read by position. Each change first reads the current triggers once
 * through observeOnce, changes that object, then passes it to save, which waits for the view
 * model's save result before rebuilding the list or offering a retry. Sub-activities get their
 * state as JSON extras and send edits back through onActivityResult, told apart by three request
 * codes.
 */
package com.teldatia.mytriggers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.teldatia.FailureRetryHandler;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityMyTriggerListBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.util.LiveDataUtils;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.OnSingleItemClickListener;
import com.teldatia.util.analytics.RRAnalytics;
import com.teldatia.viewmodel.MainViewModelFactory;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;
import org.jetbrains.annotations.NotNull;

public class MyTriggerList extends RRNoDrawActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult matches on them to tell which
     * sub-activity is returning, so the three values must stay distinct.
     */
    private static int REQUEST_CODE_ADD_MY_TRIGGER = 5;
    private static int REQUEST_CODE_EDIT_MY_TRIGGER = 6;
    private static int REQUEST_CODE_REORDER = 7;

    private ActivityMyTriggerListBinding binding;
    private MyTriggersViewModel mViewModel;

    private Adapter mAdapter;
    /**
     * Flattened rows for the list: one header row for each non-empty category, followed by that
     * category's triggers. The Adapter holds this same list object, so it is cleared and refilled
     * in place rather than replaced.
     */
    private ArrayList<Entry> mEntries = new ArrayList<>();
    /**
     * Toggled by the notes button and read by the Adapter for every trigger row, so each change
     * must be followed by notifyDataSetChanged.
     */
    private boolean mShowNotes = false;

    /**
     * One list row. Header rows use headerText and categoryId, trigger rows use myTrigger and
     * categoryId, and isHeader tells the Adapter which layout to build.
     */
    static class Entry {
        public boolean isHeader = false;
        public String headerText;
        public MyTrigger myTrigger;
        public String categoryId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMyTriggerListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The screen title depends on the build flavor.
        if (FlavorHelper.isMoodLinks()) {
            setupActivity(getString(R.string.my_anxiety_triggers));
        } else if (FlavorHelper.isTeldaTia()) {
            setupActivity(getString(R.string.my_triggers_and_cues));
        } else {
            setupActivity(getString(R.string.my_triggers));
        }

        mViewModel = new MainViewModelFactory(this).create(MyTriggersViewModel.class);

        // Everything except the throbber stays hidden until the first triggers arrive, so an empty
        // list is never shown while loading.
        binding.listView.setVisibility(View.GONE);
        binding.addButton.setVisibility(View.GONE);
        binding.hideShowNotesButton.setVisibility(View.GONE);
        binding.infoText.setVisibility(View.GONE);

        binding.addButton.setText(FlavorHelper.isBrimeVan() ? R.string.add_a_trigger_or_cue : R.string.add_a_trigger);

        binding.addButton.setOnClickListener(new OnSingleClickListener(){
            @Override
            public void onSingleClick(View v) {
                add();
            }
        });

        binding.hideShowNotesButton.setOnClickListener(new OnSingleClickListener(){
            @Override
            public void onSingleClick(View v) {
                mShowNotes = !mShowNotes;
                mAdapter.notifyDataSetChanged();

                binding.hideShowNotesButton.setText(mShowNotes ? "Hide notes" : "Show notes");
            }
        });

        mAdapter = new Adapter(this, mEntries);
        binding.listView.setAdapter(mAdapter);
        // position indexes mEntries directly, which matches the adapter because both share the
        // same list. Taps on header rows are ignored because they carry no trigger.
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Entry entry = mEntries.get(position);
                if (!entry.isHeader) {
                    editMyTrigger(entry.myTrigger);
                }
            }
        });

        // Any failure signal hides the throbber; only a true value offers a retry, which asks the
        // view model to fetch the triggers again with the flag set to true.
        mViewModel.getFailure.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean failure) {
                binding.throbber.throbber.setVisibility(View.GONE);
                if (failure != null && failure) {
                    genericNetworkFailureWithRetry(null, new FailureRetryHandler() {
                        @Override
                        public void retry() {
                            mViewModel.getMyTriggers(true);
                        }
                    });
                }
            }
        });

        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // A null value is logged as an analytics event and the list stays hidden. Otherwise the
        // controls are shown and the rows are rebuilt.
        mViewModel.getMyTriggers().observe(this, new Observer<MyTriggers>() {
            @Override
            public void onChanged(@Nullable MyTriggers myTriggers) {
                binding.throbber.throbber.setVisibility(View.GONE);
                if (myTriggers == null) {
                    RRAnalytics.event(screenName(), "IllegalStateException", "mMyTriggersIsNull", "UUInght7");
                    return;
                }

                binding.listView.setVisibility(View.VISIBLE);
                binding.addButton.setVisibility(View.VISIBLE);
                binding.hideShowNotesButton.setVisibility(View.VISIBLE);

                updateEntries(myTriggers);
            }
        });

        // Requests the relationships up front; add() reads the same LiveData later.
        mViewModel.getRelationships();
    }

    // used to start the process. we need to get the myTriggers first so we know the current state of the array as well as all the relationships that can be stored.
    private void add() {
        // The two reads are nested so the category picker starts only after both triggers and
        // relationships have delivered a value. Both are sent as JSON extras, and the picker's
        // result comes back under REQUEST_CODE_ADD_MY_TRIGGER.
        LiveDataUtils.observeOnce(this, mViewModel.getMyTriggers(), new Observer<MyTriggers>() {
            @Override
            public void onChanged(@Nullable MyTriggers myTriggers) {
                final MyTriggers triggers = myTriggers;
                LiveDataUtils.observeOnce(MyTriggerList.this, mViewModel.getRelationships(), new Observer<ArrayList<Relationship>>() {
                    @Override
                    public void onChanged(@Nullable ArrayList<Relationship> relationships) {
                        Intent intent = new Intent(MyTriggerList.this, AddMyTriggerPickCategory.class);
                        intent.putExtra("my_triggers_json", new SAMapper().toJSON(triggers));
                        intent.putExtra("relationships_json", new SAMapper().toJSON(relationships));
                        MyTriggerList.this.startActivityForResult(intent, MyTriggerList.REQUEST_CODE_ADD_MY_TRIGGER);
                        transitionPushVertical();
                    }
                });
            }
        });
    }

    /**
     * Appends the returned trigger to the current triggers and saves the whole set. The observer
     * uses the value without a null check, so it expects the triggers to be loaded already.
     */
    private void myTriggerAdded(final MyTrigger trigger) {
        LiveDataUtils.observeOnce(this, mViewModel.getMyTriggers(), new Observer<MyTriggers>() {
            @Override
            public void onChanged(@Nullable MyTriggers myTriggers) {
                myTriggers.addTrigger(trigger);
                save(myTriggers);
            }
        });
    }

    /**
     * index is a position in the full trigger list, not in mEntries. It is the value editMyTrigger
     * sent out as all_triggers_index and the edit screen sent back.
     */
    private void myTriggerEdited(final int index, final MyTrigger trigger) {
        LiveDataUtils.observeOnce(this, mViewModel.getMyTriggers(), new Observer<MyTriggers>() {
            @Override
            public void onChanged(@Nullable MyTriggers myTriggers) {
                myTriggers.replaceTrigger(index, trigger);
                save(myTriggers);
            }
        });
    }

    /**
     * Removes the trigger at the full-list index returned by the edit screen, then saves the whole
     * set.
     */
    private void myTriggerDeleted(final int index) {
        LiveDataUtils.observeOnce(this, mViewModel.getMyTriggers(), new Observer<MyTriggers>() {
            @Override
            public void onChanged(@Nullable MyTriggers myTriggers) {
                myTriggers.removeTrigger(index);
                save(myTriggers);
            }
        });
    }

    /**
     * Finds the trigger's position in the full list with indexOf, so the match depends on
     * MyTrigger equality. If it is not found (index -1), nothing opens. The index goes with the
     * trigger so the edit screen can return it for a replace or a delete.
     */
    private void editMyTrigger(final MyTrigger trigger) {
        LiveDataUtils.observeOnce(this, mViewModel.getMyTriggers(), new Observer<MyTriggers>() {
            @Override
            public void onChanged(@Nullable MyTriggers myTriggers) {
                int index = myTriggers.myTriggers().indexOf(trigger);
                if (index >= 0) {
                    Intent intent = new Intent(MyTriggerList.this, EditMyTrigger.class);
                    intent.putExtra("my_trigger_json", new SAMapper().toJSON(trigger));
                    intent.putExtra("all_triggers_index", index);
                    startActivityForResult(intent, REQUEST_CODE_EDIT_MY_TRIGGER);
                    transitionPushVertical();
                }
            }
        });
    }

    /**
     * The one-shot observer on saveState is registered before saveTriggers is called, so it is in
     * place for this save's result. SUCCESS rebuilds the list from the saved object, FAILURE
     * offers a retry that calls save again with the same object, and any other value is ignored.
     */
    private void save(final MyTriggers myTriggers) {
        LiveDataUtils.observeOnce(this, mViewModel.saveState, new Observer<MyTriggersViewModel.SaveResult>() {
            @Override
            public void onChanged(@Nullable MyTriggersViewModel.SaveResult result) {
                if (result != null && result.equals(MyTriggersViewModel.SaveResult.SUCCESS)) {
                    updateEntries(myTriggers);
                } else if (result != null && result.equals(MyTriggersViewModel.SaveResult.FAILURE)) {
                    genericNetworkFailureWithRetry(null, new FailureRetryHandler() {
                        @Override
                        public void retry() {
                            MyTriggerList.this.save(myTriggers);
                        }
                    });
                }
            }
        });

        mViewModel.saveTriggers(myTriggers);
    }

    /**
     * entryPosition is a header row in mEntries. mEntries is read when the triggers arrive, not
     * when this is called, and the header's categoryId selects the triggers sent to the reorder
     * screen, which returns under REQUEST_CODE_REORDER.
     */
    private void reorderSectionForEntry(final int entryPosition) {
        LiveDataUtils.observeOnce(this, mViewModel.getMyTriggers(), new Observer<MyTriggers>() {
            @Override
            public void onChanged(@Nullable MyTriggers myTriggers) {
                ArrayList<MyTrigger> triggersForCategory = myTriggers.triggersForCategory(mEntries.get(entryPosition).categoryId);

                Intent intent = new Intent(MyTriggerList.this, ReorderMyTriggerCategory.class);
                intent.putExtra("triggers_list_json", new SAMapper().toJSON(triggersForCategory));
                intent.putExtra("category_id", mEntries.get(entryPosition).categoryId);
                MyTriggerList.this.startActivityForResult(intent, MyTriggerList.REQUEST_CODE_REORDER);
                transitionPushVertical();
            }
        });
    }

    /**
     * Replaces one category's triggers with the reordered list returned by the reorder screen,
     * then saves the whole set.
     */
    private void setTriggersForCategory(final String categoryId, final ArrayList<MyTrigger> triggers) {
        LiveDataUtils.observeOnce(this, mViewModel.getMyTriggers(), new Observer<MyTriggers>() {
            @Override
            public void onChanged(@Nullable MyTriggers myTriggers) {
                myTriggers.setTriggersForCategory(categoryId, triggers);
                save(myTriggers);
            }
        });
    }

    /**
     * Rebuilds all rows from scratch. The notes button is hidden first and shown again only if
     * some trigger has a note. Example: with categories A, B and C, where A has two triggers, B
     * none and C one, the rows are A's header, two triggers, C's header, then one trigger, and C's
     * header text is categoryNames.get(2).
     */
    private void updateEntries(MyTriggers myTriggers) {
        binding.hideShowNotesButton.setVisibility(View.GONE);

        mEntries.clear();

        ArrayList<String> categoryIds = MyTriggers.categoryIds();
        ArrayList<String> categoryNames = MyTriggers.categoryNames(this);

        // index follows every category, including empty ones, so it stays aligned with categoryNames
        int index = 0;
        for(String categoryId : categoryIds) {
            ArrayList<MyTrigger> triggers = myTriggers.triggersForCategory(categoryId);
            if (!triggers.isEmpty()) {
                Entry headerEntry = new Entry();
                headerEntry.isHeader = true;
                headerEntry.categoryId = categoryId;
                headerEntry.headerText = categoryNames.get(index);
                mEntries.add(headerEntry);
            }

            for (MyTrigger trigger : triggers) {
                Entry entry = new Entry();
                entry.myTrigger = trigger;
                // Trigger rows take their category from the trigger itself, not from the loop's
                // categoryId.
                entry.categoryId = trigger.categoryId;
                mEntries.add(entry);
                if (trigger.hasNote()) {
                    binding.hideShowNotesButton.setVisibility(View.VISIBLE);
                }
            }

            index += 1;
        }

        // The info text shows only when no category has any trigger.
        binding.infoText.setVisibility(mEntries.isEmpty() ? View.VISIBLE : View.GONE);

        // The adapter shares mEntries, so this notification is all it needs to redraw.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Add result: the new trigger is saved, and if the add flow returned relationships they
        // replace the ones in the view model.
        if (requestCode == MyTriggerList.REQUEST_CODE_ADD_MY_TRIGGER && resultCode == RESULT_OK) {
            String triggerJson = data.getStringExtra("my_trigger");
            MyTrigger trigger = (MyTrigger) new SAMapper().fromJSON(triggerJson, MyTrigger.class);
            myTriggerAdded(trigger);

            String relationshipsJson = data.getStringExtra("relationships_json");
            if (relationshipsJson != null) {
                ArrayList<Relationship> relationships = (ArrayList<Relationship>) new SAMapper().fromJSON(relationshipsJson,  new TypeReference<ArrayList<Relationship>>(){});
                mViewModel.setRelationships(relationships);
            }
        } else if (requestCode == MyTriggerList.REQUEST_CODE_EDIT_MY_TRIGGER && resultCode == RESULT_OK) {
            // A delete index is checked first, so it wins when both extras are present. Each
            // branch passes on the index exactly as the edit screen returned it.
            if (data.hasExtra("all_triggers_index_to_delete")) {
                int index = data.getIntExtra("all_triggers_index_to_delete", -1);
                myTriggerDeleted(index);
            } else if (data.hasExtra("all_triggers_index_to_edit")) {
                int index = data.getIntExtra("all_triggers_index_to_edit", -1);
                String triggerJson = data.getStringExtra("my_trigger");
                MyTrigger trigger = (MyTrigger) new SAMapper().fromJSON(triggerJson, new TypeReference<MyTrigger>(){});
                myTriggerEdited(index, trigger);
            }
        } else if (requestCode == REQUEST_CODE_REORDER && data != null) {
            String reorderedCategoryId = data.getStringExtra("reordered_category_id");
            String triggersListJson = data.getStringExtra("triggers_list_json");
            ArrayList<MyTrigger> triggers = (ArrayList<MyTrigger>) new SAMapper().fromJSON(triggersListJson, new TypeReference<ArrayList<MyTrigger>>(){});

            setTriggersForCategory(reorderedCategoryId, triggers);
        }
    }

    /**
     * Renders mEntries with two row types: category headers with a reorder button, and trigger
     * rows with primary, secondary and note text.
     */
    public class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @Override
        public int getViewTypeCount() {
            // With two view types, ListView keeps header and trigger views in separate recycling
            // pools, so the convertView passed for a trigger row is always a trigger layout.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (entries.get(position).isHeader) {
                return 0;
            } else {
                return 1;
            }
        }

        @NotNull
        @Override
        public View getView(final int position, View convertView, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Entry entry = entries.get(position);
            if (entry.isHeader) {
                // Header rows are inflated fresh on every call rather than reusing convertView.
                View layout = inflater.inflate(R.layout.section_header_with_reorder_button, parent, false);
                ((TextView) layout.findViewWithTag("heading")).setText(entry.headerText);

                ImageButton reorderButton = layout.findViewById(R.id.reorderButton);

                reorderButton.setOnClickListener(new OnSingleClickListener(){
                    @Override
                    public void onSingleClick(View v) {
                        // position is fixed when the row is bound; reorderSectionForEntry reads
                        // mEntries at that position once the triggers arrive.
                        reorderSectionForEntry(position);
                    }
                });

                // only show the reorder button if the section has multiple items
                boolean shouldShowReorder = (entries.size() > position + 2)
                        && !entries.get(position+1).isHeader
                        && !entries.get(position+2).isHeader;


                // Example: a header at 0 with triggers at 1 and 2 in a list of size 4 gives 4 > 2,
                // and neither row is a header, so the button shows. In a section with one trigger,
                // position+2 is another header or past the end, so the button hides.
                reorderButton.setVisibility(shouldShowReorder ? View.VISIBLE : View.GONE);

                return layout;

            } else {
                if(convertView == null){
                    convertView = inflater.inflate(R.layout.primary_seconday_and_note_list_entry, parent, false);
                }
                TextView primaryLabel = (TextView) convertView.findViewById(R.id.primaryTextLabel);
                TextView secondaryLabel = (TextView) convertView.findViewById(R.id.secondaryTextLabel);
                TextView notesLabel = (TextView) convertView.findViewById(R.id.notesTextView);

                // Recycled views may still hold the previous row's text, so all three labels are
                // cleared before they are filled.
                primaryLabel.setText("");
                secondaryLabel.setText("");
                notesLabel.setText("");

                if (entry.myTrigger.primaryText != null) {
                    primaryLabel.setText(entry.myTrigger.primaryText);
                }

                if (entry.myTrigger.secondaryText != null) {
                    secondaryLabel.setText(entry.myTrigger.secondaryText);
                }

                // The note shows only when the trigger has one and notes are toggled on. Otherwise
                // the label is removed from the layout rather than left blank.
                if (entry.myTrigger.hasNote() && mShowNotes) {
                    notesLabel.setText(entry.myTrigger.notes);
                    notesLabel.setVisibility(View.VISIBLE);
                } else {
                    notesLabel.setVisibility(View.GONE);
                }

                return convertView;
            }
        }
    }
}
