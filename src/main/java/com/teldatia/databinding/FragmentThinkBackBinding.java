/*
 * Binds the think-back layout, whose root is a ScrollView rather than a LinearLayout. bind finds
 * an ActionMaterialEdit and a RadioGroup by id and keeps them with the root. This layout has no
 * included toolbar, so bind builds no nested binding. inflate reads fragment_think_back and defers
 * to bind, which throws naming the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.ActionMaterialEdit;

public final class FragmentThinkBackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ActionMaterialEdit editTextCustom;

  @NonNull
  public final RadioGroup thinkBackRadioGroup;

  private FragmentThinkBackBinding(@NonNull ScrollView rootView,
      @NonNull ActionMaterialEdit editTextCustom, @NonNull RadioGroup thinkBackRadioGroup) {
    this.rootView = rootView;
    this.editTextCustom = editTextCustom;
    this.thinkBackRadioGroup = thinkBackRadioGroup;
  }

  /**
   * Returns the root typed as ScrollView, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThinkBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThinkBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply; the root is added to
    // parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_think_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThinkBackBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's resource id.
    int id;
    missingId: {
      id = R.id.edit_text_custom;
      ActionMaterialEdit editTextCustom = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustom == null) {
        break missingId;
      }

      id = R.id.think_back_radio_group;
      RadioGroup thinkBackRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (thinkBackRadioGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; a root of another type throws
      // ClassCastException here.
      return new FragmentThinkBackBinding((ScrollView) rootView, editTextCustom,
          thinkBackRadioGroup);
    }
    // If edit_text_custom is found but think_back_radio_group is not, id still holds the radio
    // group's id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
