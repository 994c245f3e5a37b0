/*
 * Binds the edeq_instruction_1 layout and exposes its topText view alongside the root
 * LinearLayout. inflate creates the view tree and passes its root to bind, which finds topText
 * among the root's children and throws if it is absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class EdeqInstruction1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topText;

  private EdeqInstruction1Binding(@NonNull LinearLayout rootView, @NonNull TextView topText) {
    this.rootView = rootView;
    this.topText = topText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdeqInstruction1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdeqInstruction1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root rather than the parent, which is what
    // bind needs. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.edeq_instruction_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdeqInstruction1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      return new EdeqInstruction1Binding((LinearLayout) rootView, topText);
    }
    // id still holds R.id.topText here, the only id checked, so the message names it, for example
    // package:id/topText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
