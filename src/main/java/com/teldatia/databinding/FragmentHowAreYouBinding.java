/*
 * Binds the fragment_how_are_you layout, whose root is a LinearLayout. It holds three buttons, a
 * label, a RecyclerView for moods, an included toolbar and the app's WhenCardView. inflate
 * inflates and passes the root to bind, which resolves the children in a fixed order. The toolbar
 * is not stored as a View: its subtree is wrapped in a nested ToolbarBinding, so callers reach
 * toolbar children through toolbarLayout. A missing required ID makes bind throw a
 * NullPointerException naming it, and no binding is built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.cardview.WhenCardView;

public final class FragmentHowAreYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button editMoodsButton;

  @NonNull
  public final Button feelingsInDetailButton;

  @NonNull
  public final TextView howAreYouLabel;

  @NonNull
  public final RecyclerView moodRecyclerView;

  /**
   * Holds a nested binding for the included toolbar rather than the toolbar view itself. It is
   * built from the view found under toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final WhenCardView whenSection;

  private FragmentHowAreYouBinding(@NonNull LinearLayout rootView, @NonNull Button continueButton,
      @NonNull Button editMoodsButton, @NonNull Button feelingsInDetailButton,
      @NonNull TextView howAreYouLabel, @NonNull RecyclerView moodRecyclerView,
      @NonNull ToolbarBinding toolbarLayout, @NonNull WhenCardView whenSection) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.editMoodsButton = editMoodsButton;
    this.feelingsInDetailButton = feelingsInDetailButton;
    this.howAreYouLabel = howAreYouLabel;
    this.moodRecyclerView = moodRecyclerView;
    this.toolbarLayout = toolbarLayout;
    this.whenSection = whenSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowAreYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached by the inflater itself; with attachToParent true it is added to
   * parent afterwards, which needs a non-null parent.
   */
  @NonNull
  public static FragmentHowAreYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_how_are_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowAreYouBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so the throw after this block reports the first
    // child that was not found.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.edit_moods_button;
      Button editMoodsButton = ViewBindings.findChildViewById(rootView, id);
      if (editMoodsButton == null) {
        break missingId;
      }

      id = R.id.feelings_in_detail_button;
      Button feelingsInDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (feelingsInDetailButton == null) {
        break missingId;
      }

      id = R.id.howAreYouLabel;
      TextView howAreYouLabel = ViewBindings.findChildViewById(rootView, id);
      if (howAreYouLabel == null) {
        break missingId;
      }

      id = R.id.mood_recycler_view;
      RecyclerView moodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moodRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The include is looked up as a plain View, because only its ID is checked here. Its typed
      // children are resolved by ToolbarBinding.bind on the next step.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before when_section is searched for, so whenSection is looked up
      // only after this call has returned a binding.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.when_section;
      WhenCardView whenSection = ViewBindings.findChildViewById(rootView, id);
      if (whenSection == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout, and the nested binding is stored in place of the raw
      // toolbar view.
      return new FragmentHowAreYouBinding((LinearLayout) rootView, continueButton, editMoodsButton, feelingsInDetailButton, howAreYouLabel, moodRecyclerView, binding_toolbarLayout, whenSection);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
