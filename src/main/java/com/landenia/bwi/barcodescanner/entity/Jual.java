/*
 * Plain data holder: four text fields and a list of Jualitem rows.
 */
package com.landenia.bwi.barcodescanner.entity;

import java.util.List;

public class Jual {
    public String KODE;
    public String TANGGAL;
    public String PELANGGAN;
    public String TOTAL;
    public List<Jualitem> listItem;
}
