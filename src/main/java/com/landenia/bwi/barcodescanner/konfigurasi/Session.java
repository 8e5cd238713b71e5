package com.landenia.bwi.barcodescanner.konfigurasi;

/**
 * Settings are kept in static fields, so every caller in the process shares the same values.
 */
public class Session {

    public static String idfileaktif = "";
    public static String fileaktif = "";
    public static String allowduplicate = "0";
    public static String sukses = "";
    /**
     * "1" makes QrDataActivity open the scanner as soon as it starts.
     */
    public static String autoscan = "0";
    /**
     * A code decoded from an image, handed to the screen that shows it; image_kode null means the
     * image held no code.
     */
    public static String image_kode = "";
    public static String image_tipe = "";
    public static String image_tanggal = "";
    /**
     * DELAY and SHOW_TOTAL start at 0 until set.
     */
    public static int DELAY;
    public static int SHOW_TOTAL;
    public static boolean MODE_MALAM = true;
    /**
     * These defaults must equal entries in the ListSound lists, or the lookup returns -1.
     */
    public static String SOUND_SUCCESS = "SUCCESS 1";
    public static String SOUND_FAIL = "FAIL 1";
    public static boolean isPro = false;


    public static String getIdfileaktif() {
        return idfileaktif;
    }

    public static String getFileaktif() {
        return fileaktif;
    }

    public static void setIdfileaktif(String idfileaktif) {
        Session.idfileaktif = idfileaktif;
    }

    public static void setFileaktif(String fileaktif) {
        Session.fileaktif = fileaktif;
    }

    public static String getAllowduplicate() {
        return allowduplicate;
    }

    public static void setAllowduplicate(String allowduplicate) {
        Session.allowduplicate = allowduplicate;
    }

    public static String getSukses() {
        return sukses;
    }

    public static void setSukses(String sukses) {
        Session.sukses = sukses;
    }
}
