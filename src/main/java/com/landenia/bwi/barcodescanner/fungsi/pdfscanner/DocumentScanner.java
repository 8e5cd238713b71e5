package com.landenia.bwi.barcodescanner.fungsi.pdfscanner;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Starts the document scanner of com.websitebeaver:documentscanner (camera, edge detection and
 * crop) and hands its results to the given handlers: the cropped images' file paths on success,
 * a message on error, nothing on cancel. Null settings take the library's defaults.
 * The library (1.0.0) saves the cropped images at its own quality and takes no quality setting,
 * so croppedImageQuality is not handed on.
 */
public class DocumentScanner {

    private final com.websitebeaver.documentscanner.DocumentScanner documentScanner;

    public DocumentScanner(ComponentActivity activity,
                           Function1<? super ArrayList<String>, Unit> successHandler,
                           Function1<? super String, Unit> errorHandler,
                           Function0<Unit> cancelHandler,
                           String responseType,
                           Boolean letUserAdjustCrop,
                           Integer maxNumDocuments,
                           Integer croppedImageQuality) {
        this.documentScanner = new com.websitebeaver.documentscanner.DocumentScanner(activity,
                successHandler, errorHandler, cancelHandler, responseType, letUserAdjustCrop,
                maxNumDocuments);
    }

    /**
     * Opens the scanner screen. It registers for the activity result, so it must be called before
     * the activity is started (e.g. in onCreate).
     */
    public void startScan() {
        documentScanner.startScan();
    }
}
