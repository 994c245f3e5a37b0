/*
 * A list screen that switches the visibility of built-in and custom urges/behaviors in the diary
 * card's urges-and-behaviors section and opens the add/edit screen for custom ones. Config and
 * definitions are parsed from required JSON extras, and setupEntries turns the definitions into
 * mEntries, which the adapter draws row by row. Built-in toggles and custom checkboxes edit the
 * enabled id lists of the section in the config. Most clicks and every custom checkbox change then
 * post both lists through saveConfig. A result from the add/edit screen replaces the parsed data
 * and rebuilds the list. Back returns both objects as JSON to the caller.
 */
package com.teldatia.dbtdiarycard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityConfigureDbtdiaryCardBehaviorsBinding;
import com.teldatia.jsonmapped.DBTDiaryCardData;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.OnSingleItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class ConfigureDBTDiaryCardBehaviors extends RRNoDrawActivity {

	/**
	 * The request codes are passed to startActivityForResult, but onActivityResult checks neither
	 * them nor resultCode; it reacts only to which extras are present.
	 */
	private static final int REQUEST_CODE_ADD_CUSTOM_BEHAVIOR = 45;
	private static final int REQUEST_CODE_EDIT_CUSTOM_BEHAVIOR = 46;
	private DBTDiaryCardData.DBTDiaryCardConfig mDbtDiaryCardConfig;
	private DBTDiaryCardData.DBTDiaryCardDefinitions mDbtDiaryCardDefinitions;
	/**
	 * Built over mEntries itself, so setupEntries refilling that list in place followed by
	 * notifyDataSetChanged refreshes the rows.
	 */
	private Adapter mAdapter;

	@InjectExtra("dbt_diary_card_config_json")
	protected String dbtDiaryCardConfigJSON;

	@InjectExtra("dbt_diary_card_definitions_json")
	protected String dbtDiaryCardDefinitionsJSON;

	private ActivityConfigureDbtdiaryCardBehaviorsBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityConfigureDbtdiaryCardBehaviorsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity("Select Visible");

		mDbtDiaryCardDefinitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>().fromJSON(dbtDiaryCardDefinitionsJSON, DBTDiaryCardData.DBTDiaryCardDefinitions.class);
		mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>().fromJSON(dbtDiaryCardConfigJSON, DBTDiaryCardData.DBTDiaryCardConfig.class);

		// mEntries is set when the field is declared, before onCreate runs, so it is non-null
		// here.
		setupEntries();

		mAdapter = new Adapter(this, mEntries);
		binding.listView.setAdapter(mAdapter);
		binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
				itemClicked(view, position);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each extra replaces its object on its own; a result without data leaves both as they are
		// but still rebuilds the list.
		if (data != null && data.hasExtra("dbt_diary_card_config_json")) {
			mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>()
					.fromJSON(data.getStringExtra("dbt_diary_card_config_json"), DBTDiaryCardData.DBTDiaryCardConfig.class);
		}
		if (data != null && data.hasExtra("dbt_diary_card_definitions_json")) {
			mDbtDiaryCardDefinitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>()
					.fromJSON(data.getStringExtra("dbt_diary_card_definitions_json"), DBTDiaryCardData.DBTDiaryCardDefinitions.class);
		}
		setupEntries();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Headers are ignored and add rows open the add screen. A built-in row toggles only when its
	 * view is enabled; getView disables rows whose behavior has cantDisable. Custom rows change
	 * through their own checkbox listener. Every kind except a header reaches saveConfig,
	 * including disabled built-in rows, add rows and custom rows.
	 */
	private void itemClicked(View view, int position) {
		DBTDiaryCardData.DBTDiaryCardConfigSection dbtDiaryCardConfigSection = mDbtDiaryCardConfig.sectionWithId(mDbtDiaryCardDefinitions.urgesAndBehaviors.sectionId);
		Entry entry = mEntries.get(position);
		if (entry.header != null) {
			return;
		} else if (entry.builtInBehavior != null) {
			CheckedTextView checkableView = (CheckedTextView) view;
			if (checkableView.isEnabled()) {
				DBTDiaryCardData.DBTDiaryCardBehavior behavior = entry.builtInBehavior;
				// `^= true` flips the flag and the if tests the new value: false becomes true, so
				// the id is added; true becomes false, so it is removed.
				if (behavior.enabled ^= true) {
					dbtDiaryCardConfigSection.enabledBehaviorIds.add(behavior.behaviorId);
				} else {
					dbtDiaryCardConfigSection.enabledBehaviorIds.remove(behavior.behaviorId);
				}
				// The view is flipped directly, not redrawn, to stay in step with the model flag
				// just flipped.
				checkableView.setChecked(!checkableView.isChecked());
			}
		} else {
			if (entry.addButtonText != null) {
				startActivityForResult(new Intent(this, AddOrEditCustomDBTBehaviorTarget.class), REQUEST_CODE_ADD_CUSTOM_BEHAVIOR);
				transitionPushVertical();
			}
		}
		saveConfig();
	}

	/**
	 * Sends only the two id lists of the urges-and-behaviors section, read from the current
	 * config; success needs no action, and a retry rebuilds the body from the state at that time.
	 */
	private void saveConfig() {
		// What we're saving is a patch for the dbt diary card config
		ObjectMapper mapper = SAMapper.objectMapperInstance();
		ObjectNode root = mapper.createObjectNode();
		ObjectNode urgesAndBehaviors = mapper.createObjectNode();
		root.put("urges_and_behaviors", urgesAndBehaviors);
		DBTDiaryCardData.DBTDiaryCardConfigSection dbtDiaryCardConfigSection = mDbtDiaryCardConfig.sectionWithId(mDbtDiaryCardDefinitions.urgesAndBehaviors.sectionId);
		// valueToTree turns each id list into a JSON tree; the cast relies on the list serializing
		// as an array.
		ArrayNode enabledBehaviorIds = (ArrayNode) mapper.valueToTree(dbtDiaryCardConfigSection.enabledBehaviorIds);
		ArrayNode enabledCustomBehaviorIds = (ArrayNode) mapper.valueToTree(dbtDiaryCardConfigSection.enabledCustomBehaviorIds);
		urgesAndBehaviors.put("enabled_behavior_ids", enabledBehaviorIds);
		urgesAndBehaviors.put("enabled_custom_behavior_ids", enabledCustomBehaviorIds);
		new SAHTTPRequest<>("save_dbt_diary_card_config", root, new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestFailed(FailureType failureType, String message, int responseCode, HashMap<String, Object> responseJSONObj) {
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
					@Override
					public void retry() {
						saveConfig();
					}
				});
			}

			@Override
			public void requestSuccess(EmptyResponse response, int responseCode) {
			}
		}, 0, EmptyResponse.class, app);
	}

	@Override
	public void onBackPressed() {
		// Does not call super, because done() sets the result and finishes itself; back therefore
		// always returns the current config and definitions.
		done();
	}

	private void done() {
		Intent intent = new Intent();
		intent.putExtra("dbt_diary_card_config_json", new SAMapper().toJSON(mDbtDiaryCardConfig));
		intent.putExtra("dbt_diary_card_definitions_json", new SAMapper().toJSON(mDbtDiaryCardDefinitions));
		setResult(RESULT_OK, intent);
		finish();
		transitionPopHorizontal();
	}

	/**
	 * Clears first so that rebuilding after an activity result does not duplicate rows. Order:
	 * "Custom" header, each custom behavior, the add row, "Built-In Option" header, then each
	 * built-in behavior. With no custom behaviors the list is still header, add row, header and
	 * built-ins.
	 */
	private void setupEntries() {
		mEntries.clear();
		Entry headerEntry = new Entry();
		headerEntry.header = "Custom";
		mEntries.add(headerEntry);
		for (DBTDiaryCardData.DBTDiaryCardBehavior customBehavior : mDbtDiaryCardDefinitions.urgesAndBehaviors.customBehaviors) {
			Entry entry = new Entry();
			entry.customBehavior = customBehavior;
			mEntries.add(entry);
		}
		Entry addEntry = new Entry();
		addEntry.addButtonText = "Add Custom Urge / Behavior";
		mEntries.add(addEntry);
		headerEntry = new Entry();
		headerEntry.header = "Built-In Option";
		mEntries.add(headerEntry);
		for (DBTDiaryCardData.DBTDiaryCardBehavior builtInBehavior : mDbtDiaryCardDefinitions.urgesAndBehaviors.behaviors) {
			Entry entry = new Entry();
			entry.builtInBehavior = builtInBehavior;
			mEntries.add(entry);
		}
	}

	/**
	 * Inflates a new view on every call and ignores convertView. The row kind is chosen by the
	 * first non-null Entry field, in the order header, built-in, add text, otherwise custom.
	 * getView never uses the layout passed to super.
	 */
	public class Adapter extends ArrayAdapter<Entry> {

		private final ArrayList<Entry> entries;
		private final Context context;

		public Adapter(Context context, ArrayList<Entry> entries) {
			super(context, R.layout.questionnaires, entries);
			this.context = context;
			this.entries = entries;
		}

		@Override
		@NotNull
		public View getView(int position, View convertView, @NotNull ViewGroup parent) {
			Entry entry = entries.get(position);
			View resultView;
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (entry.header != null) {
				resultView = inflater.inflate(R.layout.dbt_diary_card_skill_category, parent, false);
				TextView headerTextView = (TextView) resultView.findViewWithTag("heading");
				headerTextView.setText(entry.header);
			} else if (entry.builtInBehavior != null) {
				resultView = inflater.inflate(R.layout.multi_choice_list_item, parent, false);
				CheckedTextView checkableView = (CheckedTextView) resultView;
				checkableView.setText(entry.builtInBehavior.name);
				// Disabled rows are what itemClicked's isEnabled check skips, so cantDisable
				// behaviors cannot be toggled.
				checkableView.setEnabled(!entry.builtInBehavior.cantDisable);
				checkableView.setChecked(entry.builtInBehavior.enabled);
			} else if (entry.addButtonText != null) {
				resultView = inflater.inflate(R.layout.dbt_add_behavior_row, parent, false);
			} else {
				resultView = inflater.inflate(R.layout.dbt_custom_behavior_row, parent, false);
				CheckBox checkBox = resultView.findViewById(R.id.checkBox);
				checkBox.setText(entry.customBehavior.name);
				checkBox.setChecked(entry.customBehavior.enabled);
				// Attached after setChecked, so drawing the initial state does not fire it. The
				// listener flips the model flag instead of reading isChecked, updates the custom
				// id list and saves at once.
				checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
					entry.customBehavior.enabled ^= true;
					DBTDiaryCardData.DBTDiaryCardConfigSection dbtDiaryCardConfigSection = mDbtDiaryCardConfig.sectionWithId(mDbtDiaryCardDefinitions.urgesAndBehaviors.sectionId);
					if (entry.customBehavior.enabled) {
						dbtDiaryCardConfigSection.enabledCustomBehaviorIds.add(entry.customBehavior.behaviorId);
					} else {
						dbtDiaryCardConfigSection.enabledCustomBehaviorIds.remove(entry.customBehavior.behaviorId);
					}
					saveConfig();
				});
				Button editButton = resultView.findViewById(R.id.editButton);
				editButton.setOnClickListener(new OnSingleClickListener() {
					@Override
					public void onSingleClick(View v) {
						Intent intent = new Intent(ConfigureDBTDiaryCardBehaviors.this, AddOrEditCustomDBTBehaviorTarget.class);
						intent.putExtra("behavior_to_edit_json", new SAMapper().toJSON(entry.customBehavior));
						startActivityForResult(intent, REQUEST_CODE_EDIT_CUSTOM_BEHAVIOR);
						transitionPushVertical();
					}
				});
				// INVISIBLE keeps the button's space in the row, unlike GONE.
				editButton.setVisibility(entry.customBehavior.ownedByPatient ? View.VISIBLE : View.INVISIBLE);
			}
			return resultView;
		}
	}

	private ArrayList<Entry> mEntries = new ArrayList<>();

	/**
	 * setupEntries sets exactly one field on each Entry; the adapter and itemClicked find the row
	 * kind by which field is non-null.
	 */
	static class Entry {
		public String header, addButtonText;
		public DBTDiaryCardData.DBTDiaryCardBehavior builtInBehavior, customBehavior;
	}
}
