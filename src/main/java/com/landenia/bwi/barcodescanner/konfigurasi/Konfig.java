/*
 * String keys under which settings are stored through Konfigurasi; SETTING_CAMERA holds the camera
 * id that QrScannerActivity's switch button writes as "0" or "1".
 */
package com.landenia.bwi.barcodescanner.konfigurasi;

/**
 * Keys of the settings kept by Konfigurasi.
 */
public class Konfig {
    public static final String SETTING_CAMERA = "setting_camera";
    public static final String SETTING_SOUND_SUCCESS = "setting_sound_success";
    public static final String SETTING_SOUND_FAILED = "setting_sound_failed";
    public static final String SETTING_DELAY = "setting_delay";
    public static final String SETTING_SHOW_TOTAL = "setting_show_total";
}
