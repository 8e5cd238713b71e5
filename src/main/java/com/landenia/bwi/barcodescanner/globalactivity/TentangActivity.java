/*
 * Builds an about screen whose buttons open this app's Play Store page, the in-app list of other
 * apps, a help screen, and a feedback dialog. The feedback dialog asks for the sum of two random
 * numbers as a human check and checks the form in a fixed order. It then posts the text on a new
 * thread and reports the server's answer through runOnUiThread. onCreate also shows the app name
 * with its version and loads a banner ad, which is hidden in pro sessions.
 */
package com.landenia.bwi.barcodescanner.globalactivity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.landenia.bwi.barcodescanner.HelpActivity;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.fungsi.GeneralFunction;
import com.landenia.bwi.barcodescanner.fungsi.HttpConnection;
import com.landenia.bwi.barcodescanner.fungsi.Network;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class TentangActivity extends AppCompatActivity {
    Button btnBeriBintang, btnAplikasiLain, btnSaran, btnWebsite;
    TextView textVersi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tentang);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        //Komponen
        textVersi = findViewById(R.id.textVersi);
        // Shows the app name, then " v", then the version name from GeneralFunction.
        textVersi.setText(getString(R.string.app_name) + " v" + new GeneralFunction(this).getAppVersionName());

        // Allows network calls on the main thread. The feedback POST below runs on its own
        // thread, so it does not rest on this.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        btnBeriBintang = findViewById(R.id.btnBeriBintang);
        btnBeriBintang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.bwi.barcodescanner");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });

        btnAplikasiLain = findViewById(R.id.btnAplikasiLain);
        btnAplikasiLain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TentangActivity.this, AppsActivity.class));
            }
        });

        btnSaran = findViewById(R.id.btnSaran);
        btnSaran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a new dialog, and so a new sum.
                final Dialog saranDialog = new Dialog(TentangActivity.this);
                saranDialog.setContentView(R.layout.dialog_saran);
                saranDialog.setTitle("Criticism and Suggestions");
                //Komponen
                Button btnBatal = saranDialog.findViewById(R.id.btnBatal);
                Button btnSimpan = saranDialog.findViewById(R.id.btnSimpan);
                final EditText textSaran = saranDialog.findViewById(R.id.textSaran);
                final EditText textJawaban = saranDialog.findViewById(R.id.textJawaban);
                TextView textCapta = saranDialog.findViewById(R.id.textCapta);

                btnBatal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saranDialog.dismiss();
                    }
                });

                //Buat Anti Robot
                Random r = new Random();
                // Each number is between 1 and 10, so jawab is between 2 and 20; for example, 3
                // and 7 show "3 + 7 =" and expect 10.
                final int angka1 = r.nextInt(10) + 1;
                final int angka2 = r.nextInt(10) + 1;
                final int jawab = angka1 + angka2;
                textCapta.setText("" + angka1 + " + " + angka2 + " =");

                btnSimpan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String saran = textSaran.getText().toString();
                        String s_jawaban = textJawaban.getText().toString();
                        int in_jawaban = 0;
                        // If parsing fails, in_jawaban stays 0. That can never equal jawab, which
                        // is at least 2, so a non-numeric answer counts as wrong.
                        try {
                            in_jawaban = Integer.parseInt(s_jawaban);
                        } catch (Exception e) {
                        }

                        // The checks run in this order and stop at the first failure: empty
                        // suggestion, empty answer, wrong sum, then no network. Only when all pass
                        // is anything sent.
                        if (saran.equals("")) {
                            Toast.makeText(TentangActivity.this, "Complete the form", Toast.LENGTH_SHORT).show();
                        } else if (s_jawaban.equals("")) {
                            Toast.makeText(TentangActivity.this, "Complete the form", Toast.LENGTH_SHORT).show();
                        } else if (in_jawaban != jawab) {
                            Toast.makeText(TentangActivity.this, "Your answer is wrong", Toast.LENGTH_SHORT).show();
                        } else if (!new Network(TentangActivity.this).isNetworkAvaileble()) {
                            Toast.makeText(TentangActivity.this, "Check your connection", Toast.LENGTH_SHORT).show();
                        } else {
                            List<String[]> params = new ArrayList<>();
                            // Sent as two form fields: saran with the user's text, and app naming
                            // this app.
                            params.add(new String[]{"saran", saran});
                            params.add(new String[]{"app", "Barcode Scanner"});

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    HttpConnection httpConnection = new HttpConnection();
                                    // Runs on this worker thread, so the UI thread stays free
                                    // until the server answers or the request fails.
                                    final JSONObject response = httpConnection.makeHttpRequest("http://apps.example/myapp/saran.php", "POST", params);
                                    // Toasts and closing the dialog must happen on the UI thread,
                                    // so the result is passed back here.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A screen closed in the meantime has no dialog left to
                                            // update.
                                            if (isDestroyed())
                                                return;
                                            try {
                                                // A status of 1 closes the dialog. Any other status
                                                // keeps it open and shows the server's pesan text. A
                                                // missing sukses or pesan key goes to the
                                                // JSONException branch.
                                                try {
                                                    if (response.getInt("sukses") == 1) {
                                                        Toast.makeText(TentangActivity.this, "Thank you", Toast.LENGTH_SHORT).show();
                                                        saranDialog.dismiss();
                                                    } else {
                                                        Toast.makeText(TentangActivity.this, response.getString("pesan"), Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (JSONException e) {
                                                    Toast.makeText(TentangActivity.this, "Failed to send", Toast.LENGTH_SHORT).show();
                                                    e.printStackTrace();
                                                }
                                            } catch (Exception e) {
                                                Toast.makeText(TentangActivity.this, "Failed to send", Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }).start();
                        }

                    }
                });

                saranDialog.show();
            }
        });

        btnWebsite = findViewById(R.id.btnWebsite);
        btnWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TentangActivity.this, HelpActivity.class));
            }
        });


        // Initializes the ads SDK with the app id from resources before the banner below requests
        // an ad.
        MobileAds.initialize(this, getResources().getString(R.string.ads_app_id));
        //Iklan
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Pro sessions hide the banner, but the request above is still made.
        if (Session.isPro)
            mAdView.setVisibility(View.GONE);
        else
            mAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up button in the action bar closes this screen; other items go on to the superclass.
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
