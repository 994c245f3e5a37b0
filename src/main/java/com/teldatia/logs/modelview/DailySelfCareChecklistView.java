/*
 * Shows a saved daily self-care checklist as a single rich-text entry that also lists the
 * unchecked items, and it always allows editing. Editing opens DailySelfCareActivity with the
 * checklist's identifier; if a checklist id comes back, the model is reloaded from the database
 * and the sections are rebuilt.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;

import com.teldatia.R;
import com.teldatia.db.DailySelfCareChecklist;
import com.teldatia.selfcare.DailySelfCareActivity;

public class DailySelfCareChecklistView extends BaseModelViewActivity<
    DailySelfCareChecklist> {
  /**
   * Matched in onActivityResult to recognise the return from the edit screen.
   */
  private final static int EDIT_CHECKLIST = 339;

  @Override
  protected String getActivityTitle() {
    return getString(R.string.self_care_checklist);
  }

  @Override
  protected boolean canEdit() {
    return true;
  }

  @Override
  protected void edit() {
    Intent i = new Intent(this, DailySelfCareActivity.class);
    i.putExtra("editIdentifier", baseModel.identifier());
    startActivityForResult(i, EDIT_CHECKLIST);
    transitionPushVertical();
  }

  @Override
  protected void addModelSections() {
    addEntry(new RichTextEntry(getBaseModel().formattedDetailWithNonChecked(this)));
  }

  @Override
  protected String getDeleteEndpoint() {
    return null;
  }

  @Override
  protected String getHeaderText() {
    return String.format("%s", getDateStr());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Without the checklist id extra, the current model and sections stay as they are; hasExtra
    // also keeps the -1 default from ever being used.
    if ((requestCode == EDIT_CHECKLIST) &&
        (data != null) &&
        data.hasExtra("daily_self_care_checklist_id")) {
      baseModel = new DailySelfCareChecklist(app.db(), app.dbCryptoKey(), data.getIntExtra("daily_self_care_checklist_id", -1));
      baseModelIdentifier = baseModel.identifier();
      reloadSections();
      wasEdited = true;
    }
  }
}
