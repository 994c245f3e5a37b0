/*
 * Binds a skill row: a delete Button, an infoButton that is an ImageView, and a TextView for the
 * skill name, held in final fields beside the row's LinearLayout root. inflate builds
 * R.layout.dbt_diary_card_entry_row_skill_used and hands the view to bind. bind looks up the three
 * ids in order, builds the binding only when all are present, and otherwise throws with the
 * missing id's resource name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class DbtDiaryCardEntryRowSkillUsedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteButton;

  /**
   * Typed ImageView, not Button; bind requires the view with id infoButton to be an ImageView.
   */
  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView skillNameTextView;

  private DbtDiaryCardEntryRowSkillUsedBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteButton, @NonNull ImageView infoButton,
      @NonNull TextView skillNameTextView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.infoButton = infoButton;
    this.skillNameTextView = skillNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtDiaryCardEntryRowSkillUsedBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtDiaryCardEntryRowSkillUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives correct layout params, and bind still gets the row
    // view, not the parent.
    View root = inflater.inflate(R.layout.dbt_diary_card_entry_row_skill_used, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtDiaryCardEntryRowSkillUsedBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id set to that view's id. If the view with id infoButton
    // exists but is not an ImageView, the assignment throws ClassCastException instead of
    // breaking.
    missingId: {
      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.skillNameTextView;
      TextView skillNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (skillNameTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DbtDiaryCardEntryRowSkillUsedBinding((LinearLayout) rootView, deleteButton,
          infoButton, skillNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
