/*
 * Inflates and binds the frequency-question layout under a LinearLayout root. Bind finds five
 * RadioButtons, a TextView and a SegmentedGroup by id and stores them in public final fields. Both
 * inflate overloads end in bind, which either returns a binding with all seven views or throws
 * naming the first absent one. Callers read the radio buttons and group through the fields and the
 * container through getRoot.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ViewFrequencyQuestionBinding implements ViewBinding {
  /**
   * Holds the root cast to LinearLayout in bind. Any other root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton frequencyFivePlus;

  @NonNull
  public final RadioButton frequencyFour;

  @NonNull
  public final RadioButton frequencyOne;

  @NonNull
  public final TextView frequencyText;

  @NonNull
  public final RadioButton frequencyThree;

  @NonNull
  public final RadioButton frequencyTwo;

  @NonNull
  public final SegmentedGroup radioGroupFrequency;

  private ViewFrequencyQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton frequencyFivePlus, @NonNull RadioButton frequencyFour,
      @NonNull RadioButton frequencyOne, @NonNull TextView frequencyText,
      @NonNull RadioButton frequencyThree, @NonNull RadioButton frequencyTwo,
      @NonNull SegmentedGroup radioGroupFrequency) {
    this.rootView = rootView;
    this.frequencyFivePlus = frequencyFivePlus;
    this.frequencyFour = frequencyFour;
    this.frequencyOne = frequencyOne;
    this.frequencyText = frequencyText;
    this.frequencyThree = frequencyThree;
    this.frequencyTwo = frequencyTwo;
    this.radioGroupFrequency = radioGroupFrequency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFrequencyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFrequencyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies LayoutParams, then adds the view explicitly if
    // asked. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_frequency_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFrequencyQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frequency_five_plus;
      // The seven lookups run in this order: five_plus, four, one, text, three, two, then the
      // group. If frequency_one and frequency_two are both missing, the exception names
      // frequency_one.
      RadioButton frequencyFivePlus = ViewBindings.findChildViewById(rootView, id);
      if (frequencyFivePlus == null) {
        break missingId;
      }

      id = R.id.frequency_four;
      RadioButton frequencyFour = ViewBindings.findChildViewById(rootView, id);
      if (frequencyFour == null) {
        break missingId;
      }

      id = R.id.frequency_one;
      RadioButton frequencyOne = ViewBindings.findChildViewById(rootView, id);
      if (frequencyOne == null) {
        break missingId;
      }

      id = R.id.frequency_text;
      TextView frequencyText = ViewBindings.findChildViewById(rootView, id);
      if (frequencyText == null) {
        break missingId;
      }

      id = R.id.frequency_three;
      RadioButton frequencyThree = ViewBindings.findChildViewById(rootView, id);
      if (frequencyThree == null) {
        break missingId;
      }

      id = R.id.frequency_two;
      RadioButton frequencyTwo = ViewBindings.findChildViewById(rootView, id);
      if (frequencyTwo == null) {
        break missingId;
      }

      id = R.id.radio_group_frequency;
      SegmentedGroup radioGroupFrequency = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFrequency == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so each field refers to a found view.
      return new ViewFrequencyQuestionBinding((LinearLayout) rootView, frequencyFivePlus,
          frequencyFour, frequencyOne, frequencyText, frequencyThree, frequencyTwo,
          radioGroupFrequency);
    }
    // getResourceName gives the package-qualified name, for example
    // com.teldatia:id/frequency_two, so the crash message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so bind and inflate declare nothing, and
    // it propagates unless a caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
