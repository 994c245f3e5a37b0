/*
 * Lets the user choose which feelings appear on the diary card and set the order of the enabled
 * ones. onCreate parses the definitions and config JSON extras. Tapping a row flips that feeling's
 * enabled flag and its id in the config section, then saveConfig posts the section to the server.
 * The server's response replaces both objects and the row list. The reorder menu item swaps the
 * list for a drag-and-drop RecyclerView of enabled feelings only. When a drag ends,
 * saveReorderEdits rebuilds the full order and saves again. Back returns both objects as JSON in
 * the result intent.
 */
package com.teldatia.dbtdiarycard;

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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityConfigureDbtdiaryCardFeelingsBinding;
import com.teldatia.jsonmapped.DBTDiaryCardData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleItemClickListener;
import com.teldatia.util.reorder.ItemReorderAdapter;
import com.teldatia.util.reorder.OnReorderEventListener;
import com.teldatia.util.reorder.ReorderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class ConfigureDBTDiaryCardFeelings extends RRNoDrawActivity
{
	private ActivityConfigureDbtdiaryCardFeelingsBinding binding;
	/**
	 * Raw JSON received under this key and parsed once in onCreate; the parsed field below is the
	 * working copy from then on.
	 */
	@InjectExtra("dbt_diary_card_definitions_json")
	protected String dbtDiaryCardDefinitionsJSON;
	@InjectExtra("dbt_diary_card_config_json")
	protected String dbtDiaryCardConfigJSON;
	/**
	 * Replaced wholesale by the server's copy after each successful save, so references to its
	 * inner lists taken before a save may no longer be the ones the screen edits.
	 */
	private DBTDiaryCardData.DBTDiaryCardDefinitions mDbtDiaryCardDefinitions;
	private DBTDiaryCardData.DBTDiaryCardConfig mDbtDiaryCardConfig;
	private Adapter mAdapter;

	/**
	 * Serializes the current objects, which saveConfig may have swapped for server copies, so the
	 * caller gets the latest state; the result is RESULT_OK whether or not the last save reached
	 * the server.
	 */
	private void done()
	{
		Intent intent = new Intent();
		// these may have been updated
		intent.putExtra("dbt_diary_card_definitions_json", new SAMapper().toJSON(
				mDbtDiaryCardDefinitions));
		intent.putExtra("dbt_diary_card_config_json", new SAMapper().toJSON(mDbtDiaryCardConfig));
		setResult(RESULT_OK, intent);
		finish();
		transitionPopHorizontal();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = ActivityConfigureDbtdiaryCardFeelingsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupActivity("Feelings/Emotions");

		// Created once here and reused each time reorder mode is entered.
		mReorderHelper = new ReorderHelper();
		mDbtDiaryCardDefinitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>().fromJSON(
				dbtDiaryCardDefinitionsJSON,
				DBTDiaryCardData.DBTDiaryCardDefinitions.class);
		mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>().fromJSON(
				dbtDiaryCardConfigJSON,
				DBTDiaryCardData.DBTDiaryCardConfig.class);

		// The adapter receives the definitions' own feelings list, not a copy, so a flipped
		// enabled flag shows on the next redraw.
		mAdapter = new Adapter(this, mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings);
		binding.listView.setAdapter(mAdapter);

		binding.listView.setOnItemClickListener(new OnSingleItemClickListener()
		{
			@Override
			public void onSingleItemClick(AdapterView<?> parent, View view, int position, long
					id)
			{
				// Looked up on every tap rather than cached, because a previous save may have
				// replaced both the config and the definitions.
				DBTDiaryCardData.DBTDiaryCardConfigSection diaryCardConfigSection =
						mDbtDiaryCardConfig.sectionWithId(mDbtDiaryCardDefinitions
								.feelingsAndEmotions
								.sectionId);

				DBTDiaryCardData.DBTDiaryCardFeeling feeling =
						mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings.get(position);
				// The section's enabledFeelingIds is updated to match the new flag before saving,
				// so the request body agrees with what the row shows.
				feeling.enabled = !feeling.enabled;
				if (feeling.enabled)
				{
					diaryCardConfigSection.enabledFeelingIds.add(feeling.feelingId);
				}
				else
				{
					diaryCardConfigSection.enabledFeelingIds.remove(feeling.feelingId);
				}

				// Each tap saves immediately; no changes are batched.
				saveConfig();
			}
		});
	}

	/**
	 * This will ALSO save the changes immediately on the server.
	 * Both config and definitions will be updated with any changes the server makes.
	 */
	private void saveConfig()
	{
		ObjectMapper objectMapper = SAMapper.objectMapperInstance();
		// Body shape: {"feelings_and_emotions": {"id": sectionId, "enabled_feeling_ids": [...]}}.
		// Only this one section is sent.
		ObjectNode root = objectMapper.createObjectNode();
		ObjectNode feelingsAndEmotions = objectMapper.createObjectNode();
		root.put("feelings_and_emotions", feelingsAndEmotions);
		DBTDiaryCardData.DBTDiaryCardConfigSection diaryCardConfigSection = mDbtDiaryCardConfig
				.sectionWithId(
						mDbtDiaryCardDefinitions.feelingsAndEmotions.sectionId);
		// The cast to ArrayNode relies on enabledFeelingIds serializing to a JSON array.
		ArrayNode feelingIds = objectMapper.valueToTree(diaryCardConfigSection.enabledFeelingIds);
		feelingsAndEmotions.put("id", diaryCardConfigSection.sectionId);
		feelingsAndEmotions.put("enabled_feeling_ids", feelingIds);

		new SAHTTPRequest<>("save_dbt_diary_card_config", root, new SAHTTPDelegate<DBTDiaryCardData>()
		{
			@Override
			public void requestFailed(FailureType failureType, String message, int
					statusCode, HashMap<String, Object> responseMap)
			{
				// Retry calls saveConfig again, which rebuilds the body from current state, so
				// taps made while failing are included.
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler()
				{
					@Override
					public void retry()
					{
						saveConfig();
					}
				});
			}

			@Override
			public void requestSuccess(DBTDiaryCardData response, int statusCode)
			{
				response.setup();

				// After these assignments the screen edits the server's objects; setEntries below
				// points the row adapter at the new feelings list.
				mDbtDiaryCardConfig = response.config;
				mDbtDiaryCardDefinitions = response.definitions;

				mAdapter.setEntries(mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings);

				// save local prefs too
				app.conf().edit().putBoolean("dbt_allow_thought_logs", response.allowThoughtLogs).apply();
				app.conf().edit().putBoolean("dbt_allow_coping_skills", response.allowCopingSkills).apply();
			}
		}, 0, DBTDiaryCardData.class, app);
	}

	@Override
	public void onBackPressed()
	{
		done();
	}

	/**
	 * Builds a fresh row for every call without reusing convertView. Each row shows the icon, the
	 * name and a checkbox mirroring enabled.
	 */
	public class Adapter extends ArrayAdapter<DBTDiaryCardData.DBTDiaryCardFeeling>
	{
		private final Context context;
		private ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> entries;

		public Adapter(Context context, ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> entries)
		{
			super(context, R.layout.questionnaires, entries);
			this.context = context;
			this.entries = entries;
		}

		/**
		 * Changes which list getView reads, then asks the list to redraw.
		 */
		private void setEntries(ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> entries)
		{
			this.entries = entries;
			notifyDataSetChanged();
		}

		@NotNull
		@Override
		public View getView(int position, View convertView, @NotNull ViewGroup parent)
		{
			DBTDiaryCardData.DBTDiaryCardFeeling feeling = entries.get(position);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.dbt_diary_card_feeling_config_entry, parent, false);

			ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView);
			TextView feelingNameTextView = rowView.findViewById(R.id.feelingNameTextView);
			CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.checkBox);

			// cleanup to match name
			String icon = String.format("drawable/ic_feeling_emote_%s", feeling.iconImageName
					.replace("feeling-emote-", "")
					.replace(".png", "")
					.replace("-", "_")
			                                                          .toLowerCase());
			// getIdentifier returns 0 when no such drawable exists, which the check below turns
			// into an empty icon.
			int icon_id = context.getResources().getIdentifier(icon, null, context
					.getPackageName());
			if (icon_id > 0)
			{
				imageView.setImageDrawable(getResources().getDrawable(icon_id));
			}
			else
			{
				imageView.setImageDrawable(null);
			}

			feelingNameTextView.setText(feeling.name);

			// The checkbox only displays the flag; toggling happens in the list's item click
			// listener.
			checkBox.setChecked(feeling.enabled);

			return rowView;
		}
	}
	/***************************************** Reordering ****************************************/
	private ReorderHelper mReorderHelper;

	/**
	 * Whether reorder mode is on.
	 */
	private boolean actionToggleReorder = false;

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_reorder, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Every item is reported as handled, not only the reorder toggle.
		if (item.getItemId() == R.id.action_toggle_reorder)
		{
			reflectReorderToggle(item);
		}
		return true;
	}

	/**
	 * Each call flips the mode. Entering builds a new ReorderAdapter over a fresh list that shares
	 * the enabled feeling objects. Leaving only hides the RecyclerView; saving happens in
	 * reorderDone, not here.
	 */
	void reflectReorderToggle(MenuItem item)
	{
		if (item == null) return;

		actionToggleReorder = !actionToggleReorder;

		// The plain list and the reorder list are shown one at a time.
		binding.listView.setVisibility(actionToggleReorder ? View.GONE : View.VISIBLE);
		item.setIcon(
				actionToggleReorder ? R.drawable.reorder_off : R.drawable.reorder_on);

		// create this on demand because we only want to show enabled
		ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> enabledFeelings = new ArrayList<>();
		for (DBTDiaryCardData.DBTDiaryCardFeeling feeling : mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings)
		{
			if (feeling.enabled) enabledFeelings.add(feeling);
		}

		if (actionToggleReorder)
		{
			// The same helper is rewired to the new adapter, view and listener each time the mode
			// is entered.
			reorderAdapter = new ReorderAdapter(this,
					enabledFeelings, mReorderHelper);
			binding.listViewReorder.setVisibility(View.VISIBLE);
			binding.listViewReorder.setAdapter(reorderAdapter);
			binding.listViewReorder.setLayoutManager(new LinearLayoutManager(this));
			mReorderHelper.setAdapter(reorderAdapter);
			mReorderHelper.attachRecyclerView(binding.listViewReorder);
			mReorderHelper.setOnReorderEventListener(new OnReorderEventListener()
			{
				@Override
				public void sort()
				{

				}

				@Override
				public void reorderDone()
				{
					// apply those changes back up
					saveReorderEdits();
				}
			});
		}
		else
		{
			binding.listViewReorder.setVisibility(View.GONE);
		}
	}

	/**
	 * Example: feelings [A on, B off, C on] dragged to [C, A] become [C, A, B], and
	 * enabledFeelingIds becomes [C's id, A's id].
	 */
	private void saveReorderEdits()
	{
		// order is important here. any disabled feelings should be moved to the bottom of the list, even though they don't have a specific spot
		ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> newFeelingList = new ArrayList<>();
		// add ordered enabled feelings
		newFeelingList.addAll(reorderAdapter.getOrderedFeelings());
		// add disabled feelings
		for (DBTDiaryCardData.DBTDiaryCardFeeling feeling : mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings)
		{
			if (!feeling.enabled)
			{
				newFeelingList.add(feeling);
			}
		}

		// The list is cleared and refilled in place rather than replaced. The copy above is needed
		// because disabled feelings are read from this same list before it is cleared.
		mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings.clear();
		mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings.addAll(newFeelingList);

		mAdapter.setEntries(mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings);

		// keep the section's enabled ids in the new order and save it
		DBTDiaryCardData.DBTDiaryCardConfigSection diaryCardConfigSection = mDbtDiaryCardConfig
				.sectionWithId(mDbtDiaryCardDefinitions.feelingsAndEmotions.sectionId);
		// Rebuilt from the dragged order so the server receives the new order of enabled ids.
		diaryCardConfigSection.enabledFeelingIds.clear();
		for (DBTDiaryCardData.DBTDiaryCardFeeling feeling : reorderAdapter.getOrderedFeelings())
		{
			diaryCardConfigSection.enabledFeelingIds.add(feeling.feelingId);
		}
		saveConfig();
	}

	private ReorderAdapter reorderAdapter;

	protected class LinkReorderViewHolder extends RecyclerView.ViewHolder
	{
		private ImageView dragHandle;
		private ImageView feelingIcon;
		private TextView name;

		public LinkReorderViewHolder(@NonNull View itemView, ReorderHelper
				mReorderHelper)
		{
			super(itemView);
			dragHandle = itemView.findViewById(R.id.dragHandle);
			feelingIcon = itemView.findViewById(R.id.feelingIcon);
			name = itemView.findViewById(R.id.name);

			// The helper's touch listener lets a touch on the handle start dragging this holder's
			// row.
			dragHandle.setOnTouchListener(mReorderHelper.getReorderHandleTouchListener(this));
		}

		public void bind(String nameText, int icon_id)
		{
			name.setText(nameText);
			if (icon_id >= 0)
			{
				feelingIcon.setImageResource(icon_id);
			}
			else
			{
				feelingIcon.setImageDrawable(null);
			}
		}
	}

	/**
	 * A adapter for drag and drop reordering the feelings on activity
	 */
	public class ReorderAdapter extends RecyclerView.Adapter<LinkReorderViewHolder>
			implements ItemReorderAdapter
	{
		private Context mContext;
		private ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> mEntries;
		private ReorderHelper mReorderHelper;

		public ReorderAdapter(Context context, ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> entries, ReorderHelper reorderHelper)
		{
			mContext = context;
			mEntries = entries;
			mReorderHelper = reorderHelper;
		}

		@Override
		public void setReorderMode(boolean isReorderMode)
		{
		}

		private DBTDiaryCardData.DBTDiaryCardFeeling getItem(int position)
		{
			return mEntries.get(position);
		}

		@Override
		public int getItemCount()
		{
			return mEntries.size();
		}

		/**
		 * Returns the feelings in their current order. The list is shared by reference.
		 */
		public ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> getOrderedFeelings()
		{
			// The list keeps changing with further drags, so callers see the order at the time of
			// the call.
			return mEntries;
		}

		@Override
		public void onItemMove(final int fromPosition, final int toPosition)
		{
			// Swapping mEntries keeps the list in the same order as the rows on screen, which
			// getOrderedFeelings then returns.
			Collections.swap(mEntries, fromPosition, toPosition);
			notifyItemMoved(fromPosition, toPosition);
		}

		@Override
		public void onBindViewHolder(@NonNull LinkReorderViewHolder holder, final int position)
		{
			DBTDiaryCardData.DBTDiaryCardFeeling entry = getItem(position);

			// cleanup to match name
			String icon = String.format("drawable/ic_feeling_emote_%s", entry.iconImageName
					.replace("feeling-emote-", "")
					.replace(".png", "")
					.replace("-", "_")
			                                                          .toLowerCase());
			int icon_id = mContext.getResources().getIdentifier(icon, null, mContext
					.getPackageName());
			holder.bind(entry.name, icon_id);
		}

		@NonNull
		@Override
		public LinkReorderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
				viewType)
		{
			View itemView = LayoutInflater.from(mContext).inflate(R.layout
					.feeling_reorder_row, parent, false);
			// The holder hooks its drag handle to the shared helper when it is built.
			return new LinkReorderViewHolder(itemView, mReorderHelper);
		}

	}
}
