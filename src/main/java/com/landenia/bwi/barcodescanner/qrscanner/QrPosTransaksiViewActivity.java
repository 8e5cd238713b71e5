/*
 * Shows one stored sales transaction, looked up by the "kode" intent extra, and lets the user
 * delete it or print a receipt on a Bluetooth ESC/POS printer. onCreate reads the header row and
 * its detail rows from the database, copies the details into Jualitem objects in listData, fills
 * the header views and the list, and wires the delete and print buttons. Printing runs through
 * printNota's permission checks, and onRequestPermissionsResult calls printNota again after each
 * grant. printNota then picks or reuses selectedDevice and hands the text from generateNota to an
 * async print task. generateNota reads penjualan and listData, so it depends on onCreate having
 * filled them.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.landenia.bwi.barcodescanner.GoogleMobileAdsConsentManager;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.adapter.JualitemReportAdapter;
import com.landenia.bwi.barcodescanner.async.AsyncBluetoothEscPosPrint;
import com.landenia.bwi.barcodescanner.async.AsyncEscPosPrint;
import com.landenia.bwi.barcodescanner.async.AsyncEscPosPrinter;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.PJualDetailNew;
import com.landenia.bwi.barcodescanner.database.PJualNew;
import com.landenia.bwi.barcodescanner.entity.Jualitem;
import com.landenia.bwi.barcodescanner.fungsi.Uang;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class QrPosTransaksiViewActivity extends AppCompatActivity {

    AdView adView ;

    GoogleMobileAdsConsentManager googleMobileAdsConsentManager ;

    /**
     * Guards initializeMobileAdsSdk so its body runs at most once, even though both the consent
     * callback and onCreate can call it.
     */
    final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    /**
     * Header row of the transaction, read by PJualNew.I_* index; generateNota reads it again at
     * print time.
     */
    ArrayList<Object> penjualan ;

    /**
     * Line items built in onCreate; they feed both the RecyclerView adapter and generateNota.
     */
    ArrayList<Jualitem> listData ;

    /**
     * Printer picked in the chooser dialog; once set, every later print in this activity instance
     * reuses it without showing the chooser again.
     */
    private BluetoothConnection selectedDevice;

    String kode ;

    /**
     * Receipt column widths in characters; generateNota assigns them before it uses them.
     */
    int jmlkarakter, jmlQty, jmlSubtotal, jmlTtlKosong, jmlTtlJudul, jmlTtlNilai ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_pos_transaksi_view);

        Objects.requireNonNull(getSupportActionBar()).hide();
        findViewById(R.id.btnBack).setOnClickListener(view -> finish());

        // permitAll lifts StrictMode thread checks for the main thread; the database reads below
        // run synchronously in onCreate.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Transaction code; every query and delete below matches on it, passed through
        // sqlEscapeString so it is embedded as a quoted SQL string literal.
        kode = getIntent().getStringExtra("kode");
        ((TextView)findViewById(R.id.textJudul)).setText(kode);

        DatabaseManager dbm = new DatabaseManager(this);

        penjualan = dbm.ambilBaris(PJualNew.TABLE, PJualNew.ROWS, PJualNew.KODE +"="+ DatabaseUtils.sqlEscapeString(kode));

        // All detail rows that share the code; each inner list is one row, read by PJualDetailNew
        // index.
        ArrayList<ArrayList<Object>> penjualandetail = dbm.ambilSemuaBaris(PJualDetailNew.TABLE, PJualDetailNew.ROWS, PJualDetailNew.KODE +"="+ DatabaseUtils.sqlEscapeString(kode),
                null, null);

        // Closed right after reading, because everything needed later is already held in penjualan
        // and penjualandetail.
        dbm.close();

        ((TextView)findViewById(R.id.textPelanggan)).setText(penjualan.get(PJualNew.I_PELANGGAN).toString());

        // Turns each detail row into a Jualitem and sums the quantities; for example, rows with
        // QTY 2 and 3 give a total item count of 5. The QTY column must hold an integer string,
        // otherwise parseInt throws NumberFormatException.
        listData = new ArrayList<>();
        int ttqty = 0 ;
        for (int x=0;x<penjualandetail.size();x++){
            ttqty += Integer.parseInt(penjualandetail.get(x).get(PJualDetailNew.I_QTY).toString());
            Jualitem jual = new Jualitem();
            jual.KODEBARANG = penjualandetail.get(x).get(PJualDetailNew.I_KODEBARANG).toString();
            jual.NAMABARANG = penjualandetail.get(x).get(PJualDetailNew.I_NAMABARANG).toString();
            jual.HARGA = penjualandetail.get(x).get(PJualDetailNew.I_HARGA).toString();
            // The parseInt round trip normalizes the stored text, for example "03" becomes "3";
            // generateNota later passes this string to BigDecimal.
            jual.QTY = Integer.parseInt(penjualandetail.get(x).get(PJualDetailNew.I_QTY).toString())+"";
            jual.SATUAN = penjualandetail.get(x).get(PJualDetailNew.I_SATUAN).toString();
            listData.add(jual);
        }
        ((TextView)findViewById(R.id.textTotalItem)).setText(""+ttqty);
        ((TextView)findViewById(R.id.textTotal)).setText(penjualan.get(PJualNew.I_TOTAL).toString());

        RecyclerView itemList = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        itemList.addItemDecoration(new DividerItemDecoration(this, linearLayoutManager.getOrientation()));
        itemList.setLayoutManager(linearLayoutManager);
        itemList.setAdapter(new JualitemReportAdapter(this, listData));

        Button btnHapus = findViewById(R.id.btnHapus), btnCetak = findViewById(R.id.btnCetak);

        // Deletes only after confirmation; the dialog is not cancelable, so it closes only through
        // Yes or Cancel.
        btnHapus.setOnClickListener(v->{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // set the icon of the dialog to the info icon
            builder.setIcon(android.R.drawable.ic_dialog_info);
            // set message of the dialog
            builder.setMessage("Delete this transaction?");
            // set positive button. If clicked, delete the transaction and its details
            builder.setPositiveButton("Yes",(dialog, which) -> {
                DatabaseManager dbm2 = new DatabaseManager(this);
                // Header and detail rows are removed by the same code, and then the activity
                // finishes because nothing is left to show.
                dbm2.deleteRow(PJualNew.TABLE, PJualNew.KODE+"="+DatabaseUtils.sqlEscapeString(kode));
                dbm2.deleteRow(PJualDetailNew.TABLE, PJualDetailNew.KODE+"="+DatabaseUtils.sqlEscapeString(kode));
                dbm2.close();

                dialog.dismiss();
                finish();
            });
            // set negative button. If clicked, close the dialog
            builder.setNegativeButton("Cancel",(dialog, which) -> {
                dialog.dismiss();
            });
            // set whether the dialog will disappear if clicked outside its boundary
            builder.setCancelable(false);
            // build and display the AlertDialog
            AlertDialog dialog = builder.create();
            // remove the title of the dialog
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        });

        btnCetak.setOnClickListener(v-> printNota());

        MobileAds.initialize(this, initializationStatus -> {});

        // The banner is loaded and then hidden; it becomes visible only when Session.isPro is
        // false.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);

        if(!Session.isPro)
            adView.setVisibility(View.VISIBLE);

        // Get the ConsentManager instance.
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        // gatherConsent reports its outcome through the callback; a consent error is only logged,
        // and ads are still initialized if canRequestAds allows it.
        googleMobileAdsConsentManager.gatherConsent(
                this,
                consentError -> {
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w("TAG", String.format("%s: %s",
                                consentError.getErrorCode(),
                                consentError.getMessage()));
                    }

                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }
                }
        );

        // Uses consent obtained in the previous session.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            // Also checked right away, so consent stored in an earlier session allows
            // initialization without waiting for the callback; the AtomicBoolean stops both paths
            // from running it.
            initializeMobileAdsSdk();
        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet(true) returns the previous value, so the first caller sees false and goes on,
        // while every later caller sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handles the action bar Up item by closing the activity; any other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Cetak Nota
    private void printNota() {
        // Checks one permission at a time, requests the first missing one with its own code (11 to
        // 14) and returns. onRequestPermissionsResult then calls printNota again, so each grant
        // moves the chain forward until all permissions are held. BLUETOOTH_CONNECT and
        // BLUETOOTH_SCAN are checked only from API level S upward.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.BLUETOOTH}, 11);
            return;
        } else if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.BLUETOOTH_ADMIN}, 12);
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 13);
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, 14);
            return;
        } else {
            // With no printer chosen yet, lists the paired Bluetooth printers by name; picking one
            // stores it in selectedDevice and prints at once. The dialog path returns here, so the
            // code below runs only when a device was already selected or getList returned null.
            if (selectedDevice == null) {
                BluetoothPrintersConnections printers = new BluetoothPrintersConnections();
                BluetoothConnection printerList[] = printers.getList();

                if (printerList != null) {

                    String[] items = new String[printerList.length];
                    int listIndex = 0;
                    for (BluetoothConnection bluetoothPrinter : printerList) {
                        // items and printerList share indexes, so the tapped position maps back to
                        // the same connection.
                        items[listIndex++] = bluetoothPrinter.getDevice().getName();
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Pilih Printer");
                    builder.setItems(items, (dialog, item) -> {
                        selectedDevice = printerList[item];
                        printBluetooth();

                        dialog.dismiss();
                    });
                    AlertDialog alert = builder.create();
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                    return;
                }
            }

            // A null device at this point means no printer list was available, so the user gets a
            // toast instead of a print.
            if (selectedDevice == null) {
                Toast.makeText(this, "Tidak ada printer terhubung", Toast.LENGTH_SHORT).show();
                return;
            } else {
                printBluetooth();
            }
        }
    }

    /**
     * Runs the print as an async task; both outcomes are only logged, so this method shows the
     * user no result on screen.
     */
    public void printBluetooth() {
        new AsyncBluetoothEscPosPrint(
                this,
                new AsyncEscPosPrint.OnPrintFinished() {
                    @Override
                    public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                        Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !");
                    }

                    @Override
                    public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                        Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !");
                    }
                }
        )
                .execute(this.getAsyncEscPosPrinter(selectedDevice));
    }

    /**
     * Async Permission for Bluetooth
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted first result runs printNota again; after a denial, printing stays stopped
        // until the button is pressed again. Codes 11 to 14 match the requests made in printNota.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 11:
                case 12:
                case 13:
                case 14:
                    printNota();
                    break;
            }
        }
    }

    public AsyncEscPosPrinter getAsyncEscPosPrinter(DeviceConnection printerConnection) {
        // The value 32 is the same character count that generateNota pads each formatted line to.
        AsyncEscPosPrinter printer = new AsyncEscPosPrinter(printerConnection, 203, 48f, 32);
        return printer.addTextToPrint(generateNota().toString());
    }

    /**
     * Builds the receipt as text lines padded to fixed widths: code, date, an optional customer, a
     * rule, then each item's name on one line and its qty, unit price and line total on the next,
     * another rule and the total. The "[L]" prefixes are left-align tags of the ESC/POS text
     * format.
     */
    private StringBuilder generateNota(){
        // Untuk thermal printer 58mm
        jmlkarakter = 32 ;
        // The column widths add up to the 32-character line: the item row is 6 + 13 + 13 = 32 and
        // the total row is 8 + 10 + 14 = 32.
        jmlQty = 6;
        jmlSubtotal = 13 ;
        jmlTtlKosong = 8 ;
        jmlTtlJudul = 10 ;
        jmlTtlNilai = 14 ;

        StringBuilder nota_print = new StringBuilder();
        nota_print.append(formatText(penjualan.get(PJualNew.I_KODE).toString(), "LEFT", jmlkarakter)).append("\n");
        nota_print.append(formatText(penjualan.get(PJualNew.I_TANGGAL).toString(), "LEFT", jmlkarakter)).append("\n");
        // The customer line is left out when the customer value is empty.
        if(!penjualan.get(PJualNew.I_PELANGGAN).toString().equalsIgnoreCase(""))
            nota_print.append(formatText(penjualan.get(PJualNew.I_PELANGGAN).toString(), "LEFT", jmlkarakter)).append("\n");
        nota_print.append("[L]\n");

        nota_print.append("[L]--------------------------------").append("\n");

        for(int q=0;q<listData.size();q++){
            nota_print.append(formatText(listData.get(q).NAMABARANG, "LEFT", jmlkarakter)).append("\n");
            nota_print.append("[L]");

            // The line total is QTY × HARGA in BigDecimal; for example, QTY "3" and HARGA "12500"
            // give "37500" before convertToRibuan formats it. HARGA must be a valid decimal
            // string, otherwise the BigDecimal constructor throws NumberFormatException.
            nota_print.append(formatText(listData.get(q).QTY+"", "LEFT", jmlQty))
                    .append(formatText(new Uang().convertToRibuan(listData.get(q).HARGA), "RIGHT", jmlSubtotal))
                    .append(formatText(new Uang().convertToRibuan(new BigDecimal(listData.get(q).QTY).multiply(new BigDecimal(listData.get(q).HARGA)).toPlainString()),"RIGHT", jmlSubtotal)).append("\n");
        }

        nota_print.append("[L]--------------------------------").append("\n");

        nota_print.append("[L]");
        // Eight blank columns come before the "TOTAL" label, which is padded to 10, and the value
        // is right-aligned in the last 14, so the figure ends at column 32.
        nota_print.append(formatText("", "LEFT", jmlTtlKosong)).append(formatText("TOTAL", "LEFT", jmlTtlJudul));

        nota_print.append(formatText(new Uang().convertToRibuan(penjualan.get(PJualNew.I_TOTAL).toString()), "RIGHT", jmlTtlNilai)).append("\n");

        nota_print.append("[L]").append("\n");

        nota_print.append("\n\n\n");

        return nota_print;
    }

    /**
     * Pads text with spaces to num characters in the given alignment. Text already num long or
     * longer comes back unchanged because the loops do not run, so an overlong value widens its
     * line. An alignment that is not recognized returns the text as it is.
     */
    private String formatText(String text, String align, int num) {
        StringBuilder stringbuild = new StringBuilder();
        if(align.equalsIgnoreCase("LEFT")) {
            stringbuild.append(text);
            for (int x=0; x < (num - text.length()); x++) {
                stringbuild.append(" ");
            }
        }else if(align.equalsIgnoreCase("CENTER")) {
            // When the padding is odd, the extra space goes on the right; for example, num 10 and
            // a 3-character text give 3 spaces before and 4 after.
            int pj = (num - text.length()) / 2;
            int ps = num - text.length() - pj;
            for (int x = 0; x < pj; x++) {
                stringbuild.append(" ");
            }
            stringbuild.append(text);
            for (int x = 0; x < ps; x++) {
                stringbuild.append(" ");
            }
        }else if(align.equalsIgnoreCase("RIGHT")) {
            // For example, a 6-character text with num 13 gets 7 leading spaces, so it ends at the
            // column edge.
            for (int x=0; x<(num - text.length()); x++) {
                stringbuild.append(" ");
            }
            stringbuild.append(text);
        }else {
            stringbuild.append(text);
        }
        return stringbuild.toString();
    }
}
