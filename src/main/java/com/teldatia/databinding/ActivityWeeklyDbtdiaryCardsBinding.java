/*
 * Inflates or wraps the activity_weekly_dbtdiary_cards layout and checks that six required child
 * views exist before exposing them as final fields. Both inflate overloads end in bind. bind
 * either builds one instance through the private constructor or throws, naming the first ID it
 * could not find. The toolbar child is wrapped in a ToolbarBinding of its own instead of being
 * kept as a plain View. Each call builds a new binding over the views it is given, and instances
 * share no state.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Gives direct access to the views of the activity_weekly_dbtdiary_cards layout, so callers need no
 * findViewById.
 */
public final class ActivityWeeklyDbtdiaryCardsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind casts the view it receives to
   * RelativeLayout before it is stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final LinearLayout daysOfWeekView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageButton nextWeekButton;

  @NonNull
  public final ImageButton previousWeekButton;

  /**
   * Holds the nested binding that ToolbarBinding.bind returns for the view with ID toolbar_layout,
   * not that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityWeeklyDbtdiaryCardsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateLabel, @NonNull LinearLayout daysOfWeekView, @NonNull ListView listView,
      @NonNull ImageButton nextWeekButton, @NonNull ImageButton previousWeekButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.daysOfWeekView = daysOfWeekView;
    this.listView = listView;
    this.nextWeekButton = nextWeekButton;
    this.previousWeekButton = previousWeekButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeeklyDbtdiaryCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeeklyDbtdiaryCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below rather than by the inflater, and bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.activity_weekly_dbtdiary_cards, parent, false);
    // When attachToParent is true, parent must be non-null, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeeklyDbtdiaryCardsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dateLabel;
      // The assignment casts the found view to the declared type, so a view of another type under
      // this ID throws ClassCastException instead of reaching the missing-view message.
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.daysOfWeekView;
      LinearLayout daysOfWeekView = ViewBindings.findChildViewById(rootView, id);
      if (daysOfWeekView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nextWeekButton;
      ImageButton nextWeekButton = ViewBindings.findChildViewById(rootView, id);
      if (nextWeekButton == null) {
        break missingId;
      }

      id = R.id.previousWeekButton;
      ImageButton previousWeekButton = ViewBindings.findChildViewById(rootView, id);
      if (previousWeekButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, and anything ToolbarBinding.bind
      // throws passes straight out of this method.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only after all six lookups pass; a layout root that is not a RelativeLayout still
      // throws ClassCastException at this cast.
      return new ActivityWeeklyDbtdiaryCardsBinding((RelativeLayout) rootView, dateLabel,
          daysOfWeekView, listView, nextWeekButton, previousWeekButton, binding_toolbarLayout);
    }
    // Example: if dateLabel and daysOfWeekView are found but listView is not, id still holds
    // R.id.listView, and the message ends with its resource name in package:id/listView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
