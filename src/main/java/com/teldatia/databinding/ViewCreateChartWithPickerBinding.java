/*
 * Inflates and binds the create-chart-with-picker layout. Bind finds an activation LinearLayout, a
 * PercentagePickerGroup, a PieChartView and a WebView by id under a RelativeLayout root and
 * exposes them as final fields. Both inflate overloads pass the new tree to bind, which throws if
 * any of the four views is absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.PercentagePickerGroup;
import com.teldatia.review7.view.PieChartView;

public final class ViewCreateChartWithPickerBinding implements ViewBinding {
  /**
   * Holds the root, which bind casts to RelativeLayout. Any other root type raises
   * ClassCastException in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activationLayout;

  @NonNull
  public final PercentagePickerGroup percentagePickerGroup;

  @NonNull
  public final PieChartView pieChartView;

  @NonNull
  public final WebView webViewIntroHtml;

  private ViewCreateChartWithPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activationLayout,
      @NonNull PercentagePickerGroup percentagePickerGroup, @NonNull PieChartView pieChartView,
      @NonNull WebView webViewIntroHtml) {
    this.rootView = rootView;
    this.activationLayout = activationLayout;
    this.percentagePickerGroup = percentagePickerGroup;
    this.pieChartView = pieChartView;
    this.webViewIntroHtml = webViewIntroHtml;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateChartWithPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateChartWithPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so parent only supplies LayoutParams, and attaches manually
    // afterwards. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_create_chart_with_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateChartWithPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activation_layout;
      // Checks run in field order. If percentage_picker_group and pie_chart_view are both missing,
      // the message names percentage_picker_group.
      LinearLayout activationLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationLayout == null) {
        break missingId;
      }

      id = R.id.percentage_picker_group;
      PercentagePickerGroup percentagePickerGroup = ViewBindings.findChildViewById(rootView, id);
      if (percentagePickerGroup == null) {
        break missingId;
      }

      id = R.id.pie_chart_view;
      PieChartView pieChartView = ViewBindings.findChildViewById(rootView, id);
      if (pieChartView == null) {
        break missingId;
      }

      id = R.id.web_view_intro_html;
      WebView webViewIntroHtml = ViewBindings.findChildViewById(rootView, id);
      if (webViewIntroHtml == null) {
        break missingId;
      }

      // All four views were found, so every field is non-null.
      return new ViewCreateChartWithPickerBinding((RelativeLayout) rootView, activationLayout,
          percentagePickerGroup, pieChartView, webViewIntroHtml);
    }
    // id holds the first missing view's id, which is turned into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
