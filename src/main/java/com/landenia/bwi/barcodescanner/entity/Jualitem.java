/*
 * Plain data holder whose seven public fields all keep values as String text.
 */
package com.landenia.bwi.barcodescanner.entity;

public class Jualitem {
    public String ID;
    public String KODE;
    public String KODEBARANG;
    public String NAMABARANG;
    public String SATUAN;
    public String HARGA;
    public String QTY;
}
