/*
 * Defines a four-column SQL table: its name, its column names in ROWS order, I_ positions into
 * ROWS, and a create statement.
 */
package com.landenia.bwi.barcodescanner.database;

public class PJualNew {
    public static String TABLE ="pos_jual_new";
    public static String KODE ="kode";
    public static String TANGGAL ="tanggal";
    public static String PELANGGAN ="pelanggan";
    public static String TOTAL ="total";

    public static String []ROWS  =new String[]{KODE,TANGGAL,PELANGGAN,TOTAL};


    public static int I_KODE =0;
    public static int I_TANGGAL =1;
    public static int I_PELANGGAN =2;
    public static int I_TOTAL =3;

    /**
     * kode is a text primary key, so every row needs a distinct kode, and no generated id exists
     * in this table.
     */
    public static String CREATE_TBL ="create table if not exists "+TABLE+" ("+KODE+" text PRIMARY KEY, "+ TANGGAL +" text, "+PELANGGAN+" text, "+TOTAL+" float)";
}
