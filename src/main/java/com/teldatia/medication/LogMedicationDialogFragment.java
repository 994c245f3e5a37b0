/*
 * Shows a full-screen dialog in which the user records whether a medication dose was taken on
 * time, taken late or skipped, and sends that to the server. It receives a list of medications
 * through its arguments. With one, it goes straight to that medication's outstanding doses; with
 * several, it first offers a button for each medication that has outstanding doses. Choosing a
 * dose, or one of the two unscheduled entries, reveals the state chooser, and the unscheduled
 * entries also reveal the time picker. The done button then posts to either a scheduled-dose path
 * or an off-schedule path, and the dialog closes once the server accepts.
 */
package com.teldatia.medication;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.databinding.FragmentLogMedicationBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.MedicationsResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class LogMedicationDialogFragment extends DialogFragment {
  private static final String TAG = LogMedicationDialogFragment.class.getSimpleName();
  /**
   * Argument key for the parcelable list of medications; onViewCreated reads the list without a
   * null check, so it must be supplied.
   */
  public static final String ALL_MEDICATIONS_ARG = "all_medications";

  /**
   * Set in onCreate to 10dp in pixels and used both as dose button vertical padding and as
   * medication button margins.
   */
  private int mPaddingPx;
  private ArrayList<MedicationsResponse.Medication> mMedications;
  /**
   * Set when the medication is picked, either automatically for a single medication or by a
   * medication button, and read by showDoses and by the off-schedule save.
   */
  private MedicationsResponse.Medication mSelectedMedication;

  private FragmentLogMedicationBinding binding;

  private RadioButton createDoseButton() {
    RadioButton button = new RadioButton(getContext());
    button.setPadding(0, mPaddingPx, 0, mPaddingPx);
    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    return button;
  }

  /**
   * Each button fills the width of its parent with equal margins on all sides, one per medication.
   */
  private Button createMedicationButton() {
    Button button = new Button(getContext());
    button.setTextColor(getContext().getResources().getColor(R.color.primary_background_color));
    ViewGroup.MarginLayoutParams layoutParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(mPaddingPx, mPaddingPx, mPaddingPx, mPaddingPx);
    button.setLayoutParams(layoutParams);
    return button;
  }

  /**
   * Any checked id other than the two taken buttons, including no selection, maps to "skipped";
   * both show methods pre-check taken on time, so skipped needs an explicit choice.
   */
  private String getState() {
    if (binding.stateChooser.getCheckedRadioButtonId() == R.id.taken_on_time_button) {
      return "taken_on_time";
    } else if (binding.stateChooser.getCheckedRadioButtonId() == R.id.taken_late_button) {
      return "taken_late";
    } else {
      return "skipped";
    }
  }

  /**
   * Does nothing when no dose entry is checked; the done button already shows a message for that
   * case before calling here.
   */
  private void saveMedicationDose() {
    int checkedId = binding.doseChooser.getCheckedRadioButtonId();
    if (checkedId == View.NO_ID) {
      return;
    }
    RadioButton checked = binding.doseChooser.findViewById(checkedId);
    // Only radio buttons made for scheduled doses carry an OutstandingDose tag, so a null tag
    // means one of the two unscheduled entries was chosen.
    MedicationsResponse.OutstandingDose od =
        checked.getTag() != null ? (MedicationsResponse.OutstandingDose) checked.getTag() : null;
    ObjectMapper om = new ObjectMapper();
    ObjectNode requestBody = om.createObjectNode();
    final String path;
    if (od != null) {
      requestBody.put("medication_dose_id", od.medicationDoseId);
      path = "medications/set_medication_dose";
      requestBody.put("state", getState());
    } else {
      // Off-schedule logging identifies the medication rather than a dose and sends the time from
      // the picker, formatted by DateHelper.
      requestBody.put("patient_medication_id", mSelectedMedication.id);
      requestBody.put("local_time", DateHelper.dateTimeString(binding.whenSection.getPickedDate()));
      requestBody.put("state", getState());
      path = "medications/medication_taken_off_schedule";
    }
    binding.throbber.throbber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<>(path, requestBody, new SAHTTPDelegate<EmptyResponse>() {
      @Override
      public void requestFailed(FailureType errorType, String errorMessage, int responseCode,
                                HashMap<String, Object> errors) {
        binding.throbber.throbber.setVisibility(View.GONE);
        // Closed before the answer came: there is no screen left to offer the retry on.
        if (getContext() == null) {
          return;
        }

        GenericNetworkFailureDialog
            .createDialog(getContext(), new FailureRetryHandler() {
              @Override
              public void retry() {
                // Retrying runs the whole method again, so it rereads the current dose, state and
                // time rather than resending the first request body.
                saveMedicationDose();
              }
            }).show();
      }

      @Override
      public void requestSuccess(EmptyResponse result, int responseCode) {
        binding.throbber.throbber.setVisibility(View.GONE);
        // The dialog closes only after the server accepts the request, which may come after the
        // screen has saved its state.
        dismissAllowingStateLoss();
      }
    }, 1, EmptyResponse.class, ContextUtil.getApp(getContext()));
  }

  /**
   * Adds one radio button per outstanding dose, tagged with the dose so saveMedicationDose can
   * send its id. It then adds the two untagged unscheduled entries and finally switches to the
   * next view.
   */
  private void showDoses() {
    for (MedicationsResponse.OutstandingDose outstandingDose : mSelectedMedication
        .outstandingMedicationDoses) {
      RadioButton button = createDoseButton();
      Date date;
      try {
        date = DateHelper.dateTimeFromString(outstandingDose.localtime);
      } catch (ParseException e) {
        Log.e(TAG, "Unable to parse date: " + outstandingDose.localtime, e);
        // A dose whose time cannot be parsed is logged and left out, so the list can show fewer
        // doses than the medication has.
        continue;
      }
      button.setText(DateHelper
          .prettyDayOrFormatDateTime(getContext(), date, "EEEE", "h:mm a"));
      button.setTag(outstandingDose);
      binding.doseChooser.addView(button);
    }
    RadioButton notScheduledButton = createDoseButton();
    notScheduledButton.setText(R.string.not_taken_to_schedule);
    binding.doseChooser.addView(notScheduledButton);
    RadioButton otherButton = createDoseButton();
    otherButton.setText(R.string.other);
    binding.doseChooser.addView(otherButton);
    binding.doseChooser.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == View.NO_ID) {
          return;
        }
        RadioButton checked = radioGroup.findViewById(i);
        // Compared by identity with the buttons made above; both unscheduled entries lead to the
        // same chooser and, having no tag, to the same off-schedule request.
        if (checked == notScheduledButton || checked == otherButton) {
          showWhenAndStateChoosers();
        } else {
          showStateChooser();
        }
      }
    });
    binding.viewSwitcher.showNext();
  }

  /**
   * For a scheduled dose the time is already known, so the picker is hidden and skipped is
   * offered.
   */
  private void showStateChooser() {
    binding.whenSection.setVisibility(View.GONE);
    binding.stateChooser.check(R.id.taken_on_time_button);
    binding.stateChooser.setVisibility(View.VISIBLE);
    binding.doneButton.setVisibility(View.VISIBLE);
    binding.skippedButton.setVisibility(View.VISIBLE);
    binding.takenOnTimeButton.setText(getString(R.string.taken_on_time));
    binding.takenLateButton.setText(getString(R.string.taken_late));
  }

  /**
   * For an unscheduled dose the user picks the time, skipping is not offered, and the taken labels
   * switch to their longer texts.
   */
  private void showWhenAndStateChoosers() {
    binding.whenSection.setVisibility(View.VISIBLE);
    binding.stateChooser.check(R.id.taken_on_time_button);
    binding.stateChooser.setVisibility(View.VISIBLE);
    binding.doneButton.setVisibility(View.VISIBLE);
    binding.skippedButton.setVisibility(View.GONE);
    binding.takenOnTimeButton.setText(getString(R.string.taken_on_time_longer));
    binding.takenLateButton.setText(getString(R.string.taken_late_longer));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null && getArguments().containsKey(ALL_MEDICATIONS_ARG)) {
      mMedications = getArguments().getParcelableArrayList(ALL_MEDICATIONS_ARG);
    }
    // Converts 10dp to pixels by the display density, truncated: a density of 2.0 gives 20 pixels,
    // and 1.5 gives 15.
    mPaddingPx = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
            getContext().getResources().getDisplayMetrics());
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The title bar is removed because the layout brings its own toolbar, which is titled in
    // onViewCreated.
    Dialog dialog = new Dialog(getContext(), R.style.DialogFullScreen);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = FragmentLogMedicationBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    binding.whenSection.onResume();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    binding.toolbarLayout.toolbar.setTitle(R.string.log_medication);

    // With exactly one medication it is chosen without checking for outstanding doses. With
    // several, medications with a null or empty dose list get no button, so if none have doses the
    // chooser stays empty.
    if (mMedications.size() == 1) {
      mSelectedMedication = mMedications.get(0);
      binding.medicationName.setText(mSelectedMedication.medicationName);
      showDoses();
    } else {
      for (final MedicationsResponse.Medication med : mMedications) {
        if (med.outstandingMedicationDoses == null || med.outstandingMedicationDoses.isEmpty()) {
          continue;
        }
        Button medicationButton = createMedicationButton();
        medicationButton.setText(med.medicationName);
        medicationButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            mSelectedMedication = med;
            binding.medicationName.setText(mSelectedMedication.medicationName);
            showDoses();
          }
        });
        binding.medicationChooser.addView(medicationButton);
      }
    }

    binding.doneButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (binding.doseChooser.getCheckedRadioButtonId() == View.NO_ID) {
          Toast.makeText(getContext(), R.string.please_choose_when_the_medication_was_taken,
              Toast.LENGTH_SHORT).show();
          return;
        }
        saveMedicationDose();
      }
    });
  }
}
