/*
 * Binds the views of the program_goal_review_card layout, rooted in a LinearLayout, to typed
 * fields. Both inflate methods end in bind, which can also take a root that is already inflated.
 * bind looks up each required child in a fixed order and builds the holder only when all six are
 * found; otherwise it throws, naming the first missing ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ProgramGoalReviewCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button noteButton;

  @NonNull
  public final MaterialEditText noteEdit;

  @NonNull
  public final RadioButton progressOption1;

  @NonNull
  public final RadioButton progressOption2;

  @NonNull
  public final RadioButton progressOption3;

  @NonNull
  public final RadioButton progressOptionOther;

  /**
   * Private so that instances come only from bind, after every view was found, which keeps each
   * field non-null.
   */
  private ProgramGoalReviewCardBinding(@NonNull LinearLayout rootView, @NonNull Button noteButton,
      @NonNull MaterialEditText noteEdit, @NonNull RadioButton progressOption1,
      @NonNull RadioButton progressOption2, @NonNull RadioButton progressOption3,
      @NonNull RadioButton progressOptionOther) {
    this.rootView = rootView;
    this.noteButton = noteButton;
    this.noteEdit = noteEdit;
    this.progressOption1 = progressOption1;
    this.progressOption2 = progressOption2;
    this.progressOption3 = progressOption3;
    this.progressOptionOther = progressOptionOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGoalReviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramGoalReviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterward lets the parent supply layout params while bind
    // still receives the layout's own root, not the parent. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.program_goal_review_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGoalReviewCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named.
    int id;
    // A break leaves this block with id still holding the failed lookup, so lookup order decides
    // which ID is reported. With noteButton and noteEdit both absent, only noteButton is named.
    missingId: {
      id = R.id.noteButton;
      Button noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.noteEdit;
      MaterialEditText noteEdit = ViewBindings.findChildViewById(rootView, id);
      if (noteEdit == null) {
        break missingId;
      }

      id = R.id.progressOption1;
      RadioButton progressOption1 = ViewBindings.findChildViewById(rootView, id);
      if (progressOption1 == null) {
        break missingId;
      }

      id = R.id.progressOption2;
      RadioButton progressOption2 = ViewBindings.findChildViewById(rootView, id);
      if (progressOption2 == null) {
        break missingId;
      }

      id = R.id.progressOption3;
      RadioButton progressOption3 = ViewBindings.findChildViewById(rootView, id);
      if (progressOption3 == null) {
        break missingId;
      }

      id = R.id.progressOptionOther;
      RadioButton progressOptionOther = ViewBindings.findChildViewById(rootView, id);
      if (progressOptionOther == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ProgramGoalReviewCardBinding((LinearLayout) rootView, noteButton, noteEdit,
          progressOption1, progressOption2, progressOption3, progressOptionOther);
    }
    // getResourceName gives the package:type/entry form, so a missing noteEdit makes the message
    // end with id/noteEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
