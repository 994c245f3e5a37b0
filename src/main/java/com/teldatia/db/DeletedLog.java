package com.teldatia.db;

import java.util.Date;

/**
 * The record of a server-side deletion that sync has applied; its id tells the server which
 * deletions this device has seen.
 */
public class DeletedLog extends BaseModel {

    public static int latestDeletedLogId(DB db) {
        return latestIdByType(db, ModelType.DELETED_LOGS);
    }

    public DeletedLog(DB db, String cryptoKey, int id, int ownerId) {
        super(db, cryptoKey, ModelType.DELETED_LOGS, id, ownerId, new Date());
    }
}
