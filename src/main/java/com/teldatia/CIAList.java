/*
 * Reads the stored CIA entries through EDEQList's shared helpers, sets the header to the days
 * until the next one, and lists each entry with its single score shown as a whole number.
 */
package com.teldatia;

import android.os.Bundle;

import com.teldatia.databinding.CiaListBinding;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Past CIA scores, newest first, as CIA keeps them in app.conf() "cia_entries".
 */
public class CIAList extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CiaListBinding binding = CiaListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.cia_full_name));
        ArrayList<JSONObject> entries = EDEQList.entries(app, "cia_entries");
        EDEQList.showDaysTillNext(binding.header, entries);
        // One key and one label give one visible score line per row, and "%.0f" rounds, so a
        // stored 23.6 shows as 24.
        binding.list.setAdapter(new EDEQList.EntryAdapter(this, entries, new String[]{"score"}, new String[]{getString(R.string.cia_full_name)}, "%.0f"));
    }
}
