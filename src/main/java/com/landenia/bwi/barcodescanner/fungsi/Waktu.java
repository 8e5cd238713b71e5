/*
 * Reads the device clock through Calendar and returns the current date, the time, or parts of them
 * as text or int, using fixed SimpleDateFormat patterns in the default time zone. It also maps
 * month numbers to Indonesian or English names and back, and names the weekday in Indonesian.
 * Other methods compute the first and last day of the current month or a date shifted by some
 * days. No fields are kept, so there is no shared state and no required call order.
 */
package com.landenia.bwi.barcodescanner.fungsi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Waktu {
	public String getTanggalJam(){
		// The pattern pads every field to a fixed width and uses the 24-hour clock, so these
		// strings sort in time order when compared as plain text.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar now = Calendar.getInstance();
		now.getTime();
		return sdf.format(now.getTime());
	}
	
	/**
	 * The same yyyy-MM-dd form is also produced by getFirstDateThismonth, getLastDateThismonth and
	 * addDays.
	 */
	public String getTanggal(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar now = Calendar.getInstance();
		now.getTime();
		return sdf.format(now.getTime());
	}
	
	public String getTahunOnly(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		Calendar now = Calendar.getInstance();
		now.getTime();
		return sdf.format(now.getTime());
	}
	
	public String getBulanOnly(){
		SimpleDateFormat sdf = new SimpleDateFormat("MM");
		Calendar now = Calendar.getInstance();
		now.getTime();
		return sdf.format(now.getTime());
	}
	
	public String getTanggalOnly(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd");
		Calendar now = Calendar.getInstance();
		now.getTime();
		return sdf.format(now.getTime());
	}
	
	/**
	 * The Int variants parse the padded text, so the leading zero is dropped: "03" becomes 3.
	 */
	public int getTahunOnlyInt(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		Calendar now = Calendar.getInstance();
		now.getTime();
		return Integer.parseInt(sdf.format(now.getTime()));
	}
	
	public int getBulanOnlyInt(){
		SimpleDateFormat sdf = new SimpleDateFormat("MM");
		Calendar now = Calendar.getInstance();
		now.getTime();
		return Integer.parseInt(sdf.format(now.getTime()));
	}
	
	public int getTanggalOnlyInt(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd");
		Calendar now = Calendar.getInstance();
		now.getTime();
		return Integer.parseInt(sdf.format(now.getTime()));
	}
	
	/**
	 * 24-hour hours and minutes, each two digits, for example "09:05".
	 */
	public String getJamMenit(){
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Calendar now = Calendar.getInstance();
		now.getTime();
		return sdf.format(now.getTime());
	}
	
	/**
	 * DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so each value maps to one name, and the
	 * empty string is only a fallback.
	 */
	public String getNamaHari(){
		Calendar now = Calendar.getInstance();
		int hari = now.get(Calendar.DAY_OF_WEEK);
        if (hari == Calendar.SUNDAY) {
            return "Minggu";
        } else if (hari == Calendar.MONDAY) {
        	return "Senin";
        } else if (hari == Calendar.TUESDAY) {
        	return "Selasa";
        } else if (hari == Calendar.WEDNESDAY) {
        	return "Rabu";
        } else if (hari == Calendar.THURSDAY) {
        	return "Kamis";
        } else if (hari == Calendar.FRIDAY) {
        	return "Jum'at";
        } else if (hari == Calendar.SATURDAY) {
        	return "Sabtu";
        }
		return "";
	}
	
	public String getNamaBulan(String bahasa){
		// getBulanOnly yields two digits, so the forms "01" to "12" are the ones matched here. Any
		// bahasa other than "en" gives the Indonesian name. bahasa must not be null, since equals
		// is called on it.
		String bulan = getBulanOnly();
		if (bulan.equals("01") || bulan.equals("1")){
			if (bahasa.equals("en")){
				return "January";
			} else {
				return "Januari";
			}
		} else if (bulan.equals("02") || bulan.equals("2")){
			if (bahasa.equals("en")){
				return "February";
			} else {
				return "Pebruari";
			}
		} else if (bulan.equals("03") || bulan.equals("3")){
			if (bahasa.equals("en")){
				return "March";
			} else {
				return "Maret";
			}
		} else if (bulan.equals("04") || bulan.equals("4")){
			if (bahasa.equals("en")){
				return "April";
			} else {
				return "April";
			}
		} else if (bulan.equals("05") || bulan.equals("5")){
			if (bahasa.equals("en")){
				return "May";
			} else {
				return "Mei";
			}
		} else if (bulan.equals("06") || bulan.equals("6")){
			if (bahasa.equals("en")){
				return "June";
			} else {
				return "Juni";
			}
		} 
		else if (bulan.equals("07") || bulan.equals("7")){
			if (bahasa.equals("en")){
				return "July";
			} else {
				return "Juli";
			}
		} else if (bulan.equals("08") || bulan.equals("8")){
			if (bahasa.equals("en")){
				return "August";
			} else {
				return "Agustus";
			}
		} else if (bulan.equals("09") || bulan.equals("9")){
			if (bahasa.equals("en")){
				return "September";
			} else {
				return "September";
			}
		} else if (bulan.equals("10")){
			if (bahasa.equals("en")){
				return "October";
			} else {
				return "Oktober";
			}
		} else if (bulan.equals("11")){
			if (bahasa.equals("en")){
				return "November";
			} else {
				return "November";
			}
		} else if (bulan.equals("12")){
			if (bahasa.equals("en")){
				return "December";
			} else {
				return "Desember";
			}
		} 
		return "";
	}
	
	/**
	 * The month is 1-based here, unlike Calendar.MONTH. Values outside 1 to 12, such as 0 or 13,
	 * give an empty string.
	 */
	public String getNamaBulan(int bulan, String bahasa){
		if (bulan == 1){
			if (bahasa.equals("en")){
				return "January";
			} else {
				return "Januari";
			}
		} else if (bulan == 2){
			if (bahasa.equals("en")){
				return "February";
			} else {
				return "Pebruari";
			}
		} else if (bulan == 3){
			if (bahasa.equals("en")){
				return "March";
			} else {
				return "Maret";
			}
		} else if (bulan == 4){
			if (bahasa.equals("en")){
				return "April";
			} else {
				return "April";
			}
		} else if (bulan == 5){
			if (bahasa.equals("en")){
				return "May";
			} else {
				return "Mei";
			}
		} else if (bulan == 6){
			if (bahasa.equals("en")){
				return "June";
			} else {
				return "Juni";
			}
		} else if (bulan == 7){
			if (bahasa.equals("en")){
				return "July";
			} else {
				return "Juli";
			}
		} else if (bulan == 8){
			if (bahasa.equals("en")){
				return "August";
			} else {
				return "Agustus";
			}
		} else if (bulan == 9){
			if (bahasa.equals("en")){
				return "September";
			} else {
				return "September";
			}
		} else if (bulan == 10){
			if (bahasa.equals("en")){
				return "October";
			} else {
				return "Oktober";
			}
		} else if (bulan == 11){
			if (bahasa.equals("en")){
				return "November";
			} else {
				return "November";
			}
		} else if (bulan == 12){
			if (bahasa.equals("en")){
				return "December";
			} else {
				return "Desember";
			}
		} 
		return "";
	}
	
	/**
	 * Accepts the name in either language, case-sensitively, and returns a two-digit month. An
	 * unknown name such as "march" falls back to the current month read from the clock.
	 */
	public String getBulanString(String bulan){
		if (bulan.equals("Januari") || bulan.equals("January")){
			return "01";
		} else if (bulan.equals("Pebruari") || bulan.equals("February")){
			return "02";
		} else if (bulan.equals("Maret") || bulan.equals("March")){
			return "03";
		} else if (bulan.equals("April") || bulan.equals("April")){
			return "04";
		} else if (bulan.equals("Mei") || bulan.equals("May")){
			return "05";
		} else if (bulan.equals("Juni") || bulan.equals("June")){
			return "06";
		} 
		else if (bulan.equals("Juli") || bulan.equals("July")){
			return "07";
		} else if (bulan.equals("Agustus") || bulan.equals("August")){
			return "08";
		} else if (bulan.equals("September") || bulan.equals("September")){
			return "09";
		} else if (bulan.equals("Oktober") || bulan.equals("October")){
			return "10";
		} else if (bulan.equals("November") || bulan.equals("November")){
			return "11";
		} else if (bulan.equals("Desember") || bulan.equals("December")){
			return "12";
		} 
		return getBulanOnly();
	}
	
	/**
	 * Same mapping as getBulanString but returned as an int. Unknown names give the current month
	 * number with its leading zero dropped.
	 */
	public int getBulanInt(String bulan){
		if (bulan.equals("Januari") || bulan.equals("January")){
			return 1;
		} else if (bulan.equals("Pebruari") || bulan.equals("February")){
			return 2;
		} else if (bulan.equals("Maret") || bulan.equals("March")){
			return 3;
		} else if (bulan.equals("April")){
			return 4;
		} else if (bulan.equals("Mei") || bulan.equals("May")){
			return 5;
		} else if (bulan.equals("Juni") || bulan.equals("June")){
			return 6;
		} 
		else if (bulan.equals("Juli") || bulan.equals("July")){
			return 7;
		} else if (bulan.equals("Agustus") || bulan.equals("August")){
			return 8;
		} else if (bulan.equals("September")){
			return 9;
		} else if (bulan.equals("Oktober") || bulan.equals("October")){
			return 10;
		} else if (bulan.equals("November")){
			return 11;
		} else if (bulan.equals("Desember") || bulan.equals("December")){
			return 12;
		} 
		return Integer.parseInt(getBulanOnly());
	}
	
	/**
	 * Menampilkan jam dalam format 24 jam. (00 - 23)
	 * @return jam:menit:detik
	 */
	public String getJam(){
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		Calendar now = Calendar.getInstance();
		now.getTime();
		return sdf.format(now.getTime());
	}
	
	/**
	 * Menampilkan nilai jam dalam format 24 jam. (00 - 23)
	 * @return jam
	 */
	public String getJamOnly(){
		SimpleDateFormat sdf = new SimpleDateFormat("HH");
		Calendar now = Calendar.getInstance();
		now.getTime();
		return sdf.format(now.getTime());
	}
	
	/**
	 * Menampilkan nilai menit. (00 - 59)
	 * @return menit
	 */
	public String getMenitOnly(){
		SimpleDateFormat sdf = new SimpleDateFormat("mm");
		Calendar now = Calendar.getInstance();
		now.getTime();
		return sdf.format(now.getTime());
	}
	
	public String getDetikOnly(){
		SimpleDateFormat sdf = new SimpleDateFormat("ss");
		Calendar now = Calendar.getInstance();
		now.getTime();
		return sdf.format(now.getTime());
	}

	/**
	 * Only the month is copied onto a fresh GregorianCalendar that already holds the current
	 * moment. The year and time of day therefore stay as now, and only the day is forced to 1.
	 */
	public String getFirstDateThismonth(){
		Date date = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int month = cal.get(Calendar.MONTH);
		Calendar c = new GregorianCalendar();
		c.set(Calendar.MONTH, month); 
		c.set(Calendar.DATE, 1);
		Date firstDate = c.getTime();
		return new SimpleDateFormat("yyyy-MM-dd").format(firstDate);
	}

	/**
	 * Moving a month ahead from a 31st clamps to the next month's last day, but setting day 1
	 * right after undoes that. Stepping back one day then lands on the current month's last day,
	 * whether it has 28, 29, 30 or 31 days.
	 */
	public String getLastDateThismonth(){
		Calendar ca = new GregorianCalendar();
		ca.add(Calendar.MONTH, 1);
		ca.set(Calendar.DAY_OF_MONTH, 1);
		ca.add(Calendar.DAY_OF_MONTH, -1);
		Date lastDate = ca.getTime();
		return new SimpleDateFormat("yyyy-MM-dd").format(lastDate);
	}

	/**
	 * hari may be negative to go back. Calendar rolls over month and year ends, so adding 1 on a
	 * month's last day gives the first day of the next month.
	 */
	public String addDays(int hari){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar now = Calendar.getInstance();
		now.add(Calendar.DATE, hari);
		return sdf.format(now.getTime());
	}
}
