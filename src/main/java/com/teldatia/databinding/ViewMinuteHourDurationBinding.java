/*
 * Gives typed access to the views of the minute/hour duration layout: two segmented groups, a
 * value label and four radio buttons. inflate adds the layout's views directly into a
 * caller-supplied parent and then passes that parent to bind, so the parent becomes the binding's
 * root. bind resolves each required child in a fixed order. It either builds the binding with one
 * constructor call or throws, naming the first id it could not find. Every field is final and is
 * set once, so an instance never changes after bind returns it.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ViewMinuteHourDurationBinding implements ViewBinding {
  /**
   * Holds the view that bind received; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SegmentedGroup howLongMinHourSegmented;

  @NonNull
  public final SegmentedGroup howLongPlusMinusSegmented;

  @NonNull
  public final TextView howLongValueLabel;

  @NonNull
  public final RadioButton segmentedHours;

  @NonNull
  public final RadioButton segmentedMinus;

  @NonNull
  public final RadioButton segmentedMinutes;

  @NonNull
  public final RadioButton segmentedPlus;

  private ViewMinuteHourDurationBinding(@NonNull View rootView,
      @NonNull SegmentedGroup howLongMinHourSegmented,
      @NonNull SegmentedGroup howLongPlusMinusSegmented, @NonNull TextView howLongValueLabel,
      @NonNull RadioButton segmentedHours, @NonNull RadioButton segmentedMinus,
      @NonNull RadioButton segmentedMinutes, @NonNull RadioButton segmentedPlus) {
    this.rootView = rootView;
    this.howLongMinHourSegmented = howLongMinHourSegmented;
    this.howLongPlusMinusSegmented = howLongPlusMinusSegmented;
    this.howLongValueLabel = howLongValueLabel;
    this.segmentedHours = segmentedHours;
    this.segmentedMinus = segmentedMinus;
    this.segmentedMinutes = segmentedMinutes;
    this.segmentedPlus = segmentedPlus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMinuteHourDurationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check is what stops a null parent, with a
    // message naming the parameter, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the new views to parent, which is
    // why bind can then search parent itself.
    inflater.inflate(R.layout.view_minute_hour_duration, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMinuteHourDurationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.howLongMinHourSegmented;
      SegmentedGroup howLongMinHourSegmented = ViewBindings.findChildViewById(rootView, id);
      if (howLongMinHourSegmented == null) {
        break missingId;
      }

      id = R.id.howLongPlusMinusSegmented;
      SegmentedGroup howLongPlusMinusSegmented = ViewBindings.findChildViewById(rootView, id);
      if (howLongPlusMinusSegmented == null) {
        break missingId;
      }

      id = R.id.howLongValueLabel;
      TextView howLongValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (howLongValueLabel == null) {
        break missingId;
      }

      id = R.id.segmentedHours;
      RadioButton segmentedHours = ViewBindings.findChildViewById(rootView, id);
      if (segmentedHours == null) {
        break missingId;
      }

      id = R.id.segmentedMinus;
      RadioButton segmentedMinus = ViewBindings.findChildViewById(rootView, id);
      if (segmentedMinus == null) {
        break missingId;
      }

      id = R.id.segmentedMinutes;
      RadioButton segmentedMinutes = ViewBindings.findChildViewById(rootView, id);
      if (segmentedMinutes == null) {
        break missingId;
      }

      id = R.id.segmentedPlus;
      RadioButton segmentedPlus = ViewBindings.findChildViewById(rootView, id);
      if (segmentedPlus == null) {
        break missingId;
      }

      return new ViewMinuteHourDurationBinding(rootView, howLongMinHourSegmented,
          howLongPlusMinusSegmented, howLongValueLabel, segmentedHours, segmentedMinus,
          segmentedMinutes, segmentedPlus);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
