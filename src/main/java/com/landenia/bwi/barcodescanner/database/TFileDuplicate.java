package com.landenia.bwi.barcodescanner.database;

/**
 * getIndexFile and getIndexDuplikat are positions in getROWS(), 0 and 1.
 */
public class TFileDuplicate {
    public static String getTABLE() {
        return TABLE;
    }

    public static int getIndexFile() {
        return INDEX_FILE;
    }

    public static int getIndexDuplikat() {
        return INDEX_DUPLIKAT;
    }

    public static String getFILE() {
        return FILE;
    }

    public static String getDUPLIKAT() {
        return DUPLIKAT;
    }

    public static String[] getROWS() {
        return ROWS;
    }

    public static String getCreateTbl() {
        return CREATE_TBL;
    }

    private static String TABLE = TNewFile.TABLE;

    private static int INDEX_FILE = 0;
    private static int INDEX_DUPLIKAT = 1;

    private static String FILE = TNewFile.ID;
    private static String DUPLIKAT = "duplikat";
    private static String[] ROWS = new String[]{
            FILE,
            DUPLIKAT,
    };


    /**
     * TABLE and FILE name the newer file table and its id, so the flag is the file's own duplikat
     * column and this statement finds the table already there.
     */
    private static String CREATE_TBL = "create table if not exists " + TABLE + " (" +
            FILE + " integer PRIMARY KEY, " +
            DUPLIKAT + " integer)";
}
