/*
 * Binds the checkbox_detailed layout, a RelativeLayout root, to an AppCompatCheckBox and three
 * TextViews: details, more_details and title. inflate hands the inflated root to bind. bind checks
 * the four ids in that order and stops at the first absent one, so a layout that lacks both
 * details and title reports only details.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class CheckboxDetailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView moreDetails;

  @NonNull
  public final TextView title;

  private CheckboxDetailedBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView details,
      @NonNull TextView moreDetails, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.details = details;
    this.moreDetails = moreDetails;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkbox_detailed, parent, false);
    if (attachToParent) {
      // Because the root was inflated with attach set to false and is added by hand, a null parent
      // with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxDetailedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox;
      // The view under this id must be an AppCompatCheckBox or a subclass of it; a view of another
      // class throws ClassCastException.
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.more_details;
      // The field is called moreDetails, but the lookup goes by the resource id more_details.
      TextView moreDetails = ViewBindings.findChildViewById(rootView, id);
      if (moreDetails == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type is reported only after all four lookups have
      // succeeded.
      return new CheckboxDetailedBinding((RelativeLayout) rootView, checkbox, details, moreDetails,
          title);
    }
    // Gives a name such as com.teldatia:id/more_details rather than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
