package com.teldatia.logs.modelview;

import com.teldatia.db.SharedDocument;

/**
 * A document shared with or by the patient, with its comments. Documents are removed from the
 * documents screen, not here.
 */
public class SharedDocumentView extends BaseModelViewActivity<SharedDocument> {

    @Override
    protected String getActivityTitle() {
        return getBaseModel().title(this).toString();
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    protected String getDeleteEndpoint() {
        return null;
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }
}
