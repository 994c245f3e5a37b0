/*
 * Row showing the name of a DBT skill, with an info button that opens DBTSkillDescription carrying
 * the skill's name and HTML description. The info button is shown only when there is a description
 * to display.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.dbtdiarycard.DBTSkillDescription;
import com.teldatia.util.OnSingleClickListener;

public class DbtSkillItem implements Entry {
  private String mName;
  private String mDescriptionHTML;
  /**
   * Needed to start the description screen and to run the activity's horizontal push transition.
   */
  private BaseModelViewActivity mActivity;

  private TextView nameTextView;
  private ImageView infoButton;

  public DbtSkillItem(String name, String descriptionHTML, BaseModelViewActivity activity) {
    mName = name;
    mDescriptionHTML = descriptionHTML;
    mActivity = activity;
  }

  public Type getType() {
    return Type.DBT_SKILL_ITEM;
  }

  public int getLayout() {
    return R.layout.dbt_skill_item;
  }

  public void findViews(View entryView) {
    nameTextView = (TextView) entryView.findViewById(R.id.name);
    infoButton = (ImageView) entryView.findViewById(R.id.infoButton);
  }

  public void bind() {
    nameTextView.setText(mName);
    // A null or empty description hides the button, and no click listener is set in that case.
    if (TextUtils.isEmpty(mDescriptionHTML)) {
      infoButton.setVisibility(View.GONE);
    } else {
      infoButton.setVisibility(View.VISIBLE);
      infoButton.setOnClickListener(new OnSingleClickListener() {
        @Override public void onSingleClick(View viewInfoButton) {
          Intent i = new Intent(mActivity, DBTSkillDescription.class);
          i.putExtra("skill_name", mName);
          i.putExtra("skill_description_html", mDescriptionHTML);
          mActivity.startActivity(i);
          // Called after startActivity so that the push animation applies to the newly opened
          // screen.
          mActivity.transitionPushHorizontal();
        }
      });
    }
  }
}
