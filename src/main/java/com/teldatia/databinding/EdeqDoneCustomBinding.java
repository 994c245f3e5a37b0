/*
 * Binds the edeq_done_custom layout, exposing two text views, a done button and a navigation bar.
 * Inflate delegates to bind, which looks up the four children by id and builds the binding only
 * when all are present; otherwise it throws, naming the first missing id.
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

public final class EdeqDoneCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customDoneBodyText;

  @NonNull
  public final TextView customDoneBoldText;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout navBar;

  private EdeqDoneCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customDoneBodyText, @NonNull TextView customDoneBoldText,
      @NonNull Button doneButton, @NonNull LinearLayout navBar) {
    this.rootView = rootView;
    this.customDoneBodyText = customDoneBodyText;
    this.customDoneBoldText = customDoneBoldText;
    this.doneButton = doneButton;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdeqDoneCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's XML layout params go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdeqDoneCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params. Adding the root here after inflate means
    // bind receives this layout's root, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.edeq_done_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdeqDoneCustomBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Order matters only for the error. customDoneBodyText is checked first, so if it and navBar
    // are both missing, the message names customDoneBodyText.
    missingId: {
      id = R.id.customDoneBodyText;
      TextView customDoneBodyText = ViewBindings.findChildViewById(rootView, id);
      if (customDoneBodyText == null) {
        break missingId;
      }

      id = R.id.customDoneBoldText;
      TextView customDoneBoldText = ViewBindings.findChildViewById(rootView, id);
      if (customDoneBoldText == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException for any other root.
      return new EdeqDoneCustomBinding((LinearLayout) rootView, customDoneBodyText,
          customDoneBoldText, doneButton, navBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
