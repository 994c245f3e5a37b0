package com.teldatia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database. Every model is one row of rr_data, keyed by its id and data_type
 * (BaseModel.ModelType); its fields are the encrypted JSON in encrypted_data. The other columns
 * are what BaseModel and Comment select, filter and update on.
 */
public class DB extends SQLiteOpenHelper {
    public static final String NAME = "rr_data.db";

    public DB(Context context) {
        super(context, NAME, null, 1);
    }

    /** Wipes the database file (app reset). */
    public static void destroy(Context context) {
        if (context.getApplicationContext() instanceof com.teldatia.Application) {
            ((com.teldatia.Application) context.getApplicationContext()).db().close();
        }
        context.deleteDatabase(NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE rr_data (id INTEGER NOT NULL, data_type INTEGER NOT NULL, owner_id INTEGER, "
                + "date TEXT, localtime TEXT, salt BLOB, sync_data_md5 TEXT, encrypted_data BLOB, "
                + "associated_data_type TEXT, associated_id INTEGER DEFAULT 0, "
                + "needs_save_to_server_flag INTEGER DEFAULT 0, delayed_until INTEGER DEFAULT 0, "
                + "unread_flag INTEGER DEFAULT 0, is_replacement_flag INTEGER DEFAULT 0, PRIMARY KEY (id, data_type))");
        db.execSQL("CREATE INDEX rr_data_type_localtime ON rr_data (data_type, localtime)");
        db.execSQL("CREATE INDEX rr_data_type_date ON rr_data (data_type, date)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
