/*
 * Tests DatabaseManager against the app's SQLite file barcode_scanner. One test upgrades a version
 * 4 file written by hand, one checks the false return of insertRow for a refused row, and one
 * checks that both ambilSemuaBaris forms close their cursors. The last swaps the manager's private
 * database for one whose cursor factory records each cursor.
 */
package com.landenia.bwi.barcodescanner.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    /** A database of version 4 (the older tables only) gains every table the newer screens use. */
    @Test
    public void upgradeFromVersion4AddsTheNewerTables() {
        Context context = RuntimeEnvironment.getApplication();
        // Builds the version 4 file by hand before DatabaseManager touches it, so opening the
        // manager runs the upgrade path rather than a fresh create.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("barcode_scanner"), null);
        old.execSQL("create table file (id integer PRIMARY KEY autoincrement, nama text)");
        old.execSQL("insert into file (nama) values ('lama')");
        old.execSQL(PJual.CREATE_TBL);
        // Setting the user version to 4 is what makes the later open see an older database.
        old.setVersion(4);
        old.close();

        DatabaseManager dm = new DatabaseManager(context);
        for (String table : new String[]{TNewFile.TABLE, TNewBarkode.TABLE, TFileTipeKode.TABLE, TGuest.TABLE,
                PJualNew.TABLE, PJualDetailNew.TABLE, PProdukNew.TABLE}) {
            // Queries sqlite_master for the table's name column; exactly one value comes back when
            // the table exists, and the table name serves as the failure message.
            assertEquals(table, 1, dm.ambilBaris("sqlite_master", new String[]{"name"}, "type='table' AND name='" + table + "'").size());
        }
        // The older table keeps its rows.
        assertEquals("lama", dm.ambilBaris("file", new String[]{"nama"}, null).get(0));
        dm.close();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("barcode_scanner").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The version is read on a separate read-only connection, opened after the manager was
        // closed.
        assertTrue(db.getVersion() > 4);
        db.close();
    }

    /** A purchase whose kode is already stored is refused, and insertRow says so. */
    @Test
    public void insertRowReportsARefusedRow() {
        DatabaseManager dm = new DatabaseManager(RuntimeEnvironment.getApplication());
        String[] row = new String[]{"B001", "2024-01-02", "1", "5000"};
        // The first insert is stored and returns true; the second, with the same kode B001, is
        // refused and returns false.
        assertTrue(dm.insertRow(PBeli.TABLE, PBeli.ROWS, row));
        assertFalse(dm.insertRow(PBeli.TABLE, PBeli.ROWS, row));
        assertEquals(1, dm.ambilSemuaBaris(PBeli.TABLE, PBeli.ROWS, null, null, null).size());
        dm.close();
    }

    /** Both ambilSemuaBaris forms close the cursor they read. */
    @Test
    public void ambilSemuaBarisClosesItsCursor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseManager dm = new DatabaseManager(context);
        dm.insertRow(PBeli.TABLE, PBeli.ROWS, new String[]{"B001", "2024-01-02", "1", "5000"});
        final List<Cursor> cursors = new ArrayList<>();
        // The manager's private db field is replaced by reflection, so its queries run on the
        // recording connection.
        Field db = DatabaseManager.class.getDeclaredField("db");
        db.setAccessible(true);
        SQLiteDatabase recording = SQLiteDatabase.openDatabase(context.getDatabasePath("barcode_scanner").getPath(),
                (d, driver, table, query) -> {
                    Cursor c = new SQLiteCursor(driver, table, query);
                    cursors.add(c);
                    return c;
                }, SQLiteDatabase.OPEN_READWRITE);
        db.set(dm, recording);
        assertEquals(1, dm.ambilSemuaBaris(PBeli.TABLE, PBeli.ROWS, null, null, null).size());
        assertEquals(1, dm.ambilSemuaBaris(PBeli.TABLE, PBeli.ROWS, null, PBeli.KODE, null, null).size());
        // Each of the 5-argument and 6-argument forms ran exactly one query, so there is one
        // cursor per call.
        assertEquals(2, cursors.size());
        assertTrue(cursors.get(0).isClosed());
        assertTrue(cursors.get(1).isClosed());
        // This connection was opened by the test, so the test closes it.
        recording.close();
        dm.close();
    }
}
