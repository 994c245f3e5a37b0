/*
 * Binds a research advert screen: a RelativeLayout root with yes and no buttons, two headers, a
 * thank-you text, a done layout, and two included layouts exposed as nested ThrobberBinding and
 * ToolbarBinding objects. The inflate overloads inflate the layout resource and pass the root to
 * bind. bind finds each of the eight children by ID in a fixed order and builds the nested
 * bindings from the views it finds. The binding is created only when every lookup succeeds;
 * otherwise a NullPointerException names the first missing ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class StanfordResearchAdvertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout done;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView header2;

  @NonNull
  public final Button noButton;

  @NonNull
  public final TextView thankyou;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button yesButton;

  private StanfordResearchAdvertBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout done, @NonNull TextView header, @NonNull TextView header2,
      @NonNull Button noButton, @NonNull TextView thankyou, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull Button yesButton) {
    this.rootView = rootView;
    this.done = done;
    this.header = header;
    this.header2 = header2;
    this.noButton = noButton;
    this.thankyou = thankyou;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StanfordResearchAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StanfordResearchAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the advert's own root is returned, not the parent; a true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.stanford_research_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StanfordResearchAdvertBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Each step assigns id before its lookup so that, after a break, id names the first child
      // not found; for example a missing header2 leaves id at R.id.header2 even though done and
      // header were found.
      id = R.id.done;
      LinearLayout done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header2;
      TextView header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.noButton;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.thankyou;
      TextView thankyou = ViewBindings.findChildViewById(rootView, id);
      if (thankyou == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Found as a plain View because this child is wrapped by its own binding class rather than
      // exposed directly.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The nested binding is built as soon as the view is found, before the remaining lookups
      // run.
      ThrobberBinding throbber_binding = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // ToolbarBinding.bind gets the view found under R.id.toolbar_layout as its root.
      ToolbarBinding toolbarLayout_binding = ToolbarBinding.bind(toolbarLayout);

      id = R.id.yesButton;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new StanfordResearchAdvertBinding((RelativeLayout) rootView, done, header, header2,
          noButton, thankyou, throbber_binding, toolbarLayout_binding, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
