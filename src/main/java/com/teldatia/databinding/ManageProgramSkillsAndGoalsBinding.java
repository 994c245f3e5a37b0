/*
 * Binds the manage_program_skills_and_goals layout, which holds program buttons, goals and skills
 * containers, three state views named for no program, program not started and has module, and
 * included throbber and toolbar bindings. inflate always hands the new root to bind. bind resolves
 * each ID in a fixed order and builds the instance only when all fifteen lookups succeed.
 * Otherwise it throws for the first absent ID, so callers never get a binding with a null field.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Holds typed references to every view of the manage_program_skills_and_goals layout, found once in
 * bind.
 */
public final class ManageProgramSkillsAndGoalsBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button chooseAProgramButton;

  @NonNull
  public final Button chooseNewProgramButton;

  @NonNull
  public final Button editCheckinTimesButton;

  @NonNull
  public final Button fullGoalsDetailsButton;

  @NonNull
  public final Button fullSkillsDetailsButton;

  @NonNull
  public final LinearLayout goalsContainer;

  @NonNull
  public final TextView goalsLabel;

  /**
   * hasModuleView, noProgramView and programNotStartedYetView are three separate LinearLayouts
   * found by ID; nothing here switches between them, so their visibility is left to callers.
   */
  @NonNull
  public final LinearLayout hasModuleView;

  @NonNull
  public final LinearLayout noProgramView;

  @NonNull
  public final TextView programNotStartedYetLabel;

  @NonNull
  public final LinearLayout programNotStartedYetView;

  @NonNull
  public final LinearLayout skillsContainer;

  @NonNull
  public final Button stopProgramButton;

  /**
   * Holds ThrobberBinding.bind applied to the view with ID throbber; toolbarLayout likewise holds
   * ToolbarBinding.bind applied to the view with ID toolbar_layout.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private and called only from bind; the six Button arguments share a type, so their order must
   * match bind's call exactly or fields would silently hold the wrong buttons.
   */
  private ManageProgramSkillsAndGoalsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button chooseAProgramButton, @NonNull Button chooseNewProgramButton,
      @NonNull Button editCheckinTimesButton, @NonNull Button fullGoalsDetailsButton,
      @NonNull Button fullSkillsDetailsButton, @NonNull LinearLayout goalsContainer,
      @NonNull TextView goalsLabel, @NonNull LinearLayout hasModuleView,
      @NonNull LinearLayout noProgramView, @NonNull TextView programNotStartedYetLabel,
      @NonNull LinearLayout programNotStartedYetView, @NonNull LinearLayout skillsContainer,
      @NonNull Button stopProgramButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.chooseAProgramButton = chooseAProgramButton;
    this.chooseNewProgramButton = chooseNewProgramButton;
    this.editCheckinTimesButton = editCheckinTimesButton;
    this.fullGoalsDetailsButton = fullGoalsDetailsButton;
    this.fullSkillsDetailsButton = fullSkillsDetailsButton;
    this.goalsContainer = goalsContainer;
    this.goalsLabel = goalsLabel;
    this.hasModuleView = hasModuleView;
    this.noProgramView = noProgramView;
    this.programNotStartedYetLabel = programNotStartedYetLabel;
    this.programNotStartedYetView = programNotStartedYetView;
    this.skillsContainer = skillsContainer;
    this.stopProgramButton = stopProgramButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, so it is the view the caller passed to bind or the
    // one inflate created.
    return rootView;
  }

  @NonNull
  public static ManageProgramSkillsAndGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is left without parent-derived layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageProgramSkillsAndGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.manage_program_skills_and_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root in both cases, so attaching to parent has no effect on which
    // views it finds.
    return bind(root);
  }

  @NonNull
  public static ManageProgramSkillsAndGoalsBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    missingId: {
      // Each assignment casts the generic result to the declared type; a view of another class
      // under the ID throws ClassCastException here rather than breaking out to the missing-view
      // error.
      id = R.id.chooseAProgramButton;
      Button chooseAProgramButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseAProgramButton == null) {
        break missingId;
      }

      id = R.id.chooseNewProgramButton;
      Button chooseNewProgramButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseNewProgramButton == null) {
        break missingId;
      }

      id = R.id.editCheckinTimesButton;
      Button editCheckinTimesButton = ViewBindings.findChildViewById(rootView, id);
      if (editCheckinTimesButton == null) {
        break missingId;
      }

      id = R.id.fullGoalsDetailsButton;
      Button fullGoalsDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (fullGoalsDetailsButton == null) {
        break missingId;
      }

      id = R.id.fullSkillsDetailsButton;
      Button fullSkillsDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (fullSkillsDetailsButton == null) {
        break missingId;
      }

      id = R.id.goalsContainer;
      LinearLayout goalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (goalsContainer == null) {
        break missingId;
      }

      id = R.id.goalsLabel;
      TextView goalsLabel = ViewBindings.findChildViewById(rootView, id);
      if (goalsLabel == null) {
        break missingId;
      }

      // The lookups go through the IDs in ascending name order; with several missing, the earliest
      // in this run is the one named in the exception.
      id = R.id.hasModuleView;
      LinearLayout hasModuleView = ViewBindings.findChildViewById(rootView, id);
      if (hasModuleView == null) {
        break missingId;
      }

      id = R.id.noProgramView;
      LinearLayout noProgramView = ViewBindings.findChildViewById(rootView, id);
      if (noProgramView == null) {
        break missingId;
      }

      id = R.id.programNotStartedYetLabel;
      TextView programNotStartedYetLabel = ViewBindings.findChildViewById(rootView, id);
      if (programNotStartedYetLabel == null) {
        break missingId;
      }

      id = R.id.programNotStartedYetView;
      LinearLayout programNotStartedYetView = ViewBindings.findChildViewById(rootView, id);
      if (programNotStartedYetView == null) {
        break missingId;
      }

      id = R.id.skillsContainer;
      LinearLayout skillsContainer = ViewBindings.findChildViewById(rootView, id);
      if (skillsContainer == null) {
        break missingId;
      }

      id = R.id.stopProgramButton;
      Button stopProgramButton = ViewBindings.findChildViewById(rootView, id);
      if (stopProgramButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Fetched as a plain View, so this step checks only presence; ThrobberBinding.bind then runs
      // before toolbar_layout is looked up, and anything it throws ends bind there.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      // The lookup ID is toolbar_layout, while the field and local use toolbarLayout.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a RelativeLayout; any other root fails here.
      return new ManageProgramSkillsAndGoalsBinding((RelativeLayout) rootView, chooseAProgramButton,
          chooseNewProgramButton, editCheckinTimesButton, fullGoalsDetailsButton,
          fullSkillsDetailsButton, goalsContainer, goalsLabel, hasModuleView, noProgramView,
          programNotStartedYetLabel, programNotStartedYetView, skillsContainer, stopProgramButton,
          binding_throbber, binding_toolbarLayout);
    }
    // id still holds the ID whose lookup failed; for example, with no stopProgramButton the
    // message ends with the full package:type/entry name of id/stopProgramButton.
    String missingId = rootView.getResources().getResourceName(id);
    // The whole bind fails with a NullPointerException carrying that name; a layout missing any
    // listed view never yields a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
