package com.landenia.bwi.barcodescanner.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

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
        // The older screens' names now write to the newer tables, with their duplicate flag.
        long id = dm.insertRowGetID(TFile.getTABLE(), new String[]{TFile.getNAMA()}, new String[]{"baru"});
        dm.updateRow(TFileDuplicate.getTABLE(), new String[]{TFileDuplicate.getDUPLIKAT()}, new String[]{"1"}, TFileDuplicate.getFILE() + "='" + id + "'");
        dm.insertRow(TBarkode.getTABLE(), new String[]{TBarkode.getTANGGAL(), TBarkode.getKODE(), TBarkode.getFILE()}, new String[]{"2026", "ABC", String.valueOf(id)});
        ArrayList<Object> file = dm.ambilBaris(TNewFile.TABLE, TNewFile.ROWS, TNewFile.ID + "=" + id);
        assertEquals("1", file.get(TNewFile.I_DUPLIKAT));
        ArrayList<Object> kode = dm.ambilBaris(TNewBarkode.TABLE, TNewBarkode.ROWS, TNewBarkode.FILE + "=" + id);
        assertEquals("ABC", kode.get(TNewBarkode.I_TEXT));
        // The older table keeps its rows.
        assertEquals("lama", dm.ambilBaris("file", new String[]{"nama"}, null).get(0));
        dm.close();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("barcode_scanner").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertTrue(db.getVersion() > 4);
        db.close();
    }
}
