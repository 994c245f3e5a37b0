/*
 * Wraps the inflated anxiety-episode entry screen in an object whose public final fields point
 * straight at its child views: the distress and happiness scales, the duration picker, the symptom
 * checkboxes, the text edits and the buttons. Both inflate overloads end in bind, and bind is the
 * only place instances are made. It searches the root for every required ID in a fixed order,
 * wraps the throbber and toolbar includes in their own bindings, and passes everything to the
 * private constructor. If any ID is absent, no binding is returned and a NullPointerException
 * names the missing resource.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.Segmented1To10Scale;
import com.teldatia.util.cardview.WhenCardView;
import com.teldatia.util.views.CheckboxAndOtherLayout;
import com.teldatia.util.views.MinuteHourDurationView;

/**
 * Holds typed references to every view of the fragment_anxiety_episode_entry layout, found once in
 * bind.
 */
public final class FragmentAnxietyEpisodeEntryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Segmented1To10Scale distressScale;

  @NonNull
  public final LinearLayout distressSection;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout durationSection;

  @NonNull
  public final MinuteHourDurationView durationView;

  @NonNull
  public final Segmented1To10Scale happyScale;

  @NonNull
  public final LinearLayout happySection;

  @NonNull
  public final CheckboxAndOtherLayout physicalSymptomsContainer;

  @NonNull
  public final LinearLayout physicalSymptomsSection;

  @NonNull
  public final EditText safetyEdit;

  @NonNull
  public final LinearLayout safetySection;

  /**
   * Holds a nested binding rather than a raw view: the view with ID throbber_layout is found by
   * bind and handed to ThrobberBinding.bind, so the include's own children are reached through
   * this object.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Nested binding for the view with ID toolbar_layout, built the same way as throbberLayout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView triggerListAddButton;

  @NonNull
  public final LinearLayout triggerListSection;

  @NonNull
  public final WhenCardView whenSection;

  @NonNull
  public final EditText worriesEdit;

  @NonNull
  public final LinearLayout worriesSection;

  /**
   * Private, so every instance comes from bind and every argument is a view that bind already
   * found to be non-null; the constructor only stores the references and checks nothing itself.
   */
  private FragmentAnxietyEpisodeEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull Segmented1To10Scale distressScale, @NonNull LinearLayout distressSection,
      @NonNull Button doneButton, @NonNull LinearLayout durationSection,
      @NonNull MinuteHourDurationView durationView, @NonNull Segmented1To10Scale happyScale,
      @NonNull LinearLayout happySection, @NonNull CheckboxAndOtherLayout physicalSymptomsContainer,
      @NonNull LinearLayout physicalSymptomsSection, @NonNull EditText safetyEdit,
      @NonNull LinearLayout safetySection, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView triggerListAddButton,
      @NonNull LinearLayout triggerListSection, @NonNull WhenCardView whenSection,
      @NonNull EditText worriesEdit, @NonNull LinearLayout worriesSection) {
    this.rootView = rootView;
    this.distressScale = distressScale;
    this.distressSection = distressSection;
    this.doneButton = doneButton;
    this.durationSection = durationSection;
    this.durationView = durationView;
    this.happyScale = happyScale;
    this.happySection = happySection;
    this.physicalSymptomsContainer = physicalSymptomsContainer;
    this.physicalSymptomsSection = physicalSymptomsSection;
    this.safetyEdit = safetyEdit;
    this.safetySection = safetySection;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.triggerListAddButton = triggerListAddButton;
    this.triggerListSection = triggerListSection;
    this.whenSection = whenSection;
    this.worriesEdit = worriesEdit;
    this.worriesSection = worriesSection;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnxietyEpisodeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent. LayoutInflater then creates no layout params for the root, so any params
    // come from whatever later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnxietyEpisodeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_anxiety_episode_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a layout missing a view
    // fails here with the exception from bind.
    return bind(root);
  }

  @NonNull
  public static FragmentAnxietyEpisodeEntryBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Lookups run in this order and the first failure wins. For example, if both doneButton and
    // worriesEdit were absent, only doneButton is reported, because the break happens before
    // worriesEdit is searched.
    missingId: {
      id = R.id.distressScale;
      // The generic result is cast to Segmented1To10Scale at this assignment, so a view that has
      // this ID but is of another class throws ClassCastException here instead of reaching the
      // null check.
      Segmented1To10Scale distressScale = ViewBindings.findChildViewById(rootView, id);
      if (distressScale == null) {
        break missingId;
      }

      id = R.id.distressSection;
      LinearLayout distressSection = ViewBindings.findChildViewById(rootView, id);
      if (distressSection == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.durationSection;
      LinearLayout durationSection = ViewBindings.findChildViewById(rootView, id);
      if (durationSection == null) {
        break missingId;
      }

      id = R.id.durationView;
      MinuteHourDurationView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.happyScale;
      Segmented1To10Scale happyScale = ViewBindings.findChildViewById(rootView, id);
      if (happyScale == null) {
        break missingId;
      }

      id = R.id.happySection;
      LinearLayout happySection = ViewBindings.findChildViewById(rootView, id);
      if (happySection == null) {
        break missingId;
      }

      id = R.id.physicalSymptomsContainer;
      CheckboxAndOtherLayout physicalSymptomsContainer = ViewBindings.findChildViewById(rootView, id);
      if (physicalSymptomsContainer == null) {
        break missingId;
      }

      id = R.id.physicalSymptomsSection;
      LinearLayout physicalSymptomsSection = ViewBindings.findChildViewById(rootView, id);
      if (physicalSymptomsSection == null) {
        break missingId;
      }

      id = R.id.safetyEdit;
      EditText safetyEdit = ViewBindings.findChildViewById(rootView, id);
      if (safetyEdit == null) {
        break missingId;
      }

      id = R.id.safetySection;
      LinearLayout safetySection = ViewBindings.findChildViewById(rootView, id);
      if (safetySection == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Fetched as a plain View because it is turned into a nested binding on the next step; only
      // its presence is checked here.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so ThrobberBinding.bind always receives a non-null view.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.triggerListAddButton;
      TextView triggerListAddButton = ViewBindings.findChildViewById(rootView, id);
      if (triggerListAddButton == null) {
        break missingId;
      }

      id = R.id.triggerListSection;
      LinearLayout triggerListSection = ViewBindings.findChildViewById(rootView, id);
      if (triggerListSection == null) {
        break missingId;
      }

      id = R.id.whenSection;
      WhenCardView whenSection = ViewBindings.findChildViewById(rootView, id);
      if (whenSection == null) {
        break missingId;
      }

      id = R.id.worriesEdit;
      EditText worriesEdit = ViewBindings.findChildViewById(rootView, id);
      if (worriesEdit == null) {
        break missingId;
      }

      id = R.id.worriesSection;
      LinearLayout worriesSection = ViewBindings.findChildViewById(rootView, id);
      if (worriesSection == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of the root to RelativeLayout comes
      // last, so a root of another type fails with ClassCastException only after all children were
      // found.
      return new FragmentAnxietyEpisodeEntryBinding((RelativeLayout) rootView, distressScale,
          distressSection, doneButton, durationSection, durationView, happyScale, happySection,
          physicalSymptomsContainer, physicalSymptomsSection, safetyEdit, safetySection,
          binding_throbberLayout, binding_toolbarLayout, triggerListAddButton, triggerListSection,
          whenSection, worriesEdit, worriesSection);
    }
    // getResourceName turns the int ID back into its package:type/entry name, so the message names
    // the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns null: it either returns a fully filled binding from inside the
    // block or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
