/*
 * Binds the view_choose_meditation layout: inflate builds the view tree without attaching it,
 * optionally adds it to a parent, and hands the root to bind. bind looks up the bottom bar, three
 * buttons, the list and the included toolbar by id, wraps the toolbar in its own ToolbarBinding,
 * and stores them all in final fields. Callers then reach the views without repeated lookups. The
 * constructor is private, so a binding comes only from these static factories.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Holds typed references to every view of the view_choose_meditation layout, found once in bind.
 */
public final class ViewChooseMeditationBinding implements ViewBinding {
  /**
   * Private, and callers get it through getRoot, which narrows the interface's View return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button onDemandNextButton;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding over the included toolbar view, not the view itself, so toolbar children are
   * reached as fields of toolbarLayout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ViewChooseMeditationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull Button nextButton,
      @NonNull Button onDemandNextButton, @NonNull Button previewButton,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.nextButton = nextButton;
    this.onDemandNextButton = onDemandNextButton;
    this.previewButton = previewButton;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChooseMeditationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseMeditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false; when attachToParent is true, addView below
    // does the attaching, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_choose_meditation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseMeditationBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    // Breaking out of the labelled block skips the return and leaves id holding the lookup that
    // failed. For example, a layout lacking previewButton passes three lookups and exits with id
    // equal to R.id.previewButton.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.onDemandNextButton;
      Button onDemandNextButton = ViewBindings.findChildViewById(rootView, id);
      if (onDemandNextButton == null) {
        break missingId;
      }

      id = R.id.previewButton;
      Button previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is bound from the found toolbar view, not from this root.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new ViewChooseMeditationBinding((RelativeLayout) rootView, bottomBar, nextButton,
          onDemandNextButton, previewButton, recyclerView, binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
