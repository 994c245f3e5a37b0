/*
 * Binds the section_meal_intentions layout to an EditText, a header TextView and a button. Both
 * inflate overloads pass the inflated root to bind. bind looks up the three children by id and
 * constructs the instance only when all exist, so the public fields are non-null. The root is cast
 * to LinearLayout and returned by getRoot.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionMealIntentionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editMetIntentions;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final Button showIntentionsButton;

  private SectionMealIntentionsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editMetIntentions, @NonNull TextView headerText,
      @NonNull Button showIntentionsButton) {
    this.rootView = rootView;
    this.editMetIntentions = editMetIntentions;
    this.headerText = headerText;
    this.showIntentionsButton = showIntentionsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMealIntentionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMealIntentionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches it only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.section_meal_intentions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMealIntentionsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // The edit field, header, then button are searched in that order. A missing header stops the
    // block before the button is tried.
    missingId: {
      // Snake-case ids map to camel-case fields: edit_met_intentions to editMetIntentions,
      // header_text to headerText, show_intentions_button to showIntentionsButton.
      id = R.id.edit_met_intentions;
      EditText editMetIntentions = ViewBindings.findChildViewById(rootView, id);
      if (editMetIntentions == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.show_intentions_button;
      Button showIntentionsButton = ViewBindings.findChildViewById(rootView, id);
      if (showIntentionsButton == null) {
        break missingId;
      }

      // The rootView cast throws ClassCastException when the layout's root is another type.
      return new SectionMealIntentionsBinding((LinearLayout) rootView, editMetIntentions,
          headerText, showIntentionsButton);
    }
    // The message gives the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
