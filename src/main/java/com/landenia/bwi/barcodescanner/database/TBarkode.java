/*
 * Describes the barcode table named by TNewBarkode.TABLE through getters over private fields: the
 * column names, their positions in ROWS, and a create statement. onCreate runs that statement
 * after TNewBarkode's own statement for the same table name.
 */
package com.landenia.bwi.barcodescanner.database;

public class TBarkode {
    private static String TABLE = TNewBarkode.TABLE;

    private static int INDEX_ID = 0;
    private static int INDEX_TANGGAL = 1;
    private static int INDEX_KODE = 2;
    private static int INDEX_FILE = 3;

    private static String ID = "id";
    private static String TANGGAL = "tanggal";
    private static String KODE = TNewBarkode.TEXT;
    private static String FILE = "fileid";
    private static String[] ROWS = new String[]{
            ID,
            TANGGAL,
            KODE,
            FILE,
    };


    /**
     * With "if not exists", this statement adds nothing once TNewBarkode's statement has made the
     * table; the kode column takes its name from TNewBarkode.TEXT.
     */
    private static String CREATE_TBL = "create table if not exists " + TABLE + " (" +
            ID + " integer PRIMARY KEY autoincrement, " +
            TANGGAL + " text, " +
            KODE + " text, " +
            FILE + " integer)";

    public static String getTABLE() {
        return TABLE;
    }

    public static int getIndexId() {
        return INDEX_ID;
    }

    public static int getIndexTanggal() {
        return INDEX_TANGGAL;
    }

    public static int getIndexKode() {
        return INDEX_KODE;
    }

    public static int getIndexFile() {
        return INDEX_FILE;
    }

    public static String getID() {
        return ID;
    }

    public static String getTANGGAL() {
        return TANGGAL;
    }

    public static String getKODE() {
        return KODE;
    }

    public static String getFILE() {
        return FILE;
    }

    /**
     * Returns the shared array itself, so a caller that edits it changes the column list seen by
     * every later caller.
     */
    public static String[] getROWS() {
        return ROWS;
    }

    public static String getCreateTbl() {
        return CREATE_TBL;
    }
}
