/*
 * Shows the .png pages stored in one document folder as a tappable list in file-name order and
 * turns them into a single PDF. Tapping a page selects it and reveals the page options. Moving,
 * deleting, or returning from PdfScannerActivity after adding or adjusting a page changes files on
 * disk, after which loadData rebuilds the list and clears the selection. The handlers share two
 * pieces of state: layouts holds the list item views in display order, and createPdf reads its
 * page images from them. Export goes straight to createPdf for pro sessions and otherwise through
 * a rewarded ad when one is loaded.
 */
package com.landenia.bwi.barcodescanner.pdfscanner;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class PdfFolderViewActivity extends AppCompatActivity {
    String folder_nama;
    String folder_path;
    LinearLayout layoutKonten;
    LinearLayout layoutOpsiGambar;
    ImageView btnMoveUp;
    ImageView btnMoveDown;
    ImageView btnAdjust;
    ImageView btnHapus;
    /**
     * The selected page file, or null when none is selected; loadData always resets it to null.
     */
    File inFileAktif;
    /**
     * Item views in on-screen page order; createPdf makes one PDF page per entry.
     */
    List<View> layouts = new ArrayList<>();
    AdView adView;
    RewardedAd mRewardedAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_folder_view);
        Objects.requireNonNull(getSupportActionBar()).hide();

        // Lets the synchronous file listing, renames and deletes below run on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        folder_nama = getIntent().getStringExtra("nama");
        folder_path = getIntent().getStringExtra("path");
        ((TextView) findViewById(R.id.textJudul)).setText(folder_nama);
        findViewById(R.id.btnBack).setOnClickListener(v->{
            finish();
        });
        findViewById(R.id.btnExport).setOnClickListener(v->{
            exportPdf();
        });
        layoutKonten = findViewById(R.id.layoutKonten);
        layoutOpsiGambar = findViewById(R.id.layoutOpsiGambar);
        // An empty image extra asks PdfScannerActivity for a new page in this folder; onStart
        // reloads the list on return.
        findViewById(R.id.btnTambah).setOnClickListener(v->{
            startActivity(new Intent(this, PdfScannerActivity.class)
                    .putExtra("folder", folder_path)
                    .putExtra("image", ""));
        });
        btnMoveUp = findViewById(R.id.btnMoveUp);
        btnMoveDown = findViewById(R.id.btnMoveDown);
        btnAdjust = findViewById(R.id.btnAdjust);
        btnHapus = findViewById(R.id.btnHapus);

        // Swap the selected page with the previous page via a temporary name
        btnMoveUp.setOnClickListener((v)->{
            File[] list = new File(folder_path).listFiles();
            File tmp = null;
            if (list != null) {
                // Sorted as loadData shows the pages, so the neighbour found is the page above.
                Arrays.sort(list);
                for (File f:list) {
                    String ext = f.getPath().substring(f.getPath().lastIndexOf("."));
                    if (ext.equalsIgnoreCase(".png")) {
                        // tmp ends up as the last .png whose path sorts before the selected page.
                        if (f.getPath().compareTo(inFileAktif.getPath()) < 0) {
                            tmp = f;
                        }
                    }
                }
            }
            // With no earlier page the selected one is already first, and nothing changes.
            if (tmp != null) {
                String source = inFileAktif.getPath();
                String target = tmp.getPath();
                // The three renames swap names through target_: with a.png above a selected b.png,
                // a.png becomes a.png_, b.png becomes a.png, then a.png_ becomes b.png. Each step
                // runs only if the one before returned true, and the list reloads only when all
                // three succeed.
                if (tmp.renameTo(new File(target+"_"))) {
                    System.out.println("PDF SCANNER " + tmp.getPath() + " to " + target+"_");
                    if (inFileAktif.renameTo(new File(target))) {
                        System.out.println("PDF SCANNER " + inFileAktif.getPath() + " to " + target);
                        if (new File(target+"_").renameTo(new File(source))){
                            System.out.println("PDF SCANNER " + target+"_" + " to " + source);
                            loadData();
                        }
                    }
                }
            }
        });
        // Swap the selected page with the next page via a temporary name
        btnMoveDown.setOnClickListener((v)->{
            File[] list = new File(folder_path).listFiles();
            File tmp = null;
            if (list != null) {
                Arrays.sort(list);
                for (File f:list) {
                    String ext = f.getPath().substring(f.getPath().lastIndexOf("."));
                    if (ext.equalsIgnoreCase(".png")) {
                        // The break keeps the first .png in sorted order whose path sorts after
                        // the selected page.
                        if (f.getPath().compareTo(inFileAktif.getPath()) > 0) {
                            tmp = f;
                            break;
                        }
                    }
                }
            }
            // With no later page the selected one is already last; otherwise the same three-step
            // swap runs with the next page.
            if (tmp != null) {
                String source = inFileAktif.getPath();
                String target = tmp.getPath();
                if (tmp.renameTo(new File(target+"_"))) {
                    if (inFileAktif.renameTo(new File(target))) {
                        if (new File(target+"_").renameTo(new File(source))){
                            inFileAktif = tmp;
                            loadData();
                        }
                    }
                }
            }
        });
        // Reopens PdfScannerActivity on the selected file's path; with nothing selected the tap
        // does nothing.
        btnAdjust.setOnClickListener(v->{
            if (inFileAktif != null) {
                startActivity(new Intent(this, PdfScannerActivity.class)
                        .putExtra("folder", folder_path)
                        .putExtra("image", inFileAktif.getPath()));
            }
        });
        // Deletes the selected page file from disk; a successful delete reloads the list, which
        // also drops the selection.
        btnHapus.setOnClickListener(v->{
            if (inFileAktif != null) {
                if (inFileAktif.delete()) {
                    loadData();
                }
                else {
                    Toast.makeText(this, "Oops, something went wrong", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The banner is requested at once but kept GONE, then shown one second later unless
        // Session.isPro is set.
        MobileAds.initialize(this, initializationStatus -> {});
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);

        // Preloads a rewarded ad so exportPdf can offer one on the first export.
        initRewardAds();

        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (!Session.isPro) {
                adView.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    /**
     * Reloading here picks up pages added or adjusted in PdfScannerActivity whenever this screen
     * comes back into view.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadData();
    }

    private void loadData() {
        // Rebuilds from scratch, dropping old item views and replacing layouts, so indices in
        // layouts match the on-screen order.
        layoutKonten.removeAllViews();
        layouts = new ArrayList<>();
        File[] list = new File(folder_path).listFiles();
        if (list != null) {
            // Files sort by path string, so 10.png comes before 2.png; the move buttons and the
            // PDF page order follow this same sort.
            Arrays.sort(list);
            for (File f:list) {
                String ext = f.getPath().substring(f.getPath().lastIndexOf("."));
                // Only names ending in .png, in any letter case, become pages, so the exported PDF
                // in the same folder is skipped.
                if (ext.equalsIgnoreCase(".png")) {
                    View view = getLayoutInflater().inflate(R.layout.list_pdf_halaman, layoutKonten, false);
                    TextView textPath = view.findViewById(R.id.textPath);
                    ImageView imageView = view.findViewById(R.id.imageView);
                    View layoutBlok = view.findViewById(R.id.layoutBlok);
                    textPath.setText(f.getPath());
                    layoutBlok.setVisibility(View.GONE);
                    // A file that BitmapFactory cannot decode yields null and leaves the thumbnail
                    // empty.
                    imageView.setImageBitmap(BitmapFactory.decodeFile(f.getPath()));
                    view.setOnClickListener(v->{
                        // f is compared by reference, so only the File from the current load
                        // matches. Tapping the selected page again deselects it and hides the
                        // options, while tapping another hides every block and marks only this
                        // one.
                        if (inFileAktif != f) {
                            inFileAktif = f;
                            layoutOpsiGambar.setVisibility(View.VISIBLE);
                            resetBlok();
                            layoutBlok.setVisibility(View.VISIBLE);
                        }
                        else {
                            inFileAktif = null;
                            layoutOpsiGambar.setVisibility(View.GONE);
                            resetBlok();
                        }
                    });
                    layoutKonten.addView(view);
                    layouts.add(view);
                }
            }
        }
        // The selection is cleared after every reload because the previous File objects and views
        // are gone.
        inFileAktif = null;
        layoutOpsiGambar.setVisibility(View.GONE);
        resetBlok();
        ((TextView) findViewById(R.id.textSubJudul)).setText(layouts.size()+" Pages");
    }
    private void resetBlok () {
        for (int i=0; i<layouts.size(); i++) {
            layouts.get(i).findViewById(R.id.layoutBlok).setVisibility(View.GONE);
        }
    }

    /**
     * Bitmap.createBitmap throws for a zero width or height, so the view must already be laid out
     * before it is drawn here.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    private void exportPdf() {
        // Pro sessions export directly. Otherwise a loaded rewarded ad is offered behind a
        // confirmation dialog and the PDF is built only from the reward callback; with no ad
        // loaded, the export runs at once and another ad is requested.
        if (Session.isPro) {
            createPdf();
        }
        else {
            if (mRewardedAd != null) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
                alertDialogBuilder.setMessage("The app will show ads for exporting");
                alertDialogBuilder.setPositiveButton("Ok",
                        (dialog, which) -> {
                            showRewardAds();
                            dialog.dismiss();
                        });
                alertDialogBuilder.setNegativeButton("Cancel",
                        (dialog, which) -> {
                            dialog.dismiss();
                        });
                // The dialog closes only through its buttons, and Cancel exports nothing.
                alertDialogBuilder.setCancelable(false);

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.show();
            }
            else {
                createPdf();
                initRewardAds();
            }
        }
    }
    private void createPdf () {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // A4 page size in points
        int height = 842;
        int width = 595;
        PdfDocument document = new PdfDocument();
        for (int i=0; i<layouts.size(); i++) {
            // Page numbers start at 1, with one page per entry in layouts, so an empty folder adds
            // no pages.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(width, height, i+1).create();
            PdfDocument.Page page = document.startPage(pageInfo);
            Canvas canvas = page.getCanvas();

            Paint paint = new Paint();
            // A default Paint is opaque black, so the page is filled black before the stretched
            // bitmap covers it completely.
            canvas.drawPaint(paint);

            // Each page is taken from the image of its on-screen list item (without the selection
            // overlay and path text) and stretched to fill the whole A4 page without keeping its
            // aspect ratio. A 1080×1200 view becomes 595×842.
            View halaman = layouts.get(i).findViewById(R.id.imageView);
            Bitmap poto = loadBitmapFromView(halaman, halaman.getWidth(), halaman.getHeight());
            poto = Bitmap.createScaledBitmap(poto, width, height, true);
            paint.setColor(Color.BLUE);
            canvas.drawBitmap(poto, 0, 0 , null);

            document.finishPage(page);
        }

        // The PDF is written into the page folder itself, named after the folder with spaces
        // turned into underscores: My Doc gives My_Doc.pdf.
        final File file = new File(folder_path, folder_nama.replace(" ", "_")+".pdf");

        // Files.newOutputStream creates or truncates the file, so a repeated export overwrites the
        // earlier PDF. The stream closes at the end of this block, before any dialog button can be
        // pressed.
        try (OutputStream out = Files.newOutputStream(file.toPath())) {
            document.writeTo(out);
            AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(this);
            dialogbuilder.setMessage("Data successfully exported");
            dialogbuilder.setTitle("Success");
            dialogbuilder.setPositiveButton("Open",
                    (dialog, which) -> {
                        dialog.dismiss();
                        Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                        // The file is shared as a FileProvider content URI with read permission
                        // granted, and the MIME type is looked up from the URI's pdf extension.
                        Uri pdfUri = FileProvider.getUriForFile(getApplicationContext(),getApplicationContext().getPackageName() + ".DocumentScannerFileProvider", file);
                        String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(pdfUri.toString()));
                        pdfOpenintent.setDataAndType(pdfUri, mimetype);
                        pdfOpenintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(pdfOpenintent);
                    });
            dialogbuilder.setNegativeButton("Send",
                    (dialog, which) -> {
                        dialog.dismiss();
                        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                        intentShareFile.setType("*/*");
                        intentShareFile.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.landenia.bwi.barcodescanner.DocumentScannerFileProvider", file));
                        // When no installed app accepts the share, the toast is shown instead of
                        // the chooser.
                        if (intentShareFile.resolveActivity(getPackageManager()) != null) {
                            startActivity(Intent.createChooser(intentShareFile, "Send"));
                        } else {
                            Toast.makeText(getApplicationContext(), "Unable to send file", Toast.LENGTH_SHORT).show();
                        }
                    });
            dialogbuilder.setNeutralButton("Close",
                    (dialog, which) -> {
                        dialog.dismiss();
                    });

            AlertDialog dialog = dialogbuilder.create();
            dialog.show();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Oops, something went wrong", Toast.LENGTH_LONG).show();
        }

        // The document is closed whether or not writing succeeded; the dialog buttons only use the
        // file on disk.
        document.close();
    }
    /**
     * Loads a rewarded ad into mRewardedAd. A failed load is not retried at once; the next export
     * without an ad requests another.
     */
    private void initRewardAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.reward_ad_unit_id),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        System.out.println("RewardAds " + loadAdError.getMessage());
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        System.out.println("RewardAds OK");
                        mRewardedAd = rewardedAd;

                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                System.out.println("RewardAds shown");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                System.out.println("RewardAds fail " + adError.getMessage());
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                System.out.println("RewardAds dismis");
                                // Dismissing a shown ad clears it and starts loading the next, so
                                // each loaded ad is shown once.
                                mRewardedAd = null;
                                initRewardAds();
                            }
                        });
                    }
                });
    }
    /**
     * The PDF is built only when the user earns the reward, so closing the ad earlier exports
     * nothing. With no ad loaded, a new one is requested and this export does not happen.
     */
    private void showRewardAds () {
        if (mRewardedAd != null) {
            mRewardedAd.show(this, rewardItem -> {
                createPdf();
            });
        }
        else {
            initRewardAds();
        }
    }
}
