/*
 * Binds the five-minute log entry layout to typed, final fields, so callers skip repeated id
 * lookups and casts. Either inflate overload builds the view tree from the layout resource and
 * passes its root to bind. bind looks up each required id in a fixed order and stops at the first
 * one that is absent, throwing an exception that names it. The post-log, throbber and toolbar
 * includes are wrapped in their own binding objects rather than exposed as plain views. Once
 * built, the object only holds references to views in that one tree and its fields never change.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root view
 * through getRoot.
 */
public final class ActivityFiveMinuteLogEntryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the passed view to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This and the other view fields are the very instances found in the root tree, so reading or
   * editing text through them acts on what is shown on screen.
   */
  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout eveningAmazingTodaySection;

  @NonNull
  public final EditText eveningAmazingTodayTextView;

  @NonNull
  public final LinearLayout eveningReflectMakeBetterSection;

  @NonNull
  public final EditText eveningReflectMakeBetterTextView;

  @NonNull
  public final EditText morningGrateful1TextView;

  @NonNull
  public final EditText morningGrateful2TextView;

  @NonNull
  public final EditText morningGrateful3TextView;

  @NonNull
  public final LinearLayout morningGratefulSection;

  @NonNull
  public final LinearLayout morningIAmSection;

  @NonNull
  public final EditText morningIAmTextView;

  @NonNull
  public final EditText morningMakeGreat1TextView;

  @NonNull
  public final EditText morningMakeGreat2TextView;

  @NonNull
  public final EditText morningMakeGreat3TextView;

  @NonNull
  public final LinearLayout morningMakeGreatSection;

  /**
   * postLogLayout, throbber and toolbarLayout are nested bindings for included layouts; callers
   * reach the views inside each include through the nested object's own fields.
   */
  @NonNull
  public final PostLogBinding postLogLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityFiveMinuteLogEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button doneButton,
      @NonNull LinearLayout eveningAmazingTodaySection,
      @NonNull EditText eveningAmazingTodayTextView,
      @NonNull LinearLayout eveningReflectMakeBetterSection,
      @NonNull EditText eveningReflectMakeBetterTextView,
      @NonNull EditText morningGrateful1TextView, @NonNull EditText morningGrateful2TextView,
      @NonNull EditText morningGrateful3TextView, @NonNull LinearLayout morningGratefulSection,
      @NonNull LinearLayout morningIAmSection, @NonNull EditText morningIAmTextView,
      @NonNull EditText morningMakeGreat1TextView, @NonNull EditText morningMakeGreat2TextView,
      @NonNull EditText morningMakeGreat3TextView, @NonNull LinearLayout morningMakeGreatSection,
      @NonNull PostLogBinding postLogLayout, @NonNull ScrollView scrollView,
      @NonNull LinearLayout sectionContainer, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.doneButton = doneButton;
    this.eveningAmazingTodaySection = eveningAmazingTodaySection;
    this.eveningAmazingTodayTextView = eveningAmazingTodayTextView;
    this.eveningReflectMakeBetterSection = eveningReflectMakeBetterSection;
    this.eveningReflectMakeBetterTextView = eveningReflectMakeBetterTextView;
    this.morningGrateful1TextView = morningGrateful1TextView;
    this.morningGrateful2TextView = morningGrateful2TextView;
    this.morningGrateful3TextView = morningGrateful3TextView;
    this.morningGratefulSection = morningGratefulSection;
    this.morningIAmSection = morningIAmSection;
    this.morningIAmTextView = morningIAmTextView;
    this.morningMakeGreat1TextView = morningMakeGreat1TextView;
    this.morningMakeGreat2TextView = morningMakeGreat2TextView;
    this.morningMakeGreat3TextView = morningMakeGreat3TextView;
    this.morningMakeGreatSection = morningMakeGreatSection;
    this.postLogLayout = postLogLayout;
    this.scrollView = scrollView;
    this.sectionContainer = sectionContainer;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the same view that was passed to bind, typed as RelativeLayout rather than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityFiveMinuteLogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent given with attachToParent false still lets the inflater build layout parameters that
   * suit that parent; attachToParent true needs a non-null parent, because addView is called on
   * it.
   */
  @NonNull
  public static ActivityFiveMinuteLogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; this way the
    // returned view is the layout's own top view and not the parent, which matters for the
    // RelativeLayout cast in bind.
    View root = inflater.inflate(R.layout.activity_five_minute_log_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; throws NullPointerException if a required
   * id is absent, and ClassCastException if the root or a found view has another type.
   */
  @NonNull
  public static ActivityFiveMinuteLogEntryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; because it is set before each lookup, it still names
    // the failing view when the block is left early.
    int id;
    // Any missing view breaks out of this labeled block to the shared error path after it;
    // reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.autotext;
      // Lookups run in field order, so if several views are missing, only the first one in this
      // sequence is reported.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.eveningAmazingTodaySection;
      LinearLayout eveningAmazingTodaySection = ViewBindings.findChildViewById(rootView, id);
      if (eveningAmazingTodaySection == null) {
        break missingId;
      }

      id = R.id.eveningAmazingTodayTextView;
      EditText eveningAmazingTodayTextView = ViewBindings.findChildViewById(rootView, id);
      if (eveningAmazingTodayTextView == null) {
        break missingId;
      }

      id = R.id.eveningReflectMakeBetterSection;
      LinearLayout eveningReflectMakeBetterSection = ViewBindings.findChildViewById(rootView, id);
      if (eveningReflectMakeBetterSection == null) {
        break missingId;
      }

      id = R.id.eveningReflectMakeBetterTextView;
      EditText eveningReflectMakeBetterTextView = ViewBindings.findChildViewById(rootView, id);
      if (eveningReflectMakeBetterTextView == null) {
        break missingId;
      }

      id = R.id.morningGrateful1TextView;
      EditText morningGrateful1TextView = ViewBindings.findChildViewById(rootView, id);
      if (morningGrateful1TextView == null) {
        break missingId;
      }

      id = R.id.morningGrateful2TextView;
      EditText morningGrateful2TextView = ViewBindings.findChildViewById(rootView, id);
      if (morningGrateful2TextView == null) {
        break missingId;
      }

      id = R.id.morningGrateful3TextView;
      EditText morningGrateful3TextView = ViewBindings.findChildViewById(rootView, id);
      if (morningGrateful3TextView == null) {
        break missingId;
      }

      id = R.id.morningGratefulSection;
      LinearLayout morningGratefulSection = ViewBindings.findChildViewById(rootView, id);
      if (morningGratefulSection == null) {
        break missingId;
      }

      id = R.id.morningIAmSection;
      LinearLayout morningIAmSection = ViewBindings.findChildViewById(rootView, id);
      if (morningIAmSection == null) {
        break missingId;
      }

      id = R.id.morningIAmTextView;
      EditText morningIAmTextView = ViewBindings.findChildViewById(rootView, id);
      if (morningIAmTextView == null) {
        break missingId;
      }

      id = R.id.morningMakeGreat1TextView;
      EditText morningMakeGreat1TextView = ViewBindings.findChildViewById(rootView, id);
      if (morningMakeGreat1TextView == null) {
        break missingId;
      }

      id = R.id.morningMakeGreat2TextView;
      EditText morningMakeGreat2TextView = ViewBindings.findChildViewById(rootView, id);
      if (morningMakeGreat2TextView == null) {
        break missingId;
      }

      id = R.id.morningMakeGreat3TextView;
      EditText morningMakeGreat3TextView = ViewBindings.findChildViewById(rootView, id);
      if (morningMakeGreat3TextView == null) {
        break missingId;
      }

      id = R.id.morningMakeGreatSection;
      LinearLayout morningMakeGreatSection = ViewBindings.findChildViewById(rootView, id);
      if (morningMakeGreatSection == null) {
        break missingId;
      }

      // For an include, this id belongs to the included layout's root; the plain View found here
      // is then wrapped by the nested binding's bind.
      id = R.id.post_log_layout;
      View postLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLogLayout == null) {
        break missingId;
      }
      PostLogBinding binding_postLogLayout = PostLogBinding.bind(postLogLayout);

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

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Built only after every lookup returned non-null, so no field of the new binding is null.
      return new ActivityFiveMinuteLogEntryBinding((RelativeLayout) rootView, autotext, doneButton,
          eveningAmazingTodaySection, eveningAmazingTodayTextView,
          eveningReflectMakeBetterSection, eveningReflectMakeBetterTextView,
          morningGrateful1TextView, morningGrateful2TextView, morningGrateful3TextView,
          morningGratefulSection, morningIAmSection, morningIAmTextView, morningMakeGreat1TextView,
          morningMakeGreat2TextView, morningMakeGreat3TextView, morningMakeGreatSection,
          binding_postLogLayout, scrollView, sectionContainer, binding_throbber,
          binding_toolbarLayout);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // package:id/morningIAmTextView if that view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException because continuing would leave a null in a field marked
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
