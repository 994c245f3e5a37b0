/*
 * Binds the safety-plan distractions layout, which combines an action button, two contact editors,
 * two place-or-setting text fields, an info text and an included toolbar. inflate inflates the
 * layout without attaching and forwards the root to bind. bind looks up the six views and the
 * toolbar root by id and wraps the toolbar in its own binding. On the first missing id it throws a
 * NullPointerException naming that resource, so a returned binding has every field set.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentSafetyPlanDistractionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final EditContactView editContact1;

  @NonNull
  public final EditContactView editContact2;

  /**
   * First of two place-or-setting edit fields; both must be present for bind to succeed.
   */
  @NonNull
  public final MaterialEditText editPlaceOrSetting1;

  @NonNull
  public final MaterialEditText editPlaceOrSetting2;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentSafetyPlanDistractionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull EditContactView editContact1,
      @NonNull EditContactView editContact2, @NonNull MaterialEditText editPlaceOrSetting1,
      @NonNull MaterialEditText editPlaceOrSetting2, @NonNull TextView infoText,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.editContact1 = editContact1;
    this.editContact2 = editContact2;
    this.editPlaceOrSetting1 = editPlaceOrSetting1;
    this.editPlaceOrSetting2 = editPlaceOrSetting2;
    this.infoText = infoText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafetyPlanDistractionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, which skips the
    // addView branch.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafetyPlanDistractionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and attaching happens in
    // the branch below when asked.
    View root = inflater.inflate(R.layout.fragment_safety_plan_distractions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafetyPlanDistractionsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Lookups follow the constructor's parameter order after the root, and the first null ends the
    // block; for example, a missing editPlaceOrSetting1 is reported even if info_text is also
    // absent.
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

      id = R.id.editPlaceOrSetting1;
      MaterialEditText editPlaceOrSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (editPlaceOrSetting1 == null) {
        break missingId;
      }

      id = R.id.editPlaceOrSetting2;
      MaterialEditText editPlaceOrSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (editPlaceOrSetting2 == null) {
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
      // ToolbarBinding.bind checks the toolbar's own children, so an error from inside the toolbar
      // comes from this line rather than from the exception below.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new FragmentSafetyPlanDistractionsBinding((LinearLayout) rootView, actionButton,
          editContact1, editContact2, editPlaceOrSetting1, editPlaceOrSetting2, infoText,
          binding_toolbarLayout);
    }
    // Reached only by break; id still holds the failed lookup, which getResourceName expands to
    // the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
