/*
 * Collects the views of the activity_audio_lessons layout into one object: several buttons, a
 * radio group and its options, a list, a NavBar, and the included throbber and toolbar. inflate
 * creates the tree from the layout and hands its root to bind, and bind may also be called on an
 * existing root. bind looks up every child by id in a fixed order and fails on the first one that
 * is missing. As a result, the constructor only ever receives a complete set of views.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityAudioLessonsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given root to it; getRoot exposes it without a
   * further cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView introTextView;

  @NonNull
  public final Button lessonPaceOption1Button;

  @NonNull
  public final Button lessonPaceOption2Button;

  @NonNull
  public final Button lessonPaceOption3Button;

  @NonNull
  public final Button lessonPaceOption4Button;

  @NonNull
  public final ListView listView;

  /**
   * The group and the three RadioButton fields below are each found separately from the same root,
   * so every button needs its own id in the layout, not just a place inside the group.
   */
  @NonNull
  public final RadioGroup moodLinksProgramOptions;

  @NonNull
  public final RadioButton moodLinksProgramOptionsAnxiety;

  @NonNull
  public final RadioButton moodLinksProgramOptionsAnxietyAndDepression;

  @NonNull
  public final RadioButton moodLinksProgramOptionsDepression;

  /**
   * Declared with the app's NavBar class, so the view carrying this id must be a NavBar or a
   * subclass; a view of another class raises ClassCastException in bind when the lookup result is
   * assigned.
   */
  @NonNull
  public final NavBar navBar;

  @NonNull
  public final LinearLayout optionButtonsContainer;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Stores the views exactly as bind found them; being private, it can only be reached through
   * bind, so no field is ever left null.
   */
  private ActivityAudioLessonsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView introTextView, @NonNull Button lessonPaceOption1Button,
      @NonNull Button lessonPaceOption2Button, @NonNull Button lessonPaceOption3Button,
      @NonNull Button lessonPaceOption4Button, @NonNull ListView listView,
      @NonNull RadioGroup moodLinksProgramOptions,
      @NonNull RadioButton moodLinksProgramOptionsAnxiety,
      @NonNull RadioButton moodLinksProgramOptionsAnxietyAndDepression,
      @NonNull RadioButton moodLinksProgramOptionsDepression, @NonNull NavBar navBar,
      @NonNull LinearLayout optionButtonsContainer, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.introTextView = introTextView;
    this.lessonPaceOption1Button = lessonPaceOption1Button;
    this.lessonPaceOption2Button = lessonPaceOption2Button;
    this.lessonPaceOption3Button = lessonPaceOption3Button;
    this.lessonPaceOption4Button = lessonPaceOption4Button;
    this.listView = listView;
    this.moodLinksProgramOptions = moodLinksProgramOptions;
    this.moodLinksProgramOptionsAnxiety = moodLinksProgramOptionsAnxiety;
    this.moodLinksProgramOptionsAnxietyAndDepression = moodLinksProgramOptionsAnxietyAndDepression;
    this.moodLinksProgramOptionsDepression = moodLinksProgramOptionsDepression;
    this.navBar = navBar;
    this.optionButtonsContainer = optionButtonsContainer;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the returned root is not
    // yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent, when given, supplies layout params only, and
    // addView below attaches on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_audio_lessons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioLessonsBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.introTextView;
      TextView introTextView = ViewBindings.findChildViewById(rootView, id);
      if (introTextView == null) {
        break missingId;
      }

      id = R.id.lessonPaceOption1Button;
      Button lessonPaceOption1Button = ViewBindings.findChildViewById(rootView, id);
      if (lessonPaceOption1Button == null) {
        break missingId;
      }

      id = R.id.lessonPaceOption2Button;
      Button lessonPaceOption2Button = ViewBindings.findChildViewById(rootView, id);
      if (lessonPaceOption2Button == null) {
        break missingId;
      }

      id = R.id.lessonPaceOption3Button;
      Button lessonPaceOption3Button = ViewBindings.findChildViewById(rootView, id);
      if (lessonPaceOption3Button == null) {
        break missingId;
      }

      id = R.id.lessonPaceOption4Button;
      Button lessonPaceOption4Button = ViewBindings.findChildViewById(rootView, id);
      if (lessonPaceOption4Button == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.moodLinksProgramOptions;
      RadioGroup moodLinksProgramOptions = ViewBindings.findChildViewById(rootView, id);
      if (moodLinksProgramOptions == null) {
        break missingId;
      }

      id = R.id.moodLinksProgramOptions_anxiety;
      RadioButton moodLinksProgramOptionsAnxiety = ViewBindings.findChildViewById(rootView, id);
      if (moodLinksProgramOptionsAnxiety == null) {
        break missingId;
      }

      id = R.id.moodLinksProgramOptions_anxietyAndDepression;
      RadioButton moodLinksProgramOptionsAnxietyAndDepression =
          ViewBindings.findChildViewById(rootView, id);
      if (moodLinksProgramOptionsAnxietyAndDepression == null) {
        break missingId;
      }

      id = R.id.moodLinksProgramOptions_depression;
      RadioButton moodLinksProgramOptionsDepression = ViewBindings.findChildViewById(rootView, id);
      if (moodLinksProgramOptionsDepression == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.optionButtonsContainer;
      LinearLayout optionButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Root of an included layout: found as a plain View and then wrapped by
      // ThrobberBinding.bind, so the field holds a binding rather than the view.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      // Checked after throbber, so if both included layouts are missing, the error names throbber.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root cast happens only after every lookup succeeds, so a missing child is reported
      // before a wrong root type would be.
      return new ActivityAudioLessonsBinding((RelativeLayout) rootView, introTextView,
          lessonPaceOption1Button, lessonPaceOption2Button, lessonPaceOption3Button,
          lessonPaceOption4Button, listView, moodLinksProgramOptions,
          moodLinksProgramOptionsAnxiety, moodLinksProgramOptionsAnxietyAndDepression,
          moodLinksProgramOptionsDepression, navBar, optionButtonsContainer, binding_throbber,
          binding_toolbarLayout);
    }
    // id is left at the failed lookup, for example R.id.navBar when only the nav bar is absent;
    // getResourceName yields that id's full resource name, which the exception message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
