/*
 * Gives typed access to the views of the fragment_reasons_to_recover layout, whose root is a
 * ScrollView. bind looks up four required descendants by id and reuses the root itself as the
 * scrollView field. Both inflate overloads end in bind, which either returns a complete binding or
 * throws for the first missing view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.CheckboxContainerView;

public final class FragmentReasonsToRecoverBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout areaContainer;

  @NonNull
  public final CheckboxContainerView checkboxContainer;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final WebView introHtml;

  /**
   * Refers to the same object as rootView, exposed under its layout id.
   */
  @NonNull
  public final ScrollView scrollView;

  private FragmentReasonsToRecoverBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout areaContainer, @NonNull CheckboxContainerView checkboxContainer,
      @NonNull LinearLayout contentView, @NonNull WebView introHtml,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.areaContainer = areaContainer;
    this.checkboxContainer = checkboxContainer;
    this.contentView = contentView;
    this.introHtml = introHtml;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReasonsToRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReasonsToRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root even when a parent is given;
    // attaching is done by hand just after.
    View root = inflater.inflate(R.layout.fragment_reasons_to_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReasonsToRecoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // When a lookup fails, the break leaves id set to that lookup's id, and the code after the
    // block reports it. For example, a missing intro_html gives a message with the resource name
    // of R.id.intro_html.
    missingId: {
      id = R.id.area_container;
      LinearLayout areaContainer = ViewBindings.findChildViewById(rootView, id);
      if (areaContainer == null) {
        break missingId;
      }

      id = R.id.checkbox_container;
      CheckboxContainerView checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.intro_html;
      WebView introHtml = ViewBindings.findChildViewById(rootView, id);
      if (introHtml == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so the root view is
      // taken by cast rather than looked up. This throws ClassCastException if the root is not a
      // ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentReasonsToRecoverBinding((ScrollView) rootView, areaContainer,
          checkboxContainer, contentView, introHtml, scrollView);
    }
    // The int id is turned into its full resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
