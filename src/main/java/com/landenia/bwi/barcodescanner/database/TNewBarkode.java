/*
 * Defines a SQL table whose rows have an autoincrement id, text tanggal, text and tipe, and an
 * integer fileid, with ROWS order and I_ positions.
 */
package com.landenia.bwi.barcodescanner.database;

public class TNewBarkode {
    public static String TABLE ="barkode_new";
    public static String ID ="id";
    public static String TANGGAL ="tanggal";
    public static String TEXT ="text";
    public static String TIPE ="tipe";
    /**
     * The constant is named FILE, but the column it names is "fileid", unlike the "file" column in
     * TFileTipeKode.
     */
    public static String FILE ="fileid";

    public static String []ROWS  =new String[]{ID,TANGGAL,TEXT,TIPE,FILE};

    public static int I_ID =0;
    public static int I_TANGGAL =1;
    public static int I_TEXT =2;
    public static int I_TIPE =3;
    public static int I_FILE =4;

    public static String CREATE_TBL ="create table if not exists "+TABLE+" ("+ID+" integer PRIMARY KEY autoincrement, "+ TANGGAL +" text, "+TEXT+" text, "+TIPE+" text, "+FILE+" integer)";
}
