/*
 * Gathers helpers around an Android Context: the phone's device ID from the telephony service, an
 * MD5 hex digest of wrapped text, fixed version values, and the storage folder that
 * InputOutputFile builds every path from.
 */
package com.landenia.bwi.barcodescanner.fungsi;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GeneralFunction {
    private Context context;

    public GeneralFunction(Context context){
        super();
        this.context = context;
    }

    /**
     * Function ini digunakan untuk mengambil device ID dari HP user
     */
    public String getDeviceID(){
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * The fixed prefix and suffix make the result differ from a plain MD5 of strText; each of the
     * 16 digest bytes becomes two lowercase hex digits, giving 32 characters, or an empty string
     * if MD5 cannot be loaded.
     */
    public String md5(String strText){
        String str = "*$&@#"+strText+"^_^";
        String bytesFinal = "";
        StringBuffer hexString = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash;
            md.update(str.getBytes());
            hash = md.digest();
            for (int i = 0; i < hash.length; i++) {
                hexString.append(String.format("%02x", 0xFF & hash[i]));
            }
            bytesFinal = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return bytesFinal;
    }

    /**
     * untuk menentukan lokasi data di SD Card
     */
    public static String getLokasiData(){
        // The path ends with a slash, so callers append a file or folder name directly.
        return Environment.getExternalStorageDirectory().toString()+"/BarcodeScanner/";
    }

    public int getAppVersionKode(){
        return 15;
    }

    public String getAppVersionName(){
        return "5.0";
    }
}
