/*
 * Shows options, passed in as a JSON array of strings, as a multiple-choice list and hands the
 * choices back to the caller. onCreate parses the options, installs them in a ListView in
 * multiple-choice mode and pre-checks rows from the optional boolean array, matched by position.
 * The done button builds a boolean array the same length as the options and returns it with
 * RESULT_OK under the "checkedItems" extra before finishing. A back press leaves through the
 * superclass without building that array.
 */
package com.teldatia.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityMultipleSelectListBinding;
import com.teldatia.jsonmapped.SAMapper;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

public class MultipleSelectList extends RRNoDrawActivity {

  @InjectExtra("options_json")
  protected String optionsJson;
  @InjectExtra(optional = true, value = "checked_items") protected boolean[] checkedItems;
  @InjectExtra(optional = true, value = "title") protected String title;
  @InjectExtra(optional = true, value = "tag") protected Integer tag;

  private ActivityMultipleSelectListBinding binding;
  ArrayList<String> mOptions;

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    transitionPopVertical();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMultipleSelectListBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setupActivity(title);

    mOptions = new SAMapper<ArrayList<String>>().fromJSON(optionsJson, new TypeReference<ArrayList<String>>() {});
    binding.listView.setAdapter(
        new ArrayAdapter<String>(this, R.layout.multi_choice_list_item, mOptions));
    binding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    // checkedItems is read by option position, one entry per row.
    if (checkedItems != null) {
      for (int i = 0; i < mOptions.size(); i++) {
        binding.listView.setItemChecked(i, checkedItems[i]);
      }
    }

    binding.doneButton.setOnClickListener(
      new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v){
          Intent intent = new Intent();
          SparseBooleanArray checkedPositions = binding.listView.getCheckedItemPositions();
          boolean[] itemsChecked = new boolean[mOptions.size()];
          for (int i = 0; i < mOptions.size(); i++) {
            // SparseBooleanArray.get returns false for positions missing from the array, so rows
            // never toggled come back unchecked.
            itemsChecked[i] = checkedPositions.get(i);
          }
          intent.putExtra("checkedItems", itemsChecked);
          setResult(RESULT_OK, intent);
          finish();
          transitionPopVertical();
        }
      });
  }
}
