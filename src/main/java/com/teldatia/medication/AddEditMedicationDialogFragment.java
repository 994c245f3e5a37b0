/*
 * Shows a full-screen dialog that adds a new medication or edits one passed in as a Parcelable
 * argument, then posts it to the server. The radio-group listeners set in onViewCreated show and
 * hide the schedule sections and fill empty time buttons with the current time; initializeViews
 * then copies the medication's values into the views. Each time button shows 12-hour text and
 * keeps a four-digit "HHmm" string in its tag, and that tag is what saving reads and what the time
 * picker starts from. Saving validates the form, builds a Jackson JSON tree from the view state
 * and posts it; deleting posts only the id. Both show a throbber, offer a retry dialog on failure
 * and dismiss on success, which forwards the dismiss to the host's listener.
 */
package com.teldatia.medication;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.databinding.FragmentAddEditMedicationBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.MedicationsResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.KeyboardUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class AddEditMedicationDialogFragment extends DialogFragment {
  /**
   * Bundle key for the medication being edited; a null value under this key puts the dialog in add
   * mode.
   */
  public static final String MEDICATION_ARG = "medication_arg";

  /**
   * Parses the "HHmm" tag strings; setTimeButton pairs it with the "h:mm a" formatter below to
   * turn a tag into 12-hour button text.
   */
  private static final SimpleDateFormat formatterHHmm = new SimpleDateFormat("HHmm",
      Locale.getDefault());
  private static final SimpleDateFormat formatterHHmma = new SimpleDateFormat("h:mm a",
      Locale.getDefault());

  private FragmentAddEditMedicationBinding binding;

  /**
   * Set in onAttach only when the host context implements the listener; otherwise it stays null
   * and onDismiss skips forwarding.
   */
  private DialogInterface.OnDismissListener mOnDismissListener;

  /**
   * Null in add mode; it picks the toolbar title, the delete button's visibility, the request URL
   * and whether an "id" is sent.
   */
  private MedicationsResponse.Medication mMedication;

  /**
   * Attaches a picker to a removable fixed-time button; confirming rewrites the button's text and
   * tag, deleting removes the button from the container.
   */
  private void addFixedTimeOnClickListener(final Button button) {
    button.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final BottomTimePickerDialogFragment dialog = new BottomTimePickerDialogFragment();
        final Bundle arguments = new Bundle();
        // The container's last child is the add button, so the flag is true only when one time
        // button is left: two children give true, three or more give false.
        arguments.putBoolean("has_cancel_arg",
            !(binding.fixedTimesContainer.getChildCount() > 2));
        // Both values come from the button's "HHmm" tag and are -1 when it has no tag, in which
        // case the picker gets no starting time.
        final int hour = getTimeButtonHour(button);
        final int min = getTimeButtonMin(button);
        if (hour >= 0 && min >= 0) {
          arguments.putInt("hour_arg", hour);
          arguments.putInt("min_arg", min);
        }
        dialog.setArguments(arguments);
        dialog.setListener(new BottomTimePickerDialogFragment.EventListener() {
          @Override public void onDone(int hh, int mm) {
            setTimeButton(button, hh, mm);
          }

          @Override public void onDelete() {
            // Once removed, the button's tag is no longer collected into times_HHmm when saving.
            binding.fixedTimesContainer.removeView(button);
          }
        });
        dialog.show(getChildFragmentManager(), "time_picker_dialog");
      }
    });
  }

  /**
   * Builds one extra fixed-time button with the rounded translucent style, sets its time and
   * picker, and places it in the container.
   */
  private void addNewFixedTimeButton(int hh, int mm) {
    final Button timeButton = new Button(
        new ContextThemeWrapper(getContext(), R.style.RRAppTheme),
        null, R.style.TranslucentRoundedPrimaryButton, R.style.TranslucentRoundedPrimaryButton);

    // Converts 10dp to pixels for the screen density; at a density of 2.0 this gives 20 px for
    // each margin.
    int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
        getResources().getDisplayMetrics());
    final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    lp.setMargins(marginPx, marginPx, marginPx, marginPx);

    int paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
        getResources().getDisplayMetrics());
    timeButton.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

    setTimeButton(timeButton, hh, mm);
    addFixedTimeOnClickListener(timeButton);
    // Inserting at childCount - 1 keeps the add button as the last child, which saveMedication
    // relies on when it skips the last child.
    binding.fixedTimesContainer.addView(timeButton,
        binding.fixedTimesContainer.getChildCount() - 1, lp);
  }

  /**
   * Used for the start, end and custom time buttons, which must always hold a time, so the picker
   * is told it cannot delete and onDelete does nothing.
   */
  private void addUndeletableTimeOnClickListener(final Button button) {
    button.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final BottomTimePickerDialogFragment dialog = new BottomTimePickerDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putBoolean("has_cancel_arg", true);
        arguments.putBoolean("can_delete_arg", false);
        final int hour = getTimeButtonHour(button);
        final int min = getTimeButtonMin(button);
        if (hour >= 0 && min >= 0) {
          arguments.putInt("hour_arg", hour);
          arguments.putInt("min_arg", min);
        }
        dialog.setArguments(arguments);
        dialog.setListener(new BottomTimePickerDialogFragment.EventListener() {
          @Override public void onDone(int hh, int mm) {
            setTimeButton(button, hh, mm);
          }

          @Override public void onDelete() {
            // No-op, cannot delete.
          }
        });
        dialog.show(getChildFragmentManager(), "time_picker_dialog");
      }
    });
  }
  /**
   * Posts the medication's id to the delete endpoint while the throbber covers the form; this is
   * only reachable in edit mode, because the delete button is hidden when mMedication is null.
   */
  private void deleteMedication() {
    binding.throbber.throbber.setVisibility(View.VISIBLE);

    final ObjectMapper mapper = new ObjectMapper();
    final ObjectNode requestNode = mapper.createObjectNode();
    requestNode.put("medication_id", mMedication.id);
    new SAHTTPRequest<>(
        "medications/delete_medication",
        requestNode,
        new SAHTTPDelegate<EmptyResponse>() {
          // On failure the throbber is hidden first so the retry dialog is not covered.
          @Override public void requestFailed(SAHTTPDelegate.FailureType failureType,
              final String failureReason,
              int statusCode, HashMap<String, Object> customResponseTypes) {
            binding.throbber.throbber.setVisibility(View.GONE);
            GenericNetworkFailureDialog.createDialog(
                getContext(),
                new FailureRetryHandler() {
                  @Override public void retry() {
                    // Retrying runs the whole method again, which shows the throbber and sends a
                    // fresh request.
                    deleteMedication();
                  }
                })
                .show();
          }

          @Override public void requestSuccess(EmptyResponse response, int statusCode) {
            binding.throbber.throbber.setVisibility(View.GONE);
            // dismiss() leads to onDismiss, which tells the host that the medication list may have
            // changed.
            dismiss();
          }
        },
        1,
        EmptyResponse.class,
        ContextUtil.getApp(getContext()));
  }

  /**
   * Both groups must match because fixedOrIntervalChooser keeps its checked id while another
   * schedule option is picked; checking only it would show fixed times under "once a day".
   */
  private boolean fixedTimesVisible() {
    return binding.fixedOrIntervalChooser.getCheckedRadioButtonId() == R.id.fixed_times_button
        && binding.scheduleChooser.getCheckedRadioButtonId() == R.id.multi_times_button;
  }

  /**
   * Expects at least four characters with two leading digits: "0905" gives 9. Shorter strings
   * throw StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
   */
  private static int getHour(String hhMm) {
    return Integer.valueOf(hhMm.substring(0, 2));
  }

  /**
   * @param medication (optional) Set to null when adding new, or set when editing existing.
   * @return A new instance of fragment AddEditMedicationDialogFragment.
   */
  public static AddEditMedicationDialogFragment getInstance(
      @Nullable MedicationsResponse.Medication medication) {
    // The medication goes into the arguments rather than a field so that it is read back in
    // onCreate.
    final AddEditMedicationDialogFragment frag = new AddEditMedicationDialogFragment();
    final Bundle args = new Bundle();
    args.putParcelable(MEDICATION_ARG, medication);
    frag.setArguments(args);
    return frag;
  }

  /**
   * Reads the third and fourth characters: "0905" gives 5.
   */
  private static int getMin(String hhMm) {
    return Integer.valueOf(hhMm.substring(2, 4));
  }

  /**
   * Returns -1 for a button that has never been given a time through setTimeButton, because only
   * that method sets the tag.
   */
  private static int getTimeButtonHour(Button button) {
    if (button.getTag() == null) {
      return -1;
    }

    return getHour((String) button.getTag());
  }

  private static int getTimeButtonMin(Button button) {
    if (button.getTag() == null) {
      return -1;
    }
    return getMin((String) button.getTag());
  }

  /**
   * Copies mMedication into the views, or sets the add-mode defaults when it is null. It runs
   * after the radio-group listeners are attached, so each check() that changes the selection also
   * updates visibility and fills in default times.
   */
  private void initializeViews() {
    if (mMedication != null) {
      binding.editName.setText(mMedication.medicationName);
    }

    // When defaulting to pills, 1 is the default quantity.
    int dosageTypeId = R.id.pills_button;
    // Start with those overall defaults, then fill in from medication if available.
    if (mMedication != null && mMedication.dosageType.equals("mg")) {
      // For an "mg" dosage the quantity goes into the free-text field, and the pills chooser is
      // set back to 1 in case the user switches types.
      dosageTypeId = R.id.mg_button;
      binding.quantityMg.setText(String.valueOf(mMedication.dosageQuantity));
      // Reset the pills quantity to 1.
      binding.quantityChooser.selectValue(1);
    }
    binding.dosageTypeChooser.check(dosageTypeId);
    if (dosageTypeId == R.id.pills_button) {
      // Pills quantities are truncated to int, so a stored 2.7 shows as 2; a null quantity or add
      // mode gives 1.
      binding.quantityChooser.selectValue(mMedication == null || mMedication.dosageQuantity == null
          ? 1 : (int) mMedication.dosageQuantity.floatValue());
    }

    if (mMedication == null) {
      binding.scheduleChooser.check(R.id.once_a_day_button);
      binding.fixedOrIntervalChooser.check(R.id.fixed_times_button);
    } else if (mMedication.schedule.scheduleType.equals("once_per_day")) {
      binding.scheduleChooser.check(R.id.once_a_day_button);
      int hh = getHour(mMedication.schedule.scheduleDefinition.timeHHmm);
      int mm = getMin(mMedication.schedule.scheduleDefinition.timeHHmm);
      // setHour/setMinute exist from API 23 (M); older devices use the deprecated
      // setCurrentHour/setCurrentMinute.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        binding.reminderTimePicker.setHour(hh);
        binding.reminderTimePicker.setMinute(mm);
      } else {
        binding.reminderTimePicker.setCurrentHour(hh);
        binding.reminderTimePicker.setCurrentMinute(mm);
      }
    } else if (mMedication.schedule.scheduleType.equals("fixed_times_per_day")) {
      binding.scheduleChooser.check(R.id.multi_times_button);
      binding.fixedOrIntervalChooser.check(R.id.fixed_times_button);
      ArrayList<String> timesHHmm = mMedication.schedule.scheduleDefinition.timesHHmm;
      // The first time reuses the button already in the layout at index 0, and every later time
      // gets a new button inserted before the add button. For ["0800","2000"] the container ends
      // up with two time buttons and the add button.
      for (int i = 0; i < timesHHmm.size(); i++) {
        if (i == 0) {
          final Button buttonView = (Button) binding.fixedTimesContainer.getChildAt(0);
          setTimeButton(buttonView,
              getHour(timesHHmm.get(i)),
              getMin(timesHHmm.get(i)));
          addFixedTimeOnClickListener(buttonView);
        } else {
          addNewFixedTimeButton(getHour(timesHHmm.get(i)), getMin(timesHHmm.get(i)));
        }
      }
    } else if (mMedication.schedule.scheduleType.equals("fixed_intervals_per_day")) {
      binding.scheduleChooser.check(R.id.multi_times_button);
      binding.fixedOrIntervalChooser.check(R.id.intervals_button);
      // If the check() calls above filled these buttons with the current time, the saved start and
      // end times overwrite it here.
      setTimeButton(binding.startTimeButton,
          getHour(mMedication.schedule.scheduleDefinition.startTimeHHmm),
          getMin(mMedication.schedule.scheduleDefinition.startTimeHHmm));
      setTimeButton(binding.endTimeButton,
          getHour(mMedication.schedule.scheduleDefinition.endTimeHHmm),
          getMin(mMedication.schedule.scheduleDefinition.endTimeHHmm));
      binding.hoursBetweenEdit.setText(
          String.valueOf(mMedication.schedule.scheduleDefinition.intervalHours));
    } else {
      // Every schedule type other than the three above is treated as custom days.
      binding.scheduleChooser.check(R.id.custom_button);
      for (int i = 0;
           i < mMedication.schedule.scheduleDefinition.enabledDayFlagsMondayToSunday.size(); i++) {
        boolean checked =
            mMedication.schedule.scheduleDefinition.enabledDayFlagsMondayToSunday.get(i);
        // Flag i is applied to container child i; children that are not checkboxes are left alone,
        // and their flag is not applied to any other checkbox.
        View v = binding.customContainer.getChildAt(i);
        if (v instanceof AppCompatCheckBox) {
          ((AppCompatCheckBox) v).setChecked(checked);
        }
      }
      int hh = getHour(mMedication.schedule.scheduleDefinition.timeHHmm);
      int mm = getMin(mMedication.schedule.scheduleDefinition.timeHHmm);
      setTimeButton(binding.customTimeButton, hh, mm);
    }
  }

  private boolean intervalTimesVisible() {
    return binding.fixedOrIntervalChooser.getCheckedRadioButtonId() == R.id.intervals_button
        && binding.scheduleChooser.getCheckedRadioButtonId() == R.id.multi_times_button;
  }

  /**
   * Builds {"medication": {...}} from the current view state and posts it to the add or save
   * endpoint. The schedule key set depends on the selected option, and any time value comes from a
   * button tag.
   */
  private void saveMedication() {
    binding.throbber.throbber.setVisibility(View.VISIBLE);

    final ObjectMapper mapper = new ObjectMapper();
    final ObjectNode requestNode = mapper.createObjectNode();
    final ObjectNode medicationNode = mapper.createObjectNode();
    if (mMedication != null) {
      medicationNode.put("id", mMedication.id);
    }
    medicationNode.put("medication_name", binding.editName.getText().toString());
    medicationNode.put("dosage_type",
        binding.dosageTypeChooser.getCheckedRadioButtonId() == R.id.pills_button ? "pills" : "mg");
    if (binding.dosageTypeChooser.getCheckedRadioButtonId() == R.id.pills_button) {
      // Pills send an int from the chooser, while mg sends the field's raw text as a string.
      medicationNode.put("dosage_quantity", binding.quantityChooser.getSelectedValue());
    } else {
      medicationNode.put("dosage_quantity", binding.quantityMg.getText().toString());
    }
    ObjectNode scheduleNode = mapper.createObjectNode();
    ObjectNode scheduleDefinition = mapper.createObjectNode();
    switch (binding.scheduleChooser.getCheckedRadioButtonId()) {
      case R.id.once_a_day_button:
        scheduleNode.put("schedule_type", "once_per_day");
        final int hh;
        final int mm;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          hh = binding.reminderTimePicker.getHour();
          mm = binding.reminderTimePicker.getMinute();
        } else {
          hh = binding.reminderTimePicker.getCurrentHour();
          mm = binding.reminderTimePicker.getCurrentMinute();
        }
        // Locale.US keeps the digits ASCII and zero-padded, giving 7:05 as "0705", the same form
        // the tags use.
        scheduleDefinition.put(
            "time_HHmm",
            String.format(Locale.US, "%02d%02d", hh, mm));
        break;
      case R.id.multi_times_button:
        if (binding.fixedOrIntervalChooser.getCheckedRadioButtonId() == R.id.fixed_times_button) {
          scheduleNode.put("schedule_type", "fixed_times_per_day");
          final ArrayNode timesHHmm = mapper.createArrayNode();
          // Skip the last child, which is the + add button.
          for (int i = 0; i < binding.fixedTimesContainer.getChildCount() - 1; i++) {
            // Each time button's tag already holds its "HHmm" string, so the list follows the
            // buttons' on-screen order.
            timesHHmm.add((String) binding.fixedTimesContainer.getChildAt(i).getTag());
          }
          scheduleDefinition.put("times_HHmm", timesHHmm);
        } else {
          scheduleNode.put("schedule_type", "fixed_intervals_per_day");
          scheduleDefinition.put("start_time_HHmm", (String) binding.startTimeButton.getTag());
          scheduleDefinition.put("end_time_HHmm", (String) binding.endTimeButton.getTag());
          // interval_hours is sent as the text typed in the field, not as a number.
          scheduleDefinition.put("interval_hours", binding.hoursBetweenEdit.getText().toString());
        }
        break;
      case R.id.custom_button:
        scheduleNode.put("schedule_type", "once_on_custom_days");
        scheduleDefinition.put("time_HHmm", (String) binding.customTimeButton.getTag());
        ArrayNode daysOfWeek = mapper.createArrayNode();
        for (int i = 0; i < binding.customContainer.getChildCount(); i++) {
          View v = binding.customContainer.getChildAt(i);
          if (v instanceof AppCompatCheckBox) {
            // Only checkbox children are added, in container order, so the array length equals the
            // number of checkboxes.
            daysOfWeek.add(((AppCompatCheckBox) v).isChecked());
          }
        }
        scheduleDefinition.put("enabled_day_flags_monday_to_sunday", daysOfWeek);
        break;
    }
    // Added after the switch so every schedule type shares the same schedule/schedule_definition
    // nesting.
    scheduleNode.put("schedule_definition", scheduleDefinition);
    medicationNode.put("schedule", scheduleNode);

    requestNode.put("medication", medicationNode);

    // An existing medication is saved over by id; a new one goes to the add endpoint without an
    // id.
    final String url =
        mMedication == null ? "medications/add_medication" : "medications/save_medication";
    new SAHTTPRequest<>(
        url,
        requestNode,
        new SAHTTPDelegate<EmptyResponse>() {
          @Override public void requestFailed(SAHTTPDelegate.FailureType failureType,
              final String failureReason, int statusCode,
              HashMap<String, Object> customResponseTypes) {
            binding.throbber.throbber.setVisibility(View.GONE);
            GenericNetworkFailureDialog.createDialog(
                getContext(),
                new FailureRetryHandler() {
                  @Override public void retry() {
                    // Retrying rebuilds the request from the views as they are now, so edits made
                    // after the failure are included.
                    saveMedication();
                  }
                })
                .show();
          }

          @Override public void requestSuccess(EmptyResponse response, int statusCode) {
            binding.throbber.throbber.setVisibility(View.GONE);
            dismiss();
          }
        },
        1,
        EmptyResponse.class,
        ContextUtil.getApp(getContext()));
  }

  /**
   * Turns hh and mm into a tag and display text: (9, 5) gives the tag "0905", which is parsed and
   * formatted as "9:05 AM" in an English default locale. Text and tag are always set together.
   */
  private static void setTimeButton(Button button, int hh, int mm) {
    final String hhmm = String.format(Locale.US, "%02d%02d", hh, mm);
    final String prettyPrintTime;
    try {
      prettyPrintTime = formatterHHmma.format(formatterHHmm.parse(hhmm)); // Change to 12hr format.
    } catch (ParseException e) {
      e.printStackTrace();
      // On a parse failure the button keeps its previous text and tag.
      return;
    }
    button.setText(prettyPrintTime);
    button.setTag(hhmm);
  }

  /**
   * Fills the custom time only when custom is selected and the button is still empty, so switching
   * back later keeps the user's time. It also attaches the picker at that point.
   */
  private void updateCustomTimeButton() {
    if (binding.scheduleChooser.getCheckedRadioButtonId() == R.id.custom_button &&
        TextUtils.isEmpty(binding.customTimeButton.getText())) {
      Calendar calendar = Calendar.getInstance();
      setTimeButton(
          binding.customTimeButton,
          calendar.get(Calendar.HOUR_OF_DAY),
          calendar.get(Calendar.MINUTE));
      addUndeletableTimeOnClickListener(binding.customTimeButton);
    }
  }

  private void updateFirstFixedTimesButton() {
    final Button firstFixedTimeButton = (Button) binding.fixedTimesContainer.getChildAt(0);
    // The empty-text check means only the first visit seeds the current time; afterwards the
    // user's choice or the loaded value stays.
    if (fixedTimesVisible() && TextUtils.isEmpty(firstFixedTimeButton.getText())) {
      Calendar calendar = Calendar.getInstance();
      setTimeButton(
          firstFixedTimeButton,
          calendar.get(Calendar.HOUR_OF_DAY),
          calendar.get(Calendar.MINUTE));
      addFixedTimeOnClickListener(firstFixedTimeButton);
    }
  }

  private void updateIntervalButtons() {
    // Only the start button's text is checked, because the start and end buttons are always filled
    // together below.
    if (intervalTimesVisible() && TextUtils.isEmpty(binding.startTimeButton.getText())) {
      Calendar calendar = Calendar.getInstance();
      setTimeButton(
          binding.startTimeButton,
          calendar.get(Calendar.HOUR_OF_DAY),
          calendar.get(Calendar.MINUTE));
      addUndeletableTimeOnClickListener(binding.startTimeButton);

      // The end time is eight hours after the start, and Calendar wraps past midnight: a 18:30
      // start gives 02:30, so hh is 2.
      calendar.add(Calendar.HOUR_OF_DAY, 8);
      setTimeButton(
          binding.endTimeButton,
          calendar.get(Calendar.HOUR_OF_DAY),
          calendar.get(Calendar.MINUTE));
      addUndeletableTimeOnClickListener(binding.endTimeButton);
    }
  }

  /**
   * Checks run in order and only the first failure is reported: name, then mg quantity, then hours
   * between (for intervals only), then at least one checked day for custom.
   */
  private boolean validateMedication() {
    String errorMessage = null;
    if (TextUtils.isEmpty(binding.editName.getText())) {
      errorMessage = getString(R.string.field_name_is_required, getString(R.string.medication_name));
    } else if (binding.dosageTypeChooser.getCheckedRadioButtonId() == R.id.mg_button &&
        TextUtils.isEmpty(binding.quantityMg.getText())) {
      errorMessage = getString(R.string.field_name_is_required, getString(R.string.quantity));
    } else if (intervalTimesVisible() &&
        TextUtils.isEmpty(binding.hoursBetweenEdit.getText())) {
      errorMessage = getString(R.string.field_name_is_required,
          getString(R.string.hours_between_dosages));
    } else if (binding.scheduleChooser.getCheckedRadioButtonId() == R.id.custom_button) {
      boolean hasDaySelected = false;
      for (int i = 0; i < binding.customContainer.getChildCount(); i++) {
        View v = binding.customContainer.getChildAt(i);
        if (v instanceof AppCompatCheckBox && ((AppCompatCheckBox) v).isChecked()) {
          hasDaySelected = true;
          break;
        }
      }
      if (!hasDaySelected) {
        errorMessage = getString(R.string.please_select_at_least_one_day);
      }
    }

    // Shows the error in a dialog with an OK button and returns false, so saveMedication is not
    // called.
    if (errorMessage != null) {
      new AlertDialog.Builder(getContext())
          .setTitle(errorMessage)
          .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          })
          .create()
          .show();
      return false;
    }

    return true;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Only an activity or other context that implements OnDismissListener is kept; any other host
    // is simply not notified.
    if (context instanceof DialogInterface.OnDismissListener) {
      mOnDismissListener = (DialogInterface.OnDismissListener) context;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() is expected to be set by getInstance; a null Parcelable means the dialog is
    // in add mode.
    mMedication = getArguments().getParcelable(MEDICATION_ARG);
  }

  /**
   * Uses a full-screen theme and drops the window title, because the layout supplies its own
   * toolbar.
   */
  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // the content
    final Dialog dialog = new Dialog(getContext(), R.style.DialogFullScreen);
    // remove the dialog title
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The binding is kept in a field because every helper reads and writes views through it.
    binding = FragmentAddEditMedicationBinding.inflate(inflater, container, false);

    return binding.getRoot();
  }

  @Override public void onDismiss(DialogInterface dialog) {
    // Forwards every dismissal, including those after a successful save or delete, to the host
    // listener when one was found.
    super.onDismiss(dialog);

    if (mOnDismissListener != null) {
      mOnDismissListener.onDismiss(dialog);
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    binding.toolbarLayout.toolbar.setTitle(mMedication == null ? R.string.add_medication :
        R.string.edit_medication);

    // Allow hiding keyboard by hitting "done" action on software keyboard.
    final TextView.OnEditorActionListener editorActionListener =
        new TextView.OnEditorActionListener() {
          // Returning false lets the default handling of the editor action continue after the
          // keyboard is hidden.
          @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
              KeyboardUtil.hideKeyboard(getContext(), v);
            }
            return false;
          }
        };
    binding.editName.setOnEditorActionListener(editorActionListener);
    binding.quantityMg.setOnEditorActionListener(editorActionListener);

    // In add mode there is nothing to delete, so the delete button is hidden and save reads
    // "done".
    if (mMedication == null) {
      binding.deleteButton.setVisibility(View.GONE);
      binding.saveButton.setText(R.string.done);
    } else {
      binding.deleteButton.setVisibility(View.VISIBLE);
      binding.saveButton.setText(R.string.save);
    }

    // Show pills layout when "Pills" button chosen, mg layout when "mg" button chosen.
    binding.dosageTypeChooser.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Take it gone when switching away from the editable values.
        KeyboardUtil.hideKeyboard(getContext(), binding.dosageTypeChooser);

        // Exactly one of the pills chooser and the mg field is visible, matching the dosage type
        // that saveMedication reads.
        binding.quantityChooser.setVisibility(checkedId == R.id.pills_button ? View.VISIBLE :
            View.GONE);
        binding.quantityMgContainer.setVisibility(checkedId == R.id.mg_button ? View.VISIBLE :
            View.GONE);
      }
    });

    binding.quantityChooser.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Take it gone when switching away from the editable values.
        KeyboardUtil.hideKeyboard(getContext(), binding.quantityChooser);
      }
    });

    // Update visibility of the fixed times and interval times layouts.
    binding.scheduleChooser.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Take it gone when switching away from the editable values.
        KeyboardUtil.hideKeyboard(getContext(), binding.scheduleChooser);

        binding.reminderTimeText.setVisibility(checkedId == R.id.once_a_day_button ?
            View.VISIBLE : View.GONE);
        binding.reminderTimePicker.setVisibility(checkedId == R.id.once_a_day_button ?
            View.VISIBLE : View.GONE);
        binding.fixedOrIntervalChooser.setVisibility(checkedId == R.id.multi_times_button ?
            View.VISIBLE : View.GONE);
        // Visibility uses the combined helpers, then the update methods fill empty time buttons so
        // every shown time has a tag for saving.
        binding.fixedTimesContainer.setVisibility(fixedTimesVisible() ?
            View.VISIBLE : View.GONE);
        updateFirstFixedTimesButton();
        binding.intervalsContainer.setVisibility(intervalTimesVisible() ?
            View.VISIBLE : View.GONE);
        updateIntervalButtons();

        binding.customContainer.setVisibility(checkedId == R.id.custom_button ?
            View.VISIBLE : View.GONE);
        updateCustomTimeButton();
      }
    });

    binding.fixedOrIntervalChooser.setOnCheckedChangeListener(
        new RadioGroup.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Take it gone when switching away from the editable values.
            KeyboardUtil.hideKeyboard(getContext(), binding.fixedOrIntervalChooser);

            // Repeats the schedule listener's fixed/interval handling, because either radio group
            // can change which section applies.
            binding.fixedTimesContainer.setVisibility(fixedTimesVisible() ?
                View.VISIBLE : View.GONE);
            updateFirstFixedTimesButton();
            binding.intervalsContainer.setVisibility(intervalTimesVisible() ?
                View.VISIBLE : View.GONE);
            updateIntervalButtons();
          }
        });

    // Starts a picker with no starting time; confirming adds a new button before the add button,
    // and onDelete does nothing because no button exists yet.
    binding.addFixedTimeButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final BottomTimePickerDialogFragment dialog = new BottomTimePickerDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putBoolean("has_cancel_arg", true);
        dialog.setArguments(arguments);
        dialog.setListener(new BottomTimePickerDialogFragment.EventListener() {
          @Override public void onDone(int hh, int mm) {
            addNewFixedTimeButton(hh, mm);
          }

          @Override public void onDelete() {
            // No-op.
          }
        });
        dialog.show(getChildFragmentManager(), "time_picker_dialog");
      }
    });

    binding.deleteButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        deleteMedication();
      }
    });

    binding.saveButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Validation shows its own error dialog, so an invalid form just stays open.
        if (validateMedication()) {
          saveMedication();
        }
      }
    });

    // Runs last so that the radio-group listeners above are already attached when initializeViews
    // checks options.
    initializeViews();

  }
}
