/*
 * Binds the fragment_insight_chart layout, whose root is a ScrollView, to eight typed children.
 * These include the app's BarChartView, a chart title, a question TextView, an auto-answer
 * TextView, a yes and a no RadioButton, a SegmentedGroup and a MaterialEditText. inflate creates
 * the tree without attaching and then calls bind. bind resolves every child by ID in a fixed
 * order, then builds the immutable holder. A NullPointerException naming the first missing ID is
 * thrown if any view is absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.BarChartView;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentInsightChartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView autoAnswer;

  @NonNull
  public final BarChartView barChart;

  @NonNull
  public final TextView chartTitle;

  /**
   * Typed as MaterialEditText rather than a plain TextView, so the layout must declare that widget
   * class under learn_more_text.
   */
  @NonNull
  public final MaterialEditText learnMoreText;

  /**
   * optionNo, optionYes and questionAnswer are all exposed separately, so callers can check a
   * single button or work with the whole group.
   */
  @NonNull
  public final RadioButton optionNo;

  @NonNull
  public final RadioButton optionYes;

  @NonNull
  public final TextView question;

  @NonNull
  public final SegmentedGroup questionAnswer;

  private FragmentInsightChartBinding(@NonNull ScrollView rootView, @NonNull TextView autoAnswer,
      @NonNull BarChartView barChart, @NonNull TextView chartTitle,
      @NonNull MaterialEditText learnMoreText, @NonNull RadioButton optionNo,
      @NonNull RadioButton optionYes, @NonNull TextView question,
      @NonNull SegmentedGroup questionAnswer) {
    this.rootView = rootView;
    this.autoAnswer = autoAnswer;
    this.barChart = barChart;
    this.chartTitle = chartTitle;
    this.learnMoreText = learnMoreText;
    this.optionNo = optionNo;
    this.optionYes = optionYes;
    this.question = question;
    this.questionAnswer = questionAnswer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsightChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because attaching is done with parent.addView
   * after inflation.
   */
  @NonNull
  public static FragmentInsightChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_insight_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsightChartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical ID order, from auto_answer to question_answer. For example, with
    // auto_answer and bar_chart found but chart_title absent, id is R.id.chart_title when control
    // leaves the block, and that name is used in the message.
    missingId: {
      id = R.id.auto_answer;
      TextView autoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (autoAnswer == null) {
        break missingId;
      }

      id = R.id.bar_chart;
      // The generic lookup types its result from this declaration, so a view with this ID that is
      // not a BarChartView throws ClassCastException instead of the missing-view error.
      BarChartView barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.chart_title;
      TextView chartTitle = ViewBindings.findChildViewById(rootView, id);
      if (chartTitle == null) {
        break missingId;
      }

      id = R.id.learn_more_text;
      MaterialEditText learnMoreText = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreText == null) {
        break missingId;
      }

      id = R.id.option_no;
      RadioButton optionNo = ViewBindings.findChildViewById(rootView, id);
      if (optionNo == null) {
        break missingId;
      }

      id = R.id.option_yes;
      RadioButton optionYes = ViewBindings.findChildViewById(rootView, id);
      if (optionYes == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_answer;
      SegmentedGroup questionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswer == null) {
        break missingId;
      }

      // All eight children must have been found before this point; the root is cast to ScrollView
      // here and fails if it is another type.
      return new FragmentInsightChartBinding((ScrollView) rootView, autoAnswer, barChart, chartTitle, learnMoreText, optionNo, optionYes, question, questionAnswer);
    }
    // Only reachable via break, so id always holds an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
