/*
 * Connects the card entry layout to typed references. inflate builds the view tree from
 * R.layout.activity_dbtdiary_card_entry and hands its root to bind, which finds each required view
 * by id and passes them to the private constructor. bind checks ten ids in a fixed order and stops
 * at the first one it cannot find, throwing a NullPointerException that names that resource. Three
 * of the found views are wrapped by PostLogBinding.bind, ThrobberBinding.bind and
 * ToolbarBinding.bind, so those fields hold nested bindings rather than views. Every field is
 * final and set once.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityDbtdiaryCardEntryBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout whose top element is another type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout dateHeader;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageButton nextDayButton;

  /**
   * Holds the binding built from the view with id post_log_layout, which gives access to that
   * section's own children.
   */
  @NonNull
  public final PostLogBinding postLogLayout;

  @NonNull
  public final ImageButton previousDayButton;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Reached only from bind, after every argument has been found non-null.
   */
  private ActivityDbtdiaryCardEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout dateHeader,
      @NonNull TextView dateLabel, @NonNull Button doneButton, @NonNull ListView listView,
      @NonNull ImageButton nextDayButton, @NonNull PostLogBinding postLogLayout,
      @NonNull ImageButton previousDayButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.dateHeader = dateHeader;
    this.dateLabel = dateLabel;
    this.doneButton = doneButton;
    this.listView = listView;
    this.nextDayButton = nextDayButton;
    this.postLogLayout = postLogLayout;
    this.previousDayButton = previousDayButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that inflate created or bind received; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static ActivityDbtdiaryCardEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDbtdiaryCardEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches by hand below, because LayoutInflater returns the
    // parent rather than the layout's root when it attaches itself. A non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_dbtdiary_card_entry, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDbtdiaryCardEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that was not
    // found. For example, if dateLabel is absent, autotext and dateHeader pass, id is
    // R.id.dateLabel, and the later ids are never searched.
    missingId: {
      id = R.id.autotext;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.dateHeader;
      LinearLayout dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nextDayButton;
      ImageButton nextDayButton = ViewBindings.findChildViewById(rootView, id);
      if (nextDayButton == null) {
        break missingId;
      }

      id = R.id.post_log_layout;
      View postLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLogLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the presence check and can itself throw if that section
      // lacks views it requires.
      PostLogBinding binding_postLogLayout = PostLogBinding.bind(postLogLayout);

      id = R.id.previousDayButton;
      ImageButton previousDayButton = ViewBindings.findChildViewById(rootView, id);
      if (previousDayButton == null) {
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

      // Reached only when all ten lookups succeeded.
      return new ActivityDbtdiaryCardEntryBinding((RelativeLayout) rootView, autotext, dateHeader,
          dateLabel, doneButton, listView, nextDayButton, binding_postLogLayout, previousDayButton,
          binding_throbber, binding_toolbarLayout);
    }
    // getResourceName gives the full package:type/entry name of the failed id, which becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
