/*
 * Binds one entry of the feeling configuration list: a CheckBox, a TextView for the feeling name
 * and an ImageView, stored with the row's LinearLayout root. inflate builds
 * R.layout.dbt_diary_card_feeling_config_entry and passes the view to bind, which resolves the
 * three ids in order. Only when all three are found does the private constructor run; otherwise an
 * exception names the first id that was missing.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class DbtDiaryCardFeelingConfigEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView feelingNameTextView;

  @NonNull
  public final ImageView imageView;

  /**
   * Private, so a binding exists only after bind has found all three views.
   */
  private DbtDiaryCardFeelingConfigEntryBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView feelingNameTextView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.feelingNameTextView = feelingNameTextView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtDiaryCardFeelingConfigEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtDiaryCardFeelingConfigEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind gets the entry view; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.dbt_diary_card_feeling_config_entry, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtDiaryCardFeelingConfigEntryBinding bind(@NonNull View rootView) {
    int id;
    // Example: checkBox and feelingNameTextView are found but imageView is missing, so id is
    // R.id.imageView at the break and that name goes into the message.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DbtDiaryCardFeelingConfigEntryBinding((LinearLayout) rootView, checkBox,
          feelingNameTextView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
