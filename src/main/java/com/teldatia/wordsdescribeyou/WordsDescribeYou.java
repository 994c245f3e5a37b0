/*
 * Shows the user's saved trait words with their examples and opens the selection flow to set them
 * up or edit them. onCreate hides the button and info text, then getData() loads the saved entries
 * and favourite from the server. refreshData() shows either the empty-state text with a Setup
 * button or the list through Adapter with an Edit button. setup() hands the current entries and
 * favourite to SelectWordsDescribeYou, and any result that carries entries replaces both fields
 * and redraws the screen without another fetch.
 */
package com.teldatia.wordsdescribeyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teldatia.FailureRetryHandler;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityWordsDescribeYouBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.wordsdescribeyou.GetWordsThatDescribeYouResponse.WordExample;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.type.TypeReference;
import org.jetbrains.annotations.NotNull;

public class WordsDescribeYou extends RRNoDrawActivity {

	private static final int SETUP_REQUEST_CODE = 45;
	private ActivityWordsDescribeYouBinding binding;
	/**
	 * Starts empty so refreshData shows the empty state when the server sends no entries; the list
	 * is only ever replaced as a whole.
	 */
	private ArrayList<WordExample> mEntries = new ArrayList<>();
	private String mCurrentFavorite;

	/**
	 * On failure the user can retry, which repeats the whole fetch; the setup button stays hidden
	 * until a fetch succeeds.
	 */
	private void getData() {
		binding.throbber.throbber.setVisibility(View.VISIBLE);

		new SAHTTPRequest<>(
				"recovery_path/get_words_that_describe_you",
				null,
				new SAHTTPDelegate<GetWordsThatDescribeYouResponse>() {
					@Override
					public void requestFailed(SAHTTPDelegate.FailureType failureType, String reason, int statusCode, HashMap<String, Object> data) {
						binding.throbber.throbber.setVisibility(View.GONE);
						genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
							@Override
							public void retry() {
								getData();
							}
						});
					}

					@Override
					public void requestSuccess(GetWordsThatDescribeYouResponse response, int statusCode) {
						binding.throbber.throbber.setVisibility(View.GONE);
						// The fields change only when the response has an entries list; otherwise
						// the previous values stay and refreshData still runs, so a reply without
						// data shows the empty state on first load.
						if (response.wordsThatDescribeYou != null && response.wordsThatDescribeYou.entries != null) {
							mEntries = response.wordsThatDescribeYou.entries;
							mCurrentFavorite = response.wordsThatDescribeYou.currentFavorite;
						}
						refreshData();
					}
				},
				0,
				GetWordsThatDescribeYouResponse.class, app);
	}

	private void refreshData() {
		// An empty string stands for no favourite, so after a refresh setup() never passes a null
		// favourite.
		if (mCurrentFavorite == null) {
			mCurrentFavorite = "";
		}

		// The list adapter is set only when there are entries.
		if (mEntries.isEmpty()) {
			binding.infoText.setVisibility(View.VISIBLE);

			binding.setupButton.setVisibility(View.VISIBLE);
			binding.setupButton.setText("Setup");
		} else {
			binding.infoText.setVisibility(View.GONE);

			binding.setupButton.setVisibility(View.VISIBLE);
			binding.setupButton.setText(getString(R.string.edit));
			Adapter adapter = new Adapter(this, mEntries);
			binding.listView.setAdapter(adapter);

		}
	}

	/**
	 * Entries go out as a JSON string extra, the form in which the following screens read and pass
	 * the list along.
	 */
	private void setup() {
		Intent intent = new Intent(this, SelectWordsDescribeYou.class);
		intent.putExtra("entries_json", new SAMapper().toJSON(mEntries));
		intent.putExtra("current_favorite", mCurrentFavorite);
		startActivityForResult(intent, SETUP_REQUEST_CODE);
		transitionPushVertical();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The request code is not checked; any result that carries an entries extra becomes the
		// new state, which is what the selection screen forwards from the examples screen.
		if (data != null && data.hasExtra("entries_json")) {
			mEntries = new SAMapper<ArrayList<WordExample>>().fromJSON(data.getStringExtra("entries_json"), new TypeReference<ArrayList<WordExample>>() {});
			mCurrentFavorite = data.getStringExtra("current_favorite");
			refreshData();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityWordsDescribeYouBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity(getString(R.string.word_that_best_describe_you));
		binding.setupButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				setup();
			}
		});
		binding.setupButton.setVisibility(View.GONE);
		binding.infoText.setVisibility(View.GONE);

		getData();

		// Only for the build flavor that FlavorHelper checks for, this sets a flag in the app
		// preferences when the screen opens.
		if (FlavorHelper.isTeldaTia()) {
			app.conf().edit().putBoolean("homework_enable_menu_entry_words_describe_you", true).apply();
		}
	}

	/**
	 * Row adapter for the entries: the word is the main label and the example, when there is one,
	 * is a second line.
	 */
	private class Adapter extends ArrayAdapter<WordExample> {

		private final Context context;
		private final ArrayList<WordExample> entries;

		public Adapter(Context context, ArrayList<WordExample> entries) {
			super(context, R.layout.questionnaires, entries);
			this.context = context;
			this.entries = entries;
		}

		@NotNull
		@Override
		public View getView(int position, View convertView, @NotNull ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final WordExample entry = entries.get(position);

			// Recycled rows are reused as they are, so every field is reset below before this
			// entry's values are set.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.relapse_warning_and_plan_entry, parent, false);
			}

			final TextView primaryTextView = (TextView) convertView.findViewById(R.id.primaryTextLabel);
			final TextView secondaryTextView = (TextView) convertView.findViewById(R.id.secondaryTextLabel);

			primaryTextView.setText("");
			secondaryTextView.setText("");

			secondaryTextView.setVisibility(View.GONE);

			if (entry.word != null) {
				primaryTextView.setText(entry.word);
			}

			// An empty example counts as none, so the second line stays hidden.
			if (entry.example != null && !entry.example.isEmpty()) {
				secondaryTextView.setText(entry.example);
				secondaryTextView.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
	}

}
