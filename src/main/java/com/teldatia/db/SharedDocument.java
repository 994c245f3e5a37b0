/*
 * Wraps stored records of type SHARED_DOCUMENT. Static helpers fetch the latest id or up to limit
 * recent documents, and the constructors follow the same three forms as the other models.
 * toShareableDocumentData converts the stored dictionary into the JSON-mapped
 * ShareableDocumentData by adding the record id, serializing to JSON and parsing it back. Display
 * uses a fixed English title and the uploaded file name.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.ShareableDocumentData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/** A document shared between the patient and their team. */
public class SharedDocument extends BaseModel implements IsFormatted {

    public static int latestSharedDocumentId(DB db) {
        return latestIdByType(db, ModelType.SHARED_DOCUMENT);
    }

    /** The newest documents by time, at most limit. */
    public static ArrayList<SharedDocument> latestLogs(DB db, String cryptoKey, int limit) {
        return latestLogs(ModelType.SHARED_DOCUMENT, db, cryptoKey, limit);
    }

    public SharedDocument(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.SHARED_DOCUMENT, id, true);
    }

    public SharedDocument(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public SharedDocument(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.SHARED_DOCUMENT, id, ownerId, date);
    }

    public boolean sharedByPatient() {
        return booleanValueForKey("shared_by_patient", false);
    }

    /** The document as the document list shows it; its shared_document_id is this record's id. */
    public ShareableDocumentData toShareableDocumentData() {
        // The new HashMap is a shallow copy, so the put below leaves the map returned by dict()
        // unchanged.
        HashMap<String, Object> data = new HashMap<>(dict());
        data.put("shared_document_id", rrId());
        // The JSON round trip lets SAMapper map the dictionary's keys onto ShareableDocumentData's
        // fields without a hand-written conversion.
        return new SAMapper<ShareableDocumentData>().fromJSON(new SAMapper<Object>().toJSON(data), ShareableDocumentData.class);
    }

    public CharSequence title(Context context) {
        return "Shared document";
    }

    public CharSequence formattedDetail(Context context) {
        return stringValueForKey("upload_file_name", "");
    }
}
