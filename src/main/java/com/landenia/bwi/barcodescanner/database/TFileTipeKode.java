/*
 * Defines a two-column SQL table mapping an integer file key to a text tipe; because file is the
 * primary key, each file value has at most one tipe.
 */
package com.landenia.bwi.barcodescanner.database;

public class TFileTipeKode {
    public static String TABLE ="filetipekode";
    public static String FILE ="file";
    public static String TIPE ="tipe";

    public static String []ROWS  =new String[]{FILE,TIPE};

    public static int I_FILE =0;
    public static int I_TIPE =1;

    public static String CREATE_TBL ="create table if not exists "+TABLE+" ("+FILE+" integer PRIMARY KEY, "+ TIPE +" text)";
}
