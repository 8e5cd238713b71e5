/*
 * Holds the column names and create statement of a setting table of text id and text nilai pairs,
 * read through getters; DatabaseManager's onCreate runs getCreateTbl.
 */
package com.landenia.bwi.barcodescanner.database;

public class TSetting {
    public static String getTABLE() {
        return TABLE;
    }

    public static int getIndexId() {
        return INDEX_ID;
    }

    public static int getIndexNilai() {
        return INDEX_NILAI;
    }

    public static String getID() {
        return ID;
    }

    public static String getNILAI() {
        return NILAI;
    }

    public static String[] getROWS() {
        return ROWS;
    }

    public static String getCreateTbl() {
        return CREATE_TBL;
    }

    private static String TABLE = "setting";

    private static int INDEX_ID = 0;
    private static int INDEX_NILAI = 1;

    private static String ID = "id";
    private static String NILAI = "nilai";
    private static String[] ROWS = new String[]{
            ID,
            NILAI,
    };


    /**
     * id is the key, so a second insertRow for the same id returns false, and an existing value is
     * changed with updateRow.
     */
    private static String CREATE_TBL = "create table if not exists " + TABLE + " (" +
            ID + " text PRIMARY KEY, " +
            NILAI + " text)";
}
