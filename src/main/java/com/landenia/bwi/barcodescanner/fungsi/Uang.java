package com.landenia.bwi.barcodescanner.fungsi;

public class Uang {
	private String[] huruf = {"","Satu","Dua","Tiga","Empat","Lima","Enam","Tujuh",
							  "Delapan","Sembilan","Sepuluh","Sebelas"};
	
	/**
	 * Example: 1500000 gives "Rp 1.500.000,-".
	 */
	public String convertToRupiah(long nominal){
		return "Rp "+setToRibuan(""+nominal)+",-";
	}
	
	/**
	 * tujuan mengubah tampilan angka ke bentuk Ribuan
	 * 1000 -> 1.000
	 * 10000 -> 10.000
	 * 100000 -> 100.000
	 * dst.
	 */
	public String convertToRibuan(long nominal){
		return setToRibuan(""+nominal);
	}
	
	/**
	 * A stored amount as text (the float columns give "2500" or "2500.5"): a whole number in
	 * Ribuan form ("2.500"), anything else as it is.
	 */
	public String convertToRibuan(String nominal){
		try {
			double angka = Double.parseDouble(nominal);
			if (angka == Math.rint(angka)) return convertToRibuan((long) angka);
		} catch (Exception e) {
		}
		return nominal;
	}

	/**
	 * Splits off the lowest three digits and recurses on the rest. Each group is padded to three
	 * digits. Example: 1005 gives "1" + ".00" + "5" = "1.005".
	 */
	private String setToRibuan(String angka){
		Long uang = Long.parseLong(angka);
		if (uang<1000){
			return uang.toString();
		}else {
			if (uang%1000<10) {	// jika nilai 1000an dari angka, harus memiliki 3 digit (001)
				return setToRibuan(""+uang/1000)+".00"+uang%1000;
			} else if (uang%1000<100) {	// jika nilai 1000an dari angka, harus memiliki 3 digit (010)
				return setToRibuan(""+uang/1000)+".0"+uang%1000;
			} else {
				return setToRibuan(""+uang/1000)+"."+uang%1000;
			}
		}
	}
	
	/**
	 * Untuk mengubah nilai uang (Rp) ke angka utuh
	 * Rp 1.000,- -> 1000
	 * Rp 43.000,- -> 43000
	 * string kosong -> 0
	 */
	public String convertToAngka(String nominal){
		// Empty input gives "0". Other text only has the "Rp ", dot and ",-" markers removed.
		if (nominal.equalsIgnoreCase("")) return "0";
		nominal = nominal.replace("Rp ", "");
		nominal = nominal.replace(".", "");
		nominal = nominal.replace(",-", "");
		return nominal;
	}
	
	/**
	 * Spells the number out in Indonesian words. Example: 2345 gives "Dua Ribu Tiga Ratus Empat
	 * Puluh Lima". Zero gives an empty string.
	 */
	public String terbilang(int nominal){
		// Below 12 the word is looked up directly, because 10 and 11 have their own entries in
		// huruf.
		if (nominal < 12) return huruf[nominal];
		else if (nominal >= 12 && nominal <= 19) return huruf[nominal % 10] + " Belas";
		else if (nominal >= 20 && nominal <= 99) return terbilang(nominal / 10) + " Puluh " + huruf[nominal % 10];
		else if (nominal >= 100 && nominal <= 199) return "Seratus "  + terbilang(nominal % 100);
		else if (nominal >= 200 && nominal <= 999) return terbilang(nominal / 100) + " Ratus " + terbilang(nominal % 100);
		else if (nominal >= 1000 && nominal <= 1999) return "Seribu "  + terbilang(nominal % 1000);
		else if (nominal >= 2000 && nominal <= 999999) return terbilang(nominal / 1000) + " Ribu " + terbilang(nominal % 1000);
		else if (nominal >= 1000000 && nominal <= 999999999) return terbilang(nominal / 1000000) + " Juta " + terbilang(nominal % 1000000);
		else return terbilang(nominal / 1000000000) + " Milyar " + terbilang(nominal % 1000000000);
	}
}
