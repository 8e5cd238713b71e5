/*
 * Names the pos_beli table for DatabaseManager, whose onCreate runs CREATE_TBL; with ROWS as the
 * query columns, each returned row lists its cells in ROWS order, which the I_ constants index.
 */
package com.landenia.bwi.barcodescanner.database;

public class PBeli {
    public static String TABLE = "pos_beli";

    public static int I_KODE = 0;
    public static int I_TANGGAL = 1;
    public static int I_SUPPLIER = 2;
    public static int I_TOTAL = 3;

    public static String KODE = "kode";
    public static String TANGGAL = "tanggal";
    public static String SUPPLIER = "supplier";
    public static String TOTAL = "total";
    public static String[] ROWS = new String[]{
            KODE,
            TANGGAL,
            SUPPLIER,
            TOTAL,
    };


    /**
     * Integer affinity stores numeric text from insertRow, such as "2500", as a number.
     */
    public static String CREATE_TBL = "create table if not exists " + TABLE + " (" +
            KODE + " text PRIMARY KEY, " +
            TANGGAL + " text, " +
            SUPPLIER + " integer, " +
            TOTAL + " integer)";
}
