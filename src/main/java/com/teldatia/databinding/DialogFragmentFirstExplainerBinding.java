/*
 * Binds the dialog_fragment_first_explainer layout on a ConstraintLayout root: two images, a
 * button row, learn-more and log buttons and two text views. Callers inflate or bind, and bind
 * resolves seven children one at a time in field order before building the object. The first child
 * not found stops the search and its resource name goes into a NullPointerException, so later
 * missing children stay unreported until that one is present.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class DialogFragmentFirstExplainerBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView beachBackground;

  /**
   * The row container is bound as a LinearLayout, so the view with this ID must stay a
   * LinearLayout for the lookup cast to pass.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView explainerIcon;

  @NonNull
  public final Button learnMoreButton;

  @NonNull
  public final Button logButton;

  @NonNull
  public final TextView logInfo;

  @NonNull
  public final TextView logTypeText;

  private DialogFragmentFirstExplainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView beachBackground, @NonNull LinearLayout buttonLayout,
      @NonNull ImageView explainerIcon, @NonNull Button learnMoreButton,
      @NonNull Button logButton, @NonNull TextView logInfo, @NonNull TextView logTypeText) {
    this.rootView = rootView;
    this.beachBackground = beachBackground;
    this.buttonLayout = buttonLayout;
    this.explainerIcon = explainerIcon;
    this.learnMoreButton = learnMoreButton;
    this.logButton = logButton;
    this.logInfo = logInfo;
    this.logTypeText = logTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFirstExplainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent given, the inflater uses it only to build layout params for the root; attaching
   * happens through addView, so attachToParent set to true with a null parent fails.
   */
  @NonNull
  public static DialogFragmentFirstExplainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_first_explainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFirstExplainerBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out of the block and reports its ID.
    int id;
    missingId: {
      id = R.id.beach_background;
      ImageView beachBackground = ViewBindings.findChildViewById(rootView, id);
      if (beachBackground == null) {
        break missingId;
      }

      id = R.id.button_layout;
      // A view with this ID but of another class fails on the cast at this assignment instead of
      // taking the missing-ID path.
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.explainer_icon;
      ImageView explainerIcon = ViewBindings.findChildViewById(rootView, id);
      if (explainerIcon == null) {
        break missingId;
      }

      id = R.id.learn_more_button;
      Button learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.log_button;
      Button logButton = ViewBindings.findChildViewById(rootView, id);
      if (logButton == null) {
        break missingId;
      }

      id = R.id.log_info;
      TextView logInfo = ViewBindings.findChildViewById(rootView, id);
      if (logInfo == null) {
        break missingId;
      }

      id = R.id.log_type_text;
      TextView logTypeText = ViewBindings.findChildViewById(rootView, id);
      if (logTypeText == null) {
        break missingId;
      }

      // All seven lookups succeeded, so every constructor argument is non-null; the root cast
      // needs a ConstraintLayout.
      return new DialogFragmentFirstExplainerBinding((ConstraintLayout) rootView, beachBackground,
          buttonLayout, explainerIcon, learnMoreButton, logButton, logInfo, logTypeText);
    }
    // For example, if log_button is absent, id was last set to R.id.log_button, so the message
    // names that resource even when log_info is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
