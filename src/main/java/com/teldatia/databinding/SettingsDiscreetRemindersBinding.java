/*
 * Turns the settings_discreet_reminders layout, whose root must be a FrameLayout, into an object
 * exposing its section layout, yes/no radio buttons and their group, six clear buttons, six
 * MaterialEditText fields, a scroll view and the toolbar. inflate builds the view tree and passes
 * its root to bind. bind looks up eighteen ids in order and returns the object only when every one
 * is present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SettingsDiscreetRemindersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout discreetSection;

  /**
   * The field names mirror the ids e1nableYesNo_Yes and e2nableYesNo_No that bind uses for them.
   */
  @NonNull
  public final RadioButton e1nableYesNoYes;

  @NonNull
  public final RadioButton e2nableYesNoNo;

  @NonNull
  public final SegmentedGroup enableYesNo;

  /**
   * The six clear buttons and the six edit fields are separate fields indexed 0 to 5. No array
   * links Clear n to Edit n, so any pairing between them is up to the caller.
   */
  @NonNull
  public final Button reminderTextClear0;

  @NonNull
  public final Button reminderTextClear1;

  @NonNull
  public final Button reminderTextClear2;

  @NonNull
  public final Button reminderTextClear3;

  @NonNull
  public final Button reminderTextClear4;

  @NonNull
  public final Button reminderTextClear5;

  /**
   * Typed as MaterialEditText, so each reminderTextEdit id must point at that class or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialEditText reminderTextEdit0;

  @NonNull
  public final MaterialEditText reminderTextEdit1;

  @NonNull
  public final MaterialEditText reminderTextEdit2;

  @NonNull
  public final MaterialEditText reminderTextEdit3;

  @NonNull
  public final MaterialEditText reminderTextEdit4;

  @NonNull
  public final MaterialEditText reminderTextEdit5;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Arguments must follow field order. Twelve of them come as runs of Button and MaterialEditText,
   * where a swap would compile and silently cross-wire two fields.
   */
  private SettingsDiscreetRemindersBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout discreetSection, @NonNull RadioButton e1nableYesNoYes,
      @NonNull RadioButton e2nableYesNoNo, @NonNull SegmentedGroup enableYesNo,
      @NonNull Button reminderTextClear0, @NonNull Button reminderTextClear1,
      @NonNull Button reminderTextClear2, @NonNull Button reminderTextClear3,
      @NonNull Button reminderTextClear4, @NonNull Button reminderTextClear5,
      @NonNull MaterialEditText reminderTextEdit0, @NonNull MaterialEditText reminderTextEdit1,
      @NonNull MaterialEditText reminderTextEdit2, @NonNull MaterialEditText reminderTextEdit3,
      @NonNull MaterialEditText reminderTextEdit4, @NonNull MaterialEditText reminderTextEdit5,
      @NonNull ScrollView scroll, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.discreetSection = discreetSection;
    this.e1nableYesNoYes = e1nableYesNoYes;
    this.e2nableYesNoNo = e2nableYesNoNo;
    this.enableYesNo = enableYesNo;
    this.reminderTextClear0 = reminderTextClear0;
    this.reminderTextClear1 = reminderTextClear1;
    this.reminderTextClear2 = reminderTextClear2;
    this.reminderTextClear3 = reminderTextClear3;
    this.reminderTextClear4 = reminderTextClear4;
    this.reminderTextClear5 = reminderTextClear5;
    this.reminderTextEdit0 = reminderTextEdit0;
    this.reminderTextEdit1 = reminderTextEdit1;
    this.reminderTextEdit2 = reminderTextEdit2;
    this.reminderTextEdit3 = reminderTextEdit3;
    this.reminderTextEdit4 = reminderTextEdit4;
    this.reminderTextEdit5 = reminderTextEdit5;
    this.scroll = scroll;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDiscreetRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout parameters and never attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDiscreetRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept false so the inflater returns this layout's FrameLayout root, which
    // bind needs. With true, it would return parent instead.
    View root = inflater.inflate(R.layout.settings_discreet_reminders, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDiscreetRemindersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // id is set before each lookup so the failure path knows which one came back null. For
      // example, if discreetSection is found but e1nableYesNo_Yes is not, the break leaves id at
      // that second id, and the remaining sixteen lookups are skipped.
      id = R.id.discreetSection;
      LinearLayout discreetSection = ViewBindings.findChildViewById(rootView, id);
      if (discreetSection == null) {
        break missingId;
      }

      id = R.id.e1nableYesNo_Yes;
      RadioButton e1nableYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (e1nableYesNoYes == null) {
        break missingId;
      }

      id = R.id.e2nableYesNo_No;
      RadioButton e2nableYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (e2nableYesNoNo == null) {
        break missingId;
      }

      id = R.id.enableYesNo;
      SegmentedGroup enableYesNo = ViewBindings.findChildViewById(rootView, id);
      if (enableYesNo == null) {
        break missingId;
      }

      id = R.id.reminderTextClear0;
      Button reminderTextClear0 = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextClear0 == null) {
        break missingId;
      }

      id = R.id.reminderTextClear1;
      Button reminderTextClear1 = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextClear1 == null) {
        break missingId;
      }

      id = R.id.reminderTextClear2;
      Button reminderTextClear2 = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextClear2 == null) {
        break missingId;
      }

      id = R.id.reminderTextClear3;
      Button reminderTextClear3 = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextClear3 == null) {
        break missingId;
      }

      id = R.id.reminderTextClear4;
      Button reminderTextClear4 = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextClear4 == null) {
        break missingId;
      }

      id = R.id.reminderTextClear5;
      Button reminderTextClear5 = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextClear5 == null) {
        break missingId;
      }

      id = R.id.reminderTextEdit0;
      // The declared type drives the cast inside findChildViewById; a different class under this
      // id throws ClassCastException instead of reaching the missing-view message.
      MaterialEditText reminderTextEdit0 = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextEdit0 == null) {
        break missingId;
      }

      id = R.id.reminderTextEdit1;
      MaterialEditText reminderTextEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextEdit1 == null) {
        break missingId;
      }

      id = R.id.reminderTextEdit2;
      MaterialEditText reminderTextEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextEdit2 == null) {
        break missingId;
      }

      id = R.id.reminderTextEdit3;
      MaterialEditText reminderTextEdit3 = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextEdit3 == null) {
        break missingId;
      }

      id = R.id.reminderTextEdit4;
      MaterialEditText reminderTextEdit4 = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextEdit4 == null) {
        break missingId;
      }

      id = R.id.reminderTextEdit5;
      MaterialEditText reminderTextEdit5 = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextEdit5 == null) {
        break missingId;
      }

      id = R.id.scroll;
      // Only views below rootView are searched, so the root FrameLayout itself never matches this
      // or any other id.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is stored as a ToolbarBinding built from the found view, and only after the
      // null check, so bind never wraps a null view.
      ToolbarBinding toolbarLayoutBinding = ToolbarBinding.bind(toolbarLayout);

      // Reached only after all eighteen lookups succeed. The cast requires the root to be a
      // FrameLayout, or it throws ClassCastException.
      return new SettingsDiscreetRemindersBinding((FrameLayout) rootView, discreetSection,
          e1nableYesNoYes, e2nableYesNoNo, enableYesNo, reminderTextClear0, reminderTextClear1,
          reminderTextClear2, reminderTextClear3, reminderTextClear4, reminderTextClear5,
          reminderTextEdit0, reminderTextEdit1, reminderTextEdit2, reminderTextEdit3,
          reminderTextEdit4, reminderTextEdit5, scroll, toolbarLayoutBinding);
    }
    // Reached only through a break. getResourceName turns the id left in id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
