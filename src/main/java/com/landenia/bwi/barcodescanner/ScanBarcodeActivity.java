/*
 * Runs a camera screen that keeps decoding barcodes through a DecoratedBarcodeView driven by a
 * CaptureManager, and logs each decoded text. The torch state is stored as a FLASH_LIGHT row in
 * the settings table: if the row exists at startup, the torch is turned on, and switchFlashlight
 * inserts or deletes it. The view's torch callbacks keep isFlashOn and the button icon in step
 * with the actual torch. The chosen camera id is kept in the BARCODESCANNER shared preferences
 * under CAMERA and applied by pausing the view, changing its camera settings and resuming.
 * Lifecycle callbacks are forwarded to the CaptureManager, which onCreate must create before they
 * run.
 */
package com.landenia.bwi.barcodescanner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.StrictMode;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.TSetting;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;
import com.landenia.bwi.barcodescanner.qrscanner.QrDataActivity;

import java.util.ArrayList;
import java.util.List;

public class ScanBarcodeActivity extends AppCompatActivity implements DecoratedBarcodeView.TorchListener {
    /**
     * Created in onCreate and used by every later lifecycle callback, so those callbacks depend on
     * onCreate having assigned it.
     */
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    private ImageView switchFlashlightButton;
    private ImageView btnSwitch;
    private BeepManager beepManager;
    /**
     * Set only by onTorchOn and onTorchOff, so it follows what the scanner view reports rather
     * than what switchFlashlight asked for.
     */
    private boolean isFlashOn = false;

    private ImageView btnData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_barcode);

        getSupportActionBar().hide();

        // Lifts StrictMode thread checks for this thread, where the settings database is read
        // below during onCreate.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        // Registered before the setTorchOn or setTorchOff calls below, so their torch callbacks
        // can set isFlashOn and the icon from the start.
        barcodeScannerView.setTorchListener(this);

        barcodeScannerView.decodeContinuous(callback);

        capture = new CaptureManager( this, barcodeScannerView );
        // Takes scan options from the launching intent and any saved state before decoding starts.
        capture.initializeFromIntent( getIntent(), savedInstanceState );
        capture.decode();

        switchFlashlightButton = findViewById(R.id.switch_flashlight);
        // On a device without flash the button is hidden and the stored torch setting is never
        // read.
        if (!hasFlash()) {
            switchFlashlightButton.setVisibility(View.GONE);
        }else {
            DatabaseManager databaseManager = new DatabaseManager(this);
            //ambil settingan flash
            ArrayList<Object> flashSetting = databaseManager.ambilBaris(TSetting.getTABLE(),
                    TSetting.getROWS(),
                    TSetting.getID()+"='FLASH_LIGHT'");
            // Only the presence of a FLASH_LIGHT row matters here; its stored value is not
            // checked.
            if(flashSetting!=null && !flashSetting.isEmpty()){
                barcodeScannerView.setTorchOn();
            }else{
                barcodeScannerView.setTorchOff();
            }
            databaseManager.close();
        }

        btnSwitch = findViewById(R.id.btnSwitch);
        // With exactly one camera the switch button is hidden and the stored camera id is not
        // applied.
        if(Camera.getNumberOfCameras() == 1){
            btnSwitch.setVisibility(View.GONE);
        }else {
            //ambil settingan kamera belakang atau depan
            CameraSettings cameraSettings = barcodeScannerView.getBarcodeView().getCameraSettings();
            //pause dulu
            if(barcodeScannerView.getBarcodeView().isPreviewActive()){
                barcodeScannerView.pause();
            }
            SharedPreferences sharedPreferences = getSharedPreferences("BARCODESCANNER", MODE_PRIVATE);
            // Falls back to camera id 0 when no CAMERA value has been saved yet.
            int cameraId = sharedPreferences.getInt("CAMERA", 0);
            //update camera
            cameraSettings.setRequestedCameraId(cameraId);
            barcodeScannerView.getBarcodeView().setCameraSettings(cameraSettings);
            //resume
            barcodeScannerView.resume();
            //tombol
            btnSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //ambil settingan kamera belakang atau depan
                    CameraSettings cameraSettings = barcodeScannerView.getBarcodeView().getCameraSettings();
                    //pause dulu
                    if(barcodeScannerView.getBarcodeView().isPreviewActive()){
                        barcodeScannerView.pause();
                    }
                    SharedPreferences sharedPreferences = getSharedPreferences("BARCODESCANNER", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Toggles the current id: 0 becomes 1, and any other id becomes 0, so 1
                    // becomes 0. The new id is saved so that onCreate restores it next time.
                    int cameraId = cameraSettings.getRequestedCameraId();
                    //update camera
                    if(cameraId == 0){
                        cameraSettings.setRequestedCameraId(1);
                        editor.putInt("CAMERA", 1);
                    }else{
                        cameraSettings.setRequestedCameraId(0);
                        editor.putInt("CAMERA", 0);
                    }
                    // commit writes the choice synchronously before the camera is reopened with
                    // it.
                    editor.commit();
                    barcodeScannerView.getBarcodeView().setCameraSettings(cameraSettings);
                    //resume
                    barcodeScannerView.resume();
                }
            }); 

        }

        beepManager = new BeepManager(this);


        btnData = findViewById(R.id.btnData);
        // An empty active file id from Session hides the data button.
        if(Session.getIdfileaktif().equals("")){
            btnData.setVisibility(View.GONE);
        }else {
            btnData.setVisibility(View.VISIBLE);
        }

        //ads
        MobileAds.initialize(this,getResources().getString(R.string.ads_app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //hide ad
        if(Session.isPro){
            mAdView.setVisibility(View.GONE);
        }else{
            mAdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            super.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first; only keys it does not consume fall through to
        // default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private boolean hasFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Branches on isFlashOn. When the torch is off, it turns the torch on and inserts FLASH_LIGHT
     * with "ON". When the torch is on, it turns it off and deletes that row. This keeps the row's
     * presence matching the torch state that onCreate restores.
     */
    public void switchFlashlight(View view) {
        DatabaseManager databaseManager = new DatabaseManager(this);
        if (isFlashOn) {
            barcodeScannerView.setTorchOff();
            databaseManager.deleteRow(TSetting.getTABLE(),TSetting.getID()+"='FLASH_LIGHT'");
        } else {
            barcodeScannerView.setTorchOn();
            databaseManager.insertRow(TSetting.getTABLE(),
                    new String[]{TSetting.getID(), TSetting.getNILAI()},
                    new String[]{"FLASH_LIGHT", "ON"});

        }
        databaseManager.close();
    }

    @Override
    public void onTorchOn() {
        // The button swaps to the other drawable whenever the view reports a torch change, whoever
        // caused it.
        isFlashOn = true;
        switchFlashlightButton.setImageResource(R.drawable.ic_flashoff);
    }

    @Override
    public void onTorchOff() {
        isFlashOn = false;
        switchFlashlightButton.setImageResource(R.drawable.ic_flashon);
    }

    /**
     * Results are only written to the log under the CODE tag; nothing is saved or passed on here.
     */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(final BarcodeResult result) {
           if(result.getText()!=null){
               Log.d("CODE", result.getText());
           }

        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    public void closeActivity(View view) {
        finish();
    }

    /**
     * QrDataActivity gets an empty search term here. SearchActivity passes the scanned code instead.
     */
    public void openData(View view) {
        // The empty "cari" extra is how this screen opens QrDataActivity without a search term.
        Intent intent = new Intent(ScanBarcodeActivity.this,QrDataActivity.class);
        intent.putExtra("cari","");
        startActivity(intent);
    }
}
