/*
 * Defines a three-column SQL table with an autoincrement integer id, a text nama and a text
 * duplikat, plus ROWS order, I_ positions 0 to 2, and a create-if-absent statement.
 */
package com.landenia.bwi.barcodescanner.database;

public class TNewFile {
    public static String TABLE ="file_new";
    public static String ID ="id";
    public static String NAMA ="nama";
    public static String DUPLIKAT ="duplikat";

    public static String []ROWS  =new String[]{ID,NAMA,DUPLIKAT};

    public static int I_ID =0;
    public static int I_NAMA =1;
    public static int I_DUPLIKAT =2;

    public static String CREATE_TBL ="create table if not exists "+TABLE+" ("+ID+" integer PRIMARY KEY autoincrement, "+NAMA+" text, "+DUPLIKAT +" text)";
}
