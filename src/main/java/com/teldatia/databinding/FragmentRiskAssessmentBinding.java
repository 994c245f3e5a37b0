/*
 * Binds the risk-assessment layout, whose root LinearLayout holds a checkbox container and two web
 * views. inflate inflates the layout and passes the root to bind; bind finds the three child views
 * by id in order and throws, naming the first one that is absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.CheckboxContainerView;

public final class FragmentRiskAssessmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckboxContainerView checkboxContainer;

  @NonNull
  public final WebView highRiskInfoWebView;

  /**
   * Not looked up by id: bind sets it to the root view itself, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final WebView questionWebView;

  private FragmentRiskAssessmentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckboxContainerView checkboxContainer, @NonNull WebView highRiskInfoWebView,
      @NonNull LinearLayout mainContainer, @NonNull WebView questionWebView) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.highRiskInfoWebView = highRiskInfoWebView;
    this.mainContainer = mainContainer;
    this.questionWebView = questionWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRiskAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRiskAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below so the returned root is the layout's own
    // root, not the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_risk_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRiskAssessmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.checkbox_container;
      CheckboxContainerView checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.highRiskInfoWebView;
      WebView highRiskInfoWebView = ViewBindings.findChildViewById(rootView, id);
      if (highRiskInfoWebView == null) {
        break missingId;
      }

      // The root doubles as the main container; this cast throws ClassCastException if the root is
      // not a LinearLayout, and it runs before questionWebView is checked.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.questionWebView;
      WebView questionWebView = ViewBindings.findChildViewById(rootView, id);
      if (questionWebView == null) {
        break missingId;
      }

      return new FragmentRiskAssessmentBinding((LinearLayout) rootView, checkboxContainer,
          highRiskInfoWebView, mainContainer, questionWebView);
    }
    // Reached only by break; id still holds the failed lookup, for example questionWebView when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
