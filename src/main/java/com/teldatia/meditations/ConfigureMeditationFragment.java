/*
 * Builds a meditation configuration form: weekdays, a time of day, an optional overlay message
 * typed or picked from templates, an optional fixed duration and an optional breathing-exercise
 * overlay, with the message and the exercise kept mutually exclusive. Initial values come from the
 * MeditationVideoData held by the activity-scoped MeditationViewModel. getConfigData turns the
 * current widget state back into a MeditationConfigurationData. Preview and next both validate,
 * then push the configuration into the video data and to the parent listener; next then adds or
 * edits through the view model, and delete removes by reference, each reporting results as Bundles
 * through getListener().onResult before dismissing.
 */
package com.teldatia.meditations;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;
import com.teldatia.databinding.ViewMeditationConfigurationBinding;
import com.teldatia.jsonmapped.WrappedPackagedMeditation;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.dialog.RRDialogChildFragment;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConfigureMeditationFragment extends RRDialogChildFragment<MeditationDialogType> {
    /**
     * Argument keys: a string list of message templates, and an int cap on message length that
     * replaces the 165 default.
     */
    public static final String TEMPLATES_ARG = "templates";
    public static final String MAX_MESSAGE_LENGTH = "max_message_length";
    /**
     * Display format chosen once at class load: 24-hour for German or Danish locales, 12-hour
     * otherwise, so 8:30 in the morning shows as 08:30 or 8:30AM.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat sShowTimeFormat = new SimpleDateFormat(Locale.getDefault().getLanguage().equals("de") || Locale.getDefault().getLanguage().equals("da") ? "HH:mm" : "h:mma");
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat sSaveTimeFormat = new SimpleDateFormat("HHmm");
    private ViewMeditationConfigurationBinding binding;
    private MeditationViewModel mViewModel;
    private ArrayList<String> mAllTemplates;
    private MeditationVideoData mVideoData;
    /**
     * The 8:30 default stays when there is no video data or its stored time fails to parse.
     */
    private int mHourOfDay = 8;
    private int mMin = 30;
    private Integer mMaxMessageLength = 165;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so this fragment shares the same view model and video data with
        // other fragments of that activity.
        mViewModel = new ViewModelProvider(getActivity(), new AllFlavorsViewModelFactory(getActivity())).get(MeditationViewModel.class);

        mVideoData = mViewModel.getVideoData();

        if (getArguments() != null) {
            if (getArguments().containsKey(TEMPLATES_ARG)) {
                // Left null when absent, and the template dialog then receives null.
                mAllTemplates = getArguments().getStringArrayList(TEMPLATES_ARG);
            }

            if (getArguments().containsKey(MAX_MESSAGE_LENGTH)) {
                mMaxMessageLength = getArguments().getInt(MAX_MESSAGE_LENGTH);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        binding = ViewMeditationConfigurationBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    /**
     * Day i sets the i-th child of scheduleContainer, so the list must be no longer than the
     * number of children, and each child must be a CheckBox.
     */
    private void setScheduledDays(List<Boolean> days) {
        for (int i = 0; i < days.size(); i++) {
            ((CheckBox) binding.scheduleContainer.getChildAt(i)).setChecked(days.get(i));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.configure);

        binding.timeButton.setOnClickListener((v) -> {
            // The picker opens at the current hour and minute and uses 24-hour mode for the same
            // locales as the display format.
            TimePickerDialog dialog = new TimePickerDialog(getContext(), (view1, hourOfDay, minute) -> {
                mHourOfDay = hourOfDay;
                mMin = minute;
                updateTimeButtonText();
            }, mHourOfDay, mMin, Locale.getDefault().getLanguage().equals("de") || Locale.getDefault().getLanguage().equals("da"));
            dialog.show();
        });
        updateTimeButtonText();

        // Checking the message shows the template button and the text field, and if the exercise
        // is on, it warns and turns the exercise off. Unchecking hides both widgets.
        binding.showMessage.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                binding.useTemplate.setVisibility(View.VISIBLE);
                binding.editMessage.setVisibility(View.VISIBLE);
                if (binding.showExercise.isChecked()) {
                    showMessageExerciseConflictDialog();
                    binding.showExercise.setChecked(false);
                }
            } else {
                binding.useTemplate.setVisibility(View.GONE);
                binding.editMessage.setVisibility(View.GONE);
            }
        });
        // Set after the listener is attached, so the message widgets become visible through it.
        binding.showMessage.setChecked(true);

        binding.useTemplate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                TemplateDialogFragment dialogFragment = TemplateDialogFragment.newInstance(mAllTemplates);
                dialogFragment.setChooseTemplateListener((template) -> {
                    binding.editMessage.setText(template);
                    binding.editMessage.requestFocus();
                });
                dialogFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), "templateDialog");
            }
        });

        binding.editMessage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.box_background_outer_gray_with_bottom_padding, null));
        // Caps the text field at the configured length; validate also rejects longer text.
        binding.editMessage.setMaxCharacters(mMaxMessageLength);

        binding.setDuration.setOnCheckedChangeListener((button, isChecked) -> binding.durationRadioGroup.setVisibility(isChecked ? View.VISIBLE : View.GONE));

        // Mirror of the message listener: turning the exercise on while the message is checked
        // warns and turns the message off.
        binding.showExercise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && binding.showMessage.isChecked()) {
                    showMessageExerciseConflictDialog();
                    binding.showMessage.setChecked(false);
                }
            }
        });

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {
                // Scrolls the form to its bottom 10 ms after the keyboard appears, using a Handler
                // on the current thread's looper.
                new Handler().postDelayed(() -> binding.scrollView.fullScroll(View.FOCUS_DOWN), 10);
            }

            @Override
            public void onSoftKeyboardHide() {
            }
        });

        // Both buttons validate first, then store the selection in the video data and report it.
        // Preview then switches to the completion preview, while next persists the meditation.
        binding.previewButton.setOnClickListener((v) -> {
            if (validate()) {
                saveSelection();
                getListener().switchFragment(MeditationDialogType.PREVIEW_COMPLETE);
            }
        });
        binding.nextButton.setOnClickListener((v) -> {
            if (validate()) {
                saveSelection();
                save();
            }
        });
        binding.deleteButton.setOnClickListener((v) -> {
            delete();
        });

        // Runs after every listener is attached, so loading stored values into the checkboxes also
        // applies the visibility and conflict rules above.
        setupVideoData();
    }

    /**
     * Always true here, so the schedule branches in getScheduledDays and getTimeOfDay always read
     * the widgets.
     */
    public boolean isOnASchedule() {
        return true;
    }

    @Override
    public MeditationDialogType getDialogType() {
        return MeditationDialogType.CONFIGURE;
    }

    private void save() {
        // The throbber is hidden again by the add or edit result observer. The view model's video
        // data decides whether to create or to update.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        mViewModel.setConfigData(getConfigData());

        if (mViewModel.getVideoData().canBeAdded()) {
            addNew();
        } else {
            edit();
        }
    }

    private void addNew() {
        // Earlier observers are removed first, so repeated presses do not deliver the added
        // meditation to several callbacks.
        mViewModel.getAddedMeditation().removeObservers(getViewLifecycleOwner());
        mViewModel.getAddedMeditation().observe(getViewLifecycleOwner(), (meditation) -> {
            if (meditation != null) {
                handleNewResult(meditation);
            }
        });
        // On success the dialog is dismissed; on failure a toast is shown and the form stays open
        // for another try.
        mViewModel.addMeditation().observe(getViewLifecycleOwner(), (createRequest) -> {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if(createRequest.isSuccess) {
                getListener().dismiss();
            } else {
                Toast.makeText(getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void edit() {
        mViewModel.getEditedMeditation().observe(getViewLifecycleOwner(), (meditation) -> {
            if (meditation != null) {
                // Reports the edit under the reference of the video data captured in onCreate.
                handleEditResult(meditation, mVideoData.getRef());
            }
        });
        mViewModel.editMeditation().observe(getViewLifecycleOwner(), (editRequest) -> {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (editRequest.isSuccess) {
                getListener().dismiss();
            } else {
                Toast.makeText(getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void delete() {
        // No throbber is shown while deleting. On success the removed reference is reported before
        // the dialog is dismissed.
        mViewModel.deleteMeditation(mVideoData.getRef()).observe(getViewLifecycleOwner(), (deleteRequest) -> {
            if (deleteRequest.isSuccess) {
                Bundle result = new Bundle();
                result.putString("deleted_ref", mVideoData.getRef());
                getListener().onResult(result);
                getListener().dismiss();
            } else {
                Toast.makeText(getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleNewResult(WrappedPackagedMeditation packagedMeditation) {
        Bundle result = new Bundle();
        // Only the inner packaged meditation is parcelled, under the new_meditation key.
        result.putParcelable("new_meditation", packagedMeditation.packagedMeditation);
        getListener().onResult(result);
    }

    private void handleEditResult(WrappedPackagedMeditation packagedMeditation, String ref) {
        Bundle result = new Bundle();
        result.putString("edit_ref", ref);
        result.putParcelable("edited_meditation", packagedMeditation.packagedMeditation);
        getListener().onResult(result);
    }

    private void saveSelection() {
        Bundle result = new Bundle();
        // getConfigData runs twice, so the video data and the reported Bundle each get a separate
        // object built from the same widget state.
        mVideoData.setConfigData(getConfigData());
        result.putParcelable("config_data", getConfigData());
        getListener().onResult(result);
    }

    public void hideKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.editMessage.getApplicationWindowToken(), 0);
    }

    private boolean hasAScheduledDay() {
        // Returns true as soon as any day is checked; an empty list gives false.
        List<Boolean> days = getScheduledDays();
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i)) {
                return true;
            }
        }
        return false;
    }

    private void setupVideoData() {
        if (mVideoData == null) {
            return;
        }

        String infoText;
        // A custom info text takes precedence over the default one; when neither exists, the
        // message switch is turned off.
        if (mVideoData.getInfoText() != null) {
            infoText = mVideoData.getInfoText();
        } else {
            infoText = mVideoData.getDefaultInfoText();
        }

        if (infoText == null) {
            binding.showMessage.setChecked(false);
        }
        binding.editMessage.setText(infoText);

        setScheduledDays(mVideoData.getScheduledDays());
        setTimeOfDay(mVideoData.getTimeOfDay());

        if (!mVideoData.allowCustomDuration()) { // can't change the duration so don't show the widget
            binding.setDuration.setChecked(false);
            binding.setDuration.setVisibility(View.GONE);
            binding.durationRadioGroup.setVisibility(View.GONE);
        } else {
            // With custom duration allowed, the toggle follows the stored timer flag. The radio
            // group shows the stored minutes, or the default minutes when the timer is off.
            binding.setDuration.setVisibility(View.VISIBLE);
            binding.setDuration.setChecked(mVideoData.isUseTimer());
            if (mVideoData.isUseTimer()) {
                setDuration(mVideoData.getTimerMinutes());
            } else {
                setDuration(mVideoData.getDefaultTimerMinutes());
            }
        }

        binding.showExercise.setChecked(mVideoData.isOverlayBreathingExercise());

        // Delete stays visible unless the video data forbids it.
        if (!mVideoData.canDelete()) {
            binding.deleteButton.setVisibility(View.GONE);
        }
    }

    private void showMessageExerciseConflictDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.just_to_let_you_know)
                .setMessage(R.string.message_exercise_conflict_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void updateTimeButtonText() {
        // Today's date with the chosen hour and minute; only the time fields reach the format.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, mHourOfDay);
        calendar.set(Calendar.MINUTE, mMin);

        binding.timeButton.setText(sShowTimeFormat.format(calendar.getTime()));
    }

    public MeditationConfigurationData getConfigData() {
        MeditationConfigurationData configData = new MeditationConfigurationData();
        configData.isOnASchedule = isOnASchedule();
        configData.scheduledDays = getScheduledDays();
        configData.timeOfDay = getTimeOfDay();
        configData.overlayMessage = getOverlayMessage();
        configData.duration = getDuration();
        configData.shouldOverlayBreathingExercise = shouldOverlayBreathingExercise();
        return configData;
    }

    /**
     * Returns seven booleans, one for each of the first seven children of scheduleContainer in
     * order, or an empty list when not on a schedule.
     */
    public List<Boolean> getScheduledDays() {
        List<Boolean> scheduledDays;

        if (isOnASchedule()) {
            scheduledDays = new ArrayList<>(7);
            for (int i = 0; i < 7; i++) {
                boolean isChecked = ((CheckBox) binding.scheduleContainer.getChildAt(i)).isChecked();
                scheduledDays.add(isChecked);
            }
        } else {
            scheduledDays = new ArrayList<>();
        }

        return scheduledDays;
    }

    public String getTimeOfDay() {
        if (!isOnASchedule()) {
            return null;
        }

        // For example, 21:05 is saved as 2105.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, mHourOfDay);
        calendar.set(Calendar.MINUTE, mMin);
        return sSaveTimeFormat.format(calendar.getTime());
    }

    /**
     * Parses an HHmm string into hour and minute and refreshes the button, so 0745 gives 7 and 45.
     * On a parse failure the previous time is kept and the stack trace is printed.
     */
    public void setTimeOfDay(String timeOfDay) {
        try {
            Date time = sSaveTimeFormat.parse(timeOfDay);
            Calendar timeCalendar = Calendar.getInstance();
            timeCalendar.setTime(time);
            mHourOfDay = timeCalendar.get(Calendar.HOUR_OF_DAY);
            mMin = timeCalendar.get(Calendar.MINUTE);
            updateTimeButtonText();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public String getOverlayMessage() {
        // Returns null when the message switch is off or the field is empty, so a checked but
        // blank message is reported as no message.
        if (binding.showMessage.isChecked() && !TextUtils.isEmpty(binding.editMessage.getText().toString())) {
            return binding.editMessage.getText().toString();
        }
        return null;
    }

    public boolean shouldOverlayBreathingExercise() {
        return binding.showExercise.isChecked();
    }

    public Integer getDuration() {
        // Returns null when the duration toggle is off or no listed button is checked; otherwise
        // it returns the minutes of the checked button.
        if (!binding.setDuration.isChecked()) {
            return null;
        }

        switch (binding.durationRadioGroup.getCheckedRadioButtonId()) {
            case R.id.one_min:
                return 1;
            case R.id.two_min:
                return 2;
            case R.id.three_min:
                return 3;
            case R.id.five_min:
                return 5;
            case R.id.ten_min:
                return 10;
            default:
                return null;
        }
    }

    public void setDuration(Integer duration) {
        // Only 1, 2, 3, 5 and 10 map to buttons. Null or any other value, such as 4, leaves the
        // current selection unchanged.
        if (duration == null) {
            return;
        }

        int rbId;

        switch (duration) {
            case 1:
                rbId = R.id.one_min;
                break;
            case 2:
                rbId = R.id.two_min;
                break;
            case 3:
                rbId = R.id.three_min;
                break;
            case 5:
                rbId = R.id.five_min;
                break;
            case 10:
                rbId = R.id.ten_min;
                break;
            default:
                rbId = -1;
                break;
        }

        if (rbId != -1) {
            binding.durationRadioGroup.check(rbId);
        }
    }

    /**
     * Checks first that at least one day is picked, then that the text is within the length limit,
     * showing an alert and returning false at the first failure. The length is checked even when
     * the message switch is off.
     */
    public boolean validate() {
        if (isOnASchedule() && !hasAScheduledDay()) {
            new AlertDialog.Builder(getContext())
                    .setTitle(getContext().getString(R.string.pick_at_least_one_day))
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
            return false;
        }
        if (binding.editMessage.getText().toString().length() > mMaxMessageLength) {
            new AlertDialog.Builder(getContext())
                    .setTitle(getContext().getString(R.string.please_make_the_message_a_bit_shorter))
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
            return false;
        }
        return true;
    }
}
