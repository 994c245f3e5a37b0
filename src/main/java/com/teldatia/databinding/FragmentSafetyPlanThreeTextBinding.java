/*
 * Binds the safety-plan layout with three text fields to typed references, so callers reach its
 * views without repeated lookups. The inflate methods build the view tree from the layout resource
 * and pass its root to bind. bind finds each required child by id, wraps the toolbar include in
 * its own binding, and returns a holder whose fields cannot be reassigned. getRoot gives back the
 * top LinearLayout for the caller to display. If any required id is absent, bind throws before
 * returning anything.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentSafetyPlanThreeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final MaterialEditText edit1;

  @NonNull
  public final MaterialEditText edit2;

  @NonNull
  public final MaterialEditText edit3;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout section3;

  /**
   * Holds a nested binding for the included toolbar rather than a raw View, so the toolbar's own
   * children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentSafetyPlanThreeTextBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull MaterialEditText edit1, @NonNull MaterialEditText edit2,
      @NonNull MaterialEditText edit3, @NonNull TextView infoText,
      @NonNull LinearLayout section3, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.infoText = infoText;
    this.section3 = section3;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafetyPlanThreeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's layout_* attributes on the root have nothing to resolve
    // against, so the detached tree is sized by whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafetyPlanThreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach stays false, so the root still gets layout params from the
    // parent but the inflater returns the inflated root rather than the parent. If attachToParent
    // is true, the caller must supply a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_safety_plan_three_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafetyPlanThreeTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Checks run in field order and the first miss ends them. If edit1 and edit3 were both absent,
    // id would still hold R.id.edit1 at the break, so only that name would reach the message.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.edit1;
      MaterialEditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      MaterialEditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.edit3;
      MaterialEditText edit3 = ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.section3;
      LinearLayout section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Taken as a plain View because the include is wrapped by ToolbarBinding.bind, which runs
      // only after this null check passes.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new FragmentSafetyPlanThreeTextBinding((LinearLayout) rootView, actionButton, edit1,
          edit2, edit3, infoText, section3, binding_toolbarLayout);
    }
    // Reached only through a break, so id names the view that was not found; the resource name
    // makes the exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
