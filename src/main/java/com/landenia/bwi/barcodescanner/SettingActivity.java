package com.landenia.bwi.barcodescanner;

import android.os.Bundle;
import android.os.StrictMode;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.TSetting;
import com.landenia.bwi.barcodescanner.konfigurasi.Konfig;
import com.landenia.bwi.barcodescanner.konfigurasi.Konfigurasi;
import com.landenia.bwi.barcodescanner.konfigurasi.ListSound;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.util.ArrayList;

/**
 * Settings screen for the success and failure sounds, the delay and the show-total flag. Values
 * are saved to the settings table and copied into Session when the user leaves with the Up button.
 */
public class SettingActivity extends AppCompatActivity {

    Spinner spinnerSuccess;
    Spinner spinnerFail;
    EditText textDelay;
    CheckBox checkboxMerge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        spinnerSuccess = (Spinner) findViewById(R.id.spinnerSuccess);
        spinnerFail = (Spinner) findViewById(R.id.spinnerFail);
        textDelay = (EditText) findViewById(R.id.textDelay);
        checkboxMerge = (CheckBox) findViewById(R.id.checkboxMerge);

        //mengisi dropdown sound success
        ArrayAdapter<String> adapterSuksses = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                new ListSound().getListSukses());

        adapterSuksses.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
        spinnerSuccess.setAdapter(adapterSuksses);
        int spinnerPositionSuksses = adapterSuksses.getPosition(Session.SOUND_SUCCESS);
        spinnerSuccess.setSelection(spinnerPositionSuksses);
        //mengisi dropdown sound Fail
        ArrayAdapter<String> adapterFail = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                new ListSound().getListGagal());

        adapterFail.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
        spinnerFail.setAdapter(adapterFail);
        int spinnerPositionFail = adapterFail.getPosition(Session.SOUND_FAIL);
        spinnerFail.setSelection(spinnerPositionFail);
        //delay
        textDelay.setText(Session.DELAY+"");
        //total
        if(Session.SHOW_TOTAL==1){
            checkboxMerge.setChecked(true);
        }


        //ads
        MobileAds.initialize(this,getResources().getString(R.string.ads_app_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //hide ad
        if(Session.isPro){
            mAdView.setVisibility(View.GONE);
        }else{
            mAdView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Up saves all four settings before closing. Other items get the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            //simpan sound sukses
            String vsss = spinnerSuccess.getSelectedItem().toString();
            String vssf = spinnerFail.getSelectedItem().toString();
            String vsdel = textDelay.getText().toString();
            // An empty field or text that does not parse as an int is saved as "0". For example
            // "abc" and "99999999999" both become "0", while "-5" passes as it is.
            if(vsdel.equals("")){vsdel="0";}
            try{
                Integer.parseInt(vsdel);
            }catch (Exception e){vsdel="0";}
            // The flag is stored as "1" or "0".
            int vstot = checkboxMerge.isChecked() ? 1: 0;

            DatabaseManager databaseManager = new DatabaseManager(this);
            // Each setting follows the same pattern: look the key up, update the row if it exists,
            // otherwise insert it, so each key keeps a single row. The matching Session field is
            // set right after each write so other screens see the new value without reloading.
            ArrayList<Object> al = databaseManager.ambilBaris(TSetting.getTABLE(),
                    TSetting.getROWS(),
                    TSetting.getID()+"='SOUND SUKSES'");
            if(al!=null && !al.isEmpty()){
                databaseManager.updateRow(TSetting.getTABLE(),
                        new String[]{TSetting.getNILAI()},
                        new String[]{vsss},
                        TSetting.getID()+"='SOUND SUKSES'");
            }else{
                databaseManager.insertRow(TSetting.getTABLE(),
                        new String[]{TSetting.getID(), TSetting.getNILAI()},
                        new String[]{"SOUND SUKSES", vsss});
            }
            //set global
            Session.SOUND_SUCCESS = vsss;
            //simpan sound Fail
            ArrayList<Object> b = databaseManager.ambilBaris(TSetting.getTABLE(),
                    TSetting.getROWS(),
                    TSetting.getID()+"='SOUND GAGAL'");
            if(b!=null && !b.isEmpty()){
                databaseManager.updateRow(TSetting.getTABLE(),
                        new String[]{TSetting.getNILAI()},
                        new String[]{vssf},
                        TSetting.getID()+"='SOUND GAGAL'");
            }else{
                databaseManager.insertRow(TSetting.getTABLE(),
                        new String[]{TSetting.getID(), TSetting.getNILAI()},
                        new String[]{"SOUND GAGAL", vssf});
            }
            //set global
            Session.SOUND_FAIL = vssf;
            //simpan delay
            ArrayList<Object> c = databaseManager.ambilBaris(TSetting.getTABLE(),
                    TSetting.getROWS(),
                    TSetting.getID()+"='DELAY'");
            // vsdel has already passed Integer.parseInt above, so parsing it again for
            // Session.DELAY cannot throw.
            if(c!=null && !c.isEmpty()){
                databaseManager.updateRow(TSetting.getTABLE(),
                        new String[]{TSetting.getNILAI()},
                        new String[]{vsdel},
                        TSetting.getID()+"='DELAY'");
            }else{
                databaseManager.insertRow(TSetting.getTABLE(),
                        new String[]{TSetting.getID(), TSetting.getNILAI()},
                        new String[]{"DELAY", vsdel});
            }
            //set global
            Session.DELAY = Integer.parseInt(vsdel);
            //simpan total
            ArrayList<Object> d = databaseManager.ambilBaris(TSetting.getTABLE(),
                    TSetting.getROWS(),
                    TSetting.getID()+"='SHOW TOTAL'");
            if(d!=null && !d.isEmpty()){
                databaseManager.updateRow(TSetting.getTABLE(),
                        new String[]{TSetting.getNILAI()},
                        new String[]{""+vstot},
                        TSetting.getID()+"='SHOW TOTAL'");
            }else{
                databaseManager.insertRow(TSetting.getTABLE(),
                        new String[]{TSetting.getID(), TSetting.getNILAI()},
                        new String[]{"SHOW TOTAL", ""+vstot});
            }
            //set global
            Session.SHOW_TOTAL = vstot;
            new Konfigurasi().setConfig(this, Konfig.SETTING_SHOW_TOTAL, "" + vstot);
            //close database
            databaseManager.close();
            // The screen closes only after all four writes and the database close. Back is
            // disabled, so this is the only way out that saves.
            SettingActivity.super.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // back is disabled; leaving goes through the Up button, which saves the settings
    }
}
