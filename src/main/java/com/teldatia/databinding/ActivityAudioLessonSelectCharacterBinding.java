/*
 * Binds a character-picker screen with five option buttons and a lesson label under a
 * RelativeLayout root. inflate builds the tree and calls bind. bind resolves the five buttons in
 * numeric order, then the label. It returns a binding only when all six views exist and otherwise
 * throws naming the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityAudioLessonSelectCharacterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five option buttons are separate fields, not an array, so callers address each by its own
   * name.
   */
  @NonNull
  public final Button characterOption1Button;

  @NonNull
  public final Button characterOption2Button;

  @NonNull
  public final Button characterOption3Button;

  @NonNull
  public final Button characterOption4Button;

  @NonNull
  public final Button characterOption5Button;

  @NonNull
  public final TextView lessonNameLabel;

  /**
   * Private constructor called only from bind after all six lookups succeed, so no field is ever
   * null.
   */
  private ActivityAudioLessonSelectCharacterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button characterOption1Button, @NonNull Button characterOption2Button,
      @NonNull Button characterOption3Button, @NonNull Button characterOption4Button,
      @NonNull Button characterOption5Button, @NonNull TextView lessonNameLabel) {
    this.rootView = rootView;
    this.characterOption1Button = characterOption1Button;
    this.characterOption2Button = characterOption2Button;
    this.characterOption3Button = characterOption3Button;
    this.characterOption4Button = characterOption4Button;
    this.characterOption5Button = characterOption5Button;
    this.lessonNameLabel = lessonNameLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioLessonSelectCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioLessonSelectCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does it, so a true attachToParent with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.activity_audio_lesson_select_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioLessonSelectCharacterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. For example, a missing fourth option
    // leaves id at characterOption4Button after three successful lookups.
    missingId: {
      id = R.id.characterOption1Button;
      Button characterOption1Button = ViewBindings.findChildViewById(rootView, id);
      if (characterOption1Button == null) {
        break missingId;
      }

      id = R.id.characterOption2Button;
      Button characterOption2Button = ViewBindings.findChildViewById(rootView, id);
      if (characterOption2Button == null) {
        break missingId;
      }

      id = R.id.characterOption3Button;
      Button characterOption3Button = ViewBindings.findChildViewById(rootView, id);
      if (characterOption3Button == null) {
        break missingId;
      }

      id = R.id.characterOption4Button;
      Button characterOption4Button = ViewBindings.findChildViewById(rootView, id);
      if (characterOption4Button == null) {
        break missingId;
      }

      id = R.id.characterOption5Button;
      Button characterOption5Button = ViewBindings.findChildViewById(rootView, id);
      if (characterOption5Button == null) {
        break missingId;
      }

      id = R.id.lessonNameLabel;
      // The label is looked up last, so it is checked only after all five buttons are found.
      TextView lessonNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lessonNameLabel == null) {
        break missingId;
      }

      // The arguments must keep constructor order, since the five buttons share one type and a
      // swap would compile silently. The root cast assumes a RelativeLayout.
      return new ActivityAudioLessonSelectCharacterBinding((RelativeLayout) rootView,
          characterOption1Button, characterOption2Button, characterOption3Button,
          characterOption4Button, characterOption5Button, lessonNameLabel);
    }
    // Turns the saved numeric id into its resource name. A missing second option, for example,
    // gives a message ending in "id/characterOption2Button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
