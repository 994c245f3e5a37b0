/*
 * Row showing a name, a value and a descriptive label, each in its own TextView of the
 * dbt_name_value_item layout. findViews stores the views, and bind fills them from the strings
 * given to the constructor.
 */
package com.teldatia.logs.modelview;

import android.view.View;
import android.widget.TextView;

import com.teldatia.R;

public class DbtNameValueItem implements Entry {
  private String mName;
  private String mDescriptiveValue;
  private String mValue;

  private TextView nameTextView;
  private TextView descriptiveValueTextView;
  private TextView valueTextView;

  /**
   * The arguments come in the order name, value, descriptiveValue, which differs from the field
   * order; DBTDiaryCardView passes an empty descriptive value for behaviors that were acted on.
   */
  public DbtNameValueItem(String name, String value, String descriptiveValue) {
    mName = name;
    mDescriptiveValue = descriptiveValue;
    mValue = value;
  }

  public Type getType() {
    return Type.DBT_NAME_VALUE_ITEM;
  }

  public int getLayout() {
    return R.layout.dbt_name_value_item;
  }

  public void findViews(View entryView) {
    nameTextView = (TextView) entryView.findViewById(R.id.name);
    descriptiveValueTextView = (TextView) entryView.findViewById(R.id.descriptiveValue);
    valueTextView = (TextView) entryView.findViewById(R.id.value);
  }

  /**
   * Relies on findViews having been called on this entry's view first; otherwise the TextView
   * fields are still null.
   */
  public void bind() {
    nameTextView.setText(mName);
    descriptiveValueTextView.setText(mDescriptiveValue);
    valueTextView.setText(mValue);
  }
}
