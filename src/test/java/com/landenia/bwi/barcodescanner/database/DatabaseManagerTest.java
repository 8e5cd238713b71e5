package com.landenia.bwi.barcodescanner.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    /** A database of version 4 (the older tables only) gains every table the newer screens use. */
    @Test
    public void upgradeFromVersion4AddsTheNewerTables() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("barcode_scanner"), null);
        old.execSQL("create table file (id integer PRIMARY KEY autoincrement, nama text)");
        old.execSQL("insert into file (nama) values ('lama')");
        old.execSQL(PJual.CREATE_TBL);
        old.setVersion(4);
        old.close();

        DatabaseManager dm = new DatabaseManager(context);
        for (String table : new String[]{TNewFile.TABLE, TNewBarkode.TABLE, TFileTipeKode.TABLE, TGuest.TABLE,
                PJualNew.TABLE, PJualDetailNew.TABLE, PProdukNew.TABLE}) {
            assertEquals(table, 1, dm.ambilBaris("sqlite_master", new String[]{"name"}, "type='table' AND name='" + table + "'").size());
        }
        // The older table keeps its rows.
        assertEquals("lama", dm.ambilBaris("file", new String[]{"nama"}, null).get(0));
        dm.close();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("barcode_scanner").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertTrue(db.getVersion() > 4);
        db.close();
    }
}
