/*
 * Binds the safety-plan ask-for-help layout: an action button, three contact editors, an info text
 * and an included toolbar held as its own nested binding. inflate inflates the layout and passes
 * its root to bind, which resolves each view by id in a fixed order and throws with the resource
 * name of the first one absent. The toolbar is validated by ToolbarBinding.bind, so a problem
 * inside it surfaces from that call rather than from this class's exception.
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

public final class FragmentSafetyPlanAskForHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * editContact1 to editContact3 are three separate views with distinct ids, and each is required.
   */
  @NonNull
  public final EditContactView editContact1;

  @NonNull
  public final EditContactView editContact2;

  @NonNull
  public final EditContactView editContact3;

  @NonNull
  public final TextView infoText;

  /**
   * Holds the nested binding built from the included toolbar's root view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentSafetyPlanAskForHelpBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull EditContactView editContact1,
      @NonNull EditContactView editContact2, @NonNull EditContactView editContact3,
      @NonNull TextView infoText, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.editContact1 = editContact1;
    this.editContact2 = editContact2;
    this.editContact3 = editContact3;
    this.infoText = infoText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafetyPlanAskForHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafetyPlanAskForHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so bind always receives the layout root; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_safety_plan_ask_for_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafetyPlanAskForHelpBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Lookup order fixes which id is reported; for example, with editContact2 and info_text both
    // missing, the message names editContact2.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.editContact1;
      EditContactView editContact1 = ViewBindings.findChildViewById(rootView, id);
      if (editContact1 == null) {
        break missingId;
      }

      id = R.id.editContact2;
      EditContactView editContact2 = ViewBindings.findChildViewById(rootView, id);
      if (editContact2 == null) {
        break missingId;
      }

      id = R.id.editContact3;
      EditContactView editContact3 = ViewBindings.findChildViewById(rootView, id);
      if (editContact3 == null) {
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
      // Built only after the toolbar root is found, and before the constructor runs, so a missing
      // child inside the toolbar throws before any binding of this layout exists.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new FragmentSafetyPlanAskForHelpBinding((LinearLayout) rootView, actionButton,
          editContact1, editContact2, editContact3, infoText, binding_toolbarLayout);
    }
    // Reached only by break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
