/*
 * Wraps the dialog_suggest_coping_skill layout, a LinearLayout root holding a messageEdit
 * EditText, and exposes both views as fields. Callers either inflate, which builds the view tree
 * and passes its root to bind, or call bind on a tree they already have. bind looks the EditText
 * up once, so later code reads the field instead of searching the tree again.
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

public final class DialogSuggestCopingSkillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText messageEdit;

  private DialogSuggestCopingSkillBinding(@NonNull LinearLayout rootView,
      @NonNull EditText messageEdit) {
    this.rootView = rootView;
    this.messageEdit = messageEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuggestCopingSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuggestCopingSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can take layout parameters from it. Attaching is left
    // to the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_suggest_coping_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuggestCopingSkillBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.messageEdit;
      EditText messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogSuggestCopingSkillBinding((LinearLayout) rootView, messageEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
