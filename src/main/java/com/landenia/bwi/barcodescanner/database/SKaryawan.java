/*
 * Defines a three-column SQL table keyed by a unique text kode, listing kode, nama and jabatan in
 * ROWS at I_ positions 0 to 2, with a create-if-absent statement.
 */
package com.landenia.bwi.barcodescanner.database;

public class SKaryawan {
    public static String TABLE ="suhu_karyawan";
    public static String KODE ="kode";
    public static String NAMA ="nama";
    public static String JABATAN ="jabatan";

    public static String []ROWS  =new String[]{KODE,NAMA,JABATAN};


    public static int I_KODE =0;
    public static int I_NAMA =1;
    public static int I_JABATAN =2;

    public static String CREATE_TBL ="create table if not exists "+TABLE+" ("+KODE+" text PRIMARY KEY, "+NAMA+" text, "+JABATAN+" text)";
}
