/*
 * Wraps the inflated fragment_weight_questions layout in one object with a typed field per view: a
 * MaterialEditText, three radio buttons, a TextView and a SegmentedGroup under a LinearLayout
 * root. Both inflate overloads inflate the layout, attach it if asked, and hand the root to bind.
 * bind looks up each child by id in a fixed order, then either builds the binding or throws,
 * naming the first view it could not find. Every field is final and set once in the private
 * constructor, so a binding stays tied to one view tree.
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
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentWeightQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText edit;

  @NonNull
  public final RadioButton kgs;

  @NonNull
  public final RadioButton pounds;

  @NonNull
  public final RadioButton stones;

  @NonNull
  public final TextView text;

  @NonNull
  public final SegmentedGroup unitSelector;

  private FragmentWeightQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText edit, @NonNull RadioButton kgs, @NonNull RadioButton pounds,
      @NonNull RadioButton stones, @NonNull TextView text, @NonNull SegmentedGroup unitSelector) {
    this.rootView = rootView;
    this.edit = edit;
    this.kgs = kgs;
    this.pounds = pounds;
    this.stones = stones;
    this.text = text;
    this.unitSelector = unitSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so there is no container to build the root's layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params and the view is not added;
    // attaching happens in the check below, which fails at addView if the flag is true and parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_weight_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightQuestionsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup reports the missing view's name.
    int id;
    missingId: {
      id = R.id.edit;
      MaterialEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.kgs;
      RadioButton kgs = ViewBindings.findChildViewById(rootView, id);
      if (kgs == null) {
        break missingId;
      }

      id = R.id.pounds;
      RadioButton pounds = ViewBindings.findChildViewById(rootView, id);
      if (pounds == null) {
        break missingId;
      }

      id = R.id.stones;
      RadioButton stones = ViewBindings.findChildViewById(rootView, id);
      if (stones == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.unit_selector;
      SegmentedGroup unitSelector = ViewBindings.findChildViewById(rootView, id);
      if (unitSelector == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new FragmentWeightQuestionsBinding((LinearLayout) rootView, edit, kgs, pounds, stones,
          text, unitSelector);
    }
    // Reached only through a break, so id still holds the failed lookup; for example, if stones is
    // missing, the message gives that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
