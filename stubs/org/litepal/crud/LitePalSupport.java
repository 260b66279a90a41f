// Stands in for LitePal's model base: save() inserts the row (or replaces it when the model's id field is set).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class LitePalSupport {
    public boolean save() {
        String t = LitePal.table(getClass());
        ContentValues v = LitePal.values(this);
        long id = LitePal.getId(this);
        if (id > 0) v.put("id", id);
        long r = LitePal.getDatabase().insertWithOnConflict(t, null, v, SQLiteDatabase.CONFLICT_REPLACE);
        if (r == -1) return false;
        LitePal.setId(this, r);
        return true;
    }
}
