/*
 * Shows a dysfunctional thought log as one rich-text entry under a header made of its date and
 * local time, and it always allows editing. Editing opens DysfunctionalThoughtLogEntry with the
 * log's identifier, and a positive result code is used as the id of the saved log, which is then
 * reloaded and shown.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;

import com.teldatia.R;
import com.teldatia.db.DysfunctionalThoughtLog;
import com.teldatia.dysfunctionalthought.DysfunctionalThoughtLogEntry;

public class DysfunctionalThoughtLogView extends BaseModelViewActivity<DysfunctionalThoughtLog> {
  /**
   * Has the same value as the checklist view's code; request codes are matched only within the
   * activity that started the request, so the two do not collide.
   */
  private final static int EDIT_DYSFUNCTIONAL_THOUGHT_LOG_REQUEST_CODE = 339;

  @Override
  protected String getActivityTitle() {
    return getString(R.string.dysfunctional_thought_log);
  }

  @Override
  protected boolean canEdit() {
    return true;
  }

  @Override
  protected void edit() {
    Intent i = new Intent(this, DysfunctionalThoughtLogEntry.class);
    i.putExtra("editIdentifier", getBaseModel().identifier());
    startActivityForResult(i, EDIT_DYSFUNCTIONAL_THOUGHT_LOG_REQUEST_CODE);
    transitionPushVertical();
  }

  @Override
  protected String getDeleteEndpoint() {
    // Name of the endpoint the base class is given for deleting this kind of log; the DBT and
    // checklist views return null here.
    return "delete_dysfunctional_thought_log";
  }

  @Override
  protected String getHeaderText() {
    // For example, the header reads "<date> - <time>", with the time formatted from the log's
    // localtime.
    return String.format("%s - %s",
        getDateStr(),
        getTimeFormatter().format(getBaseModel().localtime()));
  }

  @Override
  protected void addModelSections() {
    addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
  }

  // The edit screen returns the id of the saved log as its result code
  @Override
  protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Requiring a positive code skips RESULT_OK (-1) and RESULT_CANCELED (0), so only a real log
    // id triggers a reload.
    if ((requestCode == EDIT_DYSFUNCTIONAL_THOUGHT_LOG_REQUEST_CODE) && (resultCode > 0)) {
      baseModel = new DysfunctionalThoughtLog(app.db(), app.dbCryptoKey(), resultCode);
      baseModelIdentifier = baseModel.identifier();
      reloadSections();
      wasEdited = true;
    }
  }
}
