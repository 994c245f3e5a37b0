/*
 * Binds the section_purge layout's SegmentedGroup and its two radio buttons to typed fields.
 * Callers go through either inflate overload, both of which forward the inflated root to bind, or
 * call bind on a root they already have. bind checks the group first and then each button, and
 * either builds a binding holding all three or throws, naming the first id it could not find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionPurgeBinding implements ViewBinding {
  /**
   * Returned from getRoot. The unchecked cast in bind requires section_purge's root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup purgedStateOpts;

  /**
   * The button found by R.id.purgedStateOpts_didntpurge, checked before the purged button during
   * binding.
   */
  @NonNull
  public final RadioButton purgedStateOptsDidntpurge;

  @NonNull
  public final RadioButton purgedStateOptsPurged;

  private SectionPurgeBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup purgedStateOpts, @NonNull RadioButton purgedStateOptsDidntpurge,
      @NonNull RadioButton purgedStateOptsPurged) {
    this.rootView = rootView;
    this.purgedStateOpts = purgedStateOpts;
    this.purgedStateOptsDidntpurge = purgedStateOptsDidntpurge;
    this.purgedStateOptsPurged = purgedStateOptsPurged;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionPurgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached binding; placing getRoot into a parent is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionPurgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which bind searches, while
    // parent's layout parameters still apply.
    View root = inflater.inflate(R.layout.section_purge, parent, false);
    // A true flag requires a non-null parent, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionPurgeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The three lookups run in field order. A break leaves the block with id set to the one that
    // returned null, skipping the constructor.
    missingId: {
      id = R.id.purgedStateOpts;
      SegmentedGroup purgedStateOpts = ViewBindings.findChildViewById(rootView, id);
      if (purgedStateOpts == null) {
        break missingId;
      }

      id = R.id.purgedStateOpts_didntpurge;
      RadioButton purgedStateOptsDidntpurge = ViewBindings.findChildViewById(rootView, id);
      if (purgedStateOptsDidntpurge == null) {
        break missingId;
      }

      id = R.id.purgedStateOpts_purged;
      RadioButton purgedStateOptsPurged = ViewBindings.findChildViewById(rootView, id);
      if (purgedStateOptsPurged == null) {
        break missingId;
      }

      return new SectionPurgeBinding((LinearLayout) rootView, purgedStateOpts,
          purgedStateOptsDidntpurge, purgedStateOptsPurged);
    }
    // Example: if both radio buttons are missing, the break occurs at
    // R.id.purgedStateOpts_didntpurge since it is checked first, so the message ends in
    // id/purgedStateOpts_didntpurge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
