/*
 * Row showing one note or written thought as plain text in the dbt_thought_item layout; findViews
 * stores the TextView and bind sets the stored text on it.
 */
package com.teldatia.logs.modelview;

import android.view.View;
import android.widget.TextView;

import com.teldatia.R;

public class DbtThoughtItem implements Entry {
  private String mNoteOrThoughtText;

  private TextView noteOrThoughtTextView;

  public DbtThoughtItem(String noteOrThoughtText) {
    mNoteOrThoughtText = noteOrThoughtText;
  }

  public Type getType() {
    return Type.DBT_THOUGHT_ITEM;
  }

  public int getLayout() {
    return R.layout.dbt_thought_item;
  }

  /**
   * Looks the view up by id, unlike DbtHeaderEntry, which finds its view by tag.
   */
  public void findViews(View entryView) {
    noteOrThoughtTextView = (TextView) entryView.findViewById(R.id.noteOrThoughtTextView);
  }

  public void bind() {
    noteOrThoughtTextView.setText(mNoteOrThoughtText);
  }
}
