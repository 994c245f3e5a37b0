/*
 * Lets the user pick one of the chosen words as the current favourite and write an example for it,
 * then saves the full list to the server and returns it to the caller. onCreate parses the
 * entries, adds one radio button per word, checks the one that matches the incoming favourite and
 * shows the example field for it. done() returns at once when nothing is checked; otherwise it
 * copies the trimmed example into the favourite's entry, posts all entries and calls allDone()
 * after success. The Done action moves between the bottom button and the action bar as the soft
 * keyboard shows and hides.
 */
package com.teldatia.wordsdescribeyou;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.SoftKeyboardHandledLinearLayout;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityWordsDescribeYouExamplesBinding;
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

public class WordsDescribeYouExamples extends RRNoDrawActivity {

	private ActivityWordsDescribeYouExamplesBinding binding;

	@InjectExtra("entries_json") private String entriesJson;
	@InjectExtra("current_favorite") private String mCurrentFavorite;
	ArrayList<WordExample> mEntries;

	/**
	 * True while the soft keyboard is shown; onCreateOptionsMenu reads it, so each change is
	 * followed by invalidateOptionsMenu.
	 */
	private boolean mShowDoneTopRight = false;

	/**
	 * Returns the entries and favourite as result data, which the selection screen passes on to
	 * the list screen.
	 */
	private void allDone() {
		Intent intent = new Intent();
		intent.putExtra("entries_json", new SAMapper().toJSON(mEntries));
		intent.putExtra("current_favorite", mCurrentFavorite);
		setResult(RESULT_OK, intent);
		finish();
		transitionPopVertical();
	}

	/**
	 * Done can come from the button, the keyboard's done key or the action bar item; the enabled
	 * check drops calls made while a save is running, because the button is disabled for the
	 * length of the request.
	 */
	private void done() {
		if (!binding.doneButton.isEnabled()) {
			return;
		}
		// no selection, just quit
		if (binding.radioGroup.getCheckedRadioButtonId() == -1) {
			// Nothing is posted; the entries and favourite received are returned as they are.
			allDone();
		}
		else {
			binding.throbber.throbber.setVisibility(View.VISIBLE);

			// Only the entry whose word equals the chosen favourite gets the example, and the text
			// comes from the single edit field, so text typed before switching radio buttons is
			// saved under the word chosen last.
			for (WordExample example : mEntries) {
				if (example.word != null && example.word.equals(mCurrentFavorite)) {
					example.example = binding.exampleEdit.getText().toString().trim();
				}
			}

			ObjectMapper objectMapper = SAMapper.objectMapperInstance();
			ObjectNode json = objectMapper.createObjectNode();
			json.put("entries", objectMapper.valueToTree(mEntries));
			json.put("current_favorite", mCurrentFavorite);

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
							// A retry calls done() again, which reads the edit text afresh and
							// passes the enabled check because the failure re-enabled the button.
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

							allDone();
						}
					},
					0,
					EmptyResponse.class, app);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		transitionPopHorizontal();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityWordsDescribeYouExamplesBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity("Current Favorite");

		mEntries = new SAMapper<ArrayList<WordExample>>().fromJSON(entriesJson, new TypeReference<ArrayList<WordExample>>() {});

		binding.exampleEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		binding.exampleEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);

		binding.exampleLabel.setVisibility(View.GONE);
		binding.exampleEdit.setVisibility(View.GONE);

		binding.doneButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				done();
			}
		});

		// While the keyboard is up, the done action moves to the action bar
		binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
			@Override
			public void onSoftKeyboardHide() {
				// Hiding is handled 200 ms later; visibility changes are then ignored for 500 ms
				// while the bottom button comes back and the action bar item is removed.
				binding.mainView.postDelayed(new Runnable() {
					@Override
					public void run() {
						binding.mainView.ignoreChangesFor(500);
						binding.doneButton.setVisibility(View.VISIBLE);
						mShowDoneTopRight = false;
						invalidateOptionsMenu();
					}
				}, 200);
			}

			@Override
			public void onSoftKeyboardShow() {
				// While the keyboard is up, the bottom button is hidden and the action bar gets
				// the done item instead.
				binding.doneButton.setVisibility(View.GONE);
				mShowDoneTopRight = true;
				invalidateOptionsMenu();
			}
		});

		binding.exampleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// The keyboard's done key acts like the Done button; other actions are reported as
				// unhandled.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					done();
					handled = true;
				}
				return handled;
			}
		});

		// The group gives each added radio button an id, so rb.getId() is read only after addView.
		// The first check happens before the change listener is attached below, which is why the
		// label and the edit text are filled in here by hand.
		for (WordExample example : mEntries) {
			RadioButton rb = new RadioButton(this);
			rb.setText(example.word);
			binding.radioGroup.addView(rb);
			if (example.word.equals(mCurrentFavorite)) {
				binding.radioGroup.check(rb.getId());
				binding.exampleLabel.setVisibility(View.VISIBLE);
				binding.exampleEdit.setVisibility(View.VISIBLE);
				binding.exampleEdit.setText(example.example);
				binding.exampleLabel.setText(String.format("In what way does this describe you? Jot down an example of when you have been %s", example.word));
			}
		}

		// Picking a word shows the example field and makes that word the favourite; the edit text
		// is left as it was.
		binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				binding.exampleLabel.setVisibility(View.VISIBLE);
				binding.exampleEdit.setVisibility(View.VISIBLE);
				RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
				binding.exampleLabel.setText(String.format("In what way does this describe you? Jot down an example of when you have been %s", radioButton.getText().toString()));
				mCurrentFavorite = radioButton.getText().toString();
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false shows no menu, so the done item exists only while the keyboard is
		// visible.
		if (mShowDoneTopRight) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.done_menu, menu);
			return true;
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item is reported as handled, and only the done item starts a save.
		switch (item.getItemId()) {
			case R.id.action_done:
				done();
				break;
		}
		return true;
	}

}
