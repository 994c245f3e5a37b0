/*
 * Binds one row of the resolve_ambivalence_pros_cons_row layout, which pairs a choose button and
 * an edit text for a con with the same pair for a pro. inflate creates the row's views and passes
 * the root to bind, which finds all four children by id and keeps them in final fields beside the
 * root. If any of them is absent, bind throws rather than return a binding with gaps.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ResolveAmbivalenceProsConsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button conChooseButton;

  @NonNull
  public final EditText conEditText;

  @NonNull
  public final Button proChooseButton;

  @NonNull
  public final EditText proEditText;

  private ResolveAmbivalenceProsConsRowBinding(@NonNull LinearLayout rootView,
      @NonNull Button conChooseButton, @NonNull EditText conEditText,
      @NonNull Button proChooseButton, @NonNull EditText proEditText) {
    this.rootView = rootView;
    this.conChooseButton = conChooseButton;
    this.conEditText = conEditText;
    this.proChooseButton = proChooseButton;
    this.proEditText = proEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResolveAmbivalenceProsConsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResolveAmbivalenceProsConsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached even when attachToParent is true and is only added with addView
    // afterwards, so parent must be non-null in that case; bind then runs on the root that is
    // already attached.
    View root = inflater.inflate(R.layout.resolve_ambivalence_pros_cons_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResolveAmbivalenceProsConsRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // Lookups run in field order: con button, con edit text, pro button, pro edit text. If
    // proChooseButton and proEditText were both missing, the block would stop at proChooseButton,
    // and only that name would appear in the exception.
    missingId: {
      id = R.id.conChooseButton;
      Button conChooseButton = ViewBindings.findChildViewById(rootView, id);
      if (conChooseButton == null) {
        break missingId;
      }

      id = R.id.conEditText;
      EditText conEditText = ViewBindings.findChildViewById(rootView, id);
      if (conEditText == null) {
        break missingId;
      }

      id = R.id.proChooseButton;
      Button proChooseButton = ViewBindings.findChildViewById(rootView, id);
      if (proChooseButton == null) {
        break missingId;
      }

      id = R.id.proEditText;
      EditText proEditText = ViewBindings.findChildViewById(rootView, id);
      if (proEditText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type makes bind
      // fail with a ClassCastException rather than the missing-view message.
      return new ResolveAmbivalenceProsConsRowBinding((LinearLayout) rootView, conChooseButton,
          conEditText, proChooseButton, proEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
