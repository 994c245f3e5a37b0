/*
 * Activity for recording a new stool log entry or editing an existing one. The user picks a stool
 * type on a circular seek bar, sets the time with a radio selector plus date and time pickers, and
 * can add tags and a note. onCreate reads the injected extras, loads the record for an edit, and
 * wires the listeners. The listeners keep mWhenDate and mStoolType current, and done() reads them
 * to post the entry to the server. A successful post either finishes with a result, opens the GIF
 * reward screen, or for an edit syncs and then swaps the local record.
 */
package com.teldatia.stool;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.devadvance.circularseekbar.CircularSeekBar;
import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityStoolTrackingLogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.StoolTrackingLog;
import com.teldatia.jsonmapped.AddStoolTrackingLogResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.DateHelper;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.StaggeredLayoutManager;
import com.teldatia.util.adapter.TagEntry;
import com.teldatia.util.adapter.TagsAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class StoolTrackingLogEntry extends RRNoDrawActivity {

  /**
   * Request code for the GifPostLog screen; onActivityResult matches on it to close this screen as
   * well.
   */
  private static final int REQUEST_CODE_POST_LOG = 3434;
  /**
   * Static formatter shared by all instances, using the default locale read when the class loads;
   * it gives 12-hour time with an am/pm marker.
   */
  private static SimpleDateFormat sTimeFormat =
      new SimpleDateFormat("h:mm aa", Locale.getDefault());

  private ActivityStoolTrackingLogEntryBinding binding;
  /**
   * When this extra is present, onCreate switches to edit mode and loads the record with this
   * identifier.
   */
  @InjectExtra(optional = true, value = "editIdentifier")
  protected BaseModelIdentifier editIdentifier;
  /**
   * When this extra is present, it fixes the entry time and the time selector is hidden.
   */
  @InjectExtra(optional = true, value = "entryDate")
  protected Date entryDate;

  /**
   * Set around a programmatic check() on the time selector so its change listener returns without
   * acting.
   */
  private boolean mIgnoreSegmentedChange;
  private StoolTrackingHelper mStoolHelper;
  /**
   * The moment the entry describes; the pickers and selector update it, and done() sends it as
   * local_time.
   */
  private Date mWhenDate;
  private TagsAdapter mTagsAdapter;
  private ArrayList<TagEntry> mTags;
  /**
   * Set only by updateSliderValue, which onCreate calls last, so it is non-null by the time done()
   * can run.
   */
  private StoolTrackingHelper.StoolType mStoolType;
  private StoolTrackingLog mForEdit;
  private boolean mIsEdit;
  /**
   * GIF URL from the last successful post; when it is non-null, flipInGoalsView passes it to the
   * reward screen.
   */
  private String mGifRewardURL;

  @Override public void onBackPressed() {
    super.onBackPressed();

    transitionPopVertical();
  }

  /**
   * Builds the request body from the current UI state. The note is sent only if it is non-empty
   * after trimming, and tags only if at least one is selected. The edit id is sent only in edit
   * mode. stool_type is the enum ordinal, and local_time uses a fixed US-locale 24-hour pattern so
   * its format does not change with the device locale.
   */
  private void done() {
    ObjectMapper objectMapper = SAMapper.objectMapperInstance();
    ObjectNode paramsNode = objectMapper.createObjectNode();
    if (!binding.noteText.getText().toString().trim().isEmpty()) {
      paramsNode.put("note", binding.noteText.getText().toString().trim());
    }
    ArrayNode tagsAsJson = objectMapper.valueToTree(mTagsAdapter.getSelectedTags());
    if (tagsAsJson.size() > 0) {
      paramsNode.put("tags", tagsAsJson);
    }
    if (mIsEdit) {
      paramsNode.put("edit_of_stool_tracking_log_id", mForEdit.rrId());
    }
    paramsNode.put("stool_type", mStoolType.ordinal());
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    paramsNode.put("local_time", sdf.format(mWhenDate));

    // The throbber is hidden again in both the success and the failure callback.
    binding.throbber.throbber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<>("add_stool_tracking_log", paramsNode,
        new SAHTTPDelegate<AddStoolTrackingLogResponse>() {

          @Override public void requestSuccess(AddStoolTrackingLogResponse result,
              int httpStatus) {
            Toast.makeText(StoolTrackingLogEntry.this,
                mIsEdit ? "Edited" : getString(R.string.submitted), Toast.LENGTH_SHORT).show();
            binding.throbber.throbber.setVisibility(View.GONE);
            mGifRewardURL = result.nextGifURL;
            // Edits skip the reward screen; finalizeEdit must sync before the local copy can be
            // replaced.
            if (mIsEdit) {
              finalizeEdit();
              return;
            }
            // With no GIF, the screen returns logAddedAndSynced=true right away. Otherwise the
            // reward screen opens, and onActivityResult returns the same result when it comes
            // back.
            if (mGifRewardURL == null) {
              app.syncWithServerBackground();
              Intent resultData = new Intent();
              resultData.putExtra("logAddedAndSynced", true);
              setResult(RESULT_OK, resultData);
              finish();
            } else {
              app.syncWithServerBackground();
              flipInGoalsView();
            }
          }

          @Override public void requestFailed(SAHTTPDelegate.FailureType type,
              String message, int httpStatus, HashMap<String, Object> details) {
            binding.throbber.throbber.setVisibility(View.GONE);
            // Retry calls done() again, so the request body is rebuilt from whatever the UI holds
            // at that moment.
            genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
              @Override public void retry() {
                done();
              }
            });
          }
        }, 1, AddStoolTrackingLogResponse.class, app);
  }

  /**
   * Shows a cancelable dialog and leaves the activity open, so the user can try again.
   */
  private void editFailed() {
    AlertDialog.Builder alert = new AlertDialog.Builder(StoolTrackingLogEntry.this);
    alert.setCancelable(true);
    alert.setMessage(getString(R.string.failed_to_complete_the_edit_please));
    alert.setTitle(R.string.hmmm);
    alert.setPositiveButton(R.string.ok, null);
    safeShowDialog(alert.create());
  }

  /**
   * The done button stays hidden while the note panel is open; the noteDone handler shows it
   * again.
   */
  private void editNote() {
    binding.noteContainer.setVisibility(View.VISIBLE);
    binding.doneButton.setVisibility(View.GONE);
    forceShowKeyboard();
  }

  /**
   * Takes the newest stored log to be the edited copy from the server. It deletes the old record
   * by editIdentifier and passes the new record's rrId to setResult. If no log is found, the edit
   * is reported as failed and nothing is deleted.
   */
  private void editSucceeded() {
    StoolTrackingLog log = StoolTrackingLog.latestStoolTrackingLog(app.db(), app.dbCryptoKey());
    if (log == null) {
      editFailed();
      return;
    }
    BaseModel.deleteWithIdentifier(editIdentifier, app.db());
    setResult(log.rrId());
    finish();
  }

  /**
   * Runs a foreground sync. The edit counts as done only if the post succeeded and at least one
   * request was processed.
   */
  private void finalizeEdit() {
    app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
      @Override public void syncFinished(boolean postSuccessful, int requestsProcessed) {
        if (postSuccessful && requestsProcessed != 0) {
          editSucceeded();
        } else {
          editFailed();
        }
      }
    });
  }

  /**
   * The action name passed here lets the reward screen fetch further GIFs on its own.
   */
  private void flipInGoalsView() {
    Intent i = new Intent(this, GifPostLog.class);
    i.putExtra("screen_title",
        getString(R.string.stool_tracking_log, new StoolTrackingHelper(this).getPreferredStoolTerminology()));
    i.putExtra("get_next_gif_action", "get_next_stool_tracking_gif_url");
    if (mGifRewardURL != null) {
      i.putExtra("first_gif_url", mGifRewardURL);
    }
    startActivityForResult(i, REQUEST_CODE_POST_LOG);
    transitionNone();
  }

  /**
   * Asks for the keyboard at once and again after 50 ms and 100 ms on a Handler bound to the
   * calling thread. If an early request comes before the note field can take focus, a later one
   * still shows the keyboard.
   */
  private void forceShowKeyboard() {
    showKeyboard();
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        showKeyboard();
      }
    }, 100);
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        showKeyboard();
      }
    }, 50);
  }

  /**
   * Any result code from the reward screen closes this screen with logAddedAndSynced=true.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_POST_LOG) {
      Intent resultData = new Intent();
      resultData.putExtra("logAddedAndSynced", true);
      setResult(RESULT_OK, resultData);
      finish();
      transitionNone();
    }
  }

  /**
   * Order matters here. Views are inflated before setupForEdit touches them, and setupForEdit runs
   * before the tag loop, so mForEdit can preselect tags. For an edit, the record's own time
   * replaces any entryDate.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityStoolTrackingLogEntryBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setupActivity("");

    mStoolHelper = new StoolTrackingHelper(StoolTrackingLogEntry.this);
    if (entryDate == null) {
      mWhenDate = new Date();
    } else {
      mWhenDate = entryDate;
      binding.whenSelector.setVisibility(View.GONE);
    }
    if (editIdentifier != null) {
      setupForEdit();
    }

    // The tags and note panels start hidden and open only from their buttons.
    binding.tagsContainer.setVisibility(View.GONE);
    binding.tagsBlockOut.setVisibility(View.GONE);
    binding.noteContainer.setVisibility(View.GONE);
    updateWhenButtonText();
    String[] tags = getResources().getStringArray(R.array.stool_tags);
    mTags = new ArrayList<>(tags.length);
    for (String tag : tags) {
      // A tag starts selected only when an edit record exists, has tags, and its tag list contains
      // this string.
      boolean selected = (mForEdit != null
          && mForEdit.hasTags()
          && mForEdit.tags().indexOf(tag) >= 0);
      mTags.add(new TagEntry(tag, selected));
    }
    StaggeredLayoutManager layoutManager = new StaggeredLayoutManager();
    layoutManager.setUnlimitedVerticalSpace(true);
    layoutManager.setAutoMeasureEnabled(true);
    binding.tagsRecyclerView.setLayoutManager(layoutManager);
    // Each change in tag selection refreshes the tag button text.
    mTagsAdapter = new TagsAdapter(this, mTags, selectedTags -> {
      updateTagButtonText(selectedTags);
    });
    binding.tagsRecyclerView.setAdapter(mTagsAdapter);
    updateTagButtonText(mTagsAdapter.getSelectedTags());

    binding.whenButton.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        // If Previous day is checked, tapping opens the date picker and then the time picker.
        // Otherwise Earlier today is forced with the flag set, so the listener does not open its
        // own time picker, and a single time picker is shown.
        if (binding.whenSelector.getCheckedRadioButtonId() == R.id.selectorPreviousDay) {
          showDateTimePicker();
          return;
        }
        mIgnoreSegmentedChange = true;
        binding.whenSelector.check(R.id.selectorEarlierToday);
        mIgnoreSegmentedChange = false;
        showTimePicker();
      }
    });
    binding.whenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mIgnoreSegmentedChange) {
          // Ignore this update.
          return;
        }
        // Earlier today keeps the hour and minute of mWhenDate but moves them onto today's date;
        // for example, 9:30 on an older day becomes 9:30 today. Just now resets to the current
        // time, and Previous day opens the date picker.
        Calendar whenCal = Calendar.getInstance();
        whenCal.setTime(mWhenDate);
        if (checkedId == R.id.selectorEarlierToday) {
          Date d = new Date();
          Calendar earlierTodayCal = Calendar.getInstance();
          earlierTodayCal.setTime(d);
          earlierTodayCal.set(Calendar.HOUR_OF_DAY, whenCal.get(Calendar.HOUR_OF_DAY));
          earlierTodayCal.set(Calendar.MINUTE, whenCal.get(Calendar.MINUTE));
          mWhenDate = earlierTodayCal.getTime();
          updateWhenButtonText();
          showTimePicker();
          return;
        }
        if (checkedId == R.id.selectorJustNow) {
          mWhenDate = new Date();
          updateWhenButtonText();
          return;
        }
        if (checkedId == R.id.selectorPreviousDay) {
          showDateTimePicker();
          return;
        }
      }
    });
    binding.addTagsButton.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        showTags();
      }
    });
    binding.addNoteButton.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        editNote();
      }
    });
    // The max is the number of types N, so progress runs from 0 to N. Progress N is reset to 0,
    // which lets rotation continue from the last type round to the first.
    binding.stoolTypeSeekBar.setMax(StoolTrackingHelper.StoolType.values().length);
    binding.stoolTypeSeekBar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
      @Override public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
        // This is a hack to make it possible for the user to rotate to the first item from the
        // last one.
        if (progress == StoolTrackingHelper.StoolType.values().length) {
          binding.stoolTypeSeekBar.setProgress(0);
        } else {
          updateSliderValue();
        }
      }
      @Override public void onStartTrackingTouch(CircularSeekBar seekBar) {
      }
      @Override public void onStopTrackingTouch(CircularSeekBar seekBar) {
      }
    });

    binding.tagsDoneButton.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        binding.tagsContainer.setVisibility(View.GONE);
        binding.tagsBlockOut.setVisibility(View.GONE);
      }
    });
    // The button label reflects whether the trimmed note is empty. The done button comes back and
    // the keyboard is dismissed.
    binding.noteDone.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        binding.noteContainer.setVisibility(View.GONE);
        if (binding.noteText.getText().toString().trim().isEmpty()) {
          binding.addNoteButton.setText(R.string.add_note);
        } else {
          binding.addNoteButton.setText(R.string.edit_note);
        }
        binding.doneButton.setVisibility(View.VISIBLE);
        KeyboardUtil.hideKeyboard(StoolTrackingLogEntry.this, binding.noteText);
      }
    });
    binding.doneButton.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        done();
      }
    });
    // Sets mStoolType from the starting progress: 0 for a new entry, or the record's stoolTypeId
    // for an edit.
    updateSliderValue();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.settings_menu, menu);
    return true;
  }

  /**
   * The configure item opens the setup screen as a pushed screen; other items go to the
   * superclass.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_configure) {
      Intent i = new Intent(this, StoolTrackingSetup.class);
      i.putExtra("behave_as_pushed", true);
      startActivity(i);
      transitionPushHorizontal();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Title and header are refreshed on every resume, so a terminology change made in the setup
   * screen shows on return.
   */
  @Override protected void onResume() {
    super.onResume();
    resetTitle(getString(R.string.stool_tracking_log, mStoolHelper.getPreferredStoolTerminology()));
    binding.stoolTypeHeaderTextView.setText(
        getString(R.string.stool_type, mStoolHelper.getPreferredStoolTerminology()));
  }

  /**
   * Casts the loaded model to StoolTrackingLog. stoolTypeId becomes the seek bar progress, which
   * updateSliderValue maps to an enum ordinal, the same numbering done() sends. The selector is
   * hidden so the time stays the record's own.
   */
  private void setupForEdit() {
    mIsEdit = true;
    mForEdit = (StoolTrackingLog) BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey());
    binding.stoolTypeSeekBar.setProgress(mForEdit.stoolTypeId());
    if (mForEdit.hasNote()) {
      binding.noteText.setText(mForEdit.note());
      binding.addNoteButton.setText(R.string.edit_note);
    }
    mWhenDate = mForEdit.localtime();
    binding.whenSelector.setVisibility(View.GONE);
  }

  /**
   * The picker opens on the date in mWhenDate, and its max date is now, so future days cannot be
   * chosen. The chosen day keeps the current hour and minute, and then the time picker opens.
   */
  private void showDateTimePicker() {
    Calendar whenCal = Calendar.getInstance();
    whenCal.setTime(mWhenDate);

    DatePickerDialog datePickerDialog = new DatePickerDialog(
        this,
        new DatePickerDialog.OnDateSetListener() {
          @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar c = Calendar.getInstance();
            c.set(year, monthOfYear, dayOfMonth);
            c.set(Calendar.HOUR_OF_DAY, whenCal.get(Calendar.HOUR_OF_DAY));
            c.set(Calendar.MINUTE, whenCal.get(Calendar.MINUTE));
            mWhenDate = c.getTime();
            updateWhenButtonText();
            showTimePicker();
          }
        },
        whenCal.get(Calendar.YEAR),
        whenCal.get(Calendar.MONTH),
        whenCal.get(Calendar.DAY_OF_MONTH));
    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    datePickerDialog.show();
  }

  private void showKeyboard() {
    KeyboardUtil.showKeyboard(StoolTrackingLogEntry.this, binding.noteText);
    binding.noteText.requestFocus();
  }

  private void showTags() {
    binding.tagsContainer.setVisibility(View.VISIBLE);
    binding.tagsBlockOut.setVisibility(View.VISIBLE);
  }

  /**
   * A 12-hour time picker. Only the hour and minute of mWhenDate change; the date and seconds come
   * from the same Calendar.
   */
  private void showTimePicker() {
    Calendar c = Calendar.getInstance();
    c.setTime(mWhenDate);

    TimePickerDialog d = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
      @Override public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        mWhenDate = c.getTime();
        updateWhenButtonText();
      }
    }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);
    d.show();
  }

  private void updateSliderValue() {
    int progress = binding.stoolTypeSeekBar.getProgress();
    // The modulo maps progress onto an ordinal; with N types, progress N gives 0, the same as the
    // wrap in the change listener.
    int stoolTypeEnumOrdinal = progress % StoolTrackingHelper.StoolType.values().length;
    mStoolType = StoolTrackingHelper.StoolType.values()[stoolTypeEnumOrdinal];
    binding.stoolTypeTextView.setText(mStoolType.getDescriptionId());
    binding.stoolImageView.setImageDrawable(getResources().getDrawable(mStoolType.getDrawableId()));
  }

  /**
   * Shows the plural label with the count, or the plain add label when nothing is selected.
   */
  private void updateTagButtonText(ArrayList<String> selectedTags) {
    if (selectedTags.isEmpty()) {
      binding.addTagsButton.setText(R.string.add_tags);
    } else {
      binding.addTagsButton.setText(
          getResources().getQuantityString(
              R.plurals.num_tags,
              selectedTags.size(),
              selectedTags.size()));
    }
  }

  /**
   * Shows the time, such as "9:30 AM", followed by DateHelper's day text, which falls back to the
   * "EEEE MMM d" pattern.
   */
  private void updateWhenButtonText() {
    String timeText = sTimeFormat.format(mWhenDate);
    String dateText = DateHelper.prettyDayOrFormat(this, mWhenDate, "EEEE MMM d");
    binding.whenButton.setText(String.format("%s %s", timeText, dateText));
  }

}
