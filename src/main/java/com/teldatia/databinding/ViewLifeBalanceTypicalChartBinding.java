/*
 * Inflates or wraps the view_life_balance_typical_chart layout and holds its LinearLayout root, a
 * PieChartView from the app's review7.view package and a WebView. inflate hands the new tree to
 * bind, which finds both children by id before the private constructor stores them.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.PieChartView;

public final class ViewLifeBalanceTypicalChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChartView pieChartView;

  @NonNull
  public final WebView webViewIntroHtml;

  private ViewLifeBalanceTypicalChartBinding(@NonNull LinearLayout rootView,
      @NonNull PieChartView pieChartView, @NonNull WebView webViewIntroHtml) {
    this.rootView = rootView;
    this.pieChartView = pieChartView;
    this.webViewIntroHtml = webViewIntroHtml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLifeBalanceTypicalChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLifeBalanceTypicalChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so the call returns the layout root; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_life_balance_typical_chart, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLifeBalanceTypicalChartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // pie_chart_view is looked up first, so if both children are missing only pie_chart_view is
    // named in the exception.
    missingId: {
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

      // Reached only with both views found; the LinearLayout cast throws if the root has another
      // class.
      return new ViewLifeBalanceTypicalChartBinding((LinearLayout) rootView, pieChartView,
          webViewIntroHtml);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
