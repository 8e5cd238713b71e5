/*
 * Names the pos_jualdetail table for DatabaseManager, which runs CREATE_TBL in onCreate; each I_
 * constant is its column's position in ROWS, so it indexes a row that ambilSemuaBaris returns when
 * ROWS is the column list.
 */
package com.landenia.bwi.barcodescanner.database;

public class PJualDetail {
    public static String TABLE = "pos_jualdetail";

    public static int I_ID = 0;
    public static int I_KODE = 1;
    public static int I_KODEBARANG = 2;
    public static int I_NAMABARANG = 3;
    public static int I_HARGA = 4;
    public static int I_QTY = 5;
    public static int I_SATUAN = 6;

    public static String ID = "id";
    public static String KODE = "kode";
    public static String KODEBARANG = "kode_barang";
    public static String NAMABARANG = "nama_barang";
    public static String HARGA = "harga";
    public static String QTY = "qty";
    public static String SATUAN = "satuan";
    public static String[] ROWS = new String[]{
            ID,
            KODE,
            KODEBARANG,
            NAMABARANG,
            HARGA,
            QTY,
            SATUAN,
    };


    /**
     * Leave id out on insert and SQLite assigns it, and insertRowGetID returns that value. A qty
     * of "1.5" is stored as a real and read back by cellText as "1.5".
     */
    public static String CREATE_TBL = "create table if not exists " + TABLE + " (" +
            ID + " integer PRIMARY KEY autoincrement, " +
            KODE + " text, " +
            KODEBARANG + " text, " +
            NAMABARANG + " text, " +
            HARGA + " integer, " +
            QTY + " integer, " +
            SATUAN + " text)";
}
