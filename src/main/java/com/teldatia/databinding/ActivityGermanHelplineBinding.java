/*
 * Binds the activity_german_helpline layout to typed fields under a RelativeLayout root. The
 * fields cover three call buttons, a NavBar view, and the bindings of the included throbber and
 * toolbar layouts. The inflate overloads build the view tree and then call bind. bind finds each
 * required id and constructs the object only if all six exist; otherwise it throws a
 * NullPointerException with the missing resource name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityGermanHelplineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button callEmergencyButton;

  @NonNull
  public final Button callInfo1Button;

  @NonNull
  public final Button callInfo2Button;

  /**
   * A NavBar found by id and cast to that type by the lookup in bind.
   */
  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only reachable through bind, after every lookup returned non-null.
   */
  private ActivityGermanHelplineBinding(@NonNull RelativeLayout rootView,
      @NonNull Button callEmergencyButton, @NonNull Button callInfo1Button,
      @NonNull Button callInfo2Button, @NonNull NavBar navBar, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.callEmergencyButton = callEmergencyButton;
    this.callInfo1Button = callInfo1Button;
    this.callInfo2Button = callInfo2Button;
    this.navBar = navBar;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGermanHelplineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGermanHelplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root itself; attaching is done below
    // only on request.
    View root = inflater.inflate(R.layout.activity_german_helpline, parent, false);
    // attachToParent set to true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGermanHelplineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id first, so a break leaves id on the first missing view. For
    // example, if callInfo2Button and navBar are both absent, the message names callInfo2Button.
    missingId: {
      id = R.id.callEmergencyButton;
      Button callEmergencyButton = ViewBindings.findChildViewById(rootView, id);
      if (callEmergencyButton == null) {
        break missingId;
      }

      id = R.id.callInfo1Button;
      Button callInfo1Button = ViewBindings.findChildViewById(rootView, id);
      if (callInfo1Button == null) {
        break missingId;
      }

      id = R.id.callInfo2Button;
      Button callInfo2Button = ViewBindings.findChildViewById(rootView, id);
      if (callInfo2Button == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // All six views exist at this point; a root other than a RelativeLayout throws
      // ClassCastException in the cast.
      return new ActivityGermanHelplineBinding((RelativeLayout) rootView, callEmergencyButton,
          callInfo1Button, callInfo2Button, navBar, binding_throbber, binding_toolbarLayout);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
