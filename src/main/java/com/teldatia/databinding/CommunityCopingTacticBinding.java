/*
 * Binds the community_coping_tactic layout, a LinearLayout root holding a plain View, two
 * TextViews and two Buttons, and exposes each as a final field. bind looks the five children up in
 * the order line, tactic, voteButton, voteButtonDisabled, votesText and stops at the first missing
 * id. Both vote buttons are required, so the layout must contain voteButton and voteButtonDisabled
 * for binding to succeed.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class CommunityCopingTacticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tactic;

  @NonNull
  public final Button voteButton;

  @NonNull
  public final Button voteButtonDisabled;

  @NonNull
  public final TextView votesText;

  private CommunityCopingTacticBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView tactic, @NonNull Button voteButton, @NonNull Button voteButtonDisabled,
      @NonNull TextView votesText) {
    this.rootView = rootView;
    this.line = line;
    this.tactic = tactic;
    this.voteButton = voteButton;
    this.voteButtonDisabled = voteButtonDisabled;
    this.votesText = votesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityCopingTacticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityCopingTacticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the view is added by hand below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.community_coping_tactic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityCopingTacticBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still set to the id being
    // searched, feeding the single error path below.
    missingId: {
      id = R.id.line;
      // line is typed as a plain View, so any view type under this id is accepted, whereas the
      // later lookups throw ClassCastException on a mismatched type.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tactic;
      TextView tactic = ViewBindings.findChildViewById(rootView, id);
      if (tactic == null) {
        break missingId;
      }

      id = R.id.voteButton;
      Button voteButton = ViewBindings.findChildViewById(rootView, id);
      if (voteButton == null) {
        break missingId;
      }

      id = R.id.voteButtonDisabled;
      // A layout that keeps voteButton but lacks voteButtonDisabled still fails here, since both
      // buttons are required.
      Button voteButtonDisabled = ViewBindings.findChildViewById(rootView, id);
      if (voteButtonDisabled == null) {
        break missingId;
      }

      id = R.id.votesText;
      TextView votesText = ViewBindings.findChildViewById(rootView, id);
      if (votesText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and reaching this line means all five children were
      // found.
      return new CommunityCopingTacticBinding((LinearLayout) rootView, line, tactic, voteButton,
          voteButtonDisabled, votesText);
    }
    // For example, if voteButton is missing, line and tactic have already been found, id holds
    // R.id.voteButton, the last two ids are never searched, and that id's resource name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
