/*
 * Shows a pull-to-refresh list of help links fetched as JSON from a remote feed, and opens the
 * tapped link in a browser. onCreate wires the row click handler and the swipe listener, then
 * starts a first LoadData run. Each LoadData run resets listData on the UI thread, fills it in the
 * background from the response's "data" array when "sukses" is true, and binds it to a fresh
 * SimpleAdapter when done. The ad banner is hidden when Session.isPro is set.
 */
package com.landenia.bwi.barcodescanner;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.landenia.bwi.barcodescanner.fungsi.HttpConnection;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpActivity extends AppCompatActivity {

    SwipeRefreshLayout swipe;
    ListView listView;
    /**
     * Rows for the list, each a map with "url" and "judul" keys matching the adapter's from-array.
     * LoadData swaps in a new list before every fetch.
     */
    ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        // Lifts StrictMode thread checks for this thread, so work StrictMode would otherwise flag
        // on the main thread is permitted.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The link is read back from the row's textUrl view, which the adapter filled from
                // the map's "url" value, rather than from listData.
                String url = ((TextView) view.findViewById(R.id.textUrl)).getText().toString();
                if (!url.startsWith("http")) {
                    url = "https://" + url;
                }
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });

        swipe = findViewById(R.id.swipe_refresh_layout);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each swipe starts a new LoadData, whose onPreExecute turns the spinner on and
                // whose onPostExecute turns it off.
                new LoadData().execute();
            }
        });
        swipe.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);

        new LoadData().execute();

        MobileAds.initialize(this, getResources().getString(R.string.ads_app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        if (Session.isPro)
            mAdView.setVisibility(View.GONE);
        else
            mAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int idMenu = item.getItemId();
        if (idMenu == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One fetch cycle. onPreExecute runs on the UI thread and resets the list, doInBackground
     * fills it, and onPostExecute binds it. doInBackground returns null on every path.
     */
    class LoadData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            swipe.setRefreshing(true);
            // A new list rather than clear(), so the adapter from the previous run keeps its old
            // rows until onPostExecute installs a new adapter.
            listData = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected String doInBackground(String... params) {
            // With no connected network nothing is fetched, and the refresh ends with an empty
            // list.
            if (isNetworkAvaileble()) {
                ArrayList postData = new ArrayList<>();
                HttpConnection httpConnection = new HttpConnection();
                JSONObject jsonObject = httpConnection.makeHttpRequest("http://helpfeed.example/myapp/help_barcodescanner.php", "GET", postData);
                if (jsonObject == null) {
                    return null;
                } else {
                    try {
                        // When "sukses" is false nothing is added. A missing key or malformed
                        // entry throws JSONException, which ends the loop and keeps the entries
                        // added before it.
                        if (jsonObject.getBoolean("sukses")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                String url = json.getString("url");
                                String judul = json.getString("judul");
                                HashMap<String, String> map = new HashMap<>();
                                map.put("url", url);
                                map.put("judul", judul);
                                listData.add(map);
                            }
                        }
                    } catch (JSONException e) {}
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            swipe.setRefreshing(false);
            // Maps "url" to textUrl and "judul" to textJudul. A new adapter is created after every
            // run.
            SimpleAdapter adapter = new SimpleAdapter (
                    HelpActivity.this,
                    listData,
                    R.layout.list_help,
                    new String[]{"url", "judul"},
                    new int[]{R.id.textUrl, R.id.textJudul}
            );
            listView.setAdapter(adapter);
        }
    }

    /**
     * True only when an active network exists and reports itself connected. A null active network
     * gives false.
     */
    public boolean isNetworkAvaileble() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
