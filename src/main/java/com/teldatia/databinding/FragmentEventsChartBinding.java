/*
 * Binds the fragment_events_chart layout, a ScrollView root holding two text labels, a
 * MaterialEditText, a LineChartView, two RadioButtons, a question TextView and a SegmentedGroup.
 * Both inflate overloads end in bind, which checks the eight children by id in declaration order.
 * bind then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first missing id. No view state is shared or kept beyond the
 * final fields.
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
import com.teldatia.review7.view.LineChartView;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentEventsChartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView autoAnswer;

  @NonNull
  public final TextView chartTitle;

  /**
   * Typed as the MaterialEditText widget from its library, so the view under learn_more_text must
   * be of that class.
   */
  @NonNull
  public final MaterialEditText learnMoreText;

  @NonNull
  public final LineChartView lineChart;

  /**
   * Both radio buttons are found anywhere below the root by their own ids, with no check that they
   * sit inside questionAnswer.
   */
  @NonNull
  public final RadioButton optionNo;

  @NonNull
  public final RadioButton optionYes;

  @NonNull
  public final TextView question;

  @NonNull
  public final SegmentedGroup questionAnswer;

  private FragmentEventsChartBinding(@NonNull ScrollView rootView, @NonNull TextView autoAnswer,
      @NonNull TextView chartTitle, @NonNull MaterialEditText learnMoreText,
      @NonNull LineChartView lineChart, @NonNull RadioButton optionNo,
      @NonNull RadioButton optionYes, @NonNull TextView question,
      @NonNull SegmentedGroup questionAnswer) {
    this.rootView = rootView;
    this.autoAnswer = autoAnswer;
    this.chartTitle = chartTitle;
    this.learnMoreText = learnMoreText;
    this.lineChart = lineChart;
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
  public static FragmentEventsChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachToParent true calls addView on it, so
    // it must then be non-null.
    View root = inflater.inflate(R.layout.fragment_events_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Eight lookups run in field order, and id is set before each one. If learn_more_text is
    // absent, auto_answer and chart_title succeed and the break leaves id at learn_more_text,
    // which the message then names.
    missingId: {
      id = R.id.auto_answer;
      TextView autoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (autoAnswer == null) {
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

      id = R.id.line_chart;
      // The typed lookup casts at this assignment, so a view of another class under line_chart
      // throws a ClassCastException rather than leaving lineChart null.
      LineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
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

      // The layout root must be a ScrollView for this cast to succeed.
      return new FragmentEventsChartBinding((ScrollView) rootView, autoAnswer, chartTitle,
          learnMoreText, lineChart, optionNo, optionYes, question, questionAnswer);
    }
    // Turns the recorded id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
