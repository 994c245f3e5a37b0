/*
 * Holds the LinearLayout root of the section_meal_skip_why layout and the one EditText inside it.
 * The inflate methods build the tree and hand it to bind. bind finds the EditText by id or throws,
 * so mealSkipWhyEdit is never null on a built object.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionMealSkipWhyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mealSkipWhyEdit;

  private SectionMealSkipWhyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mealSkipWhyEdit) {
    this.rootView = rootView;
    this.mealSkipWhyEdit = mealSkipWhyEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMealSkipWhyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMealSkipWhyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached through addView rather than by the inflater, so a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.section_meal_skip_why, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMealSkipWhyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mealSkipWhyEdit;
      EditText mealSkipWhyEdit = ViewBindings.findChildViewById(rootView, id);
      if (mealSkipWhyEdit == null) {
        break missingId;
      }

      return new SectionMealSkipWhyBinding((LinearLayout) rootView, mealSkipWhyEdit);
    }
    // With a single lookup, id here is always mealSkipWhyEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
