/*
 * Shows a fixed grid of trait words as toggle buttons, pre-selects the words already in the
 * incoming entries, and on Done saves the chosen set to the server before moving on to the
 * examples screen. onCreate parses the entries extra into mEntries, builds rows of three buttons,
 * and labels and pre-selects them. done() turns the selected buttons into new entries, keeps any
 * example an entry already had, and posts them with the unchanged current favourite. After a
 * successful save, next() passes the new list forward, and a successful result from that screen is
 * handed straight back to this screen's caller.
 */
package com.teldatia.wordsdescribeyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivitySelectWordsDesribeYouBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.wordsdescribeyou.GetWordsThatDescribeYouResponse.WordExample;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class SelectWordsDescribeYou extends RRNoDrawActivity {

	/**
	 * Request code for the examples screen; onActivityResult forwards only results that come back
	 * under it.
	 */
	private static final int REQUEST_CODE_NEXT = 134;

	/**
	 * Every word button in grid order, so index n holds the button for sWordsList[n]; filled once
	 * in onCreate and read by done().
	 */
	private ArrayList<Button> mButtons = new ArrayList<>();

	/**
	 * Words offered for selection, in display order. Buttons are created in rows of three and each
	 * gets the word at its own index, so the length must stay a multiple of three; the current 99
	 * words make 33 full rows.
	 */
	String[] sWordsList = new String[]{
			"Accepting",
			"Active",
			"Adaptable",
			"Adventuresome",
			"Affectionate",
			"Affirmative",
			"Alert",
			"Alive",
			"Ambitious",
			"Anchored",
			"Assertive",
			"Assured",
			"Attentive",
			"Bold",
			"Brave",
			"Bright",
			"Capable",
			"Careful",
			"Cheerful",
			"Clever",
			"Committed",
			"Competent",
			"Concerned",
			"Confident",
			"Considerate",
			"Courageous",
			"Creative",
			"Decisive",
			"Dedicated",
			"Determined",
			"Die-hard",
			"Diligent",
			"Doer",
			"Eager",
			"Earnest",
			"Effective",
			"Energetic",
			"Experienced",
			"Faithful",
			"Fearless",
			"Flexible",
			"Focused",
			"Forgiving",
			"Forward-looking",
			"Free",
			"Happy",
			"Healthy",
			"Hopeful",
			"Imaginative",
			"Ingenious",
			"Intelligent",
			"Knowledgeable",
			"Loving",
			"Mature",
			"Open",
			"Optimistic",
			"Orderly",
			"Organized",
			"Patient",
			"Perceptive",
			"Persevering",
			"Persistent",
			"Positive",
			"Powerful",
			"Prayerful",
			"Quick",
			"Reasonable",
			"Receptive",
			"Relaxed",
			"Reliable",
			"Resourceful",
			"Responsible",
			"Sensible",
			"Skillful",
			"Solid",
			"Spiritual",
			"Stable",
			"Steady",
			"Strong",
			"Stubborn",
			"Thankful",
			"Thorough",
			"Thoughtful",
			"Tough",
			"Trusting",
			"Trustworthy",
			"Truthful",
			"Understanding",
			"Unique",
			"Unstoppable",
			"Vigorous",
			"Visionary",
			"Whole",
			"Willing",
			"Winning",
			"Wise",
			"Worthy",
			"Zealous",
			"Zestful",
	};

	private ActivitySelectWordsDesribeYouBinding binding;

	@InjectExtra("entries_json") private String entriesJson;
	@InjectExtra("current_favorite") private String currentFavorite;
	/**
	 * Holds the entries received from the caller until done() replaces them with the validated
	 * selection; existingExample looks examples up here.
	 */
	ArrayList<WordExample> mEntries;

	/**
	 * Builds the new entry list from the toggled buttons and takes each word from the button's
	 * label. existingExample reads mEntries, so the lookups run before mEntries is replaced; a
	 * previously saved Brave entry with an example keeps that example, while a newly picked Bold
	 * gets null.
	 */
	private void done() {
		ArrayList<WordExample> selected = new ArrayList<>();
		for (Button button : mButtons) {
			if (button.isSelected()) {
				WordExample ex = new WordExample();
				ex.word = button.getText().toString();
				ex.example = existingExample(ex.word);
				selected.add(ex);
			}
		}

		// An empty selection stops here, sends no request and leaves mEntries untouched.
		if (selected.isEmpty()) {
			Toast.makeText(this, "Please select at least one", Toast.LENGTH_SHORT).show();
			return;
		}

		// Stored before the request so next() sends exactly what was saved; on a retry the loop
		// reads this list, whose examples were copied, so they still carry over.
		mEntries = selected;
		ObjectMapper objectMapper = SAMapper.objectMapperInstance();
		ObjectNode json = objectMapper.createObjectNode();
		json.put("entries", objectMapper.valueToTree(selected));
		json.put("current_favorite", currentFavorite);

		// The spinner is shown and Done is disabled while the request runs; both callbacks undo
		// this before moving on or offering a retry.
		binding.throbber.throbber.setVisibility(View.VISIBLE);
		binding.doneButton.setEnabled(false);

		new SAHTTPRequest<>(
				"recovery_path/set_words_that_describe_you",
				json,
				new SAHTTPDelegate<EmptyResponse>() {
					@Override
					public void requestFailed(SAHTTPDelegate.FailureType failureType, String reason, int statusCode, HashMap<String, Object> data) {
						binding.doneButton.setEnabled(true);
						binding.throbber.throbber.setVisibility(View.GONE);
						// A retry runs done() again from the start, so the current button states
						// are read again.
						genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
							@Override
							public void retry() {
								done();
							}
						});
					}

					@Override
					public void requestSuccess(EmptyResponse response, int statusCode) {
						binding.doneButton.setEnabled(true);
						binding.throbber.throbber.setVisibility(View.GONE);

						next();
					}
				},
				0,
				EmptyResponse.class, app);
	}

	/**
	 * Sends the saved entries and the unchanged favourite to the examples screen and waits for its
	 * result under REQUEST_CODE_NEXT.
	 */
	private void next() {
		Intent intent = new Intent(this, WordsDescribeYouExamples.class);
		intent.putExtra("entries_json", new SAMapper().toJSON(mEntries));
		intent.putExtra("current_favorite", currentFavorite);
		startActivityForResult(intent, REQUEST_CODE_NEXT);
		transitionPushHorizontal();
	}

	/**
	 * Returns the example of the first entry in mEntries whose word matches exactly, or null when
	 * none does; entries with a null word are skipped.
	 */
	String existingExample(String word) {
		for (WordExample example : mEntries) {
			if (example.word != null && example.word.equals(word)) {
				return example.example;
			}
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result that carries data closes this screen, passing its entries and
		// favourite on unchanged; a cancelled result leaves the user here to keep editing.
		if (requestCode == REQUEST_CODE_NEXT && resultCode == RESULT_OK && data != null) {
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
		binding = ActivitySelectWordsDesribeYouBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity("Select");

		// entriesJson comes from the caller's intent extra and must parse to a list, because it is
		// iterated right away.
		mEntries = new SAMapper<ArrayList<WordExample>>().fromJSON(entriesJson, new TypeReference<ArrayList<WordExample>>() {});

		// Words already chosen, used only to pre-select matching buttons; the match is on the
		// exact label, so stored words that are not in sWordsList get no button.
		ArrayList<String> show = new ArrayList<>();

		for (WordExample example : mEntries) {
			show.add(example.word);
		}

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// One row of three buttons per three words
		int i = 0;
		// Each pass inflates one row layout with three buttons and appends them to mButtons in
		// order.
		for (i = 0; i < sWordsList.length; i += 3) {
			LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.words_three_row, binding.gridContainer, false);
			mButtons.add((Button) layout.findViewById(R.id.btn0));
			mButtons.add((Button) layout.findViewById(R.id.btn1));
			mButtons.add((Button) layout.findViewById(R.id.btn2));

			binding.gridContainer.addView(layout);
		}

		int loopIndex = 0;
		// loopIndex ties each button to the word at the same position.
		for (Button btn : mButtons) {
			btn.setText(sWordsList[loopIndex]);
			// A tap only flips the selected state; nothing is sent until Done.
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Button btn = (Button) v;
					btn.setSelected(!btn.isSelected());
				}
			});

			if (show.contains(sWordsList[loopIndex])) {
				btn.setSelected(true);
			}

			loopIndex++;
		}

		binding.doneButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				done();
			}
		});


	}
}
