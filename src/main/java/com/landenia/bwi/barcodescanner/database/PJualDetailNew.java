/*
 * Names one SQL table and its seven columns, lists them in ROWS, gives each column's position in
 * ROWS as an I_ constant, and builds the matching create statement.
 */
package com.landenia.bwi.barcodescanner.database;

public class PJualDetailNew {
    public static String TABLE ="pos_jualdetail_new";
    public static String KODE ="kode";
    public static String KODEBARANG ="kode_barang";
    public static String NAMABARANG ="nama_barang";
    public static String HARGA ="harga";
    public static String QTY ="qty";
    public static String SATUAN ="satuan";
    public static String ID ="id";// harus auto

    public static String []ROWS  =new String[]{ID,KODE,KODEBARANG,NAMABARANG,HARGA,QTY,SATUAN};

    /**
     * These are indexes into ROWS, not into an arbitrary query result; for example, I_QTY is 5,
     * which picks ROWS[5] = "qty".
     */
    public static int I_ID =0;
    public static int I_KODE =1;
    public static int I_KODEBARANG =2;
    public static int I_NAMABARANG =3;
    public static int I_HARGA =4;
    public static int I_QTY =5;
    public static int I_SATUAN =6;

    /**
     * id is an autoincrement integer key, so inserts may leave it out, while harga and qty are
     * stored as float.
     */
    public static String CREATE_TBL ="create table if not exists "+TABLE+" ("+ID+" integer PRIMARY KEY autoincrement, "+KODE+" text, "+KODEBARANG+" text, "+NAMABARANG+" text, "+HARGA+" float, "+QTY+" float, "+SATUAN+" text)";
}
