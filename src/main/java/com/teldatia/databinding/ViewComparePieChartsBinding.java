/*
 * Inflates the compare-pie-charts layout and binds it. Inflate builds the view tree, then bind
 * looks up an activation layout, two title TextViews, two PieChartView instances and a WebView by
 * id and keeps them in final fields. Both inflate overloads end in bind, so every instance has
 * passed the same missing-view check. Callers reach the child views through the public fields and
 * the RelativeLayout root through getRoot.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.PieChartView;

public final class ViewComparePieChartsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activationLayout;

  @NonNull
  public final TextView chart1Title;

  @NonNull
  public final TextView chart2Title;

  @NonNull
  public final PieChartView pieChartView1;

  @NonNull
  public final PieChartView pieChartView2;

  @NonNull
  public final WebView webViewIntroHtml;

  private ViewComparePieChartsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activationLayout, @NonNull TextView chart1Title,
      @NonNull TextView chart2Title, @NonNull PieChartView pieChartView1,
      @NonNull PieChartView pieChartView2, @NonNull WebView webViewIntroHtml) {
    this.rootView = rootView;
    this.activationLayout = activationLayout;
    this.chart1Title = chart1Title;
    this.chart2Title = chart2Title;
    this.pieChartView1 = pieChartView1;
    this.pieChartView2 = pieChartView2;
    this.webViewIntroHtml = webViewIntroHtml;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComparePieChartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComparePieChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies LayoutParams
    // and the view is added explicitly below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_compare_pie_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComparePieChartsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activation_layout;
      // findChildViewById searches beneath rootView. The lookups run in this fixed order, so if
      // both chart titles are missing the exception names chart1_title, because that check comes
      // first.
      LinearLayout activationLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationLayout == null) {
        break missingId;
      }

      id = R.id.chart1_title;
      TextView chart1Title = ViewBindings.findChildViewById(rootView, id);
      if (chart1Title == null) {
        break missingId;
      }

      id = R.id.chart2_title;
      TextView chart2Title = ViewBindings.findChildViewById(rootView, id);
      if (chart2Title == null) {
        break missingId;
      }

      id = R.id.pie_chart_view1;
      PieChartView pieChartView1 = ViewBindings.findChildViewById(rootView, id);
      if (pieChartView1 == null) {
        break missingId;
      }

      id = R.id.pie_chart_view2;
      PieChartView pieChartView2 = ViewBindings.findChildViewById(rootView, id);
      if (pieChartView2 == null) {
        break missingId;
      }

      id = R.id.web_view_intro_html;
      WebView webViewIntroHtml = ViewBindings.findChildViewById(rootView, id);
      if (webViewIntroHtml == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view, so none of the fields is ever null.
      return new ViewComparePieChartsBinding((RelativeLayout) rootView, activationLayout,
          chart1Title, chart2Title, pieChartView1, pieChartView2, webViewIntroHtml);
    }
    // At this point id still holds the id that failed, for example R.id.web_view_intro_html when
    // only the WebView is absent. getResourceName turns that id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
