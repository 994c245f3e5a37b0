/*
 * Binds a feeling row with a name TextView, an ImageView, a SegmentedGroup and six radio buttons,
 * unlike the feelings-and-emotion row, which has a delete button in place of the image. inflate
 * builds R.layout.dbt_diary_card_feeling_entry and forwards the view to bind. bind resolves the
 * nine ids in order and calls the private constructor only after all are found, so no field of an
 * instance is null. The first missing id is reported by name in a NullPointerException, and
 * getRoot returns the row's LinearLayout.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class DbtDiaryCardFeelingEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feelingNameTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SegmentedGroup segmentedValues;

  /**
   * value0 to value5 come from ids value_0 to value_5; bind fails if any of the six is absent.
   */
  @NonNull
  public final RadioButton value0;

  @NonNull
  public final RadioButton value1;

  @NonNull
  public final RadioButton value2;

  @NonNull
  public final RadioButton value3;

  @NonNull
  public final RadioButton value4;

  @NonNull
  public final RadioButton value5;

  /**
   * Reached only from bind once every view has been found.
   */
  private DbtDiaryCardFeelingEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feelingNameTextView, @NonNull ImageView imageView,
      @NonNull SegmentedGroup segmentedValues, @NonNull RadioButton value0,
      @NonNull RadioButton value1, @NonNull RadioButton value2, @NonNull RadioButton value3,
      @NonNull RadioButton value4, @NonNull RadioButton value5) {
    this.rootView = rootView;
    this.feelingNameTextView = feelingNameTextView;
    this.imageView = imageView;
    this.segmentedValues = segmentedValues;
    this.value0 = value0;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtDiaryCardFeelingEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is unattached, and the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtDiaryCardFeelingEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below so bind sees the row view rather
    // than the parent.
    View root = inflater.inflate(R.layout.dbt_diary_card_feeling_entry, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtDiaryCardFeelingEntryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. Example: the first three views and value_0 to value_2 are
    // found but value_3 is not, so id is R.id.value_3 at the break and value_4 and value_5 are
    // never looked up.
    missingId: {
      id = R.id.feelingNameTextView;
      TextView feelingNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (feelingNameTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.segmentedValues;
      SegmentedGroup segmentedValues = ViewBindings.findChildViewById(rootView, id);
      if (segmentedValues == null) {
        break missingId;
      }

      id = R.id.value_0;
      RadioButton value0 = ViewBindings.findChildViewById(rootView, id);
      if (value0 == null) {
        break missingId;
      }

      id = R.id.value_1;
      RadioButton value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.value_2;
      RadioButton value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.value_3;
      RadioButton value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      id = R.id.value_4;
      RadioButton value4 = ViewBindings.findChildViewById(rootView, id);
      if (value4 == null) {
        break missingId;
      }

      id = R.id.value_5;
      RadioButton value5 = ViewBindings.findChildViewById(rootView, id);
      if (value5 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DbtDiaryCardFeelingEntryBinding((LinearLayout) rootView, feelingNameTextView,
          imageView, segmentedValues, value0, value1, value2, value3, value4, value5);
    }
    // Only reached by a break, with id still naming the missing view; getResourceName converts it
    // to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
