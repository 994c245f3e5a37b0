/*
 * Section heading row: findViews finds the TextView tagged "heading" in the dbt_header layout, and
 * bind writes the stored header text into it, so findViews must run before bind.
 */
package com.teldatia.logs.modelview;

import android.view.View;
import android.widget.TextView;

import com.teldatia.R;

public class DbtHeaderEntry implements Entry {
  private String mHeader;

  private TextView headerView;

  public DbtHeaderEntry(String header) {
    mHeader = header;
  }

  public Type getType() {
    return Type.DBT_HEADER;
  }

  public int getLayout() {
    return R.layout.dbt_header;
  }

  public void findViews(View entryView) {
    headerView = (TextView)entryView.findViewWithTag("heading");
  }

  public void bind() {
    headerView.setText(mHeader);
  }
}
