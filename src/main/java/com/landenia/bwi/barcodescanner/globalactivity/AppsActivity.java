/*
 * Shows a pull-to-refresh list of apps and opens the chosen one in the Play Store or a browser.
 * onCreate sets up the listeners and starts LoadAllApp. On a worker thread, LoadAllApp fills the
 * shared appList field from a JSON endpoint, or with a fixed built-in list when no status of 1
 * arrives. onPostExecute then wraps that list in a new MyAdapter on the UI thread. Each row stores
 * its app id in a text view, and the item-click handler reads it back from that view to build the
 * target URI. App is the record that moves along this path, and ViewHolder caches one row's views.
 */
package com.landenia.bwi.barcodescanner.globalactivity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.fungsi.AppController;
import com.landenia.bwi.barcodescanner.fungsi.HttpConnection;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsActivity extends AppCompatActivity {
    ImageView btnGoogleplay;
    ListView listView;
    SwipeRefreshLayout swipe;
    /**
     * Replaced by a new list on each LoadAllApp run in doInBackground, and read in onPostExecute;
     * it is null until the first run gets there.
     */
    ArrayList<App> appList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        //Komponen
        btnGoogleplay = findViewById(R.id.btnGoogleplay);
        btnGoogleplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String id = ((TextView) view.findViewById(R.id.textId)).getText().toString();
                Uri uri;
                if (id.startsWith("http://")) uri = Uri.parse(id);
                else uri = Uri.parse("https://play.google.com/store/apps/details?id=" + id);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        swipe = findViewById(R.id.swipe_refresh_layout);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull starts a new task, which replaces appList and the adapter when it
                // finishes.
                new LoadAllApp().execute();
            }
        });

        swipe.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        // First load, so the list fills without a pull; onPreExecute shows the refresh spinner in
        // the meantime.
        new LoadAllApp().execute();


        //Iklan
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The ad is requested either way; only its visibility depends on Session.isPro.
        if (Session.isPro)
            mAdView.setVisibility(View.GONE);
        else
            mAdView.setVisibility(View.VISIBLE);
    }

    /**
     * True only when an active network exists and reports itself connected. It is false when
     * getActiveNetworkInfo returns null, and then LoadAllApp falls through to the built-in list.
     */
    public boolean isNetworkAvaileble() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Closes this screen directly, the same as the up button in onOptionsItemSelected.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the action-bar home item is handled here; any other item goes on to the superclass.
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One load cycle: the spinner goes on, the fetch runs on a worker thread, then appList goes to
     * a new adapter. It uses no arguments, and its String result is always null.
     */
    class LoadAllApp extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            swipe.setRefreshing(true);
        }

        @Override
        protected String doInBackground(String... strings) {
            // A new list on each run, so items from an earlier refresh never mix with this run's
            // items.
            appList = new ArrayList<>();
            // Stays 0 if there is no network, the response is null, or reading sukses throws; each
            // of these leads to the built-in list below. A status other than 0 or 1 leaves the
            // list empty.
            int sukses = 0;
            if (isNetworkAvaileble()) {
                List<String[]> params = new ArrayList<>();
                HttpConnection httpConnection = new HttpConnection();
                JSONObject response = httpConnection.makeHttpRequest("http://apps.example/myapp/allapps.php", "GET", params);
                if (response != null) {
                    try {
                        sukses = response.getInt("sukses");
                        if (sukses == 1) {
                            JSONArray myapp = response.getJSONArray("myapp");
                            // Each entry must hold id, nama, deskripsi and icon. A missing key
                            // throws JSONException and ends the loop, but the entries added so far
                            // are kept. Because sukses is already 1 at that point, the built-in
                            // list is skipped.
                            for (int i = 0; i < myapp.length(); i++) {
                                JSONObject item = myapp.getJSONObject(i);

                                String id = item.getString("id");
                                String nama = item.getString("nama");
                                String deskripsi = item.getString("deskripsi");
                                String icon = item.getString("icon");

                                App app = new App();
                                app.setId(id);
                                app.setNama(nama);
                                app.setDeskripsi(deskripsi);
                                app.setIcon("http://apps.example/myapp/gambar/" + icon);
                                app.setFrom("INTERNET");
                                app.setResource(R.drawable.app);
                                appList.add(app);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Built-in list when the server gave no status or a status of 0
            if (sukses == 0) {
                App app = new App();
                app.setId("com.example.bwi.catatankeuangan");
                app.setNama("Catatan Keuangan");
                app.setDeskripsi("Kontrol pengeluaran mu, hidup lebih hemat dengan Catatan Keuangan");
                // Built-in entries have no icon URL. from marks them as APP, and resource names a
                // bundled drawable.
                app.setIcon("");
                app.setFrom("APP");
                app.setResource(R.drawable.logo_catatankeuangan);
                appList.add(app);

                app = new App();
                app.setId("com.example.bwi.kedaiku");
                app.setNama("Kedai Ku");
                app.setDeskripsi("Kelola usaha anda dengan aplikasi Kedai Ku");
                app.setIcon("");
                app.setFrom("APP");
                app.setResource(R.drawable.logo_kedaiku);
                appList.add(app);

                app = new App();
                app.setId("com.example.bwi.msshop_pointofsale");
                app.setNama("MsShop - Point Of Sale");
                app.setDeskripsi("MsShop - Point Of Sale, aplikasi penjualan dengan fitur lengkap. Support barcode, cetak nota, laba rugi, grafik, dan fitur penting lainnya.");
                app.setIcon("");
                app.setFrom("APP");
                app.setResource(R.drawable.logo_msshop_pos);
                appList.add(app);

                app = new App();
                app.setId("com.example.bwi.tukik");
                app.setNama("Tukik");
                app.setDeskripsi("Kurangi kecanduan smartphone, manfaatkan waktu anda untuk hal yang lebih berguna");
                app.setIcon("");
                app.setFrom("APP");
                app.setResource(R.drawable.logo_tukik);
                appList.add(app);

                app = new App();
                app.setId("com.example.bwi.enjoybanyuwangi");
                app.setNama("Enjoy Banyuwangi");
                app.setDeskripsi("Informasi wisata, budaya, dan event di Banyuwangi");
                app.setIcon("");
                app.setFrom("APP");
                app.setResource(R.drawable.logo_enjoybwi);
                appList.add(app);

                app = new App();
                app.setId("bwi.example.ulartangga");
                app.setNama("Ular Tangga");
                app.setDeskripsi("Game klasik yang menjadi legenda di masa kecil");
                app.setIcon("");
                app.setFrom("APP");
                app.setResource(R.drawable.logo_ulartangga);
                appList.add(app);

                app = new App();
                app.setId("com.example.bwi.getapkfile");
                app.setNama("Get Apk File");
                app.setDeskripsi("Easy to get and share apk file of your apps");
                app.setIcon("");
                app.setFrom("APP");
                app.setResource(R.drawable.logo_getapkfile);
                appList.add(app);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread, so swipe and listView can be touched here. A new adapter is
            // made each time rather than updating the old one.
            swipe.setRefreshing(false);
            MyAdapter adapter = new MyAdapter(appList);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Binds a list of App records to rows of list_apps. It keeps the list it is given rather than
     * copying it.
     */
    public class MyAdapter extends BaseAdapter {
        private List<App> mList;
        private LayoutInflater inflater = null;
        ImageLoader imageLoader;

        public MyAdapter(List<App> list) {
            this.mList = list;
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, as getItemId does; getView reads the App from mList
            // directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            // Fetched on the first bind and reused for every later row of this adapter.
            if (imageLoader == null)
                imageLoader = AppController.getInstance().getImageLoader();

            // A null view means there is no recycled row, so one is inflated and its child views
            // are cached in a ViewHolder tag. Otherwise the tag is reused, which avoids calling
            // findViewById on every bind.
            if (view == null) {
                view = inflater.inflate(R.layout.list_apps, viewGroup, false);
                holder = new ViewHolder();
                holder.id = view.findViewById(R.id.textId);
                holder.nama = view.findViewById(R.id.textNama);
                holder.deskripsi = view.findViewById(R.id.textDeskripsi);
                holder.icon = view.findViewById(R.id.imageviewIcon);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            App dt = mList.get(i);
            holder.id.setText(dt.getId());
            holder.nama.setText(dt.getNama());
            holder.deskripsi.setText(dt.getDeskripsi());
            // The default image is set before the URL so that it shows while the icon loads. The
            // same drawable is also set as the error image.
            holder.icon.setDefaultImageResId(R.drawable.logo_msapp);
            holder.icon.setImageUrl(dt.getIcon(), imageLoader);
            holder.icon.setErrorImageResId(R.drawable.logo_msapp);

            return view;
        }
    }

    /**
     * Static, so it holds no reference to the activity; there is one holder per inflated row.
     */
    static class ViewHolder {
        TextView id, nama, deskripsi;
        NetworkImageView icon;
    }

    /**
     * Record for one listed app. from is INTERNET for server entries and APP for built-in ones,
     * and resource holds a drawable id.
     */
    class App {
        String id, nama, deskripsi, icon, from;
        int resource;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNama() {
            return nama;
        }

        public void setNama(String nama) {
            this.nama = nama;
        }

        public String getDeskripsi() {
            return deskripsi;
        }

        public void setDeskripsi(String deskripsi) {
            this.deskripsi = deskripsi;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public int getResource() {
            return resource;
        }

        public void setResource(int resource) {
            this.resource = resource;
        }
    }
}
