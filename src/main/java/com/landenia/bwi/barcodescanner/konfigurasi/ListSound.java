/*
 * Maps the sound names offered to the user onto raw audio resource ids. Each list method builds a
 * list of display names starting with "NONE", and the matching lookup turns a chosen name into an
 * R.raw id. Both lookups return -1 for "NONE" or any unknown name, so callers must test for -1
 * before playing.
 */
package com.landenia.bwi.barcodescanner.konfigurasi;

import com.landenia.bwi.barcodescanner.R;

import java.util.ArrayList;
import java.util.List;

public class ListSound {

    /**
     * A new list is built on each call, so callers may change it; index 0 is "NONE" and index n is
     * "SUCCESS n".
     */
    public List<String> getListSukses(){
        List<String> listsuksess = new ArrayList<>();
        listsuksess.add("NONE");
        listsuksess.add("SUCCESS 1");
        listsuksess.add("SUCCESS 2");
        listsuksess.add("SUCCESS 3");
        listsuksess.add("SUCCESS 4");
        listsuksess.add("SUCCESS 5");
        listsuksess.add("SUCCESS 6");
        listsuksess.add("SUCCESS 7");
        listsuksess.add("SUCCESS 8");
        listsuksess.add("SUCCESS 9");
        listsuksess.add("SUCCESS 10");

        return listsuksess;
    }

    /**
     * The name must be non-null, since equals is called on it; "SUCCESS 3" yields R.raw.sukses3
     * and "NONE" yields -1.
     */
    public int getSukses(String sukses){
        int raw = -1;
        if (sukses.equals("SUCCESS 1")){
            raw = R.raw.sukses1;
        } else if (sukses.equals("SUCCESS 2")){
            raw = R.raw.sukses2;
        } else if (sukses.equals("SUCCESS 3")){
            raw = R.raw.sukses3;
        } else if (sukses.equals("SUCCESS 4")){
            raw = R.raw.sukses4;
        } else if (sukses.equals("SUCCESS 5")){
            raw = R.raw.sukses5;
        } else if (sukses.equals("SUCCESS 6")){
            raw = R.raw.sukses6;
        } else if (sukses.equals("SUCCESS 7")){
            raw = R.raw.sukses7;
        } else if (sukses.equals("SUCCESS 8")){
            raw = R.raw.sukses8;
        } else if (sukses.equals("SUCCESS 9")){
            raw = R.raw.sukses9;
        } else if (sukses.equals("SUCCESS 10")){
            raw = R.raw.sukses10;
        }
        return raw;
    }
    /**
     * Same layout as the success list but with seven entries, "FAIL 1" to "FAIL 7".
     */
    public List<String> getListGagal(){
        List<String> list = new ArrayList<>();
        list.add("NONE");
        list.add("FAIL 1");
        list.add("FAIL 2");
        list.add("FAIL 3");
        list.add("FAIL 4");
        list.add("FAIL 5");
        list.add("FAIL 6");
        list.add("FAIL 7");

        return list;
    }
    /**
     * Matching is exact and case-sensitive, so "FAIL 8" or "fail 1" leaves raw at -1.
     */
    public int getGagal(String GAGAL) {
        int raw = -1;
        if (GAGAL.equals("FAIL 1")) {
            raw = R.raw.error1;
        } else if (GAGAL.equals("FAIL 2")) {
            raw = R.raw.error2;
        } else if (GAGAL.equals("FAIL 3")) {
            raw = R.raw.error3;
        } else if (GAGAL.equals("FAIL 4")) {
            raw = R.raw.error4;
        } else if (GAGAL.equals("FAIL 5")) {
            raw = R.raw.error5;
        } else if (GAGAL.equals("FAIL 6")) {
            raw = R.raw.error6;
        } else if (GAGAL.equals("FAIL 7")) {
            raw = R.raw.error7;
        }
        return raw;
    }
}
