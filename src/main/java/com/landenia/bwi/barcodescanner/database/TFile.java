/*
 * Gives, through getters, the id and nama columns of the table named by TNewFile.TABLE, their
 * positions in ROWS, and a create statement. onCreate runs that statement after TNewFile's
 * statement for the same table name.
 */
package com.landenia.bwi.barcodescanner.database;

public class TFile {
    public static String getTABLE() {
        return TABLE;
    }

    public static int getIndexId() {
        return INDEX_ID;
    }

    public static int getIndexNama() {
        return INDEX_NAMA;
    }

    public static String getID() {
        return ID;
    }

    public static String getNAMA() {
        return NAMA;
    }

    /**
     * The array is returned itself, not copied, so edits to it are seen by all callers.
     */
    public static String[] getROWS() {
        return ROWS;
    }

    public static String getCreateTbl() {
        return CREATE_TBL;
    }

    private static String TABLE = TNewFile.TABLE;

    private static int INDEX_ID = 0;
    private static int INDEX_NAMA = 1;

    private static String ID = "id";
    private static String NAMA = "nama";
    private static String[] ROWS = new String[]{
            ID,
            NAMA,
    };


    private static String CREATE_TBL = "create table if not exists " + TABLE + " (" +
            ID + " integer PRIMARY KEY autoincrement, " +
            NAMA + " text)";
}
