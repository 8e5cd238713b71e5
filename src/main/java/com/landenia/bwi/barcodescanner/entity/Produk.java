/*
 * Plain data holder keeping five public fields, numbers included, as String.
 */
package com.landenia.bwi.barcodescanner.entity;

public class Produk {
    public String HARGA;
    public String KODE;
    public String NAMA;
    public String SATUAN;
    public String STOK;
}
