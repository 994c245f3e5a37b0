/*
 * Gives typed access to eight views: the logs and plans headers, the collapse and expand icons,
 * and the todayPlan and tomorrowPlan LinearLayouts with their TextViews. As with the checkbox
 * binding, inflate merges the layout into a required parent and binds that parent, so getRoot
 * returns the caller's container. bind looks the ids up in the same order as the fields are
 * declared. It builds an instance only when all eight are found and otherwise throws, naming the
 * first id that is missing.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ExpandableMealPlansAndLogsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView logsHeader;

  @NonNull
  public final ImageView mealCheckBoxesCollapse;

  @NonNull
  public final ImageView mealCheckBoxesExpand;

  @NonNull
  public final TextView plansHeader;

  @NonNull
  public final LinearLayout todayPlan;

  @NonNull
  public final TextView todayPlanText;

  @NonNull
  public final LinearLayout tomorrowPlan;

  @NonNull
  public final TextView tomorrowPlanText;

  private ExpandableMealPlansAndLogsBinding(@NonNull View rootView, @NonNull TextView logsHeader,
      @NonNull ImageView mealCheckBoxesCollapse, @NonNull ImageView mealCheckBoxesExpand,
      @NonNull TextView plansHeader, @NonNull LinearLayout todayPlan,
      @NonNull TextView todayPlanText, @NonNull LinearLayout tomorrowPlan,
      @NonNull TextView tomorrowPlanText) {
    this.rootView = rootView;
    this.logsHeader = logsHeader;
    this.mealCheckBoxesCollapse = mealCheckBoxesCollapse;
    this.mealCheckBoxesExpand = mealCheckBoxesExpand;
    this.plansHeader = plansHeader;
    this.todayPlan = todayPlan;
    this.todayPlanText = todayPlanText;
    this.tomorrowPlan = tomorrowPlan;
    this.tomorrowPlanText = tomorrowPlanText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableMealPlansAndLogsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent, the merged views would have no container to land in and nothing for bind
    // to search, so null is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflated views are attached to parent. The return
    // value is not kept because bind searches parent itself.
    inflater.inflate(R.layout.expandable_meal_plans_and_logs, parent);
    return bind(parent);
  }

  @NonNull
  public static ExpandableMealPlansAndLogsBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so after any break id holds exactly the failing
    // resource, for example R.id.plans_header when only that header is absent.
    missingId: {
      id = R.id.logs_header;
      TextView logsHeader = ViewBindings.findChildViewById(rootView, id);
      if (logsHeader == null) {
        break missingId;
      }

      id = R.id.mealCheckBoxesCollapse;
      ImageView mealCheckBoxesCollapse = ViewBindings.findChildViewById(rootView, id);
      if (mealCheckBoxesCollapse == null) {
        break missingId;
      }

      id = R.id.mealCheckBoxesExpand;
      ImageView mealCheckBoxesExpand = ViewBindings.findChildViewById(rootView, id);
      if (mealCheckBoxesExpand == null) {
        break missingId;
      }

      id = R.id.plans_header;
      TextView plansHeader = ViewBindings.findChildViewById(rootView, id);
      if (plansHeader == null) {
        break missingId;
      }

      id = R.id.today_plan;
      LinearLayout todayPlan = ViewBindings.findChildViewById(rootView, id);
      if (todayPlan == null) {
        break missingId;
      }

      id = R.id.today_plan_text;
      TextView todayPlanText = ViewBindings.findChildViewById(rootView, id);
      if (todayPlanText == null) {
        break missingId;
      }

      id = R.id.tomorrow_plan;
      LinearLayout tomorrowPlan = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowPlan == null) {
        break missingId;
      }

      id = R.id.tomorrow_plan_text;
      TextView tomorrowPlanText = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowPlanText == null) {
        break missingId;
      }

      // Reached only when every one of the eight lookups returned a non-null view.
      return new ExpandableMealPlansAndLogsBinding(rootView, logsHeader, mealCheckBoxesCollapse,
          mealCheckBoxesExpand, plansHeader, todayPlan, todayPlanText, tomorrowPlan,
          tomorrowPlanText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message shows a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
