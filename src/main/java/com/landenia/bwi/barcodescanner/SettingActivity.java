/*
 * Shows the success and fail sounds, the delay and the show-total flag, loaded from Session in
 * onCreate, and saves them only when the Up button is pressed. Saving upserts four settings rows
 * keyed SOUND SUKSES, SOUND GAGAL, DELAY and SHOW TOTAL. Each key is looked up first, then updated
 * if present or inserted if not. Each value is also copied into Session so the rest of the app
 * sees it without rereading the table. Show-total is additionally stored through Konfigurasi. The
 * back key is consumed without effect, so unsaved edits are not lost to an accidental back press.
 */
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

        spinnerSuccess = findViewById(R.id.spinnerSuccess);
        spinnerFail = findViewById(R.id.spinnerFail);
        textDelay = findViewById(R.id.textDelay);
        checkboxMerge = findViewById(R.id.checkboxMerge);

        //mengisi dropdown sound success
        ArrayAdapter<String> adapterSuksses = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                new ListSound().getListSukses());

        adapterSuksses.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
        spinnerSuccess.setAdapter(adapterSuksses);
        // getPosition returns the index of the current Session sound in the list, or -1 when that
        // sound is not among the choices.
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
            //simpan sound sukses
            String soundSuccess = spinnerSuccess.getSelectedItem().toString();
            String soundFail = spinnerFail.getSelectedItem().toString();
            String delay = textDelay.getText().toString();
            // Empty and unparsable input both become "0". For example, "abc" becomes "0", "250"
            // stays "250", and "007" is stored as text "007" while Session.DELAY becomes 7.
            if(delay.equals("")){delay="0";}
            try{
                Integer.parseInt(delay);
            }catch (Exception e){delay="0";}
            // The checkbox is stored as 1 or 0, the same values that onCreate compares against.
            int showTotal = checkboxMerge.isChecked() ? 1: 0;

            DatabaseManager databaseManager = new DatabaseManager(this);
            // Looking the key up first means repeated saves update the existing row instead of
            // adding another one.
            ArrayList<Object> soundSuccessRow = databaseManager.ambilBaris(TSetting.getTABLE(),
                    TSetting.getROWS(),
                    TSetting.getID()+"='SOUND SUKSES'");
            if(soundSuccessRow!=null && !soundSuccessRow.isEmpty()){
                databaseManager.updateRow(TSetting.getTABLE(),
                        new String[]{TSetting.getNILAI()},
                        new String[]{soundSuccess},
                        TSetting.getID()+"='SOUND SUKSES'");
            }else{
                databaseManager.insertRow(TSetting.getTABLE(),
                        new String[]{TSetting.getID(), TSetting.getNILAI()},
                        new String[]{"SOUND SUKSES", soundSuccess});
            }
            //set global
            Session.SOUND_SUCCESS = soundSuccess;
            //simpan sound Fail
            ArrayList<Object> soundFailRow = databaseManager.ambilBaris(TSetting.getTABLE(),
                    TSetting.getROWS(),
                    TSetting.getID()+"='SOUND GAGAL'");
            if(soundFailRow!=null && !soundFailRow.isEmpty()){
                databaseManager.updateRow(TSetting.getTABLE(),
                        new String[]{TSetting.getNILAI()},
                        new String[]{soundFail},
                        TSetting.getID()+"='SOUND GAGAL'");
            }else{
                databaseManager.insertRow(TSetting.getTABLE(),
                        new String[]{TSetting.getID(), TSetting.getNILAI()},
                        new String[]{"SOUND GAGAL", soundFail});
            }
            //set global
            Session.SOUND_FAIL = soundFail;
            //simpan delay
            ArrayList<Object> delayRow = databaseManager.ambilBaris(TSetting.getTABLE(),
                    TSetting.getROWS(),
                    TSetting.getID()+"='DELAY'");
            // delay has already passed Integer.parseInt above, so parsing it again for
            // Session.DELAY cannot throw.
            if(delayRow!=null && !delayRow.isEmpty()){
                databaseManager.updateRow(TSetting.getTABLE(),
                        new String[]{TSetting.getNILAI()},
                        new String[]{delay},
                        TSetting.getID()+"='DELAY'");
            }else{
                databaseManager.insertRow(TSetting.getTABLE(),
                        new String[]{TSetting.getID(), TSetting.getNILAI()},
                        new String[]{"DELAY", delay});
            }
            //set global
            Session.DELAY = Integer.parseInt(delay);
            //simpan total
            ArrayList<Object> showTotalRow = databaseManager.ambilBaris(TSetting.getTABLE(),
                    TSetting.getROWS(),
                    TSetting.getID()+"='SHOW TOTAL'");
            if(showTotalRow!=null && !showTotalRow.isEmpty()){
                databaseManager.updateRow(TSetting.getTABLE(),
                        new String[]{TSetting.getNILAI()},
                        new String[]{""+showTotal},
                        TSetting.getID()+"='SHOW TOTAL'");
            }else{
                databaseManager.insertRow(TSetting.getTABLE(),
                        new String[]{TSetting.getID(), TSetting.getNILAI()},
                        new String[]{"SHOW TOTAL", ""+showTotal});
            }
            //set global
            Session.SHOW_TOTAL = showTotal;
            // The show-total flag also goes to Konfigurasi under Konfig.SETTING_SHOW_TOTAL, a
            // second store alongside the settings table.
            new Konfigurasi().setConfig(this, Konfig.SETTING_SHOW_TOTAL, "" + showTotal);
            //close database
            databaseManager.close();
            super.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Not calling super swallows the back press, so the screen neither closes nor saves through
     * this path.
     */
    @Override
    public void onBackPressed() {
        // back is disabled; leaving goes through the Up button, which saves the settings
    }
}
