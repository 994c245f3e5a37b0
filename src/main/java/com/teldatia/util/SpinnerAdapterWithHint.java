/*
 * An ArrayAdapter that uses its last array element as a hint. getCount hides that element from the
 * list, and getView, when asked for the hidden position, shows empty text with the element as its
 * hint. Example: four strings list three rows, and position 3 shows the fourth string as the hint.
 */
package com.teldatia.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class SpinnerAdapterWithHint extends ArrayAdapter<String> {

  public SpinnerAdapterWithHint(Context context, int textViewResourceId, String[] objects) {
    super(context, textViewResourceId, objects);
  }

  @Override
  public int getCount() {
    return super.getCount() - 1; // don't display last item. It is used as hint.
  }

  @NonNull
  @Override
  public View getView(int position, View convertView, @NonNull ViewGroup parent) {
    View v = super.getView(position, convertView, parent);
    // super.getView and getItem read the full array, so position getCount() still has an item
    // here.
    if (position == getCount()) {
      TextView tv = v.findViewById(android.R.id.text1);
      tv.setText("");
      tv.setHint(getItem(getCount()));
    }

    return v;
  }
}
