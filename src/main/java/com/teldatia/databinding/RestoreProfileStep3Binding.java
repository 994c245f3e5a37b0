/*
 * Binds the views of the restore_profile_step3 layout to final fields on a RelativeLayout-rooted
 * object. inflate builds the view tree and passes its root to bind; bind can also be called on a
 * root made elsewhere. Lookups run in field order, and the first missing ID ends binding with an
 * exception naming it, so no instance exists with a null field. toolbarLayout is a nested
 * ToolbarBinding rather than a view.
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
 * Holds typed references to every view of the restore_profile_step3 layout, found once in bind.
 */
public final class RestoreProfileStep3Binding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it unchanged as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView existingDataLabel;

  @NonNull
  public final TextView noProfilesLabel;

  @NonNull
  public final LinearLayout noProfilesSection;

  @NonNull
  public final LinearLayout profilesSection;

  @NonNull
  public final LinearLayout profilesTable;

  @NonNull
  public final Button restoreSelectedButton;

  @NonNull
  public final Button startOverButton;

  @NonNull
  public final TextView threeDigitCodeLabel;

  /**
   * Nested binding made by ToolbarBinding.bind from the view whose ID is toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout waitingSection;

  /**
   * Stores what bind found; bind is the sole caller, so every argument has already passed its null
   * check.
   */
  private RestoreProfileStep3Binding(@NonNull RelativeLayout rootView, @NonNull TextView emailLabel,
      @NonNull TextView existingDataLabel, @NonNull TextView noProfilesLabel,
      @NonNull LinearLayout noProfilesSection, @NonNull LinearLayout profilesSection,
      @NonNull LinearLayout profilesTable, @NonNull Button restoreSelectedButton,
      @NonNull Button startOverButton, @NonNull TextView threeDigitCodeLabel,
      @NonNull ToolbarBinding toolbarLayout, @NonNull LinearLayout waitingSection) {
    this.rootView = rootView;
    this.emailLabel = emailLabel;
    this.existingDataLabel = existingDataLabel;
    this.noProfilesLabel = noProfilesLabel;
    this.noProfilesSection = noProfilesSection;
    this.profilesSection = profilesSection;
    this.profilesTable = profilesTable;
    this.restoreSelectedButton = restoreSelectedButton;
    this.startOverButton = startOverButton;
    this.threeDigitCodeLabel = threeDigitCodeLabel;
    this.toolbarLayout = toolbarLayout;
    this.waitingSection = waitingSection;
  }

  /**
   * Required by ViewBinding; gives back the root passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout params are not applied and nothing is
   * attached.
   */
  @NonNull
  public static RestoreProfileStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestoreProfileStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.restore_profile_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind checks run whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static RestoreProfileStep3Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Assigned before the lookup so that a break leaves id pointing at this view; the same
      // pattern repeats for each field below.
      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.existingDataLabel;
      TextView existingDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (existingDataLabel == null) {
        break missingId;
      }

      id = R.id.noProfilesLabel;
      TextView noProfilesLabel = ViewBindings.findChildViewById(rootView, id);
      if (noProfilesLabel == null) {
        break missingId;
      }

      id = R.id.noProfilesSection;
      LinearLayout noProfilesSection = ViewBindings.findChildViewById(rootView, id);
      if (noProfilesSection == null) {
        break missingId;
      }

      id = R.id.profilesSection;
      LinearLayout profilesSection = ViewBindings.findChildViewById(rootView, id);
      if (profilesSection == null) {
        break missingId;
      }

      id = R.id.profilesTable;
      LinearLayout profilesTable = ViewBindings.findChildViewById(rootView, id);
      if (profilesTable == null) {
        break missingId;
      }

      id = R.id.restoreSelectedButton;
      Button restoreSelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreSelectedButton == null) {
        break missingId;
      }

      id = R.id.startOverButton;
      Button startOverButton = ViewBindings.findChildViewById(rootView, id);
      if (startOverButton == null) {
        break missingId;
      }

      id = R.id.threeDigitCodeLabel;
      TextView threeDigitCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (threeDigitCodeLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Found as a plain View and then given to ToolbarBinding.bind as that binding's root.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.waitingSection;
      LinearLayout waitingSection = ViewBindings.findChildViewById(rootView, id);
      if (waitingSection == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root fails here.
      return new RestoreProfileStep3Binding((RelativeLayout) rootView, emailLabel,
          existingDataLabel, noProfilesLabel, noProfilesSection, profilesSection, profilesTable,
          restoreSelectedButton, startOverButton, threeDigitCodeLabel, binding_toolbarLayout,
          waitingSection);
    }
    // Converts the stored id to its resource name, such as one ending in id/waitingSection when
    // that is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with an exception instead of a result, so no partly bound object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
