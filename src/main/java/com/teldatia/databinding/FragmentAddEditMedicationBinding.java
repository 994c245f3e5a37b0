/*
 * Wraps the fragment_add_edit_medication layout, whose root is a RelativeLayout. It gives typed
 * fields for the medication name, dosage, quantity and schedule controls, the reminder time views
 * and the action buttons. inflate builds the tree without attaching it, adds it to a parent only
 * on request, and hands it to bind. bind resolves twenty-eight required children in a fixed order
 * and wraps throbber and toolbar_layout in their own bindings. The first child it cannot find
 * throws a NullPointerException naming that id, so any returned binding has every field set.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.Segmented1To10Scale;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Gives direct access to the views of the fragment_add_edit_medication layout, so callers need no
 * findViewById.
 */
public final class FragmentAddEditMedicationBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as the RelativeLayout root of the layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addFixedTimeButton;

  /**
   * Found under the id custom_button. The ids of fixed_times_button, intervals_button, mg_button,
   * multi_times_button, once_a_day_button and pills_button also use underscores, though their
   * field names are camel case.
   */
  @NonNull
  public final RadioButton customButton;

  @NonNull
  public final LinearLayout customContainer;

  @NonNull
  public final Button customTimeButton;

  @NonNull
  public final Button deleteButton;

  /**
   * Typed as a SegmentedGroup, so the layout must use that class under dosageTypeChooser.
   */
  @NonNull
  public final SegmentedGroup dosageTypeChooser;

  /**
   * editName, hoursBetweenEdit and quantityMg are plain EditText fields.
   */
  @NonNull
  public final EditText editName;

  @NonNull
  public final Button endTimeButton;

  @NonNull
  public final SegmentedGroup fixedOrIntervalChooser;

  @NonNull
  public final RadioButton fixedTimesButton;

  @NonNull
  public final LinearLayout fixedTimesContainer;

  @NonNull
  public final EditText hoursBetweenEdit;

  @NonNull
  public final RadioButton intervalsButton;

  @NonNull
  public final LinearLayout intervalsContainer;

  @NonNull
  public final RadioButton mgButton;

  @NonNull
  public final RadioButton multiTimesButton;

  @NonNull
  public final RadioButton onceADayButton;

  @NonNull
  public final RadioButton pillsButton;

  /**
   * Typed as the app's Segmented1To10Scale; any other class under quantityChooser makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final Segmented1To10Scale quantityChooser;

  @NonNull
  public final EditText quantityMg;

  @NonNull
  public final LinearLayout quantityMgContainer;

  /**
   * reminderTimePicker and reminderTimeText are separate views, each found under its own id.
   */
  @NonNull
  public final TimePicker reminderTimePicker;

  @NonNull
  public final TextView reminderTimeText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final SegmentedGroup scheduleChooser;

  @NonNull
  public final Button startTimeButton;

  /**
   * Wrappers built by ThrobberBinding.bind and ToolbarBinding.bind from the throbber and
   * toolbar_layout children; the raw views are not kept.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every one of the
   * twenty-nine arguments.
   */
  private FragmentAddEditMedicationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addFixedTimeButton, @NonNull RadioButton customButton,
      @NonNull LinearLayout customContainer, @NonNull Button customTimeButton,
      @NonNull Button deleteButton, @NonNull SegmentedGroup dosageTypeChooser,
      @NonNull EditText editName, @NonNull Button endTimeButton,
      @NonNull SegmentedGroup fixedOrIntervalChooser, @NonNull RadioButton fixedTimesButton,
      @NonNull LinearLayout fixedTimesContainer, @NonNull EditText hoursBetweenEdit,
      @NonNull RadioButton intervalsButton, @NonNull LinearLayout intervalsContainer,
      @NonNull RadioButton mgButton, @NonNull RadioButton multiTimesButton,
      @NonNull RadioButton onceADayButton, @NonNull RadioButton pillsButton,
      @NonNull Segmented1To10Scale quantityChooser, @NonNull EditText quantityMg,
      @NonNull LinearLayout quantityMgContainer, @NonNull TimePicker reminderTimePicker,
      @NonNull TextView reminderTimeText, @NonNull Button saveButton,
      @NonNull SegmentedGroup scheduleChooser, @NonNull Button startTimeButton,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addFixedTimeButton = addFixedTimeButton;
    this.customButton = customButton;
    this.customContainer = customContainer;
    this.customTimeButton = customTimeButton;
    this.deleteButton = deleteButton;
    this.dosageTypeChooser = dosageTypeChooser;
    this.editName = editName;
    this.endTimeButton = endTimeButton;
    this.fixedOrIntervalChooser = fixedOrIntervalChooser;
    this.fixedTimesButton = fixedTimesButton;
    this.fixedTimesContainer = fixedTimesContainer;
    this.hoursBetweenEdit = hoursBetweenEdit;
    this.intervalsButton = intervalsButton;
    this.intervalsContainer = intervalsContainer;
    this.mgButton = mgButton;
    this.multiTimesButton = multiTimesButton;
    this.onceADayButton = onceADayButton;
    this.pillsButton = pillsButton;
    this.quantityChooser = quantityChooser;
    this.quantityMg = quantityMg;
    this.quantityMgContainer = quantityMgContainer;
    this.reminderTimePicker = reminderTimePicker;
    this.reminderTimeText = reminderTimeText;
    this.saveButton = saveButton;
    this.scheduleChooser = scheduleChooser;
    this.startTimeButton = startTimeButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEditMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and asks for no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEditMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attaching, when asked for,
    // happens next.
    View root = inflater.inflate(R.layout.fragment_add_edit_medication, parent, false);
    if (attachToParent) {
      // parent must not be null here: if attachToParent is true with a null parent, the call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view tree that has the needed ids, including one inflated elsewhere from the same
   * layout, and does not depend on inflate having been used.
   */
  @NonNull
  public static FragmentAddEditMedicationBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    missingId: {
      // Example: if addFixedTimeButton is absent, the block is left here with id set to
      // R.id.addFixedTimeButton, and none of the later lookups run.
      id = R.id.addFixedTimeButton;
      Button addFixedTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (addFixedTimeButton == null) {
        break missingId;
      }

      // The lookup uses custom_button, with an underscore, although the field is named
      // customButton.
      id = R.id.custom_button;
      RadioButton customButton = ViewBindings.findChildViewById(rootView, id);
      if (customButton == null) {
        break missingId;
      }

      id = R.id.customContainer;
      LinearLayout customContainer = ViewBindings.findChildViewById(rootView, id);
      if (customContainer == null) {
        break missingId;
      }

      id = R.id.customTimeButton;
      Button customTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (customTimeButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.dosageTypeChooser;
      // The result is cast to SegmentedGroup at the assignment, so a view of another class under
      // this id throws ClassCastException rather than NullPointerException.
      SegmentedGroup dosageTypeChooser = ViewBindings.findChildViewById(rootView, id);
      if (dosageTypeChooser == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.endTimeButton;
      Button endTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (endTimeButton == null) {
        break missingId;
      }

      id = R.id.fixedOrIntervalChooser;
      SegmentedGroup fixedOrIntervalChooser = ViewBindings.findChildViewById(rootView, id);
      if (fixedOrIntervalChooser == null) {
        break missingId;
      }

      // Like custom_button, these radio button ids use underscores, so a search for the camel-case
      // field name will not find them.
      id = R.id.fixed_times_button;
      RadioButton fixedTimesButton = ViewBindings.findChildViewById(rootView, id);
      if (fixedTimesButton == null) {
        break missingId;
      }

      id = R.id.fixedTimesContainer;
      LinearLayout fixedTimesContainer = ViewBindings.findChildViewById(rootView, id);
      if (fixedTimesContainer == null) {
        break missingId;
      }

      id = R.id.hoursBetweenEdit;
      EditText hoursBetweenEdit = ViewBindings.findChildViewById(rootView, id);
      if (hoursBetweenEdit == null) {
        break missingId;
      }

      id = R.id.intervals_button;
      RadioButton intervalsButton = ViewBindings.findChildViewById(rootView, id);
      if (intervalsButton == null) {
        break missingId;
      }

      id = R.id.intervalsContainer;
      LinearLayout intervalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (intervalsContainer == null) {
        break missingId;
      }

      id = R.id.mg_button;
      RadioButton mgButton = ViewBindings.findChildViewById(rootView, id);
      if (mgButton == null) {
        break missingId;
      }

      id = R.id.multi_times_button;
      RadioButton multiTimesButton = ViewBindings.findChildViewById(rootView, id);
      if (multiTimesButton == null) {
        break missingId;
      }

      id = R.id.once_a_day_button;
      RadioButton onceADayButton = ViewBindings.findChildViewById(rootView, id);
      if (onceADayButton == null) {
        break missingId;
      }

      id = R.id.pills_button;
      RadioButton pillsButton = ViewBindings.findChildViewById(rootView, id);
      if (pillsButton == null) {
        break missingId;
      }

      id = R.id.quantityChooser;
      // The assignment casts to Segmented1To10Scale; a plain view under quantityChooser fails here
      // with ClassCastException.
      Segmented1To10Scale quantityChooser = ViewBindings.findChildViewById(rootView, id);
      if (quantityChooser == null) {
        break missingId;
      }

      id = R.id.quantityMg;
      EditText quantityMg = ViewBindings.findChildViewById(rootView, id);
      if (quantityMg == null) {
        break missingId;
      }

      id = R.id.quantityMgContainer;
      LinearLayout quantityMgContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityMgContainer == null) {
        break missingId;
      }

      id = R.id.reminderTimePicker;
      // The lookup is typed as TimePicker, so the layout must use that class under
      // reminderTimePicker.
      TimePicker reminderTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderTimePicker == null) {
        break missingId;
      }

      id = R.id.reminderTimeText;
      TextView reminderTimeText = ViewBindings.findChildViewById(rootView, id);
      if (reminderTimeText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scheduleChooser;
      SegmentedGroup scheduleChooser = ViewBindings.findChildViewById(rootView, id);
      if (scheduleChooser == null) {
        break missingId;
      }

      id = R.id.startTimeButton;
      Button startTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (startTimeButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      // This lookup returns a plain View because the view goes to ThrobberBinding.bind instead of
      // being stored.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Any exception from ThrobberBinding.bind passes out of this method unchanged, before
      // toolbar_layout is looked up.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      // The id is toolbar_layout, while the field is toolbarLayout; the view is wrapped by
      // ToolbarBinding next.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a RelativeLayout; any other root fails here.
      return new FragmentAddEditMedicationBinding((RelativeLayout) rootView, addFixedTimeButton,
          customButton, customContainer, customTimeButton, deleteButton, dosageTypeChooser,
          editName, endTimeButton, fixedOrIntervalChooser, fixedTimesButton, fixedTimesContainer,
          hoursBetweenEdit, intervalsButton, intervalsContainer, mgButton, multiTimesButton,
          onceADayButton, pillsButton, quantityChooser, quantityMg, quantityMgContainer,
          reminderTimePicker, reminderTimeText, saveButton, scheduleChooser, startTimeButton,
          binding_throbber, binding_toolbarLayout);
    }
    // id holds the missing view's id, because each id is assigned just before its own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
