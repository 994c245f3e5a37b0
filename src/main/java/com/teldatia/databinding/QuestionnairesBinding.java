package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class QuestionnairesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView epcotCopyright;

  @NonNull
  public final Button epcotLearnMore;

  @NonNull
  public final TextView epsiCopyright;

  @NonNull
  public final ListView list;

  @NonNull
  public final NavBar navBar;

  /**
   * Holds the ThrobberBinding made from the child with ID throbber, not the child view itself.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Made from the child with ID toolbar_layout, the same ID ReactContainerBinding looks up for its
   * own ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private QuestionnairesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView epcotCopyright, @NonNull Button epcotLearnMore,
      @NonNull TextView epsiCopyright, @NonNull ListView list, @NonNull NavBar navBar,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.epcotCopyright = epcotCopyright;
    this.epcotLearnMore = epcotLearnMore;
    this.epsiCopyright = epsiCopyright;
    this.list = list;
    this.navBar = navBar;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionnairesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionnairesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the questionnaires root itself; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.questionnaires, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnairesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID being searched, so on a break it holds the first missing one, in the order
    // epcotCopyright, epcotLearnMore, epsiCopyright, list, navBar, throbber, toolbar_layout.
    missingId: {
      id = R.id.epcotCopyright;
      TextView epcotCopyright = ViewBindings.findChildViewById(rootView, id);
      if (epcotCopyright == null) {
        break missingId;
      }

      id = R.id.epcotLearnMore;
      Button epcotLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (epcotLearnMore == null) {
        break missingId;
      }

      id = R.id.epsiCopyright;
      TextView epsiCopyright = ViewBindings.findChildViewById(rootView, id);
      if (epsiCopyright == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Fetched as a plain View and passed to ThrobberBinding.bind only after the null check, so
      // its absence is reported here with this layout's ID.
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
      // Follows the same order as throbber: first the null check, then the wrap; anything
      // ToolbarBinding.bind throws propagates out of this method uncaught.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires a RelativeLayout root; the nested bindings are stored in place of their
      // root views.
      return new QuestionnairesBinding((RelativeLayout) rootView, epcotCopyright, epcotLearnMore,
          epsiCopyright, list, navBar, binding_throbber, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
