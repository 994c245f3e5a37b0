/*
 * Gives typed access to the views of the fragment_professional_fragment layout. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds each required child by id,
 * wraps the toolbar subtree in its own ToolbarBinding, and passes everything to the private
 * constructor. The binding only holds view references, all fixed once bind returns.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.safetyplan.dialogfragment.EditContactView;

public final class FragmentProfessionalFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final EditContactView editClinician1;

  @NonNull
  public final EditContactView editClinician2;

  @NonNull
  public final EditContactView editEmergencyCare;

  @NonNull
  public final TextView infoText;

  /**
   * A nested binding for the toolbar subtree rather than a plain View; its children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentProfessionalFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull EditContactView editClinician1,
      @NonNull EditContactView editClinician2, @NonNull EditContactView editEmergencyCare,
      @NonNull TextView infoText, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.editClinician1 = editClinician1;
    this.editClinician2 = editClinician2;
    this.editEmergencyCare = editEmergencyCare;
    this.infoText = infoText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfessionalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfessionalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root rather than
    // the parent; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_professional_fragment, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfessionalFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Found views stay local to this block, and a break skips the return. Control then lands on
    // the error path with id still holding the lookup that failed: a layout lacking editClinician2
    // ends with id = R.id.editClinician2.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.editClinician1;
      EditContactView editClinician1 = ViewBindings.findChildViewById(rootView, id);
      if (editClinician1 == null) {
        break missingId;
      }

      id = R.id.editClinician2;
      EditContactView editClinician2 = ViewBindings.findChildViewById(rootView, id);
      if (editClinician2 == null) {
        break missingId;
      }

      id = R.id.editEmergencyCare;
      EditContactView editEmergencyCare = ViewBindings.findChildViewById(rootView, id);
      if (editEmergencyCare == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs only once the toolbar view is known to exist.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new FragmentProfessionalFragmentBinding((LinearLayout) rootView, actionButton,
          editClinician1, editClinician2, editEmergencyCare, infoText, binding_toolbarLayout);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
