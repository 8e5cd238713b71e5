/*
 * Runs a point-of-sale screen with three pages in a ViewPager, kept in step with a bottom
 * navigation bar: a cart filled by scanning product codes, a sales report with spreadsheet export,
 * and a product catalogue editor. On creation, rows left in the older sale, sale-detail and
 * product tables are first copied into the newer tables, and each older table is then emptied.
 * Scans are started from the fragments but their results arrive in the activity's
 * onActivityResult. There the static MODE, set just before each scan, decides where the result
 * goes: into the cart fragment's listData, or into the product form's code field held in
 * textProduk. All three pages read and write the same newer tables through short-lived
 * DatabaseManager instances that are closed after each use.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.adapter.JualAdapter;
import com.landenia.bwi.barcodescanner.adapter.JualitemAdapter;
import com.landenia.bwi.barcodescanner.adapter.ProdukAdapter;
import com.landenia.bwi.barcodescanner.adapter.ProdukLarisAdapter;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.PJual;
import com.landenia.bwi.barcodescanner.database.PJualDetail;
import com.landenia.bwi.barcodescanner.database.PJualDetailNew;
import com.landenia.bwi.barcodescanner.database.PJualNew;
import com.landenia.bwi.barcodescanner.database.PProduk;
import com.landenia.bwi.barcodescanner.database.PProdukNew;
import com.landenia.bwi.barcodescanner.entity.Jual;
import com.landenia.bwi.barcodescanner.entity.Jualitem;
import com.landenia.bwi.barcodescanner.entity.Produk;
import com.landenia.bwi.barcodescanner.fungsi.GeneralFunction;
import com.landenia.bwi.barcodescanner.fungsi.Waktu;
import com.landenia.bwi.barcodescanner.konfigurasi.Konfig;
import com.landenia.bwi.barcodescanner.konfigurasi.Konfigurasi;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class QrPosActivity extends AppCompatActivity {

    /**
     * MODE values: 1 routes a scan result into the cart, 2 routes it into the product form's code
     * field.
     */
    public static final int MODE_TRANSAKSI = 1;
    public static final int MODE_PRODUK = 2;
    /**
     * Static and shared by the activity and the fragments. A scan button sets it immediately
     * before starting the scanner, so onActivityResult acts on whichever mode was set last.
     */
    public static int MODE;
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    BottomNavigationView navigation;
    AdView adView;
    /**
     * Set by the product form's scan button to that dialog's code field. A MODE_PRODUK scan result
     * is written here, so the scanned code appears in the dialog that is still open.
     */
    public EditText textProduk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_pos);
        Objects.requireNonNull(getSupportActionBar()).hide();

        // Sales and products saved by the older POS screen move into the newer tables first, so
        // the pages below show them.
        pindahData();

        // The back button only finishes this activity; an unsaved cart is not kept.
        findViewById(R.id.btnBack).setOnClickListener(view -> {
            finish();
        });

        // ----- NAV BAR
        navigation = findViewById(R.id.navigation);
        // The listener moves the pager when a tab is tapped, and the report tab also reloads the
        // report.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // With three pages, a limit of 3 keeps all three fragments created. instantiateItem in
        // onActivityResult and in the navigation listener then returns fragments whose views
        // already exist.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);

        // Keeps the bottom bar matching the page after a swipe: 0 selects the transaction tab, 1
        // the report tab, and any other position the product tab. Selecting the report item this
        // way also runs the navigation listener, which reloads the report. Swiping to page 1
        // therefore refreshes it just as tapping the tab does.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    navigation.setSelectedItemId(R.id.navigation_transaction);
                } else if (position == 1) {
                    navigation.setSelectedItemId(R.id.navigation_report);
                } else {
                    navigation.setSelectedItemId(R.id.navigation_product);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // ADMOB
        MobileAds.initialize(this, initializationStatus -> {
        });

        // The banner is requested in every case but starts hidden, and it is shown only when
        // Session.isPro is false.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);
        if (!Session.isPro) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // IntentIntegrator.parseActivityResult returns null for request codes that are not its
        // own. Its contents are null when the scan is cancelled, so only a real scan reaches the
        // mode checks.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null && result.getContents() != null) {
            if (MODE == MODE_TRANSAKSI) {
                String kode = result.getContents();
                // Fetches the fragment for the current page from the pager. This is the
                // transaction page, because the cart's scan button is on that page.
                FragmentTransaction fragment = (FragmentTransaction) mViewPager.getAdapter().instantiateItem(mViewPager, mViewPager.getCurrentItem());

                // Looks for a cart line with the same code, ignoring case. If several match, the
                // last one found is kept.
                int selected = -1;
                for (int i = 0; i < fragment.listData.size(); i++) {
                    if (fragment.listData.get(i).KODEBARANG.equalsIgnoreCase(kode)) {
                        selected = i;
                    }
                }

                // A code not yet in the cart is looked up in the product table, with the scanned
                // text escaped as an SQL string literal. An empty row means no such product, so
                // the cart is left unchanged and a toast is shown.
                if (selected == -1) {
                    DatabaseManager db = new DatabaseManager(this);
                    ArrayList<Object> produk = db.ambilBaris(
                            PProdukNew.TABLE,
                            PProdukNew.ROWS,
                            PProdukNew.KODE + "=" + DatabaseUtils.sqlEscapeString(kode));
                    db.close();

                    if (produk.isEmpty()) {
                        Toast.makeText(this, "Product not found", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The new cart line copies the code, name, price and unit from the product
                        // row, with quantity "1". These are the values later saved into the sale
                        // detail.
                        Jualitem jual = new Jualitem();
                        jual.KODEBARANG = produk.get(PProdukNew.I_KODE).toString();
                        jual.NAMABARANG = produk.get(PProdukNew.I_NAMA).toString();
                        jual.HARGA = produk.get(PProdukNew.I_HARGA).toString();
                        jual.QTY = "1";
                        jual.SATUAN = produk.get(PProdukNew.I_SATUAN).toString();
                        fragment.listData.add(jual);
                    }
                } else {
                    // A repeated scan of a code already in the cart raises that line's quantity
                    // instead of adding a line, so "2" becomes "3". Each code therefore appears
                    // once in the cart.
                    fragment.listData.get(selected).QTY = (Integer.parseInt(fragment.listData.get(selected).QTY) + 1) + "";
                }
                // Rebuilds the list and recomputes the item count and total shown.
                fragment.loadData();
            } else if (MODE == MODE_PRODUK) {
                String kode = result.getContents();
                // In product mode the scanned text only fills the code field; nothing is saved
                // until the form's OK button is pressed.
                textProduk.setText(kode);
            }
        }
    }

    // ----> FUNGSI PINDAH DATA
    public void pindahData() {
        DatabaseManager db = new DatabaseManager(this);

        ArrayList<ArrayList<Object>> datas = db.ambilSemuaBaris(
                PJual.TABLE,
                PJual.ROWS,
                null,
                PJual.KODE,
                null
        );
        for (int i = 0; i < datas.size(); i++) {
            db.insertRow(
                    PJualNew.TABLE,
                    new String[]{
                            PJualNew.KODE,
                            PJualNew.TANGGAL,
                            PJualNew.PELANGGAN,
                            PJualNew.TOTAL
                    },
                    new String[]{
                            datas.get(i).get(PJual.I_KODE).toString(),
                            datas.get(i).get(PJual.I_TANGGAL).toString(),
                            datas.get(i).get(PJual.I_PELANGGAN).toString(),
                            datas.get(i).get(PJual.I_TOTAL).toString()
                    }
            );

            System.out.println("JUAL NEW OK");
        }
        // Emptying only after the loop means a failure partway leaves the older rows in place for
        // the next launch.
        db.emptyTable(PJual.TABLE);

        // Detail rows are copied in whatever order the query returns; no sort is given.
        datas = db.ambilSemuaBaris(
                PJualDetail.TABLE,
                PJualDetail.ROWS,
                null,
                null,
                null
        );
        for (int i = 0; i < datas.size(); i++) {
            db.insertRow(
                    PJualDetailNew.TABLE,
                    new String[]{
                            PJualDetailNew.KODE,
                            PJualDetailNew.KODEBARANG,
                            PJualDetailNew.NAMABARANG,
                            PJualDetailNew.HARGA,
                            PJualDetailNew.QTY,
                            PJualDetailNew.SATUAN
                    },
                    new String[]{
                            datas.get(i).get(PJualDetail.I_KODE).toString(),
                            datas.get(i).get(PJualDetail.I_KODEBARANG).toString(),
                            datas.get(i).get(PJualDetail.I_NAMABARANG).toString(),
                            datas.get(i).get(PJualDetail.I_HARGA).toString(),
                            datas.get(i).get(PJualDetail.I_QTY).toString(),
                            datas.get(i).get(PJualDetail.I_SATUAN).toString()
                    }
            );

            System.out.println("JUAL DETAIL NEW OK");
        }
        db.emptyTable(PJualDetail.TABLE);

        // Products are copied ordered by name.
        datas = db.ambilSemuaBaris(
                PProduk.TABLE,
                PProduk.ROWS,
                null,
                PProduk.NAMA,
                null
        );
        for (int i = 0; i < datas.size(); i++) {
            db.insertRow(
                    PProdukNew.TABLE,
                    new String[]{
                            PProdukNew.KODE,
                            PProdukNew.NAMA,
                            PProdukNew.HARGA,
                            PProdukNew.STOK,
                            PProdukNew.SATUAN
                    },
                    new String[]{
                            datas.get(i).get(PProduk.I_KODE).toString(),
                            datas.get(i).get(PProduk.I_NAMA).toString(),
                            datas.get(i).get(PProduk.I_HARGA).toString(),
                            datas.get(i).get(PProduk.I_STOK).toString(),
                            datas.get(i).get(PProduk.I_SATUAN).toString()
                    }
            );

            System.out.println("PRODUK OK");
        }
        db.emptyTable(PProduk.TABLE);

        db.close();
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return FragmentTransaction.newInstance();
                case 1:
                    return FragmentReport.newInstance();
                case 2:
                    return FragmentProduct.newInstance();
            }
            // Reached only for positions outside 0 to 2, which getCount, returning 3, keeps the
            // pager from asking for.
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Transaction";
                case 1:
                    return "Report";
                case 2:
                    return "Product";
            }
            return null;
        }
    }

    /**
     * Each tab moves the pager to its page and returns true, so the tab shows as selected. An
     * unknown id returns false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_transaction:
                    mViewPager.setCurrentItem(0);
                    return true;
                case R.id.navigation_report:
                    mViewPager.setCurrentItem(1);
                    ((FragmentReport) mViewPager.getAdapter().instantiateItem(mViewPager, mViewPager.getCurrentItem())).loadDataReport();
                    return true;
                case R.id.navigation_product:
                    mViewPager.setCurrentItem(2);
                    return true;
            }
            return false;
        }
    };

    // ----> FRAGMENT TRANSACTION
    public static class FragmentTransaction extends Fragment implements JualitemAdapter.ItemLongClickListener,
            JualitemAdapter.TambahClickListener, JualitemAdapter.KurangClickListener {
        View rootView;
        TextView textBatal, textPelanggan;
        RecyclerView recyclerView;
        JualitemAdapter adapter;
        /**
         * The cart itself. resetTransaksi replaces it with a new list, and the activity's
         * onActivityResult reads it through the fragment on each scan, so it always sees the
         * current list. Quantities and prices are kept as strings and parsed whenever a total is
         * needed.
         */
        ArrayList<Jualitem> listData = new ArrayList<>();
        LinearLayout btnSimpan;
        TextView textTotalItem, textTotal;

        public static FragmentTransaction newInstance() {
            return new FragmentTransaction();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.pos_fragment_transaction, container, false);
            textBatal = rootView.findViewById(R.id.textBatal);
            // Cancel clears the cart and puts the customer label back to its placeholder.
            textBatal.setOnClickListener(view -> {
                resetTransaksi();
            });

            // ----- LIST DATA
            recyclerView = rootView.findViewById(R.id.recyclerView);
            RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
            DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), ((LinearLayoutManager) manager).getOrientation());
            recyclerView.addItemDecoration(divider);
            recyclerView.setLayoutManager(manager);

            // ----- BTN PELANGGAN
            LinearLayout btnPelanggan = rootView.findViewById(R.id.btnPelanggan);
            textPelanggan = rootView.findViewById(R.id.textPelanggan);
            // The customer dialog only sets the label text. The name is read from that label when
            // the sale is saved.
            btnPelanggan.setOnClickListener(view -> {
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_create);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setTitle("Customer");

                final Button btnCancel = dialog.findViewById(R.id.btnCancel);
                final Button btnOk = dialog.findViewById(R.id.btnOk);
                TextView textLabel = dialog.findViewById(R.id.textLabel);
                textLabel.setText("Name");
                final EditText textNama = dialog.findViewById(R.id.textNama);
                textNama.setHint("Insert Name");

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty name is refused, but a name made only of spaces is accepted.
                        if (textNama.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(getActivity(), "Insert customer's name", Toast.LENGTH_SHORT).show();
                        } else {
                            textPelanggan.setText(textNama.getText().toString());
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            });

            // ----- BTN TAMBAH
            FloatingActionButton btnTambah = rootView.findViewById(R.id.btnTambah);
            // A scan starts only when the product table has at least one row and the camera
            // permission is already granted. Without permission this press only asks for it
            // (request code 100), and a later press starts the scan.
            btnTambah.setOnClickListener(view -> {
                DatabaseManager db = new DatabaseManager(getActivity());
                ArrayList<ArrayList<Object>> datas = db.ambilSemuaBaris(
                        PProdukNew.TABLE,
                        PProdukNew.ROWS,
                        null,
                        null,
                        null
                );
                db.close();

                if (datas.isEmpty()) {
                    Toast.makeText(getActivity(), "Please create a product first", Toast.LENGTH_SHORT).show();
                } else {
                    if (ContextCompat.checkSelfPermission(requireContext(),
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                requireActivity(),
                                new String[]{Manifest.permission.CAMERA},
                                100
                        );
                    } else {
                        // The mode must be set before the scan starts, because the result comes
                        // back through the activity and is routed by this value.
                        MODE = MODE_TRANSAKSI;
                        IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
                        intentIntegrator.setOrientationLocked(false);
                        intentIntegrator.setPrompt("Scan a code");
                        // The camera id comes from the saved camera setting, defaulting to "0",
                        // and must parse as an integer.
                        intentIntegrator.setCameraId(
                                Integer.parseInt(
                                        new Konfigurasi().getConfig(
                                                requireActivity(),
                                                Konfig.SETTING_CAMERA,
                                                "0"
                                        )
                                )
                        );
                        intentIntegrator.setBeepEnabled(false);
                        intentIntegrator.setBarcodeImageEnabled(true);
                        intentIntegrator.setCaptureActivity(QrScannerActivity.class);
                        intentIntegrator.initiateScan();
                    }
                }
            });

            // ---- BTN SIMPAN
            btnSimpan = rootView.findViewById(R.id.btnSimpan);
            // Save and Cancel are visible only while the cart has lines, as loadData decides. A
            // save therefore always writes at least one detail row.
            textTotalItem = rootView.findViewById(R.id.textTotalItem);
            textTotal = rootView.findViewById(R.id.textTotal);
            btnSimpan.setOnClickListener(view -> {
                DatabaseManager db = new DatabaseManager(getActivity());

                // Sale codes are "TR", then the year, month and day parts from Waktu, then a
                // three-digit daily counter. The first sale of a day gets counter 001. Later sales
                // read today's highest code and add one: a last code ending in 009 gives 10,
                // padded to "010"; 099 gives 100, written as "100". Today's codes share one prefix
                // and have three-digit counters, so sorting them as text in descending order puts
                // the highest counter first.
                String kodeJual = "TR" + new Waktu().getTahunOnly() + new Waktu().getBulanOnly() + new Waktu().getTanggalOnly() + "001";
                ArrayList<ArrayList<Object>> lastJual = db.ambilSemuaBaris(
                        PJualNew.TABLE,
                        PJualNew.ROWS,
                        PJualNew.TANGGAL + "='" + new Waktu().getTanggal() + "'",
                        PJualNew.KODE + " DESC",
                        "1"
                );
                if (!lastJual.isEmpty()) {
                    String numberInString = lastJual.get(0).get(PJualNew.I_KODE).toString();
                    numberInString = numberInString.substring(numberInString.length() - 3);
                    int number = Integer.parseInt(numberInString) + 1;

                    if (number < 10) {
                        kodeJual = "TR" + new Waktu().getTahunOnly() + new Waktu().getBulanOnly() + new Waktu().getTanggalOnly() + "00" + number;
                    } else if (number < 100) {
                        kodeJual = "TR" + new Waktu().getTahunOnly() + new Waktu().getBulanOnly() + new Waktu().getTanggalOnly() + "0" + number;
                    } else {
                        kodeJual = "TR" + new Waktu().getTahunOnly() + new Waktu().getBulanOnly() + new Waktu().getTanggalOnly() + number;
                    }
                }

                // The placeholder label means no customer was chosen, so it is stored as "-".
                String pelanggan = textPelanggan.getText().toString();
                if (pelanggan.equalsIgnoreCase("Customer")) pelanggan = "-";

                // Each line becomes a detail row under the new sale code, and the running total
                // adds price times quantity. A line of 2 at 1500 plus a line of 1 at 4000 gives
                // 7000.0. All detail rows are written before the header row.
                double total = 0;
                for (int i = 0; i < listData.size(); i++) {
                    db.insertRow(
                            PJualDetailNew.TABLE,
                            new String[]{
                                    PJualDetailNew.KODE,
                                    PJualDetailNew.KODEBARANG,
                                    PJualDetailNew.NAMABARANG,
                                    PJualDetailNew.HARGA,
                                    PJualDetailNew.QTY,
                                    PJualDetailNew.SATUAN
                            },
                            new String[]{
                                    kodeJual,
                                    listData.get(i).KODEBARANG,
                                    listData.get(i).NAMABARANG,
                                    listData.get(i).HARGA,
                                    listData.get(i).QTY,
                                    listData.get(i).SATUAN
                            }
                    );

                    total += (Double.parseDouble(listData.get(i).HARGA) * Integer.parseInt(listData.get(i).QTY));
                }

                // The header's TOTAL is the double sum turned to text, so it is stored with a
                // decimal part, e.g. "9500.0".
                db.insertRow(
                        PJualNew.TABLE,
                        new String[]{
                                PJualNew.KODE,
                                PJualNew.TANGGAL,
                                PJualNew.PELANGGAN,
                                PJualNew.TOTAL
                        },
                        new String[]{
                                kodeJual,
                                new Waktu().getTanggal(),
                                pelanggan,
                                total + ""
                        }
                );

                db.close();
                // After the sale is written, the cart is cleared so the next sale starts empty.
                Toast.makeText(getActivity(), "Transaction success", Toast.LENGTH_SHORT).show();
                resetTransaksi();

            });

            // ----- LOAD DATA
            resetTransaksi();
            return rootView;
        }

        /**
         * Builds a new adapter over listData on every call instead of updating the old one, and
         * wires the long-press, plus and minus callbacks back to this fragment. An empty cart
         * shows zeros and hides Save and Cancel.
         */
        public void loadData() {
            // ----- LIST DATA
            adapter = new JualitemAdapter(getContext(), listData);
            adapter.setLongClickListener(this);
            adapter.setTambahClickListener(this);
            adapter.setKurangClickListener(this);
            recyclerView.setAdapter(adapter);
            if (listData.isEmpty()) {
                textTotalItem.setText("0");
                textTotal.setText("0");
                btnSimpan.setVisibility(View.GONE);
                textBatal.setVisibility(View.GONE);
            } else {
                // HITUNG TOTAL DAN ITEM
                int totalItem = 0;
                // The item count sums the quantities, not the number of lines: lines of 2 and 3
                // give 5. A line whose quantity or price does not parse is skipped in that sum
                // only, so the other lines still count.
                double total = 0;
                for (int i = 0; i < listData.size(); i++) {
                    try {
                        totalItem += Integer.parseInt(listData.get(i).QTY);
                    } catch (Exception e) {
                    }

                    try {
                        total += Double.parseDouble(listData.get(i).HARGA) * Integer.parseInt(listData.get(i).QTY);
                    } catch (Exception e) {
                    }
                }
                textTotalItem.setText(totalItem + "");
                // Rounded to one decimal, half up, for display only. 7500.25 shows as "7500.3".
                // The stored total uses the raw sum.
                textTotal.setText(BigDecimal.valueOf(total).setScale(1, BigDecimal.ROUND_HALF_UP).toString());

                btnSimpan.setVisibility(View.VISIBLE);
                textBatal.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Puts back the "Customer" placeholder that Save checks for, and gives the cart a new
         * empty list. onCreateView also calls this, so the page starts empty with its buttons
         * hidden.
         */
        public void resetTransaksi() {
            textPelanggan.setText("Customer");
            listData = new ArrayList<>();
            loadData();
        }

        /**
         * Asks for confirmation before removing a line. The line is found again by its code, which
         * is unique in the cart because repeated scans merge into one line. Returning true
         * consumes the long press.
         */
        @Override
        public boolean onItemLongClick(View view, int position) {
            final Jualitem dataKlik = adapter.getItem(position);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
            alertDialogBuilder.setTitle("Warning");
            alertDialogBuilder.setMessage("Delete this data?");
            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInteface, int i) {
                    int selected = -1;
                    for (int i2 = 0; i2 < listData.size(); i2++) {
                        if (dataKlik.KODEBARANG.equalsIgnoreCase(listData.get(i2).KODEBARANG)) {
                            selected = i2;
                        }
                    }
                    listData.remove(selected);
                    loadData();
                }

            });
            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInteface, int i) {
                    dialogInteface.dismiss();
                }

            });
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.create().show();
            return true;
        }

        /**
         * Adds one to the quantity of the tapped line, found by code, then refreshes the totals.
         */
        @Override
        public void onTambahClick(View view, int position) {
            final Jualitem dataKlik = adapter.getItem(position);
            int selected = -1;
            for (int i = 0; i < listData.size(); i++) {
                if (dataKlik.KODEBARANG.equalsIgnoreCase(listData.get(i).KODEBARANG)) {
                    selected = i;
                }
            }
            listData.get(selected).QTY = (Integer.parseInt(listData.get(selected).QTY) + 1) + "";
            loadData();
        }

        /**
         * Takes one from the tapped line's quantity. Reaching zero removes the line, so "1"
         * removes it and "3" becomes "2".
         */
        @Override
        public void onKurangClick(View view, int position) {
            final Jualitem dataKlik = adapter.getItem(position);
            int selected = -1;
            for (int i = 0; i < listData.size(); i++) {
                if (dataKlik.KODEBARANG.equalsIgnoreCase(listData.get(i).KODEBARANG)) {
                    selected = i;
                }
            }
            int num = Integer.parseInt(listData.get(selected).QTY) - 1;
            if (num == 0) {
                listData.remove(selected);
            } else {
                listData.get(selected).QTY = num + "";
            }
            loadData();
        }
    }

    // ----> FRAGMENT REPORT
    public static class FragmentReport extends Fragment implements JualAdapter.ItemClickListener {
        View rootView;
        TextView textJenis, textMulai, textSampai;
        RecyclerView recyclerView;
        JualAdapter adapterJual;
        List<Jual> listDataPenjualan = new ArrayList<>();
        ProdukLarisAdapter adapterProduk;
        List<Produk> listDataProduk = new ArrayList<>();
        /**
         * Holds a loaded rewarded ad or null. It is set to null after the ad is shown or fails to
         * show, and a new load starts then, so each ad is shown only once.
         */
        RewardedAd mRewardedAd;

        public static FragmentReport newInstance() {
            return new FragmentReport();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.pos_fragment_report, container, false);

            // ---- JENIS
            textJenis = rootView.findViewById(R.id.textJenis);
            textMulai = rootView.findViewById(R.id.textMulai);
            textSampai = rootView.findViewById(R.id.textSampai);

            // The type dialog changes the label text that loadDataReport compares against
            // "Transaction". Any other text selects the best-selling view, then the report
            // reloads.
            textJenis.setOnClickListener(view -> {
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_pos_export);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                dialog.findViewById(R.id.textTransaksi).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        textJenis.setText("Transaction");
                        loadDataReport();
                        dialog.dismiss();
                    }
                });

                dialog.findViewById(R.id.textTerlaris).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        textJenis.setText("Best Selling Product");
                        loadDataReport();
                        dialog.dismiss();
                    }
                });

                dialog.show();
            });
            textJenis.setText("Transaction");

            // Opens a date picker seeded with the current start date. If the label does not parse,
            // the picker starts at today. The chosen date is written back zero-padded, with the
            // month shifted up because the picker's months start at 0. selectedMonth 2 and
            // selectedDay 5 give "-03-05" after the year. The padding matters because
            // loadDataReport compares dates as quoted text.
            textMulai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String dateInString = textMulai.getText().toString();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    try {
                        calendar.setTime(formatter.parse(dateInString));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.TimePickerTheme,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(
                                        DatePicker view,
                                        int selectedYear,
                                        int selectedMonth,
                                        int selectedDay) {
                                    String yearS = selectedYear + "";
                                    String monthS = (selectedMonth + 1) < 10 ? yearS + "-0" + (selectedMonth + 1) : yearS + "-" + (selectedMonth + 1);
                                    String dayS = selectedDay < 10 ? monthS + "-0" + selectedDay : monthS + "-" + selectedDay;
                                    textMulai.setText(dayS);
                                    loadDataReport();
                                }
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            });
            // Same as the start date picker, but for the end of the range.
            textSampai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String dateInString = textSampai.getText().toString();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    try {
                        calendar.setTime(formatter.parse(dateInString));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.TimePickerTheme,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(
                                        DatePicker view,
                                        int selectedYear,
                                        int selectedMonth,
                                        int selectedDay) {
                                    String yearS = selectedYear + "";
                                    String monthS = (selectedMonth + 1) < 10 ? yearS + "-0" + (selectedMonth + 1) : yearS + "-" + (selectedMonth + 1);
                                    String dayS = selectedDay < 10 ? monthS + "-0" + selectedDay : monthS + "-" + selectedDay;
                                    textSampai.setText(dayS);
                                    loadDataReport();
                                }
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            });
            // The range starts at day 01 of the current month and ends at today's date as Waktu
            // formats it.
            textMulai.setText(new Waktu().getTahunOnly() + "-" + new Waktu().getBulanOnly() + "-01");
            textSampai.setText(new Waktu().getTanggal());

            // ---- BTN EXPORT
            Button btnExport = rootView.findViewById(R.id.btnExport);
            // Export always goes through the ad step, which decides whether to export at once,
            // after an ad, or not at all.
            btnExport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRewardAds();
                }
            });

            // ----- LIST DATA
            recyclerView = rootView.findViewById(R.id.recyclerView);
            RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
            DividerItemDecoration divider = new DividerItemDecoration(requireActivity(), ((LinearLayoutManager) manager).getOrientation());
            recyclerView.addItemDecoration(divider);
            recyclerView.setLayoutManager(manager);

            // Loads a rewarded ad early, so one may be ready by the time Export is pressed.
            initRewardAds();

            return rootView;
        }

        /**
         * Reloading on each start picks up sales saved on the cart page and changes made after
         * returning from the sale view screen.
         */
        @Override
        public void onStart() {
            super.onStart();
            loadDataReport();
        }

        /**
         * In sales mode, reads the headers whose date falls within the range, compared as text and
         * inclusive at both ends, ordered by code. Each header then gets its own query for its
         * detail lines. In best-selling mode, each product runs the same range query again, plus
         * one detail query per sale in range, so 20 products and 50 sales make 20 × 51 = 1020
         * queries. The sold count is the sum of the quantities of the detail rows matching that
         * product's code.
         */
        public void loadDataReport() {
            if (textJenis.getText().toString().equalsIgnoreCase("Transaction")) {
                listDataPenjualan = new ArrayList<>();
                DatabaseManager db = new DatabaseManager(getActivity());
                ArrayList<ArrayList<Object>> datas = db.ambilSemuaBaris(
                        PJualNew.TABLE,
                        PJualNew.ROWS,
                        PJualNew.TANGGAL + ">='" + textMulai.getText().toString() + "' AND " + PJualNew.TANGGAL + "<='" + textSampai.getText().toString() + "'",
                        PJualNew.KODE,
                        null
                );
                for (int i = 0; i < datas.size(); i++) {
                    Jual jual = new Jual();
                    jual.KODE = datas.get(i).get(PJualNew.I_KODE).toString();
                    jual.TANGGAL = datas.get(i).get(PJualNew.I_TANGGAL).toString();
                    jual.PELANGGAN = datas.get(i).get(PJualNew.I_PELANGGAN).toString();
                    jual.TOTAL = datas.get(i).get(PJualNew.I_TOTAL).toString();

                    List<Jualitem> listJualitem = new ArrayList<>();
                    ArrayList<ArrayList<Object>> dataBarang = db.ambilSemuaBaris(
                            PJualDetailNew.TABLE,
                            PJualDetailNew.ROWS,
                            PJualDetailNew.KODE + "='" + datas.get(i).get(PJualNew.I_KODE).toString() + "'",
                            null,
                            null
                    );
                    for (int i2 = 0; i2 < dataBarang.size(); i2++) {
                        Jualitem temp = new Jualitem();
                        temp.ID = dataBarang.get(i2).get(PJualDetailNew.I_ID).toString();
                        temp.KODE = dataBarang.get(i2).get(PJualDetailNew.I_KODE).toString();
                        temp.KODEBARANG = dataBarang.get(i2).get(PJualDetailNew.I_KODEBARANG).toString();
                        temp.NAMABARANG = dataBarang.get(i2).get(PJualDetailNew.I_NAMABARANG).toString();
                        temp.HARGA = dataBarang.get(i2).get(PJualDetailNew.I_HARGA).toString();
                        // Quantity goes through Integer.parseInt and back, so text like "02" is
                        // shown and exported as "2".
                        temp.QTY = Integer.parseInt(dataBarang.get(i2).get(PJualDetailNew.I_QTY).toString()) + "";
                        temp.SATUAN = dataBarang.get(i2).get(PJualDetailNew.I_SATUAN).toString();
                        listJualitem.add(temp);
                    }
                    jual.listItem = listJualitem;
                    listDataPenjualan.add(jual);
                }
                db.close();

                adapterJual = new JualAdapter(getContext(), listDataPenjualan);
                adapterJual.setClickListener(this);
                recyclerView.setAdapter(adapterJual);
            } else {
                DatabaseManager db = new DatabaseManager(getActivity());

                ArrayList<ArrayList<Object>> datas = db.ambilSemuaBaris(
                        PProdukNew.TABLE,
                        PProdukNew.ROWS,
                        null,
                        PProdukNew.NAMA,
                        null
                );
                listDataProduk = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    ArrayList<ArrayList<Object>> penjualan = db.ambilSemuaBaris(
                            PJualNew.TABLE,
                            PJualNew.ROWS,
                            PJualNew.TANGGAL + ">='" + textMulai.getText().toString() + "' AND " + PJualNew.TANGGAL + "<='" + textSampai.getText().toString() + "'",
                            null,
                            null
                    );

                    int num = 0;
                    for (int i2 = 0; i2 < penjualan.size(); i2++) {
                        ArrayList<ArrayList<Object>> penjualanBarang = db.ambilSemuaBaris(
                                PJualDetailNew.TABLE,
                                PJualDetailNew.ROWS,
                                PJualDetailNew.KODE + "='" + penjualan.get(i2).get(PJualNew.I_KODE).toString() + "' AND " + PJualDetailNew.KODEBARANG + "=" + DatabaseUtils.sqlEscapeString(datas.get(i).get(PProdukNew.I_KODE).toString()),
                                null,
                                null
                        );
                        for (int i3 = 0; i3 < penjualanBarang.size(); i3++) {
                            num += Integer.parseInt(penjualanBarang.get(i3).get(PJualDetailNew.I_QTY).toString());
                        }
                    }

                    Produk produk = new Produk();
                    produk.KODE = datas.get(i).get(PProdukNew.I_KODE).toString();
                    produk.NAMA = datas.get(i).get(PProdukNew.I_NAMA).toString();
                    produk.HARGA = datas.get(i).get(PProdukNew.I_HARGA).toString();
                    // STOK holds the quantity sold in the range here, not stock on hand. The
                    // export writes it under the SOLD column.
                    produk.STOK = num + "";
                    produk.SATUAN = datas.get(i).get(PProdukNew.I_SATUAN).toString();
                    listDataProduk.add(produk);
                }
                db.close();

                // Comparing t1 to produk sorts from most to least sold. Collections.sort is
                // stable, so products with equal sales keep the name order from the query.
                Collections.sort(listDataProduk, (produk, t1) -> {
                    return Integer.compare(Integer.parseInt(t1.STOK), Integer.parseInt(produk.STOK));
                });
                adapterProduk = new ProdukLarisAdapter(getContext(), listDataProduk);
                recyclerView.setAdapter(adapterProduk);
            }
        }

        /**
         * Opens the detail screen for the tapped sale, passing its code as the "kode" extra.
         */
        @Override
        public void onItemClick(View view, int position) {
            final Jual dataKlik = adapterJual.getItem(position);
            startActivity(new Intent(getActivity(), QrPosTransaksiViewActivity.class)
                    .putExtra("kode", dataKlik.KODE));
        }

        /**
         * Writes the last loaded report list to an .xls file named after the report type and the
         * date range, in the directory from GeneralFunction.getLokasiData(). The directory is
         * created if missing. Free space is checked on the app's internal files directory, counted
         * in whole megabytes: 4,194,304 bytes is 4 and is refused, because the limit is 5.
         */
        public void export() {
            String lokasiFile = GeneralFunction.getLokasiData();
            File dir = new File(lokasiFile);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            if (textJenis.getText().toString().equalsIgnoreCase("Transaction")) {
                // The file name holds both date labels, so exporting the same range again writes
                // over the earlier file.
                String namaFile = "Transaction_" + textMulai.getText().toString() + "_" + textSampai.getText().toString() + ".xls";

                long megaAvailable = new File(requireActivity().getFilesDir().getAbsoluteFile().toString()).getFreeSpace() / (1024 * 1024);
                if (megaAvailable < 5) {
                    Toast.makeText(getContext(), "Not enough space", Toast.LENGTH_SHORT).show();
                } else {
                    File file = new File(dir, namaFile);
                    WorkbookSettings wbSettings = new WorkbookSettings();
                    wbSettings.setLocale(new Locale("en", "EN"));
                    WritableWorkbook workbook;

                    try {
                        workbook = Workbook.createWorkbook(file, wbSettings);

                        // ----> Excel sheet name. 0 represents first sheet
                        WritableSheet sheet = workbook.createSheet("Transaction", 0);
                        try {
                            sheet.addCell(new Label(0, 0, "TRANSACTION CODE"));
                            sheet.addCell(new Label(1, 0, "DATE"));
                            sheet.addCell(new Label(2, 0, "CUSTOMER"));
                            sheet.addCell(new Label(3, 0, "TOTAL"));
                            sheet.addCell(new Label(4, 0, "PRODUCT CODE"));
                            sheet.addCell(new Label(5, 0, "PRODUCT NAME"));
                            sheet.addCell(new Label(6, 0, "PRICE"));
                            sheet.addCell(new Label(7, 0, "QTY"));
                            sheet.addCell(new Label(8, 0, "UNIT"));

                            // Row 0 holds the column titles. Each sale then takes one row per
                            // detail line, and its code, date, customer and total appear only on
                            // the row of its first line. A sale with three lines fills three rows,
                            // with the first four columns blank on the last two.
                            int num = 1;
                            for (int i = 0; i < listDataPenjualan.size(); i++) {
                                sheet.addCell(new Label(0, num, listDataPenjualan.get(i).KODE));
                                sheet.addCell(new Label(1, num, listDataPenjualan.get(i).TANGGAL));
                                sheet.addCell(new Label(2, num, listDataPenjualan.get(i).PELANGGAN));
                                sheet.addCell(new Label(3, num, listDataPenjualan.get(i).TOTAL));
                                for (int i2 = 0; i2 < listDataPenjualan.get(i).listItem.size(); i2++) {
                                    sheet.addCell(new Label(4, num, listDataPenjualan.get(i).listItem.get(i2).KODEBARANG));
                                    sheet.addCell(new Label(5, num, listDataPenjualan.get(i).listItem.get(i2).NAMABARANG));
                                    sheet.addCell(new Label(6, num, listDataPenjualan.get(i).listItem.get(i2).HARGA));
                                    sheet.addCell(new Label(7, num, listDataPenjualan.get(i).listItem.get(i2).QTY));
                                    sheet.addCell(new Label(8, num, listDataPenjualan.get(i).listItem.get(i2).SATUAN));

                                    num++;
                                }
                            }
                        } catch (WriteException e) {
                            e.printStackTrace();
                        }
                        // write() runs even if a cell failed, so a partly filled sheet is still
                        // saved. The success dialog appears only if close() also succeeds.
                        workbook.write();
                        try {
                            workbook.close();

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                            alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                            alertDialogBuilder.setTitle("Success");
                            // The path shown, and the file later opened or sent, are built by
                            // joining the location string and the file name directly.
                            alertDialogBuilder.setMessage("Success export to excel.\nLocation File: " + lokasiFile + namaFile);
                            alertDialogBuilder.setPositiveButton("Open", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInteface, int i) {
                                    File toShare = new File(lokasiFile + namaFile);

                                    Intent share = new Intent(Intent.ACTION_VIEW);
                                    // The authority must match a FileProvider declared for the
                                    // app, and the file must lie under one of its configured
                                    // paths, or getUriForFile throws.
                                    Uri photoURI = FileProvider.getUriForFile(
                                            requireActivity(),
                                            "com.landenia.bwi.barcodescanner.DocumentScannerFileProvider",
                                            toShare
                                    );
                                    share.setDataAndType(photoURI, "application/vnd.ms-excel");
                                    // The viewer is granted read access to the content URI only;
                                    // it gets no write access.
                                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // resolveActivity returns null when no installed app handles
                                    // this type, so a toast is shown instead of starting an
                                    // activity that cannot be found.
                                    if (share.resolveActivity(requireActivity().getPackageManager()) != null) {
                                        startActivity(share);
                                    } else {
                                        Toast.makeText(getContext(), "There are no compatible app to open this file", Toast.LENGTH_SHORT).show();
                                    }
                                    dialogInteface.dismiss();
                                }
                            });
                            alertDialogBuilder.setNegativeButton("Send", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInteface, int i) {
                                    File toShare = new File(lokasiFile + namaFile);

                                    Uri photoURI = FileProvider.getUriForFile(
                                            requireActivity(),
                                            "com.landenia.bwi.barcodescanner.DocumentScannerFileProvider",
                                            toShare
                                    );
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("*/*");
                                    share.putExtra(Intent.EXTRA_STREAM, photoURI);
                                    // Send goes through a chooser, so the user picks the receiving
                                    // app each time.
                                    startActivity(Intent.createChooser(share, "Send To"));
                                    dialogInteface.dismiss();
                                }
                            });
                            alertDialogBuilder.setNeutralButton("Close", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInteface, int i) {
                                    dialogInteface.dismiss();
                                }
                            });
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.create().show();
                        } catch (WriteException e) {
                            e.printStackTrace();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The best-selling export writes one row per product: code, name, quantity sold
                // and unit, in the order loadDataReport sorted them.
                String namaFile = "Best_Product_" + textMulai.getText().toString() + "_" + textSampai.getText().toString() + ".xls";

                long megaAvailable = new File(requireActivity().getFilesDir().getAbsoluteFile().toString()).getFreeSpace() / (1024 * 1024);
                if (megaAvailable < 5) {
                    Toast.makeText(getContext(), "Not enough space", Toast.LENGTH_SHORT).show();
                } else {
                    File file = new File(dir, namaFile);
                    WorkbookSettings wbSettings = new WorkbookSettings();
                    wbSettings.setLocale(new Locale("en", "EN"));
                    WritableWorkbook workbook;

                    try {
                        workbook = Workbook.createWorkbook(file, wbSettings);

                        // ----> Excel sheet name. 0 represents first sheet
                        WritableSheet sheet = workbook.createSheet("Transaction", 0);
                        try {
                            sheet.addCell(new Label(0, 0, "CODE"));
                            sheet.addCell(new Label(1, 0, "NAME"));
                            sheet.addCell(new Label(2, 0, "SOLD"));
                            sheet.addCell(new Label(3, 0, "UNIT"));

                            int num = 1;
                            for (int i = 0; i < listDataProduk.size(); i++) {
                                sheet.addCell(new Label(0, num, listDataProduk.get(i).KODE));
                                sheet.addCell(new Label(1, num, listDataProduk.get(i).NAMA));
                                sheet.addCell(new Label(2, num, listDataProduk.get(i).STOK));
                                sheet.addCell(new Label(3, num, listDataProduk.get(i).SATUAN));

                                num++;
                            }
                        } catch (WriteException e) {
                            e.printStackTrace();
                        }
                        workbook.write();
                        try {
                            workbook.close();

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                            alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                            alertDialogBuilder.setTitle("Success");
                            alertDialogBuilder.setMessage("Success export to excel.\nLocation File: " + lokasiFile + namaFile);
                            alertDialogBuilder.setPositiveButton("Open", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInteface, int i) {
                                    File toShare = new File(lokasiFile + namaFile);

                                    Intent share = new Intent(Intent.ACTION_VIEW);
                                    Uri photoURI = FileProvider.getUriForFile(
                                            requireActivity(),
                                            "com.landenia.bwi.barcodescanner.DocumentScannerFileProvider",
                                            toShare
                                    );
                                    share.setDataAndType(photoURI, "application/vnd.ms-excel");
                                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    if (share.resolveActivity(requireActivity().getPackageManager()) != null) {
                                        startActivity(share);
                                    } else {
                                        Toast.makeText(getContext(), "There are no compatible app to open this file", Toast.LENGTH_SHORT).show();
                                    }
                                    dialogInteface.dismiss();
                                }
                            });
                            alertDialogBuilder.setNegativeButton("Send", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInteface, int i) {
                                    File toShare = new File(lokasiFile + namaFile);

                                    Uri photoURI = FileProvider.getUriForFile(
                                            requireActivity(),
                                            "com.landenia.bwi.barcodescanner.DocumentScannerFileProvider",
                                            toShare
                                    );
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("*/*");
                                    share.putExtra(Intent.EXTRA_STREAM, photoURI);
                                    startActivity(Intent.createChooser(share, "Send To"));
                                    dialogInteface.dismiss();
                                }
                            });
                            alertDialogBuilder.setNeutralButton("Close", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInteface, int i) {
                                    dialogInteface.dismiss();
                                }
                            });
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.create().show();
                        } catch (WriteException e) {
                            e.printStackTrace();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Loads a rewarded ad in the background. A failed load leaves mRewardedAd null, and
         * showRewardAds then exports without an ad and tries loading again. A loaded ad gets a
         * callback that clears it and starts a new load after it is dismissed or fails to show.
         */
        private void initRewardAds() {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(requireActivity(), getString(R.string.reward_ad_unit_id),
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            System.out.println("RewardAds " + loadAdError.getMessage());
                            mRewardedAd = null;
                        }

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            System.out.println("RewardAds OK");
                            mRewardedAd = rewardedAd;
                            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    System.out.println("RewardAds shown");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show.
                                    System.out.println("RewardAds fail " + adError.getMessage());
                                    mRewardedAd = null;
                                    initRewardAds();
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    System.out.println("RewardAds dismis");
                                    mRewardedAd = null;
                                    initRewardAds();
                                }
                            });
                        }
                    });
        }

        /**
         * Pro users export at once. With an ad ready, a dialog explains that an ad will play, and
         * export runs only inside the reward callback, so closing the ad before the reward skips
         * the export. Cancel does nothing. With no ad loaded, export runs directly and a new load
         * is started for next time.
         */
        private void showRewardAds() {
            if (Session.isPro) {
                export();
            } else {
                if (mRewardedAd != null) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
                    alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
                    alertDialogBuilder.setMessage("The app will show ads for exporting");
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInteface, int i) {
                            mRewardedAd.show(requireActivity(), new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // Handle the reward.
                                    System.out.println("The user earned the reward.");
                                    export();
                                }
                            });

                            dialogInteface.dismiss();
                        }

                    });
                    alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInteface, int i) {
                            dialogInteface.dismiss();
                        }

                    });
                    alertDialogBuilder.setCancelable(false);
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // Removes the dialog's title bar; the feature is requested before show.
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.show();
                } else {
                    export();
                    initRewardAds();
                }
            }

        }
    }

    // ----> FRAGMENT PRODUCT
    public static class FragmentProduct extends Fragment implements ProdukAdapter.ItemClickListener,
            ProdukAdapter.ItemLongClickListener {
        View rootView;
        RecyclerView recyclerView;
        ProdukAdapter adapterProduk;
        List<Produk> listData = new ArrayList<>();

        public static FragmentProduct newInstance() {
            return new FragmentProduct();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.pos_fragment_product, container, false);

            // ----- LIST PRODUK
            recyclerView = rootView.findViewById(R.id.recyclerView);
            RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
            DividerItemDecoration divider = new DividerItemDecoration(requireContext(), ((LinearLayoutManager) manager).getOrientation());
            recyclerView.addItemDecoration(divider);
            recyclerView.setLayoutManager(manager);

            // ----- BTN TAMBAH PRODUK
            FloatingActionButton btnTambah = rootView.findViewById(R.id.btnTambah);
            btnTambah.setOnClickListener(view -> {
                formProduk(null);
            });

            return rootView;
        }

        @Override
        public void onStart() {
            super.onStart();
            loadDataProduk();
        }

        /**
         * Reads all products ordered by name and builds a new list and adapter from them. Rows are
         * added at increasing indexes, so they keep the query order.
         */
        public void loadDataProduk() {
            // ----- AMBIL LIST PRODUK DARI DATABASE
            DatabaseManager db = new DatabaseManager(getActivity());
            ArrayList<ArrayList<Object>> datas = db.ambilSemuaBaris(
                    PProdukNew.TABLE,
                    PProdukNew.ROWS,
                    null,
                    PProdukNew.NAMA,
                    null
            );
            db.close();

            // ----- FULL DATA KE ARRAYLIST
            listData = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                Produk temp = new Produk();
                temp.KODE = datas.get(i).get(PProdukNew.I_KODE).toString();
                temp.NAMA = datas.get(i).get(PProdukNew.I_NAMA).toString();
                temp.HARGA = datas.get(i).get(PProdukNew.I_HARGA).toString();
                temp.STOK = datas.get(i).get(PProdukNew.I_STOK).toString();
                temp.SATUAN = datas.get(i).get(PProdukNew.I_SATUAN).toString();
                listData.add(i, temp);
            }
            adapterProduk = new ProdukAdapter(getContext(), listData);
            adapterProduk.setClickListener(this);
            adapterProduk.setLongClickListener(this);
            recyclerView.setAdapter(adapterProduk);
        }

        @Override
        public void onItemClick(View view, int position) {
            final Produk dataKlik = adapterProduk.getItem(position);

            formProduk(dataKlik);
        }

        /**
         * Deletes the product row whose code matches, with the code escaped as a literal. Sale
         * detail rows keep their own copy of code, name and price, so past sales still show. The
         * best-selling report lists only products still in the table.
         */
        @Override
        public boolean onItemLongClick(View view, int position) {
            final Produk dataKlik = adapterProduk.getItem(position);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
            alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
            alertDialogBuilder.setTitle("Warning");
            alertDialogBuilder.setMessage("Delete this data?");
            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInteface, int i) {
                    DatabaseManager db = new DatabaseManager(getActivity());
                    db.deleteRow(
                            PProdukNew.TABLE,
                            PProdukNew.KODE + "=" + DatabaseUtils.sqlEscapeString(dataKlik.KODE)
                    );
                    db.close();

                    dialogInteface.dismiss();
                    loadDataProduk();
                }

            });
            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInteface, int i) {
                    dialogInteface.dismiss();
                }

            });
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.create().show();
            return true;
        }

        /**
         * Shared by add and edit. With null the form is empty: the code can be typed or scanned,
         * and stock starts at "0". With a product, the fields are filled in, and the code is
         * locked and the scan button hidden, because the update finds the row by that code.
         */
        public void formProduk(@Nullable Produk produk) {
            final Dialog dialog = new Dialog(getContext());
            dialog.setContentView(R.layout.dialog_pos_produk);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            if (produk == null) dialog.setTitle("New Product");
            else dialog.setTitle("Update Product");

            final Button btnCancel = dialog.findViewById(R.id.btnCancel);
            final Button btnOk = dialog.findViewById(R.id.btnOk);
            final EditText textKode = dialog.findViewById(R.id.textKode);
            final EditText textNama = dialog.findViewById(R.id.textNama);
            final EditText textHarga = dialog.findViewById(R.id.textHarga);
            final EditText textStok = dialog.findViewById(R.id.textStok);
            final EditText textSatuan = dialog.findViewById(R.id.textSatuan);

            // ---- BTN SCAN
            final ImageView btnScan = dialog.findViewById(R.id.btnScan);
            btnScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((QrPosActivity) requireActivity()).textProduk = textKode;

                    // Before scanning, this dialog's code field is handed to the activity and the
                    // mode is set to MODE_PRODUK, so onActivityResult writes the scanned text into
                    // this field.
                    MODE = MODE_PRODUK;
                    IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
                    intentIntegrator.setOrientationLocked(false);
                    intentIntegrator.setPrompt("Scan a code");
                    intentIntegrator.setCameraId(
                            Integer.parseInt(
                                    new Konfigurasi().getConfig(
                                            requireActivity(),
                                            Konfig.SETTING_CAMERA,
                                            "0"
                                    )
                            )
                    );
                    intentIntegrator.setBeepEnabled(false);
                    intentIntegrator.setBarcodeImageEnabled(true);
                    intentIntegrator.setCaptureActivity(QrScannerActivity.class);
                    intentIntegrator.initiateScan();
                }
            });

            if (produk != null) {
                btnScan.setVisibility(View.GONE);

                // The code cannot be edited, because the update below uses the original code to
                // find the row.
                textKode.setEnabled(false);
                textKode.setText(produk.KODE);
                textNama.setText(produk.NAMA);
                textHarga.setText(produk.HARGA);
                textStok.setText(produk.STOK);
                textSatuan.setText(produk.SATUAN);
            } else {
                btnScan.setVisibility(View.VISIBLE);
                textKode.setEnabled(true);
                textStok.setText("0");
            }

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String kode = textKode.getText().toString();
                    String nama = textNama.getText().toString();
                    String harga = textHarga.getText().toString();
                    String stok = textStok.getText().toString();
                    String satuan = textSatuan.getText().toString();

                    // All five fields are required, checked in order, and only the first empty one
                    // is reported. Price and stock are saved as typed text; their numeric form is
                    // not checked here.
                    if (kode.equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), "Insert product's code", Toast.LENGTH_SHORT).show();
                    } else if (nama.equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), "Insert product's name", Toast.LENGTH_SHORT).show();
                    } else if (harga.equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), "Insert product's price", Toast.LENGTH_SHORT).show();
                    } else if (stok.equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), "Insert product's stock", Toast.LENGTH_SHORT).show();
                    } else if (satuan.equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), "Insert product's unit", Toast.LENGTH_SHORT).show();
                    } else {
                        DatabaseManager db = new DatabaseManager(getActivity());

                        if (produk == null) {
                            db.insertRow(
                                    PProdukNew.TABLE,
                                    new String[]{
                                            PProdukNew.KODE,
                                            PProdukNew.NAMA,
                                            PProdukNew.HARGA,
                                            PProdukNew.STOK,
                                            PProdukNew.SATUAN
                                    },
                                    new String[]{
                                            kode,
                                            nama,
                                            harga,
                                            stok,
                                            satuan
                                    }
                            );
                        } else {
                            // Updating rewrites name, price, stock and unit for the row with the
                            // original code; the code itself is never changed.
                            db.updateRow(
                                    PProdukNew.TABLE,
                                    new String[]{
                                            PProdukNew.NAMA,
                                            PProdukNew.HARGA,
                                            PProdukNew.STOK,
                                            PProdukNew.SATUAN
                                    },
                                    new String[]{
                                            nama,
                                            harga,
                                            stok,
                                            satuan
                                    },
                                    PProdukNew.KODE + "=" + DatabaseUtils.sqlEscapeString(produk.KODE)
                            );
                        }

                        db.close();

                        dialog.dismiss();
                        // Reloads the list so the saved product appears in its place in name
                        // order.
                        loadDataProduk();
                    }
                }
            });

            dialog.show();
        }
    }
}
