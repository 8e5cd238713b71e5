package com.landenia.bwi.barcodescanner.entity;

/**
 * One document (a file of codes, or a PDF folder) as a list shows it; jumlah is its item count.
 */
public class Dokumen {
    public String id;
    public String nama;
    public String duplikat;
    public String jumlah;
}
