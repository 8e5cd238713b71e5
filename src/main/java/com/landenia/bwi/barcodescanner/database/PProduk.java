/*
 * Names the pos_produk table for DatabaseManager, whose onCreate runs CREATE_TBL; each I_ constant
 * is its column's position in ROWS, and so its index in a returned row when ROWS is the column
 * list.
 */
package com.landenia.bwi.barcodescanner.database;

public class PProduk {
    public static String TABLE = "pos_produk";

    public static int I_KODE = 0;
    public static int I_NAMA = 1;
    public static int I_HARGA = 2;
    public static int I_STOK = 3;
    public static int I_SATUAN = 4;

    public static String KODE = "kode";
    public static String NAMA = "nama";
    public static String HARGA = "harga";
    public static String STOK = "stok";
    public static String SATUAN = "satuan";
    public static String[] ROWS = new String[]{
            KODE,
            NAMA,
            HARGA,
            STOK,
            SATUAN,
    };


    /**
     * Inserting a kode already present makes insertRow return false; updateRow changes the
     * existing row instead.
     */
    public static String CREATE_TBL = "create table if not exists " + TABLE + " (" +
            KODE + " text PRIMARY KEY, " +
            NAMA + " text, " +
            HARGA + " integer, " +
            STOK + " integer, " +
            SATUAN + " text)";
}
