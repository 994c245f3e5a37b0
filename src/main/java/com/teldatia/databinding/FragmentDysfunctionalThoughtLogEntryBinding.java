/*
 * Binds the dysfunctional-thought-log entry screen. Most text entries come as an EditText paired
 * with a section LinearLayout. The screen also has two Segmented1To10Scale belief ratings, a
 * feelings button and label, a checkbox container, a scroll view, a section container, a submit
 * button, and the throbber and toolbar includes. Both inflate overloads build the view tree and
 * then call bind, which resolves all thirty-two child references in a fixed order before the
 * private constructor stores them. A single missing ID aborts the whole bind with a
 * NullPointerException naming that ID, so a binding is never partly filled.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.Segmented1To10Scale;

/**
 * Gives direct access to the views of the fragment_dysfunctional_thought_log_entry layout, so
 * callers need no findViewById.
 */
public final class FragmentDysfunctionalThoughtLogEntryBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot; it is the view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText alternateThoughtsEdit;

  @NonNull
  public final LinearLayout alternateThoughtsSection;

  @NonNull
  public final EditText automaticThoughtEdit;

  @NonNull
  public final LinearLayout automaticThoughtSection;

  @NonNull
  public final ImageButton automaticThoughtsInfoButton;

  @NonNull
  public final LinearLayout beliefInAutomaticThoughtSection;

  @NonNull
  public final Segmented1To10Scale beliefInAutomaticThoughtSegmented;

  @NonNull
  public final LinearLayout beliefInRationalThoughtsSection;

  @NonNull
  public final Segmented1To10Scale beliefInRationalThoughtsSegmented;

  @NonNull
  public final EditText evidenceAgainstEdit;

  @NonNull
  public final LinearLayout evidenceAgainstSection;

  @NonNull
  public final EditText evidenceForEdit;

  @NonNull
  public final LinearLayout evidenceForSection;

  @NonNull
  public final Button feelingsButton;

  @NonNull
  public final LinearLayout feelingsSection;

  @NonNull
  public final TextView feelingsValueLabel;

  @NonNull
  public final EditText helpingOrHurtingEdit;

  @NonNull
  public final LinearLayout helpingOrHurtingSection;

  /**
   * Typed as a plain LinearLayout: any children it holds are not bound by this class and must be
   * reached through the container itself.
   */
  @NonNull
  public final LinearLayout identifyDistoritionsCheckboxContainer;

  @NonNull
  public final LinearLayout identifyDistortionsSection;

  @NonNull
  public final EditText mostLikelyEdit;

  @NonNull
  public final LinearLayout mostLikelySection;

  @NonNull
  public final EditText otherWaysEdit;

  @NonNull
  public final LinearLayout otherWaysSection;

  @NonNull
  public final EditText sayFriendEdit;

  @NonNull
  public final LinearLayout sayFriendSection;

  /**
   * Bound by ID like every other field; bind does not check how this view relates to
   * sectionContainer or to the sections.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout sectionContainer;

  /**
   * Unlike most text entries here, this edit has no matching section field in the binding.
   */
  @NonNull
  public final EditText situationEdit;

  @NonNull
  public final Button submitButton;

  /**
   * Nested ThrobberBinding built from the view with ID throbber, not the raw View; the include's
   * own children are reached through it.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Nested binding built from the view with ID toolbar_layout; the underscore ID becomes a
   * camel-case field name.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private and reached only from bind. The argument order must match the call in bind exactly.
   * Many neighbouring parameters share a type, such as the EditText and LinearLayout pairs, so a
   * swapped argument would still compile but would store the wrong view in a field.
   */
  private FragmentDysfunctionalThoughtLogEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText alternateThoughtsEdit, @NonNull LinearLayout alternateThoughtsSection,
      @NonNull EditText automaticThoughtEdit, @NonNull LinearLayout automaticThoughtSection,
      @NonNull ImageButton automaticThoughtsInfoButton,
      @NonNull LinearLayout beliefInAutomaticThoughtSection,
      @NonNull Segmented1To10Scale beliefInAutomaticThoughtSegmented,
      @NonNull LinearLayout beliefInRationalThoughtsSection,
      @NonNull Segmented1To10Scale beliefInRationalThoughtsSegmented,
      @NonNull EditText evidenceAgainstEdit, @NonNull LinearLayout evidenceAgainstSection,
      @NonNull EditText evidenceForEdit, @NonNull LinearLayout evidenceForSection,
      @NonNull Button feelingsButton, @NonNull LinearLayout feelingsSection,
      @NonNull TextView feelingsValueLabel, @NonNull EditText helpingOrHurtingEdit,
      @NonNull LinearLayout helpingOrHurtingSection,
      @NonNull LinearLayout identifyDistoritionsCheckboxContainer,
      @NonNull LinearLayout identifyDistortionsSection, @NonNull EditText mostLikelyEdit,
      @NonNull LinearLayout mostLikelySection, @NonNull EditText otherWaysEdit,
      @NonNull LinearLayout otherWaysSection, @NonNull EditText sayFriendEdit,
      @NonNull LinearLayout sayFriendSection, @NonNull ScrollView scrollView,
      @NonNull LinearLayout sectionContainer, @NonNull EditText situationEdit,
      @NonNull Button submitButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.alternateThoughtsEdit = alternateThoughtsEdit;
    this.alternateThoughtsSection = alternateThoughtsSection;
    this.automaticThoughtEdit = automaticThoughtEdit;
    this.automaticThoughtSection = automaticThoughtSection;
    this.automaticThoughtsInfoButton = automaticThoughtsInfoButton;
    this.beliefInAutomaticThoughtSection = beliefInAutomaticThoughtSection;
    this.beliefInAutomaticThoughtSegmented = beliefInAutomaticThoughtSegmented;
    this.beliefInRationalThoughtsSection = beliefInRationalThoughtsSection;
    this.beliefInRationalThoughtsSegmented = beliefInRationalThoughtsSegmented;
    this.evidenceAgainstEdit = evidenceAgainstEdit;
    this.evidenceAgainstSection = evidenceAgainstSection;
    this.evidenceForEdit = evidenceForEdit;
    this.evidenceForSection = evidenceForSection;
    this.feelingsButton = feelingsButton;
    this.feelingsSection = feelingsSection;
    this.feelingsValueLabel = feelingsValueLabel;
    this.helpingOrHurtingEdit = helpingOrHurtingEdit;
    this.helpingOrHurtingSection = helpingOrHurtingSection;
    this.identifyDistoritionsCheckboxContainer = identifyDistoritionsCheckboxContainer;
    this.identifyDistortionsSection = identifyDistortionsSection;
    this.mostLikelyEdit = mostLikelyEdit;
    this.mostLikelySection = mostLikelySection;
    this.otherWaysEdit = otherWaysEdit;
    this.otherWaysSection = otherWaysSection;
    this.sayFriendEdit = sayFriendEdit;
    this.sayFriendSection = sayFriendSection;
    this.scrollView = scrollView;
    this.sectionContainer = sectionContainer;
    this.situationEdit = situationEdit;
    this.submitButton = submitButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDysfunctionalThoughtLogEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and LayoutInflater creates no layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDysfunctionalThoughtLogEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false so that bind receives the layout's own root. When a
    // parent is given, it only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dysfunctional_thought_log_entry, parent, false);
    // Attaching needs a non-null parent: passing a null parent with true throws
    // NullPointerException at addView, after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a layout missing a required ID fails at inflate time rather than
    // at first use of a field.
    return bind(root);
  }

  @NonNull
  public static FragmentDysfunctionalThoughtLogEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block stands in for a chain of early returns. Any break skips the constructor
    // call and lands on the exception code after the block, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.alternateThoughtsEdit;
      // The generic lookup is cast to EditText at this assignment, so a view with this ID but
      // another class throws ClassCastException rather than failing the null check.
      EditText alternateThoughtsEdit = ViewBindings.findChildViewById(rootView, id);
      if (alternateThoughtsEdit == null) {
        break missingId;
      }

      id = R.id.alternateThoughtsSection;
      LinearLayout alternateThoughtsSection = ViewBindings.findChildViewById(rootView, id);
      if (alternateThoughtsSection == null) {
        break missingId;
      }

      id = R.id.automaticThoughtEdit;
      EditText automaticThoughtEdit = ViewBindings.findChildViewById(rootView, id);
      if (automaticThoughtEdit == null) {
        break missingId;
      }

      id = R.id.automaticThoughtSection;
      LinearLayout automaticThoughtSection = ViewBindings.findChildViewById(rootView, id);
      if (automaticThoughtSection == null) {
        break missingId;
      }

      id = R.id.automaticThoughtsInfoButton;
      ImageButton automaticThoughtsInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (automaticThoughtsInfoButton == null) {
        break missingId;
      }

      id = R.id.beliefInAutomaticThoughtSection;
      LinearLayout beliefInAutomaticThoughtSection = ViewBindings.findChildViewById(rootView, id);
      if (beliefInAutomaticThoughtSection == null) {
        break missingId;
      }

      id = R.id.beliefInAutomaticThoughtSegmented;
      // The two belief scales share a type and differ only by the ID looked up, so confusing their
      // IDs here would bind each scale to the other's field without any error.
      Segmented1To10Scale beliefInAutomaticThoughtSegmented = ViewBindings.findChildViewById(rootView, id);
      if (beliefInAutomaticThoughtSegmented == null) {
        break missingId;
      }

      id = R.id.beliefInRationalThoughtsSection;
      LinearLayout beliefInRationalThoughtsSection = ViewBindings.findChildViewById(rootView, id);
      if (beliefInRationalThoughtsSection == null) {
        break missingId;
      }

      id = R.id.beliefInRationalThoughtsSegmented;
      Segmented1To10Scale beliefInRationalThoughtsSegmented = ViewBindings.findChildViewById(rootView, id);
      if (beliefInRationalThoughtsSegmented == null) {
        break missingId;
      }

      id = R.id.evidenceAgainstEdit;
      EditText evidenceAgainstEdit = ViewBindings.findChildViewById(rootView, id);
      if (evidenceAgainstEdit == null) {
        break missingId;
      }

      id = R.id.evidenceAgainstSection;
      LinearLayout evidenceAgainstSection = ViewBindings.findChildViewById(rootView, id);
      if (evidenceAgainstSection == null) {
        break missingId;
      }

      id = R.id.evidenceForEdit;
      EditText evidenceForEdit = ViewBindings.findChildViewById(rootView, id);
      if (evidenceForEdit == null) {
        break missingId;
      }

      id = R.id.evidenceForSection;
      LinearLayout evidenceForSection = ViewBindings.findChildViewById(rootView, id);
      if (evidenceForSection == null) {
        break missingId;
      }

      id = R.id.feelingsButton;
      Button feelingsButton = ViewBindings.findChildViewById(rootView, id);
      if (feelingsButton == null) {
        break missingId;
      }

      id = R.id.feelingsSection;
      LinearLayout feelingsSection = ViewBindings.findChildViewById(rootView, id);
      if (feelingsSection == null) {
        break missingId;
      }

      id = R.id.feelingsValueLabel;
      TextView feelingsValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (feelingsValueLabel == null) {
        break missingId;
      }

      id = R.id.helpingOrHurtingEdit;
      EditText helpingOrHurtingEdit = ViewBindings.findChildViewById(rootView, id);
      if (helpingOrHurtingEdit == null) {
        break missingId;
      }

      id = R.id.helpingOrHurtingSection;
      LinearLayout helpingOrHurtingSection = ViewBindings.findChildViewById(rootView, id);
      if (helpingOrHurtingSection == null) {
        break missingId;
      }

      id = R.id.identifyDistoritionsCheckboxContainer;
      LinearLayout identifyDistoritionsCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (identifyDistoritionsCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.identifyDistortionsSection;
      LinearLayout identifyDistortionsSection = ViewBindings.findChildViewById(rootView, id);
      if (identifyDistortionsSection == null) {
        break missingId;
      }

      id = R.id.mostLikelyEdit;
      EditText mostLikelyEdit = ViewBindings.findChildViewById(rootView, id);
      if (mostLikelyEdit == null) {
        break missingId;
      }

      id = R.id.mostLikelySection;
      LinearLayout mostLikelySection = ViewBindings.findChildViewById(rootView, id);
      if (mostLikelySection == null) {
        break missingId;
      }

      id = R.id.otherWaysEdit;
      EditText otherWaysEdit = ViewBindings.findChildViewById(rootView, id);
      if (otherWaysEdit == null) {
        break missingId;
      }

      id = R.id.otherWaysSection;
      LinearLayout otherWaysSection = ViewBindings.findChildViewById(rootView, id);
      if (otherWaysSection == null) {
        break missingId;
      }

      id = R.id.sayFriendEdit;
      EditText sayFriendEdit = ViewBindings.findChildViewById(rootView, id);
      if (sayFriendEdit == null) {
        break missingId;
      }

      id = R.id.sayFriendSection;
      LinearLayout sayFriendSection = ViewBindings.findChildViewById(rootView, id);
      if (sayFriendSection == null) {
        break missingId;
      }

      // Lookups follow this order. If several IDs were missing, for example both scrollView and
      // submitButton, only scrollView would be reported because it is searched first.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sectionContainer;
      LinearLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.situationEdit;
      EditText situationEdit = ViewBindings.findChildViewById(rootView, id);
      if (situationEdit == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Found as a plain View; only its presence is checked before it is wrapped in its own
      // binding.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Runs only once the throbber view is known to be non-null.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same pattern as the throbber: the include's root is wrapped and the resulting binding, not
      // the View, goes to the constructor.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when every lookup succeeded. The root is cast to RelativeLayout last, so a
      // root of another type fails with ClassCastException only after all children were found.
      return new FragmentDysfunctionalThoughtLogEntryBinding((RelativeLayout) rootView,
          alternateThoughtsEdit, alternateThoughtsSection, automaticThoughtEdit,
          automaticThoughtSection, automaticThoughtsInfoButton, beliefInAutomaticThoughtSection,
          beliefInAutomaticThoughtSegmented, beliefInRationalThoughtsSection,
          beliefInRationalThoughtsSegmented, evidenceAgainstEdit, evidenceAgainstSection,
          evidenceForEdit, evidenceForSection, feelingsButton, feelingsSection, feelingsValueLabel,
          helpingOrHurtingEdit, helpingOrHurtingSection, identifyDistoritionsCheckboxContainer,
          identifyDistortionsSection, mostLikelyEdit, mostLikelySection, otherWaysEdit,
          otherWaysSection, sayFriendEdit, sayFriendSection, scrollView, sectionContainer,
          situationEdit, submitButton, binding_throbber, binding_toolbarLayout);
    }
    // getResourceName maps the failed int ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method either returns a complete binding from inside the block or throws here; it never
    // returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
