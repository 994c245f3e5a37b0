/*
 * Holds the LinearLayout root of the section_mindfulness_of_meal layout and the one RadioGroup
 * inside it. inflate builds the tree from the layout and passes it to bind. bind finds the
 * RadioGroup by id and builds the holder, or throws naming the missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionMindfulnessOfMealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup mindfulnessOfMealOpts;

  private SectionMindfulnessOfMealBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup mindfulnessOfMealOpts) {
    this.rootView = rootView;
    this.mindfulnessOfMealOpts = mindfulnessOfMealOpts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMindfulnessOfMealBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached, and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMindfulnessOfMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_mindfulness_of_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMindfulnessOfMealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mindfulnessOfMealOpts;
      RadioGroup mindfulnessOfMealOpts = ViewBindings.findChildViewById(rootView, id);
      if (mindfulnessOfMealOpts == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a LinearLayout throws
      // ClassCastException even when the RadioGroup is found.
      return new SectionMindfulnessOfMealBinding((LinearLayout) rootView, mindfulnessOfMealOpts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
