/*
 * Defines a five-column SQL table keyed by a text kode, with the column order in ROWS, I_
 * positions, and a create statement.
 */
package com.landenia.bwi.barcodescanner.database;

public class PProdukNew {
    public static String TABLE ="pos_produk_new";
    public static String KODE ="kode";
    public static String NAMA ="nama";
    public static String HARGA ="harga";
    public static String STOK ="stok";
    public static String SATUAN ="satuan";

    public static String []ROWS  =new String[]{KODE,NAMA,HARGA,STOK,SATUAN};


    /**
     * Each I_ value is that column's index in ROWS; for example, I_HARGA is 2, which gives ROWS[2]
     * = "harga", so reordering ROWS means renumbering these.
     */
    public static int I_KODE =0;
    public static int I_NAMA =1;
    public static int I_HARGA =2;
    public static int I_STOK =3;
    public static int I_SATUAN =4;

    public static String CREATE_TBL ="create table if not exists "+TABLE+" ("+KODE+" text PRIMARY KEY, "+NAMA+" text, "+HARGA+" float, "+STOK+" float, "+SATUAN+" text)";
}
