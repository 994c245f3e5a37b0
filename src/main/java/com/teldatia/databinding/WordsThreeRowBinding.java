/*
 * Binds a row of three Buttons, btn0 to btn2, under a LinearLayout root. inflate creates the row,
 * can attach it to a parent, and passes it to bind, which finds each button in index order and
 * throws on the first absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class WordsThreeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  private WordsThreeRowBinding(@NonNull LinearLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull Button btn2) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordsThreeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated without layout parameters from a parent and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordsThreeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.words_three_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordsThreeRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Buttons are checked 0, 1, 2, so if btn1 and btn2 are both missing, the error names btn1.
      id = R.id.btn0;
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; other types throw
      // ClassCastException.
      return new WordsThreeRowBinding((LinearLayout) rootView, btn0, btn1, btn2);
    }
    // Runs only after a break, with id still set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
