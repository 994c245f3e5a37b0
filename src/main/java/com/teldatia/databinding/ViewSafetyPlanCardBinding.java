/*
 * Binds the safety plan card layout: a question text view, a RadioGroup, six radio buttons and a
 * button. inflate attaches the layout's views to a parent the caller supplies, then calls bind on
 * that parent, which becomes the root. bind checks the nine ids one by one and either returns a
 * fully populated binding or throws a NullPointerException naming the missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ViewSafetyPlanCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton all;

  @NonNull
  public final RadioButton noNeed;

  @NonNull
  public final RadioButton notUse;

  @NonNull
  public final RadioButton other;

  @NonNull
  public final TextView question;

  @NonNull
  public final RadioButton some;

  @NonNull
  public final RadioGroup statusSelector;

  @NonNull
  public final Button viewPlan;

  @NonNull
  public final RadioButton willUse;

  /**
   * Private, so instances come only from bind, which has already confirmed that all nine views
   * exist.
   */
  private ViewSafetyPlanCardBinding(@NonNull View rootView, @NonNull RadioButton all,
      @NonNull RadioButton noNeed, @NonNull RadioButton notUse, @NonNull RadioButton other,
      @NonNull TextView question, @NonNull RadioButton some, @NonNull RadioGroup statusSelector,
      @NonNull Button viewPlan, @NonNull RadioButton willUse) {
    this.rootView = rootView;
    this.all = all;
    this.noNeed = noNeed;
    this.notUse = notUse;
    this.other = other;
    this.question = question;
    this.some = some;
    this.statusSelector = statusSelector;
    this.viewPlan = viewPlan;
    this.willUse = willUse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSafetyPlanCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null parent at runtime; this explicit check does,
    // before the layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as root adds the views to parent, so the bind call that follows finds
    // them beneath it.
    inflater.inflate(R.layout.view_safety_plan_card, parent);
    return bind(parent);
  }

  /**
   * rootView needs every one of the nine ids among its descendants, and it is kept as is with no
   * cast. The lookups follow the order shown, so with several views missing, the message names the
   * earliest one.
   */
  @NonNull
  public static ViewSafetyPlanCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.all;
      RadioButton all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.no_need;
      RadioButton noNeed = ViewBindings.findChildViewById(rootView, id);
      if (noNeed == null) {
        break missingId;
      }

      id = R.id.not_use;
      RadioButton notUse = ViewBindings.findChildViewById(rootView, id);
      if (notUse == null) {
        break missingId;
      }

      id = R.id.other;
      RadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.some;
      RadioButton some = ViewBindings.findChildViewById(rootView, id);
      if (some == null) {
        break missingId;
      }

      id = R.id.status_selector;
      RadioGroup statusSelector = ViewBindings.findChildViewById(rootView, id);
      if (statusSelector == null) {
        break missingId;
      }

      id = R.id.view_plan;
      Button viewPlan = ViewBindings.findChildViewById(rootView, id);
      if (viewPlan == null) {
        break missingId;
      }

      id = R.id.will_use;
      RadioButton willUse = ViewBindings.findChildViewById(rootView, id);
      if (willUse == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ViewSafetyPlanCardBinding(rootView, all, noNeed, notUse, other, question, some,
          statusSelector, viewPlan, willUse);
    }
    // The numeric id is converted to its full resource name so the error names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
