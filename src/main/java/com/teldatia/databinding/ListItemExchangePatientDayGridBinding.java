/*
 * Binds the list_item_exchange_patient_day_grid layout, a HorizontalScrollView root wrapping one
 * ExchangePatientDayGridLayout child exposed as gridLayout. The inflate overloads build the tree
 * and call bind, which fails with a NullPointerException naming grid_layout when that child is not
 * found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.exchangefeed.ExchangePatientDayGridLayout;

public final class ListItemExchangePatientDayGridBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ExchangePatientDayGridLayout gridLayout;

  private ListItemExchangePatientDayGridBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ExchangePatientDayGridLayout gridLayout) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExchangePatientDayGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExchangePatientDayGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; attaching is done by addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_exchange_patient_day_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExchangePatientDayGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the required child view if it is missing.
    int id;
    // With only one required child, the block can only exit with id equal to R.id.grid_layout.
    missingId: {
      id = R.id.grid_layout;
      ExchangePatientDayGridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      // The root must be a HorizontalScrollView, or this cast throws ClassCastException.
      return new ListItemExchangePatientDayGridBinding((HorizontalScrollView) rootView, gridLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
