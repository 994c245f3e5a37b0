/*
 * Binds layout rbm_seperator to its LinearLayout root and one TextView, rbmSeperatorText. inflate
 * builds the view and bind finds the text by ID, throwing with that ID's resource name if it is
 * absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class RbmSeperatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rbmSeperatorText;

  private RbmSeperatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rbmSeperatorText) {
    this.rootView = rootView;
    this.rbmSeperatorText = rbmSeperatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RbmSeperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RbmSeperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the rbm_seperator root, not parent; attaching follows only
    // when requested.
    View root = inflater.inflate(R.layout.rbm_seperator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RbmSeperatorBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean rbm_seperator_text was missing, so id always
    // holds that ID when the error is built.
    missingId: {
      id = R.id.rbm_seperator_text;
      TextView rbmSeperatorText = ViewBindings.findChildViewById(rootView, id);
      if (rbmSeperatorText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new RbmSeperatorBinding((LinearLayout) rootView, rbmSeperatorText);
    }
    // Looks up the resource name of rbm_seperator_text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
