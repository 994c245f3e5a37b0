/*
 * Shows a list of reasons parsed from the entries_json extra and, when one is tapped, returns its
 * text as "selection" with RESULT_OK. The "index" and "is_pro" extras go back exactly as they came
 * in, so the caller can tell which slot the choice fills. onCreate parses the JSON once into
 * mEntries, and both the adapter and the click listener read that same list, so a row's position
 * always names the entry it shows.
 */
package com.teldatia.resolveambivalence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityResolveAmbivalenceChooseReasonBinding;
import com.teldatia.jsonmapped.SAMapper;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

/* Select a reason from among entered reasons.

Requires:
entries_json extra

Will return "selection", and passes "index" and "is_pro" back
with the same values as input.
*/

public class ResolveAmbivalenceChooseReason extends RRNoDrawActivity {
    Adapter mAdapter;
    ArrayList<Entry> mEntries;
    /**
     * Must be present when the activity starts; onCreate parses it into mEntries, with no check
     * for a missing or malformed value.
     */
    @InjectExtra("entries_json") protected String entriesJSON;
    @InjectExtra("index") protected int index;
    @InjectExtra("is_pro") protected boolean isPro;
    private ActivityResolveAmbivalenceChooseReasonBinding binding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super.onBackPressed has finished the activity, so the vertical pop animation
        // replaces the default closing animation; no result is set on this path.
        transitionPopVertical();
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = ActivityResolveAmbivalenceChooseReasonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("Select a Reason");

        SAMapper<ArrayList<Entry>> mapper = new SAMapper<>();

        // The parsed list is shared with the adapter below and the click handler, so the list view
        // and the selection can never disagree about ordering.
        mEntries = mapper.fromJSON(entriesJSON,
            new TypeReference<ArrayList<Entry>>(){});

        mAdapter = new Adapter(
            this,
            R.layout.resolve_ambivalence_choose_reason_row,
            mEntries);
        binding.listView.setAdapter(mAdapter);

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position comes from the list view, which draws from the same mEntries list, so
                // it indexes mEntries directly.
                done(mEntries.get(position));
            }
        });
    }

    private void done(Entry entry)
    {
        // A bare Intent with no target: it only carries result extras back to the activity that
        // started this one.
        Intent intent = new Intent();

        intent.putExtra("selection", entry.text);
        intent.putExtra("index", index);
        intent.putExtra("is_pro", isPro);

        setResult(RESULT_OK, intent);

        // finish comes before the transition call so the pop animation applies to this activity
        // closing.
        finish();

        transitionPopVertical();
    }

    /**
     * Keeps its own reference to the list handed to the superclass, so getView reads entries by
     * position without going through getItem.
     */
    private class Adapter extends ArrayAdapter<Entry> {
        private ArrayList<Entry> entries;

        public Adapter(Context context, int textViewResourceId, ArrayList<Entry> entries) {
            super(context, textViewResourceId, entries);
            this.entries = entries;
        }

        @Override
        public @NonNull View getView(int position, View convertView, @NonNull ViewGroup parent){
            // A non-null convertView is a recycled row that already has this layout, so only a
            // fresh row needs inflating; every field is reset below, so no stale text survives
            // reuse.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.resolve_ambivalence_choose_reason_row, parent, false);
            }

            TextView titleView = convertView.findViewById(R.id.textView);
            TextView posView = convertView.findViewById(R.id.posView);

            Entry entry = entries.get(position);

            titleView.setText(entry.text);

            // existingPos of zero or less hides the label, for example the default -1; INVISIBLE
            // keeps the label's space so row heights stay uniform. With existingPos 2 the row
            // shows "In Position 2".
            posView.setVisibility(entry.existingPos <= 0 ? View.INVISIBLE : View.VISIBLE);
            posView.setText(String.format("In Position %d", entry.existingPos));

            return convertView;
        }
    }

    /**
     * One reason as mapped from entries_json; existingPos stays -1 when the JSON omits it, which
     * the adapter treats as no position.
     */
    public static class Entry {
        public int existingPos = -1;
        public String text;
    }
}
