/*
 * Lets the user log one exercise session for a chosen day, either from a form on the New tab or by
 * re-logging a recent or favorite entry. The form's radio groups and description are turned into
 * an ExerciseEntry by exerciseData, serialized with Jackson and posted by submitExerciseData,
 * which closes the screen on success. Favorites are fetched from the server once in onCreate and
 * kept in mFavorites; each add or delete sends the whole list back through saveFavorites. The
 * mFavoritesLoaded flag blocks saving a favorite until that fetch has succeeded. The
 * mIgnoreRadioChanges flag keeps code-driven duration changes from opening the minutes prompt.
 */
package com.teldatia.logexercise;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityExerciseLogEntryBinding;
import com.teldatia.db.SDExercise;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class ExerciseLogEntry extends RRNoDrawActivity {

    /**
     * View binding inflated in onCreate; every other method reads the form through it, so none of
     * them may run before onCreate.
     */
    private ActivityExerciseLogEntryBinding binding;

    /**
     * Optional day handed in by the caller; when it is missing or cannot be parsed, onCreate falls
     * back to today.
     */
    @InjectExtra(optional=true, value="presetDate")
    protected String presetDate; // just date string
    /**
     * The day being logged. Only its date part reaches the server, as "<date> 00:00:00" in
     * localTime; selectDate keeps its hour and minute.
     */
    private Date mDate;
    /**
     * Shared with the FavoritesAdapter built in reloadFavoritesList, so an add or remove here
     * changes the rows it shows.
     */
    public ArrayList<ExerciseEntry> mFavorites = new ArrayList<>();
    public ArrayList<ExerciseEntry> mRecentEntries = new ArrayList<>();
    /**
     * Set around programmatic check() calls on durationSegmented so its listener skips
     * durationMinutesChanged and does not open the minutes prompt.
     */
    private boolean mIgnoreRadioChanges = false;
    /**
     * True once the server list of favorites has been received, so a save cannot replace the
     * stored favorites with a list that was never loaded.
     */
    private boolean mFavoritesLoaded = false;

    /**
     * Re-logs a recent or favorite entry on the currently selected day. Only the exercise fields
     * are copied, so the favorite's name is not sent, and the copy leaves the shown entry
     * unchanged.
     */
    private void doFavoriteLog(ExerciseEntry data) {
        ExerciseEntry e = new ExerciseEntry();
        e.durationMinutes = data.durationMinutes;
        e.exerciseTypeId = data.exerciseTypeId;
        e.exerciseTypeName = data.exerciseTypeName;
        e.description = data.description;
        e.intensity = data.intensity;
        e.localTime = String.format("%s 00:00:00", DateHelper.dateString(mDate));
        submitExerciseData(e);
    }

    /**
     * Runs when the user changes the duration group. Picking "other" asks for a number; picking
     * any other button puts the "other" label back to its default text, so an earlier typed value
     * is no longer shown.
     */
    private void durationMinutesChanged() {
        hideKeyboard();
        int checkedId = binding.durationSegmented.getCheckedRadioButtonId();
        if (checkedId == R.id.duration_other) {
            promptForMinutes();
        } else {
            ((RadioButton)binding.durationSegmented.findViewById(R.id.duration_other)).setText(getString(R.string.other));
        }
    }

    /**
     * Replaces mFavorites with the server list and redraws it. A failure is ignored, so
     * mFavoritesLoaded stays false and saveAsFavorite will ask again later.
     */
    private void getFavorites() {
        new SAHTTPRequest<>("get_sd_exercise_favorites", null, new SAHTTPDelegate<ExerciseEntriesResponse>() {
            @Override
            public void requestSuccess(ExerciseEntriesResponse data, int status) {
                mFavorites = data.entries;
                mFavoritesLoaded = true;
                reloadFavoritesList();
            }
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorString, int statusCode, HashMap<String, Object> responseMap) {
            }
        }, 0, ExerciseEntriesResponse.class, app);
    }

    private void hideKeyboard() {
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(binding.descriptionEdit.getApplicationWindowToken(), 0);

    }

    /**
     * Copies an entry into the New form by matching each field against the radio buttons' tags. A
     * field with no matching tag leaves that group as it was, except duration.
     */
    private void populateNewWithEntry(ExerciseEntry e) {
        binding.descriptionEdit.setText(e.description);
        RadioButton b = binding.exerciseTypeSegmented.findViewWithTag(e.exerciseTypeId);
        if (b != null) {
            binding.exerciseTypeSegmented.check(b.getId());
        }
        b = binding.intensitySegmented.findViewWithTag(e.intensity);
        if (b != null) {
            binding.intensitySegmented.check(b.getId());
        }
        b = binding.durationSegmented.findViewWithTag(e.durationMinutes);
        if (b != null) {
            binding.durationSegmented.check(b.getId());
        } else if (e.durationMinutes != null) {
            b = binding.durationSegmented.findViewWithTag("other");
            b.setText(e.durationMinutes);
            // Without this flag the check below would fire durationMinutesChanged and open the
            // minutes prompt for a value that is already filled in.
            mIgnoreRadioChanges = true;
            binding.durationSegmented.check(b.getId());
            mIgnoreRadioChanges = false;
        }

    }

    /**
     * Asks for a custom number of minutes for the "other" duration button.
     */
    private void promptForMinutes() {
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.prompt_for_number, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle("Minutes");
        dialogBuilder.setPositiveButton(getString(R.string.done), null);
        final AlertDialog dialog = dialogBuilder.create();
        // The click handler is attached once the dialog is shown, on the button itself, so this
        // code decides what happens when Done is pressed.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText t = (EditText)dialogView.findViewById(R.id.numberEdit);
                        // An empty answer clears the duration selection. The flag stops that
                        // cleared state from running durationMinutesChanged again.
                        if (t.getText().toString().trim().isEmpty()) {
                            mIgnoreRadioChanges = true;
                            binding.durationSegmented.check(-1);
                            mIgnoreRadioChanges = false;
                            dialog.dismiss();
                            return;
                        }
                        RadioButton b = (RadioButton)binding.durationSegmented.findViewById(R.id.duration_other);
                        // The trimmed text becomes the button label, and exerciseData later sends
                        // that label as durationMinutes.
                        b.setText(t.getText().toString().trim());
                        dialog.dismiss();
                    }
                });
            }
        });
        safeShowDialog(dialog);
    }

    /**
     * Asks for a favorite's name. A blank name closes the dialog without saving anything.
     */
    private void promptForName() {
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.prompt_for_name, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle("Provide a name");
        dialogBuilder.setPositiveButton(getString(R.string.done), null);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText t = (EditText)dialogView.findViewById(R.id.nameEdit);
                        if (t.getText().toString().trim().length() == 0) {
                            dialog.dismiss();
                            return;
                        }
                        saveFavorite(t.getText().toString().trim());
                        dialog.dismiss();
                    }
                });
            }
        });
        safeShowDialog(dialog);
    }

    /**
     * Builds a new adapter over mFavorites and shows the empty label only when the list has no
     * entries.
     */
    private void reloadFavoritesList() {
        FavoritesAdapter adapter = new FavoritesAdapter(this, mFavorites);
        binding.favoritesList.setAdapter(adapter);
        binding.noFavoritesLabel.setVisibility(mFavorites.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Saving needs at least one filled field and a favorites list already loaded from the server.
     * Otherwise saveFavorites would post a list holding only the new entry and overwrite the
     * stored favorites.
     */
    private void saveAsFavorite() {
        hideKeyboard();
        if (!validate()) {
            Toast.makeText(this, "Please enter some details", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mFavoritesLoaded) {
            Toast.makeText(this, "Favorites could not be loaded, please try again", Toast.LENGTH_SHORT).show();
            getFavorites();
            return;
        }
        promptForName();
    }

    /**
     * New favorites go first in the list. localTime is cleared because a favorite is not tied to a
     * day; doFavoriteLog sets the day when it is logged.
     */
    private void saveFavorite(String name) {
        ExerciseEntry e = exerciseData();
        e.name = name;
        e.localTime = null;
        mFavorites.add(0, e);
        reloadFavoritesList();
        saveFavorites();
    }

    /**
     * Sends the whole mFavorites list as "sd_exercise_favorites", so the server copy is replaced,
     * not merged. A retry sends whatever the list holds at retry time.
     */
    private void saveFavorites() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode dict = mapper.createObjectNode();
        dict.put("sd_exercise_favorites", mapper.valueToTree(mFavorites));
        new SAHTTPRequest<>("set_sd_exercise_favorites", dict, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse data, int status) {
                binding.throbber.throbber.setVisibility(View.GONE);
                Toast.makeText(ExerciseLogEntry.this, "Saved", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void requestFailed(FailureType failureType, String errorString, int statusCode, HashMap<String, Object> responseMap) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        saveFavorites();
                    }
                });
            }
        }, 0, EmptyResponse.class, app);
    }

    /**
     * The picked date takes the hour and minute of the current mDate. The maximum date is now, so
     * future days cannot be chosen.
     */
    private void selectDate() {
        Calendar c = Calendar.getInstance();
        c.setTime(mDate);
        DatePickerDialog pickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // Calendar months are zero-based here, as DatePicker reports them, so the picker
                // values can be passed through unchanged.
                picked.set(year, month, day);
                picked.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
                picked.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
                mDate = picked.getTime();
                binding.whenButton.setText(whenButtonString(mDate));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        pickerDialog.show();
    }

    /**
     * Show recently logged exercises
     */
    private void showRecent() {
        // Rebuilt from the local database each time the Recent tab is selected, so a newly synced
        // log shows up.
        ArrayList<SDExercise> entries = SDExercise.getRecentExercises(app.db(), app.dbCryptoKey());
        mRecentEntries= new ArrayList<>();
        for (SDExercise ee : entries) {
            ExerciseEntry entry = new ExerciseEntry();
            String typeName   = ee.stringValueForKey("exercise_type_name", null);
            String typeId     = ee.stringValueForKey("exercise_type_id", null);
            // Missing numeric values default to -1, and only positive values are stored, so a zero
            // or missing intensity or duration stays unset on the entry.
            int intensity     = ee.intValueForKey("intensity", -1);
            int durationMins  = ee.intValueForKey("duration_minutes", -1);
            String description= ee.stringValueForKey("description", null);
            entry.exerciseTypeName = typeName;
            if (durationMins > 0) {
                // Formatted with Locale.US so the digits are ASCII and can match the radio button
                // tags in populateNewWithEntry.
                entry.durationMinutes = String.format(Locale.US, "%d", durationMins);
            }
            if (intensity > 0) {
                entry.intensity = String.format(Locale.US, "%d", intensity);
            }
            entry.exerciseTypeId = typeId;
            entry.description = description;
            mRecentEntries.add(entry);
        }
        RecentAdapter adapter = new RecentAdapter(this, mRecentEntries);
        binding.recentList.setAdapter(adapter);
        binding.noRecentLabel.setVisibility(mRecentEntries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Logs the form as filled in; validate only asks that one field be set.
     */
    private void submit() {
        hideKeyboard();
        if (!validate()) {
            Toast.makeText(this, "Please enter some details", Toast.LENGTH_SHORT).show();
            return;
        }
        ExerciseEntry data = exerciseData();
        submitExerciseData(data);
    }

    /**
     * Stamps the time of sending, serializes the entry under "sd_exercise" and shows the throbber
     * until the request ends.
     */
    private void submitExerciseData(ExerciseEntry data) {
        // Each call, retries included, sets loggedAtLocalTime again, so a retried log carries the
        // time of the retry.
        data.loggedAtLocalTime = DateHelper.dateTimeNoTString(new Date());
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode dict = mapper.createObjectNode();
        dict.put("sd_exercise", mapper.valueToTree(data));
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("add_sd_exercise_log", dict, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int status) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // On success a background sync starts, so local lists such as Recent can pick up
                // the new log, then the screen closes.
                app.syncWithServerBackground();
                Toast.makeText(ExerciseLogEntry.this, "Saved", Toast.LENGTH_SHORT).show();
                finish();
                transitionPopVertical();
            }
            @Override
            public void requestFailed(FailureType failureType, String errorString, int statusCode, HashMap<String, Object> responseMap) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        submitExerciseData(data);
                    }
                });
            }
        }, 0, EmptyResponse.class, app);
    }

    /**
     * True when any one of type, intensity, duration or a non-blank description is set; it does
     * not require all of them.
     */
    private boolean validate() {
        if (binding.exerciseTypeSegmented.getCheckedRadioButtonId() != -1 ||
                binding.intensitySegmented.getCheckedRadioButtonId() != -1 ||
                binding.durationSegmented.getCheckedRadioButtonId() != -1 ||
                !binding.descriptionEdit.getText().toString().trim().isEmpty()) {
            return true;
        }
        return false;
    }

    private String whenButtonString(Date date) {
        return DateHelper.prettyDayOrFormat(this, mDate, "EEEE MMM d");
    }

    /**
     * Reads the form into a new entry. An unselected type or intensity is sent as an empty string,
     * while an unselected duration is left at ExerciseEntry's default.
     */
    ExerciseEntry exerciseData() {
        ExerciseEntry entry = new ExerciseEntry();
        if (binding.exerciseTypeSegmented.getCheckedRadioButtonId() == -1) {
            entry.exerciseTypeId = "";
            entry.exerciseTypeName = "";
        } else {
            RadioButton b = (RadioButton) binding.exerciseTypeSegmented.findViewById(binding.exerciseTypeSegmented.getCheckedRadioButtonId());
            // The button's tag holds the type id and its label holds the display name, so both
            // must be set on each type button.
            entry.exerciseTypeId = (String) b.getTag();
            entry.exerciseTypeName = b.getText().toString();
        }
        if (binding.intensitySegmented.getCheckedRadioButtonId() == -1) {
            entry.intensity = "";
        } else {
            RadioButton b = (RadioButton) binding.intensitySegmented.findViewById(binding.intensitySegmented.getCheckedRadioButtonId());
            entry.intensity = (String) b.getTag();
        }
        if (binding.durationSegmented.getCheckedRadioButtonId() != -1) {
            RadioButton b = (RadioButton) binding.durationSegmented.findViewById(binding.durationSegmented.getCheckedRadioButtonId());
            // Duration comes from the checked button's label, not its tag, so the "other" button
            // reports the number the user typed.
            entry.durationMinutes = b.getText().toString();
        }
        entry.description = binding.descriptionEdit.getText().toString().trim();
        // For example, a selected date of 5 March gives "<that date string> 00:00:00"; the time of
        // day is always midnight.
        entry.localTime = String.format("%s 00:00:00", DateHelper.dateString(mDate));

        return entry;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExerciseLogEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Log Exercise");
        // Starts on the New page with both other pages and their empty labels hidden until a tab
        // is picked.
        binding.pageRecent.setVisibility(View.GONE);
        binding.noRecentLabel.setVisibility(View.GONE);
        binding.pageFavorites.setVisibility(View.GONE);
        binding.noFavoritesLabel.setVisibility(View.GONE);
        binding.pageNew.setVisibility(View.VISIBLE);

        // A parse failure is swallowed, and mDate then stays null and is set to today below.
        if (presetDate != null && !presetDate.isEmpty()) {
            try {
                mDate = DateHelper.dateFromString(presetDate);
            } catch (Exception e) {}
        }
        if (mDate == null) {
            mDate = new Date();
        }
        binding.whenButton.setText(whenButtonString(mDate));

        binding.submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                submit();
            }
        });
        binding.saveAsFavoriteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                saveAsFavorite();
            }
        });

        // Hides all three pages, then shows the chosen one. Only the Recent tab reloads its data
        // when selected.
        binding.navSegmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                binding.pageRecent.setVisibility(View.GONE);
                binding.pageFavorites.setVisibility(View.GONE);
                binding.pageNew.setVisibility(View.GONE);
                if (i == R.id.navNew) {
                    binding.pageNew.setVisibility(View.VISIBLE);
                } else if (i == R.id.navRecent) {
                    binding.pageRecent.setVisibility(View.VISIBLE);
                    showRecent();
                } else if (i == R.id.navFavorites) {
                    binding.pageFavorites.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.whenButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                selectDate();
            }
        });
        binding.durationSegmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (!mIgnoreRadioChanges) {
                    durationMinutesChanged();
                }
            }
        });

        // Starts with an empty list so reloadFavoritesList and saveAsFavorite have a list before
        // the server answers.
        mFavorites = new ArrayList<>();
        getFavorites();

    }


    /**
     * Lists recent entries, each with a button that logs it again on the selected day.
     */
    public class RecentAdapter extends ArrayAdapter<ExerciseEntry> {

        private final Context context;
        private final ArrayList<ExerciseEntry> entries;

        public RecentAdapter(Context context, ArrayList<ExerciseEntry> entries) {
            // The layout id passed to ArrayAdapter is not used for rows, because getView inflates
            // its own row layout.
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }


        @NotNull
        @Override
        public View getView(final int position, View convertView, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final ExerciseEntry entry = entries.get(position);

            View rowView = convertView;

            // Rows are reused when possible. The click listener is set on every call so a reused
            // row acts on the entry now at its position.
            if (rowView == null) {
                LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = li.inflate(R.layout.exercise_recent_entry, parent, false);
            }

            Button logButton = (Button)rowView.findViewById(R.id.logButton);
            TextView textView = (TextView) rowView.findViewById(R.id.contentTextView);
            logButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    doFavoriteLog(entry);
                }
            });
            textView.setText(entry.formattedDescription(ExerciseLogEntry.this, false, true));

            return rowView;
        }

    }

    /**
     * Lists favorites with log, edit and delete buttons; its entries list is the activity's
     * mFavorites.
     */
    public class FavoritesAdapter extends ArrayAdapter<ExerciseEntry> {

        private final Context context;
        private final ArrayList<ExerciseEntry> entries;

        public FavoritesAdapter(Context context, ArrayList<ExerciseEntry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }


        @NotNull
        @Override
        public View getView(final int position, View convertView, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final ExerciseEntry entry = entries.get(position);

            View rowView = convertView;

            if (rowView == null) {
                LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = li.inflate(R.layout.exercise_favorite_entry, parent, false);
            }

            Button logButton = (Button)rowView.findViewById(R.id.logButton);
            Button editButton = (Button)rowView.findViewById(R.id.editButton);
            Button deleteButton = (Button)rowView.findViewById(R.id.deleteButton);
            TextView textView = (TextView) rowView.findViewById(R.id.contentTextView);
            logButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    doFavoriteLog(entry);
                }
            });
            // Edit fills the New form from the favorite and switches to that tab. The favorite
            // itself is not changed.
            editButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    populateNewWithEntry(entry);
                    binding.navSegmented.check(R.id.navNew);
                }
            });
            deleteButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // Removes by position from mFavorites, which is the same list this adapter
                    // holds, then sends the shortened list and redraws the rows.
                    mFavorites.remove(position);
                    saveFavorites();
                    notifyDataSetChanged();
                }
            });
            textView.setText(entry.formattedDescription(ExerciseLogEntry.this, true, false));

            return rowView;
        }

    }
}
