/*
 * Displays a code string from the launching intent as a barcode image, and lets the user recolor
 * it, share it or save it as a PNG. onCreate reads the extras into fields, and generateBitmap
 * renders from kode, tipe and initColor, so the preview, share and save outputs all reflect the
 * color currently chosen. Share and save each write the image into a "Generate/" folder under
 * GeneralFunction.getLokasiData(), with a file name derived from the code. The activity also asks
 * for write-storage permission and requests a native ad and a banner ad, showing them only when
 * Session.isPro is false.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.fungsi.GeneralFunction;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import yuku.ambilwarna.AmbilWarnaDialog;

public class QrViewCodeActivity extends AppCompatActivity {
    ImageView imageKode;
    TextView textResult;
    LinearLayout btnShare;
    LinearLayout btnSave;

    String id;
    String kode;
    String tipe;
    String tanggal;

    AdView adView;
    /**
     * Color for the dark modules of the code; the background is always white. It starts black and
     * is replaced by the color picker.
     */
    int initColor = Color.BLACK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_view_code);
        // requireNonNull throws if the theme provides no support action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
        android.os.StrictMode.setThreadPolicy(policy);

        id = getIntent().getStringExtra("id");
        kode = getIntent().getStringExtra("kode");
        tipe = getIntent().getStringExtra("tipe");
        tanggal = getIntent().getStringExtra("tanggal");

        imageKode = findViewById(R.id.imageKode);
        textResult = findViewById(R.id.textResult);
        // The picker opens on the current initColor; on OK the new color is stored first, then the
        // image is regenerated so the preview uses it.
        findViewById(R.id.btnColorPicker).setOnClickListener(v -> {
            AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, initColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onCancel(AmbilWarnaDialog dialog) {
                    dialog.getDialog().dismiss();
                }

                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {
                    initColor = color;
                    dialog.getDialog().dismiss();

                    Bitmap bitmap = generateBitmap();
                    imageKode.setImageBitmap(bitmap);
                }
            });
            dialog.show();
        });

        // generateBitmap returns null when encoding fails, so the preview can be empty for codes
        // that tipe's format cannot hold.
        Bitmap bitmap = generateBitmap();
        imageKode.setImageBitmap(bitmap);

        textResult.setText(kode);

        btnShare = findViewById(R.id.btnShare);
        btnSave = findViewById(R.id.btnSave);

        btnShare.setOnClickListener(v -> {

            try {
                System.out.println("TIPE "+tipe);
                Bitmap bitmap1 = generateBitmap();

                // The path is built by plain string concatenation, so the folder sits directly
                // after whatever getLokasiData returns; mkdirs creates any missing parents.
                String lokasi = GeneralFunction.getLokasiData()+"Generate/";
                File folder = new File(lokasi);
                if (!folder.exists())  folder.mkdirs();

                // Keeps only ASCII letters and digits and caps the name at 30 characters, e.g.
                // "AB-12 34/x" becomes "AB1234x.png". Codes that differ only in stripped
                // characters map to the same file and overwrite it, and a code with no letters or
                // digits yields ".png".
                String namaFile = kode.replaceAll("[^A-Za-z0-9]", "");
                if (namaFile.length()>=30) namaFile = namaFile.substring(0, 30);
                namaFile += ".png";

                File fileSimpan = new File(lokasi + namaFile);
                try (FileOutputStream fileOutputStream = new FileOutputStream(fileSimpan)) {
                    // PNG is lossless, so the quality argument 90 has no effect on the output.
                    bitmap1.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);

                    System.out.println("KODE IMAGE OK");

                    // The authority must match a FileProvider declared in the manifest, and the
                    // file must lie under one of its configured paths; otherwise getUriForFile
                    // throws IllegalArgumentException, which the outer catch swallows silently.
                    Uri image_uri = FileProvider.getUriForFile(QrViewCodeActivity.this,
                            "com.landenia.bwi.barcodescanner.DocumentScannerFileProvider",
                            fileSimpan);



                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, image_uri);
                    startActivity(Intent.createChooser(intent,"Send To"));

                } catch (FileNotFoundException e) {
                    System.out.println("File not found "+e.getMessage());
                } catch (IOException e) {
                    System.out.println("Error accessing file "+e.getMessage());
                }
            }catch (Exception ignored){}

        });

        // Writes the same file that share would produce, then reports the full path in a dialog
        // that can only be closed with its Ok button.
        btnSave.setOnClickListener(v -> {

            try {
                Bitmap bitmap1 = generateBitmap();

                String lokasi = GeneralFunction.getLokasiData()+"Generate/";
                File folder = new File(lokasi);
                if (!folder.exists())  folder.mkdirs();

                String namaFile = kode.replaceAll("[^A-Za-z0-9]", "");
                if (namaFile.length()>=30) namaFile = namaFile.substring(0, 30);
                namaFile += ".png";

                File fileSimpan = new File(lokasi + namaFile);
                try (FileOutputStream fileOutputStream = new FileOutputStream(fileSimpan)) {
                    bitmap1.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);

                    System.out.println("KODE IMAGE OK");

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    String message = "The image has been saved.\nLocation: "+lokasi+namaFile;
                    builder.setMessage(message);
                    builder.setPositiveButton("Ok", (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.setCancelable(false);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.show();

                } catch (FileNotFoundException e) {
                    System.out.println("File not found "+e.getMessage());
                } catch (IOException e) {
                    System.out.println("Error accessing file "+e.getMessage());
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        });


        // The permission request is asynchronous, so the share and save buttons do not wait for
        // the user's answer.
        mintaIzin();

        // Native
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // When a native ad arrives, it is styled with a white background and placed into the
        // template view.
        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.native_ad_unit_id))
                .forNativeAd(nativeAd -> {
                    ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                    TemplateView template = findViewById(R.id.my_template);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Both ads are requested regardless of pro status but start hidden; the block below
        // reveals them only for non-pro sessions.
        findViewById(R.id.my_template).setVisibility(View.GONE);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);

        if (!Session.isPro){
            findViewById(R.id.my_template).setVisibility(View.VISIBLE);
            adView.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Height is 512 for QR_CODE and DATA_MATRIX and 250 for every other format, while width is
     * always 512. tipe must be non-null and spell a BarcodeFormat constant exactly for valueOf. QR
     * codes are encoded with UTF-8, error-correction level Q and a 2-module margin, and their
     * pixels are drawn here. Other formats are rendered by BarcodeEncoder and then recolored. Both
     * paths return null on failure.
     */
    private Bitmap generateBitmap(){

        int jarak = 250;
        if (tipe.equalsIgnoreCase("QR_CODE") || tipe.equalsIgnoreCase("DATA_MATRIX")){
            jarak = 512;
        }

        if (tipe.equalsIgnoreCase("QR_CODE")){
            Map<EncodeHintType, Object> hintMap = new HashMap<>();
            hintMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);
            hintMap.put(EncodeHintType.MARGIN, 2);

            try {
                QRCodeWriter writer = new QRCodeWriter();
                BitMatrix bitMatrix = writer.encode(kode, BarcodeFormat.valueOf(tipe), 512, jarak, hintMap);
                // Row-major pixel buffer of 512 × 512 = 262,144 ints; pixel (x=3, y=2) sits at
                // index 2·512+3 = 1027.
                int[] pix = new int[512*jarak];
                for (int y=0; y<jarak; y++){
                    for (int x=0; x<512; x++){
                        // Set bits are dark modules and take initColor; unset bits become white.
                        if (bitMatrix.get(x,y)){
                            pix[y* 512 + x] = initColor;
                        }else pix[y*512+x] = Color.WHITE;
                    }
                }

                return Bitmap.createBitmap(pix, 512, jarak, Bitmap.Config.ARGB_8888);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            return null;
        }else {

            try {
                BarcodeEncoder encoder = new BarcodeEncoder();
                Bitmap bitmap = encoder.encodeBitmap(kode, BarcodeFormat.valueOf(tipe), 512, jarak);

                Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                for (int x = 0; x < bitmap.getWidth(); x++) {
                    for (int y = 0; y < bitmap.getHeight(); y++) {
                        int pixelColor = bitmap.getPixel(x, y);
                        // Only pixels exactly equal to opaque black are recolored, and the alpha
                        // of that black (255) is kept, so a picked 0x80FF0000 is drawn as
                        // 0xFFFF0000. Every other pixel is copied unchanged.
                        if (pixelColor == Color.BLACK) {
                            pixelColor = Color.argb(Color.alpha(pixelColor), Color.red(initColor), Color.green(initColor), Color.blue(initColor));
                        }
                        newBitmap.setPixel(x, y, pixelColor);
                    }
                }

                return newBitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * Returns true when the permission is already granted; otherwise it starts a request with code
     * 1 and returns false at once, without waiting for the answer.
     */
    private boolean mintaIzin(){
        boolean izin = true;
        int requestCode = 1;
        String wajib = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, wajib)!= PackageManager.PERMISSION_GRANTED){
            izin = false;
            ActivityCompat.requestPermissions(this, new String[]{wajib}, requestCode);
        }

        return izin;
    }

}
