/*
 * Holds one list row with a name, a description and an optional extra description, looking up its
 * three text views once in the constructor so bind only sets text.
 */
package com.teldatia.anxietyexposures;

import android.view.View;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.logs.viewholders.ViewHolderWithClickListeners;

public class NameAndDescViewHolder extends ViewHolderWithClickListeners {
    private TextView nameText;
    private TextView descText;
    private TextView extraText;

    public NameAndDescViewHolder(View v) {
        super(v);
        nameText = (TextView) v.findViewById(R.id.name);
        descText = (TextView) v.findViewById(R.id.desc);
        extraText = (TextView) v.findViewById(R.id.extra_desc);
    }

    public void bind(String name, String desc, String extraDesc) {
        nameText.setText(name);
        descText.setText(desc);
        extraText.setText(extraDesc);
        // Only null hides the extra text (GONE, so it takes no space); an empty string still
        // leaves it visible.
        extraText.setVisibility(extraDesc == null ? View.GONE : View.VISIBLE);
    }
}
