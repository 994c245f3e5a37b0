/*
 * Holds typed references to the views of the customize_log_section layout so callers can reach
 * them without repeated id lookups. Instances come only from bind, either directly or through the
 * inflate overloads, which inflate the layout and hand its root to bind. bind looks up each
 * required child by id in a fixed order and wraps the included toolbar in its own ToolbarBinding.
 * It throws on the first id it cannot find, so a returned instance has every field set once by the
 * private constructor.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * A view binding class for the {@code R.layout.customize_log_section} file. To get an instance of this class,
 * call {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #inflate(LayoutInflater)}.
 */
public final class CustomizeLogSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView label;

  @NonNull
  public final SegmentedGroup onOff;

  /**
   * onOffOff and onOffOn are bound on their own as well as through their group onOff, so callers
   * can check or set either option directly.
   */
  @NonNull
  public final RadioButton onOffOff;

  @NonNull
  public final RadioButton onOffOn;

  @NonNull
  public final SegmentedGroup reasonOnOff;

  @NonNull
  public final RadioButton reasonOnOffOff;

  @NonNull
  public final RadioButton reasonOnOffOn;

  @NonNull
  public final LinearLayout reasonTextSection;

  @NonNull
  public final TextView text;

  /**
   * A nested binding built from the included view with id toolbar_layout, not the raw View; the
   * toolbar's children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Holds the ViewStub itself; once a stub is inflated it removes itself from the hierarchy, so
   * this field no longer refers to a shown view after that.
   */
  @NonNull
  public final ViewStub viewStub1;

  @NonNull
  public final ViewStub viewStub2;

  @NonNull
  public final ViewStub viewStub3;

  private CustomizeLogSectionBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull TextView label,
      @NonNull SegmentedGroup onOff, @NonNull RadioButton onOffOff, @NonNull RadioButton onOffOn,
      @NonNull SegmentedGroup reasonOnOff, @NonNull RadioButton reasonOnOffOff,
      @NonNull RadioButton reasonOnOffOn, @NonNull LinearLayout reasonTextSection,
      @NonNull TextView text, @NonNull ToolbarBinding toolbarLayout, @NonNull ViewStub viewStub1,
      @NonNull ViewStub viewStub2, @NonNull ViewStub viewStub3) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.label = label;
    this.onOff = onOff;
    this.onOffOff = onOffOff;
    this.onOffOn = onOffOn;
    this.reasonOnOff = reasonOnOff;
    this.reasonOnOffOff = reasonOnOffOff;
    this.reasonOnOffOn = reasonOnOffOn;
    this.reasonTextSection = reasonTextSection;
    this.text = text;
    this.toolbarLayout = toolbarLayout;
    this.viewStub1 = viewStub1;
    this.viewStub2 = viewStub2;
    this.viewStub3 = viewStub3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeLogSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeLogSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but attaching is done by
    // addView below; parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.customize_log_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws when the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static CustomizeLogSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block to the error path below, and only a
    // complete set of views reaches the constructor. Because lookups run in this order, if both
    // label and text were absent the message would name label.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.onOff;
      SegmentedGroup onOff = ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.onOff_Off;
      RadioButton onOffOff = ViewBindings.findChildViewById(rootView, id);
      if (onOffOff == null) {
        break missingId;
      }

      id = R.id.onOff_On;
      RadioButton onOffOn = ViewBindings.findChildViewById(rootView, id);
      if (onOffOn == null) {
        break missingId;
      }

      id = R.id.reasonOnOff;
      SegmentedGroup reasonOnOff = ViewBindings.findChildViewById(rootView, id);
      if (reasonOnOff == null) {
        break missingId;
      }

      id = R.id.reasonOnOff_Off;
      RadioButton reasonOnOffOff = ViewBindings.findChildViewById(rootView, id);
      if (reasonOnOffOff == null) {
        break missingId;
      }

      id = R.id.reasonOnOff_On;
      RadioButton reasonOnOffOn = ViewBindings.findChildViewById(rootView, id);
      if (reasonOnOffOn == null) {
        break missingId;
      }

      id = R.id.reasonTextSection;
      LinearLayout reasonTextSection = ViewBindings.findChildViewById(rootView, id);
      if (reasonTextSection == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Looked up as a plain View because it is the root of an included layout;
      // ToolbarBinding.bind is called on it only after the null check passes.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.viewStub1;
      ViewStub viewStub1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStub1 == null) {
        break missingId;
      }

      id = R.id.viewStub2;
      ViewStub viewStub2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStub2 == null) {
        break missingId;
      }

      id = R.id.viewStub3;
      ViewStub viewStub3 = ViewBindings.findChildViewById(rootView, id);
      if (viewStub3 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new CustomizeLogSectionBinding((FrameLayout) rootView, autotext, label, onOff, onOffOff,
          onOffOn, reasonOnOff, reasonOnOffOff, reasonOnOffOn, reasonTextSection, text,
          binding_toolbarLayout, viewStub1, viewStub2, viewStub3);
    }
    // id still holds the lookup that returned null, and getResourceName turns that number into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
