/*
 * CaptureManager runs the camera scan. It reads its settings from the starting intent, decodes one
 * code and returns it as this screen's result, and the lifecycle, saved-state, permission and key
 * events are passed on to it or to the scanner view. The flash button reads isFlashOn, which only
 * the torch callbacks change. The camera button pauses the view, swaps the requested id, stores it
 * and resumes. The image button goes through the system picker to onActivityResult, which decodes
 * the picked bitmap with ZXing's MultiFormatReader.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.landenia.bwi.barcodescanner.databinding.ActivityQrScannerBinding;
import com.landenia.bwi.barcodescanner.fungsi.Waktu;
import com.landenia.bwi.barcodescanner.konfigurasi.Konfig;
import com.landenia.bwi.barcodescanner.konfigurasi.Konfigurasi;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.io.InputStream;

/**
 * Capture screen for IntentIntegrator. A camera scan returns to the caller as the scan result. A
 * scan from an image is handed over in Session.image_kode, image_tipe and image_tanggal instead
 * (image_kode null when the image holds no code), and the caller reads it in onStart.
 */
public class QrScannerActivity extends AppCompatActivity implements DecoratedBarcodeView.TorchListener {
    /**
     * Request code that marks the picker's answer in onActivityResult.
     */
    private static final int PICK_IMAGE = 210;

    private ActivityQrScannerBinding binding;
    private CaptureManager capture;
    /**
     * Follows the torch's real state through onTorchOn and onTorchOff, not through button clicks.
     */
    private boolean isFlashOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQrScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        binding.zxingBarcodeScanner.setTorchListener(this);

        // The camera id asked for by the caller (Konfig.SETTING_CAMERA) is applied here.
        capture = new CaptureManager(this, binding.zxingBarcodeScanner);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts decoding; once a code is read, CaptureManager returns it as this activity's
        // result and finishes.
        capture.decode();

        binding.btnBack.setOnClickListener(v -> finish());

        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            binding.btnFlashlight.setVisibility(View.GONE);
        }
        binding.btnFlashlight.setOnClickListener(v -> {
            // The click only asks for the change, and isFlashOn flips later when the view reports
            // it.
            if (isFlashOn) {
                binding.zxingBarcodeScanner.setTorchOff();
            } else {
                binding.zxingBarcodeScanner.setTorchOn();
            }
        });

        // With a single camera there is nothing to switch to.
        if (Camera.getNumberOfCameras() < 2) {
            binding.btnCamera.setVisibility(View.GONE);
        }
        binding.btnCamera.setOnClickListener(v -> {
            CameraSettings cameraSettings = binding.zxingBarcodeScanner.getBarcodeView().getCameraSettings();
            // Pausing closes the camera, and the resume below reopens it with the changed
            // settings.
            binding.zxingBarcodeScanner.pause();
            // Only ids 0 (back) and 1 (front) are used; no id requested means the back camera.
            int val = cameraSettings.getRequestedCameraId() == 1 ? 0 : 1;
            cameraSettings.setRequestedCameraId(val);
            new Konfigurasi().setConfig(QrScannerActivity.this, Konfig.SETTING_CAMERA, "" + val);
            binding.zxingBarcodeScanner.getBarcodeView().setCameraSettings(cameraSettings);
            binding.zxingBarcodeScanner.resume();
        });

        binding.btnScanImage.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream, which
            // openInputStream needs.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "Select Image"), PICK_IMAGE);
        });

        //ads
        MobileAds.initialize(this, initializationStatus -> {});
        binding.adView.loadAd(new AdRequest.Builder().build());
        // isPro only hides the ad views; the ad request above is made either way.
        if (Session.isPro) {
            binding.layoutAds.setVisibility(View.GONE);
            binding.adView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the camera scan running.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Result result = null;
            // The stream is closed when the block ends. If the data is not an image, decodeStream
            // returns null, scanQRImage then throws on the pixel read, and the catch leaves result
            // null.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                result = scanQRImage(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Session.image_kode = result == null ? null : result.getText();
            // The type is the format name, such as QR_CODE, or the empty string when nothing was
            // found.
            Session.image_tipe = result == null ? "" : result.getBarcodeFormat().name();
            Session.image_tanggal = new Waktu().getTanggalJam();
            finish();
        }
    }

    /**
     * Returns null when the image holds no code.
     */
    private static Result scanQRImage(Bitmap bMap) {
        Result contents = null;
        // There is one ARGB int per pixel, so a 4000 by 3000 image needs 12,000,000 ints, about 48
        // MB.
        int[] intArray = new int[bMap.getWidth() * bMap.getHeight()];
        bMap.getPixels(intArray, 0, bMap.getWidth(), 0, 0, bMap.getWidth(), bMap.getHeight());
        // The ARGB pixels become grey levels, which HybridBinarizer then splits into black and
        // white.
        LuminanceSource source = new RGBLuminanceSource(bMap.getWidth(), bMap.getHeight(), intArray);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Reader reader = new MultiFormatReader();
        try {
            // With no hints, every supported format is tried; decode throws when no code is found
            // or a found code cannot be read, and contents then stays null.
            contents = reader.decode(bitmap);
        } catch (Exception e) {
        }
        return contents;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera opens and closes together with the activity through these forwards.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // CaptureManager saves its own state here and reads it back in initializeFromIntent.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera permission answer goes to CaptureManager.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that the scanner view handles stop there, and all other keys get the default
        // handling.
        return binding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTorchOn() {
        isFlashOn = true;
    }

    @Override
    public void onTorchOff() {
        isFlashOn = false;
    }
}
