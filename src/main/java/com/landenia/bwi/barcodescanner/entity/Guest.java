package com.landenia.bwi.barcodescanner.entity;

/**
 * One guestbook entry; all values, HADIR included, are held as strings.
 */
public class Guest {
    public String ID;
    public String NAMA;
    public String ALAMAT;
    public String HADIR;
}
