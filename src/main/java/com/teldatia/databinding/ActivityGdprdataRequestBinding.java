/*
 * Wraps the inflated activity_gdprdata_request layout and holds typed references to its edit
 * fields, button, containers and the bindings of the included throbber and toolbar layouts. Both
 * inflate overloads end in bind. bind looks up every required id under the given root and calls
 * the private constructor only after all of them are found, so an instance never has a null field.
 * A missing view ends bind with a NullPointerException naming the resource, and a root that is not
 * a RelativeLayout fails at the cast.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityGdprdataRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialEditText accountPasswordEdit;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText emailAddressEdit;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds the result of ThrobberBinding.bind on the view with id throbber, not that view itself.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final MaterialEditText zipPasswordEdit;

  /**
   * Private, so within this class instances come only from bind, which passes arguments only after
   * each lookup returned non-null.
   */
  private ActivityGdprdataRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialEditText accountPasswordEdit, @NonNull AutoCompleteTextView autotext,
      @NonNull Button doneButton, @NonNull MaterialEditText emailAddressEdit,
      @NonNull LinearLayout mainContainer, @NonNull ScrollView scrollView,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull MaterialEditText zipPasswordEdit) {
    this.rootView = rootView;
    this.accountPasswordEdit = accountPasswordEdit;
    this.autotext = autotext;
    this.doneButton = doneButton;
    this.emailAddressEdit = emailAddressEdit;
    this.mainContainer = mainContainer;
    this.scrollView = scrollView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.zipPasswordEdit = zipPasswordEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdprdataRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdprdataRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout root rather than
    // parent, while parent still supplies layout parameters; any attaching is done below, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.activity_gdprdata_request, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdprdataRequestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id still holds
    // the one that was not found. Lookups run in a fixed order and stop at the first miss. For
    // example, if both autotext and zipPasswordEdit are absent, the error names autotext.
    missingId: {
      id = R.id.accountPasswordEdit;
      MaterialEditText accountPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountPasswordEdit == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.emailAddressEdit;
      MaterialEditText emailAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEdit == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Fetched as a plain View because the included layout is wrapped in its own binding on the
      // next line.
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

      id = R.id.zipPasswordEdit;
      MaterialEditText zipPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (zipPasswordEdit == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityGdprdataRequestBinding((RelativeLayout) rootView, accountPasswordEdit,
          autotext, doneButton, emailAddressEdit, mainContainer, scrollView, binding_throbber,
          binding_toolbarLayout, zipPasswordEdit);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
