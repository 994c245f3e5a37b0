/*
 * Binds a section holding a yes/no SegmentedGroup with its two RadioButtons and a
 * MaterialEditText, alcoholNumDrinks, all under a LinearLayout root. The layout is inflated, then
 * bind finds the edit text, the group, and the No and Yes buttons in that order. It throws
 * NullPointerException naming the first id it cannot find. The edit text is required like the
 * rest; bind does not treat it as optional.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionAlcoholBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText alcoholNumDrinks;

  @NonNull
  public final SegmentedGroup alcoholYesNo;

  @NonNull
  public final RadioButton alcoholYesNoNo;

  @NonNull
  public final RadioButton alcoholYesNoYes;

  private SectionAlcoholBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText alcoholNumDrinks, @NonNull SegmentedGroup alcoholYesNo,
      @NonNull RadioButton alcoholYesNoNo, @NonNull RadioButton alcoholYesNoYes) {
    this.rootView = rootView;
    this.alcoholNumDrinks = alcoholNumDrinks;
    this.alcoholYesNo = alcoholYesNo;
    this.alcoholYesNoNo = alcoholYesNoNo;
    this.alcoholYesNoYes = alcoholYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAlcoholBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAlcoholBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return this section's root instead of the parent; attaching is done
    // afterwards by addView only when requested.
    View root = inflater.inflate(R.layout.section_alcohol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAlcoholBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout without this field fails here even if the yes/no group is
      // present.
      id = R.id.alcoholNumDrinks;
      MaterialEditText alcoholNumDrinks = ViewBindings.findChildViewById(rootView, id);
      if (alcoholNumDrinks == null) {
        break missingId;
      }

      id = R.id.alcoholYesNo;
      SegmentedGroup alcoholYesNo = ViewBindings.findChildViewById(rootView, id);
      if (alcoholYesNo == null) {
        break missingId;
      }

      // The ids alcoholYesNo_No and alcoholYesNo_Yes map to fields without the underscore.
      id = R.id.alcoholYesNo_No;
      RadioButton alcoholYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (alcoholYesNoNo == null) {
        break missingId;
      }

      id = R.id.alcoholYesNo_Yes;
      RadioButton alcoholYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (alcoholYesNoYes == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a wrong root type fails with
      // ClassCastException rather than the missing-view message.
      return new SectionAlcoholBinding((LinearLayout) rootView, alcoholNumDrinks, alcoholYesNo,
          alcoholYesNoNo, alcoholYesNoYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
