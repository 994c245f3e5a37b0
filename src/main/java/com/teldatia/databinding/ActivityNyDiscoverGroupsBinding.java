/*
 * Ties the views of the activity_ny_discover_groups layout to typed, final fields so callers reach
 * them without their own lookups. Callers start from either inflate overload, which builds the
 * view tree and passes it to bind. bind finds each required view below the root, wraps the
 * throbber and toolbar_layout includes in their own bindings, and hands everything to the private
 * constructor. If any required view is absent, bind throws instead of returning a partly filled
 * object, so every public field of a returned instance is non-null. getRoot returns the
 * RelativeLayout at the top of the tree.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;

public final class ActivityNyDiscoverGroupsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, as ViewBinding requires; bind casts the root to
   * RelativeLayout, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button createGroupButton;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final Button filterDoneBottomButton;

  @NonNull
  public final Button filterDoneTopButton;

  @NonNull
  public final ListView groupsList;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final EditText searchEdit;

  /**
   * Holds the nested binding for the throbber include rather than a view; the views inside the
   * include are reached through this object.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ListView topicsList;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityNyDiscoverGroupsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button createGroupButton,
      @NonNull Button filterButton, @NonNull Button filterDoneBottomButton,
      @NonNull Button filterDoneTopButton, @NonNull ListView groupsList,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull EditText searchEdit,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull ListView topicsList) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.createGroupButton = createGroupButton;
    this.filterButton = filterButton;
    this.filterDoneBottomButton = filterDoneBottomButton;
    this.filterDoneTopButton = filterDoneTopButton;
    this.groupsList = groupsList;
    this.mainView = mainView;
    this.searchEdit = searchEdit;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.topicsList = topicsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyDiscoverGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout parameters from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyDiscoverGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: passing parent still lets the inflater build layout
    // parameters that suit it, while the explicit addView below does the attaching, so root is
    // always the layout's own top view and never the parent.
    View root = inflater.inflate(R.layout.activity_ny_discover_groups, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyDiscoverGroupsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a view is missing, break leaves id holding
    // that view's id for the code after the block. Lookups run in a fixed order and stop at the
    // first miss, so only one missing view is ever reported even if several are absent.
    missingId: {
      id = R.id.autotext;
      // findChildViewById searches the views below rootView and returns null rather than throwing
      // when the id is absent, which is what the null checks rely on.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.createGroupButton;
      Button createGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (createGroupButton == null) {
        break missingId;
      }

      id = R.id.filterButton;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterDoneBottomButton;
      Button filterDoneBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (filterDoneBottomButton == null) {
        break missingId;
      }

      id = R.id.filterDoneTopButton;
      Button filterDoneTopButton = ViewBindings.findChildViewById(rootView, id);
      if (filterDoneTopButton == null) {
        break missingId;
      }

      id = R.id.groupsList;
      ListView groupsList = ViewBindings.findChildViewById(rootView, id);
      if (groupsList == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The include is only checked for presence here; ThrobberBinding.bind is then given the
      // found view to resolve the views inside it.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.topicsList;
      ListView topicsList = ViewBindings.findChildViewById(rootView, id);
      if (topicsList == null) {
        break missingId;
      }

      // The cast matches the RelativeLayout type of rootView and getRoot; all eleven found objects
      // are passed in field order.
      return new ActivityNyDiscoverGroupsBinding((RelativeLayout) rootView, autotext,
          createGroupButton, filterButton, filterDoneBottomButton, filterDoneTopButton, groupsList,
          mainView, searchEdit, binding_throbber, binding_toolbarLayout, topicsList);
    }
    // Reached only through a break. Example: if the layout lacks filterButton, autotext and
    // createGroupButton resolve, filterButton comes back null, id still equals R.id.filterButton,
    // and the message ends with its resource name in the form package:id/filterButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
