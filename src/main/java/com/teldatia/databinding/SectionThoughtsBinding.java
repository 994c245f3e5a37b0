/*
 * Binds a section whose LinearLayout root holds a TextView header and an EditText. Inflation goes
 * through bind, which finds the header before the edit text and returns a binding only when both
 * exist. Field names are the camel-case forms of the layout ids, so header_text becomes
 * headerText.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionThoughtsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final EditText thoughts;

  private SectionThoughtsBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText,
      @NonNull EditText thoughts) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.thoughts = thoughts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionThoughtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionThoughtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the unattached root keeps bind working on the inflated view; attaching with a null
    // parent is not allowed.
    View root = inflater.inflate(R.layout.section_thoughts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionThoughtsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The header is looked up first, so a layout missing both views reports header_text.
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.thoughts;
      EditText thoughts = ViewBindings.findChildViewById(rootView, id);
      if (thoughts == null) {
        break missingId;
      }

      // Both views were found; the cast still throws ClassCastException if the root is not a
      // LinearLayout.
      return new SectionThoughtsBinding((LinearLayout) rootView, headerText, thoughts);
    }
    // The message reads "Missing required view with ID: " followed by a name ending in id/thoughts
    // when only the edit text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
