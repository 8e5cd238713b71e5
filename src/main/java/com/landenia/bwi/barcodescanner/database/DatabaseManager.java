package com.landenia.bwi.barcodescanner.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Holds one writable SQLite database opened in the constructor. Every method below runs against
 * that same handle until close() is called.
 */
public class DatabaseManager {
    private static final String NAMA_DB = "barcode_scanner";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already have the
     * database.
     */
    private static final int DB_VERSION = 5;
    private DatabaseOpenHelper dbHelper;
    private SQLiteDatabase db;

    public DatabaseManager(Context context) {
        dbHelper = new DatabaseOpenHelper(context);
        // The database is opened here, so onCreate or onUpgrade runs on the thread that builds
        // this manager.
        db = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    //Ambil semua baris
    public ArrayList<ArrayList<Object>> ambilSemuaBaris(String table, String[] columns, String selection, String order, String limit) {
        // Each inner list is one row with columns.length strings, in the order of columns. No
        // match or any exception gives an empty list.
        ArrayList<ArrayList<Object>> cursorReturn = new ArrayList<ArrayList<Object>>();
        try {
            // selectionArgs is null, so any values must be written directly into selection.
            final Cursor cursor = db.query(table, columns,
                    selection, null, null, null, order, limit);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ArrayList<Object> data = new ArrayList<Object>();

                // Every cell is read as text (cellText). A null columns array
                // throws here, and the catch turns that into an empty result.
                for (int i = 0; i < columns.length; i++) {
                    data.add(cellText(cursor, i));
                }
                cursorReturn.add(data);
                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursorReturn;
    }

    /**
     * Same as the method above, with an extra GROUP BY clause passed as groupby.
     */
    public ArrayList<ArrayList<Object>> ambilSemuaBaris(String table, String[] columns, String selection, String groupby, String order, String limit) {
        ArrayList<ArrayList<Object>> cursorReturn = new ArrayList<ArrayList<Object>>();
        try {
            final Cursor cursor = db.query(table, columns,
                    selection, null, groupby, null, order, limit);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ArrayList<Object> data = new ArrayList<Object>();

                for (int i = 0; i < columns.length; i++) {
                    data.add(cellText(cursor, i));
                }
                cursorReturn.add(data);
                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursorReturn;
    }

    //Ambil baris yang cocok, semua kolom dalam satu daftar
    public ArrayList<Object> ambilBaris(String table, String[] columns, String selection) {
        return ambilBaris(table, columns, selection, null);
    }

    /** Same as the method above, with the values of the selection's ? marks in selectionArgs. */
    public ArrayList<Object> ambilBaris(String table, String[] columns, String selection, String[] selectionArgs) {
        // Every matching row goes into one flat list. For example, two rows of three columns give
        // six entries, so callers split it by columns.length.
        ArrayList<Object> cursorReturn = new ArrayList<Object>();
        try {
            final Cursor cursor = db.query(table, columns,
                    selection, selectionArgs, null, null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                while (!cursor.isAfterLast()) {
                    for (int i = 0; i < columns.length; i++) {
                        cursorReturn.add(cellText(cursor, i));
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursorReturn;

    }

    /**
     * A cell as text. getString gives a float cell only 6 significant digits ("1.04e+06"), so a
     * float is written out in full in plain notation, a whole one without decimals ("2500").
     */
    private static String cellText(Cursor cursor, int i) {
        if (cursor.getType(i) != Cursor.FIELD_TYPE_FLOAT) {
            return cursor.getString(i);
        }
        return BigDecimal.valueOf(cursor.getDouble(i)).stripTrailingZeros().toPlainString();
    }

    //MODIFY DATA
    public boolean insertRow(String table, String[] columns, String[] value) {
        final ContentValues initialValue = new ContentValues();
        boolean sukses = false;
        // columns and value are paired by index. A shorter value array throws here, before the
        // try, so the exception reaches the caller.
        for (int i = 0; i < columns.length; i++) {
            initialValue.put(columns[i], value[i]);
        }
        try {
            // insert returns -1 instead of throwing when the row is refused (a kode already taken).
            sukses = db.insert(table, null, initialValue) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sukses;
    }

    public long insertRowGetID(String table, String[] columns, String[] value) {
        final ContentValues initialValue = new ContentValues();
        // Stays -1 if insert throws. Otherwise it holds what SQLiteDatabase.insert returns: the
        // new row ID, or -1.
        long insertKode = -1;
        for (int i = 0; i < columns.length; i++) {
            initialValue.put(columns[i], value[i]);
        }
        try {
            insertKode = db.insert(table, null, initialValue);
            System.out.println("INSERT: sukses insert kode " + insertKode);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return insertKode;
    }

    public boolean updateRow(String table, String[] columns, String[] value, String where) {
        boolean sukses = false;
        final ContentValues initialValue = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            initialValue.put(columns[i], value[i]);
        }
        try {
            // A null where updates every row. whereArgs is null, so values must be written
            // directly into where.
            db.update(
                    table,
                    initialValue,
                    where,
                    null
            );
            sukses = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sukses;
    }

    //Hapus baris
    public boolean deleteRow(String tabel, String where) {
        boolean sukses = false;
        try {
            // A null where deletes every row, the same as emptyTable.
            db.delete(tabel, where, null);
            sukses = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sukses;
    }

    //Hapus semua baris
    public boolean emptyTable(String tabel) {
        boolean sukses = false;
        try {
            db.delete(tabel, null, null);
            sukses = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sukses;
    }

    //Jalankan kueri
    public boolean executeQuery(String query) {

        boolean sukses = false;
        try {
            // execSQL runs one statement and returns nothing. The result is false only when it
            // throws.
            db.execSQL(query);
            sukses = true;
        } catch (Exception e) {
            sukses = false;
            e.printStackTrace();
        }
        return sukses;
    }

    private static class DatabaseOpenHelper extends SQLiteOpenHelper {
        public DatabaseOpenHelper(Context context) {
            super(context, NAMA_DB, null, DB_VERSION);
        }

        // Called when the database is created for the FIRST time.
        // If a database already exists on disk with the same DATABASE_NAME,
        // this method will NOT be called.
        @Override
        public void onCreate(SQLiteDatabase db) {

            // Every statement uses "create table if not exists", so running this again only adds
            // tables that are missing. The newer tables come first: TFile, TBarkode and
            // TFileDuplicate name the same tables with fewer columns.
            db.execSQL(TNewFile.CREATE_TBL);
            db.execSQL(TNewBarkode.CREATE_TBL);
            db.execSQL(TFileTipeKode.CREATE_TBL);
            db.execSQL(TGuest.CREATE_TBL);
            db.execSQL(PJualNew.CREATE_TBL);
            db.execSQL(PJualDetailNew.CREATE_TBL);
            db.execSQL(PProdukNew.CREATE_TBL);
            db.execSQL(TFile.getCreateTbl());
            db.execSQL(TBarkode.getCreateTbl());
            db.execSQL(TFileDuplicate.getCreateTbl());
            db.execSQL(TSetting.getCreateTbl());
            db.execSQL(PBeli.CREATE_TBL);
            db.execSQL(PBeliDetail.CREATE_TBL);
            db.execSQL(PJual.CREATE_TBL);
            db.execSQL(PJualDetail.CREATE_TBL);
            db.execSQL(PProduk.CREATE_TBL);
        }

        // Called when the database needs to be upgraded.
        @Override
        public void onUpgrade(SQLiteDatabase db,
                              int oldVersion,
                              int newVersion) {
            // Existing tables keep their rows and columns. Only tables that do not exist yet are
            // created.
            onCreate(db);
        }
    }


}
