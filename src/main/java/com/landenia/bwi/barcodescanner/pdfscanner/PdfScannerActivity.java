/*
 * Edits one document page, either taken from a fresh camera document scan or loaded from an
 * existing PNG, then lets the user rotate it and adjust brightness, contrast and saturation before
 * saving it as a PNG. bitmap holds the base page and bitmapNew holds the result shown and saved.
 * AdjusImage rebuilds bitmapNew from bitmap using the three current slider values, while a
 * rotation replaces bitmap itself. Simpan writes bitmapNew, or bitmap if nothing was changed, to
 * the path in image and closes the screen on success. An empty image extra starts a scan, and that
 * scan's result is given a new timestamped name inside folder.
 */
package com.landenia.bwi.barcodescanner.pdfscanner;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.fungsi.Waktu;
import com.landenia.bwi.barcodescanner.fungsi.imageprocessing.ImageProcessing;
import com.landenia.bwi.barcodescanner.fungsi.pdfscanner.DocumentScanner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public class PdfScannerActivity extends AppCompatActivity {
    
    Bitmap bitmap, bitmapNew;
    String folder,image;
    ImageView croppedImageView, iconRotate;
    /**
     * The success callback uses only the first cropped result and decodes it after removing any
     * "file:" text. It then points image at a new file in folder named from the date and time with
     * colons turned into dashes, so a time of 14:05 gives a name ending "14-05.png".
     */
    DocumentScanner documentScanner = new DocumentScanner(
            this,
            croppedImageUris -> {
                bitmap = BitmapFactory.decodeFile(new File(croppedImageUris.get(0)).getPath().replace
                        ("file:",""));
                
                viewImage(bitmap);
                
                image = folder+"/"+new Waktu().getTanggal()+" "+new Waktu().getJam().replace(":","-")+".png";
                
                return null;
            },
            errorMessage -> {
                // The error and cancel callbacks only log; bitmap stays null, and both the rotate
                // handler and AdjusImage check for that.
                Log.v("documentscannerlogs", errorMessage);
                return null;
            },
            () -> {
                Log.v("documentscannerlogs", "User canceled document scan");
                return null;
            },
            null,
            null,
            null,
            null
    );
    
    SeekBar seekBrightness,seekContrast,seekSaturation;
    /**
     * Brightness 0 and contrast and saturation factors of 1 match the sliders' starting positions:
     * 0, and 50/50 = 1.
     */
    float nilaiBrightness = 0;
    float nilaiContrast = 1;
    float nilaiSaturation = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_scanner);
    
        folder = getIntent().getStringExtra("folder");
        image = getIntent().getStringExtra("image");
    
        // requireNonNull throws if the activity theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
    
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnSimpan).setOnClickListener(v -> {
            new Simpan().execute();
        });
    
        // permitAll turns off StrictMode checks on the main thread, so image decoding and file
        // access here are not penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    
        iconRotate = findViewById(R.id.iconRotate);
        iconRotate.setOnClickListener(v -> {
            // Rotation works on the unadjusted base bitmap and makes it the new base. bitmapNew
            // then holds the rotated image without slider effects until a slider moves again.
            // Without a page (a cancelled or failed scan) there is nothing to turn.
            if (bitmap == null) return;
            bitmap = new ImageProcessing().rotate(bitmap, 90);
            viewImage(bitmap);
            bitmapNew = bitmap;
        });
    
        croppedImageView = findViewById(R.id.cropped_image_view);
    
        seekBrightness = findViewById(R.id.seekBrightness);
        // SeekBar.setMin exists only from API level 26, so this screen needs that level or higher.
        seekBrightness.setMin(0);
        seekBrightness.setMax(100);
        seekBrightness.setProgress(0);
    
        seekContrast = findViewById(R.id.seekContrast);
        // Progress from 50 to 100 is divided by 50 below, which gives factors from 1.0 to 2.0; for
        // example, progress 75 gives 1.5. Saturation uses the same mapping.
        seekContrast.setMin(50);
        seekContrast.setMax(100);
        seekContrast.setProgress(50);
    
        seekSaturation = findViewById(R.id.seekSaturation);
        seekSaturation.setMin(50);
        seekSaturation.setMax(100);
        seekSaturation.setProgress(50);
        
        seekBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Brightness is passed as the raw progress, 0 to 100.
                nilaiBrightness = progress;
                // Each slider step starts a new task, and the image is redrawn as each one
                // finishes.
                new AdjusImage().execute();
            }
        
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
        
            }
        
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
        
            }
        });
    
        seekContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                nilaiContrast = (float)progress / 50;
                new AdjusImage().execute();
            }
        
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
        
            }
        
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
        
            }
        });
    
        seekSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                nilaiSaturation = (float)progress / 50;
                new AdjusImage().execute();
            }
        
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
        
            }
        
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
        
            }
        });
        
        // An empty image extra starts a new scan. Otherwise the existing page is decoded, and
        // saving later overwrites that same path.
        if (image.equalsIgnoreCase("")){
            documentScanner.startScan();
        } else {
            // decodeFile returns null if the file cannot be read as an image, which leaves the
            // same no-page state as a cancelled scan.
            bitmap = BitmapFactory.decodeFile(image);
            viewImage(bitmap);
        }
        
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    private void viewImage(Bitmap bitmap) {
        croppedImageView.setImageBitmap(bitmap);
    }
    
    private Bitmap getBitmap() {
        Drawable drawable = croppedImageView.getDrawable();
        return ((BitmapDrawable) drawable).getBitmap();
    }
    
    /**
     * Shows a progress dialog that cannot be cancelled while the page is written. The activity
     * closes only if sukses was set; any exception leaves it false and shows a toast instead.
     */
    private class Simpan extends AsyncTask<String,Void,String>{
    
        Dialog dialogLoading;
        boolean sukses = false;
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
    
            dialogLoading = new Dialog(PdfScannerActivity.this);
            dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogLoading.setContentView(R.layout.dialog_progress);
            dialogLoading.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            dialogLoading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialogLoading.setTitle("");
            dialogLoading.setCancelable(false);
    
            dialogLoading.show();
        }
    
        @Override
        protected String doInBackground(String... strings) {
    
            try {
                File file = new File(image);
                
                // Without any slider move or rotation, bitmapNew is still null, so the unchanged
                // base page is saved.
                if (bitmapNew == null) bitmapNew = bitmap;
                // The page is written to a "_" copy first, so a failed write keeps the old page.
                try (FileOutputStream out = new FileOutputStream(image+"_")) {
                    // PNG is lossless, so the quality value 90 has no effect on the output.
                    if (!bitmapNew.compress(Bitmap.CompressFormat.PNG, 90, out)) throw new IOException("PNG not written");
                    out.flush();
                }
                // The old file is removed before the rename because File.renameTo can fail when
                // the target already exists; sukses reflects only the rename.
                if (file.exists()){
                    boolean fileDeleted = file.delete();
                    if (fileDeleted) System.out.println("PDF SCANNER File delete");
                }
    
                sukses = new File(image+"_").renameTo(file);
    
            } catch (Exception e) {
                e.printStackTrace();
            }
    
            return null;
        }
    
        @Override
        protected void onPostExecute(String s) {
            dialogLoading.dismiss();
    
            if (sukses){
                finish();
            } else {
                Toast.makeText(PdfScannerActivity.this, "Oops, something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * Rebuilds bitmapNew from the base bitmap off the main thread, reading the slider fields when
     * it runs, so a task always uses the latest values at that moment.
     */
    private class AdjusImage extends AsyncTask<String,Void,String>{
        
        @Override
        protected String doInBackground(String... strings) {
            Bitmap base = bitmap;
            if (base == null) return null; // no page: a cancelled or failed scan
            Bitmap adjusted = new ImageProcessing().changeBitmapContrastBrightness(base, nilaiContrast, nilaiBrightness, nilaiSaturation);
            // A rotation made meanwhile has replaced the base; its rotated image then stays.
            if (base == bitmap) bitmapNew = adjusted;
            return null;
        }
    
        @Override
        protected void onPostExecute(String s) {
            
            // Shows bitmapNew even when this task did not update it, so the screen then keeps the
            // rotated or earlier result.
            viewImage(bitmapNew);
        }
    }
}
