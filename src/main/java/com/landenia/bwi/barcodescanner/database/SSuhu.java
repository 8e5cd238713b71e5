/*
 * Defines a SQL table whose rows get an autoincrement id and hold tanggal and karyawan as text and
 * suhu as a float, with ROWS order and I_ positions.
 */
package com.landenia.bwi.barcodescanner.database;

public class SSuhu {
    public static String TABLE ="suhu_cek";
    public static String ID ="id";
    public static String TANGGAL ="tanggal";
    public static String KARYAWAN ="karyawan";
    public static String SUHU ="suhu";

    public static String []ROWS  =new String[]{ID,TANGGAL,KARYAWAN,SUHU};

    public static int I_ID =0;
    public static int I_TANGGAL =1;
    public static int I_KARYAWAN =2;
    public static int I_SUHU =3;

    /**
     * The if not exists clause lets this statement run repeatedly without failing once the table
     * is already there.
     */
    public static String CREATE_TBL ="create table if not exists "+TABLE+" ("+ID+" integer PRIMARY KEY autoincrement, "+TANGGAL+" text, "+KARYAWAN+" text, "+SUHU+" float)";
}
