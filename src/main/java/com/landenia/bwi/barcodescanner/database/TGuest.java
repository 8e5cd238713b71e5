/*
 * Defines a SQL table with an autoincrement id, text nama and alamat, and hadir stored as an
 * integer, plus ROWS order and I_ positions.
 */
package com.landenia.bwi.barcodescanner.database;

public class TGuest {
    public static String TABLE ="guestbook";
    public static String ID ="id";
    public static String NAMA ="nama";
    public static String ALAMAT ="alamat";
    public static String HADIR ="hadir";

    public static String []ROWS  =new String[]{ID,NAMA,ALAMAT,HADIR};

    /**
     * These positions match ROWS; for example, I_HADIR is 3, which is "hadir".
     */
    public static int I_ID =0;
    public static int I_NAMA =1;
    public static int I_ALAMAT =2;
    public static int I_HADIR =3;

    public static String CREATE_TBL ="create table if not exists "+TABLE+" ("+ID+" integer PRIMARY KEY autoincrement, "+NAMA+" text, "+ALAMAT +" text, "+HADIR+" integer)";
}
