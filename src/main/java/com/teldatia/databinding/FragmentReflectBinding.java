/*
 * Binds the fragment_reflect layout, rooted at a ScrollView, to typed fields for its seven
 * required child views. The inflate overloads build the view tree, optionally add it to a parent,
 * and pass the root to bind. Bind looks each child up by id in a fixed order and constructs the
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * absent id. Instances hold only these view references.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.CheckboxContainerView;
import com.teldatia.util.ActionMaterialEdit;

/**
 * Every instance comes from bind, so each public field refers to a view found under the root it
 * was given, and none is null.
 */
public final class FragmentReflectBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckboxContainerView checkboxContainer;

  @NonNull
  public final ActionMaterialEdit editTextOtherProud;

  @NonNull
  public final TextView headerText;

  /**
   * Three distinct views matched by the ids success_1, success_2 and success_3; the binding offers
   * no collection over them.
   */
  @NonNull
  public final TextView success1;

  @NonNull
  public final TextView success2;

  @NonNull
  public final TextView success3;

  @NonNull
  public final LinearLayout topContainer;

  private FragmentReflectBinding(@NonNull ScrollView rootView,
      @NonNull CheckboxContainerView checkboxContainer,
      @NonNull ActionMaterialEdit editTextOtherProud, @NonNull TextView headerText,
      @NonNull TextView success1, @NonNull TextView success2, @NonNull TextView success3,
      @NonNull LinearLayout topContainer) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.editTextOtherProud = editTextOtherProud;
    this.headerText = headerText;
    this.success1 = success1;
    this.success2 = success2;
    this.success3 = success3;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReflectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReflectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given; the
    // parent then only supplies layout params until addView below attaches the root.
    View root = inflater.inflate(R.layout.fragment_reflect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReflectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run checkbox_container, edit_text_other_proud, header_text, success_1 to success_3,
    // then top_container; if header_text and top_container are both absent, the exception names
    // header_text.
    missingId: {
      id = R.id.checkbox_container;
      CheckboxContainerView checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.edit_text_other_proud;
      ActionMaterialEdit editTextOtherProud = ViewBindings.findChildViewById(rootView, id);
      if (editTextOtherProud == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.success_1;
      TextView success1 = ViewBindings.findChildViewById(rootView, id);
      if (success1 == null) {
        break missingId;
      }

      id = R.id.success_2;
      TextView success2 = ViewBindings.findChildViewById(rootView, id);
      if (success2 == null) {
        break missingId;
      }

      id = R.id.success_3;
      TextView success3 = ViewBindings.findChildViewById(rootView, id);
      if (success3 == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // rootView must itself be a ScrollView; a root of another type passes the child lookups and
      // then fails this cast with ClassCastException.
      return new FragmentReflectBinding((ScrollView) rootView, checkboxContainer, editTextOtherProud,
          headerText, success1, success2, success3, topContainer);
    }
    // The resource name has the form "package:id/name", e.g. "com.teldatia:id/success_2"
    // when the second success text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
