/*
 * Shows one scanned code passed in through intent extras, decides its kind from prefixes and
 * patterns (contact, e-mail, SMS, link, bare e-mail address or plain text) and reveals only the
 * action buttons for that kind. Those buttons use fields parsed from the code. Click listeners are
 * attached before parsing, but each reads the fields when tapped, so it sees the values filled in
 * later in onCreate. Edit writes changed text back to the barcode row by id. Save inserts the code
 * into a chosen or newly created document, then sets the shared Session fields and opens
 * QrDataActivity. Session.idfileaktif decides which of Edit and Save is shown: Save when it is
 * empty, Edit otherwise.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.TNewBarkode;
import com.landenia.bwi.barcodescanner.database.TNewFile;
import com.landenia.bwi.barcodescanner.fungsi.SendError;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class QrResultCodeActivity extends AppCompatActivity {
    AdView adView;
    /**
     * id, kode, tipe and tanggal come from the launching intent, and kode is replaced after a
     * successful edit; the other seven are filled by the parsing below and are reset to "" before
     * it runs.
     */
    String id, kode, tipe, tanggal, message, website, email, subject, address, phone, name;
    ImageView imageJenis;
    TextView textResult, textTipe, textTanggal, textSave;
    /**
     * The last eight buttons are action buttons that start hidden and are revealed per kind of
     * code; the first five are always present.
     */
    LinearLayout btnLihat, btnEdit, btnCopy, btnShare, btnSave, btnContact, btnCall, btnSms, btnEmail, btnGoogle, btnMap, btnPlaystore, btnWebsite;

    // Escapes single quotes for use inside a quoted SQL literal
    private static String escape(String s) {
        // For example, "it's" becomes "it''s", so the value can sit between single quotes in a
        // where clause; null comes back as null.
        return s == null ? null : s.replace("'", "''");
    }

    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_qr_result_code);
        // requireNonNull throws if the theme provides no action bar, instead of failing later on
        // hide().
        Objects.requireNonNull(getSupportActionBar()).hide();

        View btnBack;
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> finish());

        // permitAll lifts the thread-policy checks for the main thread, so the database reads and
        // writes done inside the click handlers below run on the UI thread without being flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Any of these extras may be null; a null kode is handled at the end of parsing by closing
        // the screen, while id is only read later by the edit update.
        id = getIntent().getStringExtra("id");
        kode = getIntent().getStringExtra("kode");
        tipe = getIntent().getStringExtra("tipe");
        tanggal = getIntent().getStringExtra("tanggal");
        imageJenis = findViewById(R.id.imageJenis);
        textResult = findViewById(R.id.textResult);
        textTipe = findViewById(R.id.textTipe);
        textTanggal = findViewById(R.id.textTanggal);
        textSave = findViewById(R.id.textSave);
        // This raw text stays for links and plain text; contact, e-mail and SMS codes replace it
        // with a labelled summary further down.
        textResult.setText(kode);
        textTipe.setText(tipe);
        textTanggal.setText(tanggal);

        btnLihat = findViewById(R.id.btnLihat);
        btnEdit = findViewById(R.id.btnEdit);
        btnCopy = findViewById(R.id.btnCopy);
        btnShare = findViewById(R.id.btnShare);
        btnSave = findViewById(R.id.btnSave);
        btnContact = findViewById(R.id.btnContact);
        btnCall = findViewById(R.id.btnCall);
        btnSms = findViewById(R.id.btnSms);
        btnEmail = findViewById(R.id.btnEmail);
        btnGoogle = findViewById(R.id.btnGoogle);
        btnMap = findViewById(R.id.btnMap);
        btnPlaystore = findViewById(R.id.btnPlaystore);
        btnWebsite = findViewById(R.id.btnWebsite);

        // Forwards the current field values, so after an edit the viewer receives the edited kode
        // rather than the original extra.
        btnLihat.setOnClickListener(v -> {
            Intent v_code = new Intent(QrResultCodeActivity.this, QrViewCodeActivity.class);
            v_code.putExtra("id", id);
            v_code.putExtra("kode", kode);
            v_code.putExtra("tipe", tipe);
            v_code.putExtra("tanggal", tanggal);
            startActivity(v_code);
        });
        // The edit dialog reuses the create layout, whose textNama field is pre-filled with the
        // current code.
        btnEdit.setOnClickListener(view -> {
            Dialog dialog = new Dialog(QrResultCodeActivity.this);
            dialog.setContentView(R.layout.dialog_create);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setTitle("Edit Code");
            Button btnCancel = dialog.findViewById(R.id.btnCancel);
            Button btnOk = dialog.findViewById(R.id.btnOk);

            EditText editCode;
            editCode = dialog.findViewById(R.id.textNama);
            editCode.setText(kode);

            btnOk.setOnClickListener(v -> {
                String t_code;
                t_code = editCode.getText().toString();
                // Only an empty string is rejected; whitespace-only input passes and is saved.
                if (t_code.equals("")) {
                    Toast.makeText(QrResultCodeActivity.this, "Insert code", Toast.LENGTH_SHORT).show();
                    editCode.requestFocus();
                } else {
                    DatabaseManager db = new DatabaseManager(QrResultCodeActivity.this);
                    // The row is matched by its id, e.g. id "7" gives ID='7'. On success kode and
                    // the display are updated, but the kind, icon and visible buttons keep what
                    // was decided from the old code.
                    if (db.updateRow(TNewBarkode.TABLE, new String[]{TNewBarkode.TEXT}, new String[]{t_code}, TNewBarkode.ID + "='" + escape(id) + "'")) {
                        Toast.makeText(QrResultCodeActivity.this, "Success edit code", Toast.LENGTH_SHORT).show();
                        kode = t_code;
                        textResult.setText(t_code);
                    } else {
                        Toast.makeText(QrResultCodeActivity.this, "Ups, failed to edit code", Toast.LENGTH_SHORT).show();
                    }
                    // The database is closed and the dialog dismissed on both outcomes; only the
                    // empty-input path keeps the dialog open.
                    db.close();
                    dialog.dismiss();
                }
            });
            btnCancel.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        });
        // Edit is offered only while Session.idfileaktif names an active document; the Save button
        // further down uses the opposite rule.
        if (Session.idfileaktif.equalsIgnoreCase("")) {
            btnEdit.setVisibility(View.GONE);
        } else {
            btnEdit.setVisibility(View.VISIBLE);
        }
        btnCopy.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the raw kode, not the labelled summary a contact, e-mail or SMS code shows on
            // screen.
            clipboard.setPrimaryClip(ClipData.newPlainText("label", kode));
            Toast.makeText(QrResultCodeActivity.this, "Text has been copied", Toast.LENGTH_SHORT).show();
        });
        btnShare.setOnClickListener(v -> {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Barcode To Excel");
            // Shares the raw code text, using a fixed subject line.
            shareIntent.putExtra(Intent.EXTRA_TEXT, kode);
            startActivity(Intent.createChooser(shareIntent, "Share"));
        });
        btnSave.setOnClickListener(view -> {
            Dialog dialog = new Dialog(QrResultCodeActivity.this);
            // The save dialog lists existing documents and also offers a text field for creating a
            // new one.
            dialog.setContentView(R.layout.dialog_qr_save_code);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setTitle("Save to");
            ListView listView;
            final EditText editNew;
            Button btnSimpan, btnCancel;
            listView = dialog.findViewById(R.id.listView);
            editNew = dialog.findViewById(R.id.textNew);
            btnSimpan = dialog.findViewById(R.id.btnSimpan);
            btnCancel = dialog.findViewById(R.id.btnCancel);

            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            DatabaseManager db = new DatabaseManager(QrResultCodeActivity.this);
            // Reads every document row. Each row is then turned into one list entry keyed by the
            // same names the adapter maps to views.
            ArrayList<ArrayList<Object>> data = db.ambilSemuaBaris(TNewFile.TABLE, TNewFile.ROWS, null, TNewFile.NAMA, null);
            for (int i = 0; i < data.size(); i++) {
                // One extra query per document counts its barcode rows, so opening the dialog
                // costs one query plus one per document.
                ArrayList<ArrayList<Object>> datas = db.ambilSemuaBaris(TNewBarkode.TABLE, TNewBarkode.ROWS, TNewBarkode.FILE + "='" + data.get(i).get(TNewFile.I_ID).toString() + "'", null, null);
                HashMap<String, String> item = new HashMap<>();
                item.put("id", data.get(i).get(TNewFile.I_ID).toString());
                item.put("nama", data.get(i).get(TNewFile.I_NAMA).toString());
                item.put("duplikat", data.get(i).get(TNewFile.I_DUPLIKAT).toString());
                // The count is shown as text, e.g. three matching rows give "3 Data"; a document
                // with none shows "0 Data".
                item.put("jumlah", datas.size() + " Data");
                list.add(item);
            }
            db.close();
            SimpleAdapter adapter = new SimpleAdapter(QrResultCodeActivity.this, list, R.layout.list_qr_dokumen,
                    new String[]{"id", "nama", "duplikat", "jumlah"},
                    new int[]{R.id.textId, R.id.textNama, R.id.textDuplikat, R.id.textJumlah});
            listView.setAdapter(adapter);
            // The clicked row's values are read back from its TextViews rather than from list, so
            // list_qr_dokumen must contain views with the textId, textNama and textDuplikat ids
            // for this to work.
            listView.setOnItemClickListener((adapterView, itemView, i, l) -> {
                TextView textId, textNama, textDuplikat;
                String sid, snama, sduplikat;
                textId = itemView.findViewById(R.id.textId);
                textNama = itemView.findViewById(R.id.textNama);
                textDuplikat = itemView.findViewById(R.id.textDuplikat);
                sid = textId.getText().toString();
                snama = textNama.getText().toString();
                sduplikat = textDuplikat.getText().toString();
                DatabaseManager dbSave = new DatabaseManager(QrResultCodeActivity.this);
                // A flag of "0" means the document refuses duplicates. The lookup filters on TEXT
                // and FILE, so only the same code in the chosen document blocks the insert. Any
                // other flag value inserts without checking.
                if (sduplikat.equalsIgnoreCase("0")) {
                    // Passes kode and the document id as bound arguments, so quotes in the code
                    // need no escaping here.
                    ArrayList<Object> dbc = dbSave.ambilBaris(TNewBarkode.TABLE, TNewBarkode.ROWS, TNewBarkode.TEXT + "=? AND " + TNewBarkode.FILE + "=?", new String[]{kode, sid});
                    if (dbc.isEmpty()) {
                        if (dbSave.insertRow(TNewBarkode.TABLE,
                                new String[]{TNewBarkode.TANGGAL, TNewBarkode.TEXT, TNewBarkode.TIPE, TNewBarkode.FILE},
                                new String[]{tanggal, kode, tipe, sid})) {
                            // The picker is closed before the confirmation appears, so a later Ok
                            // acts only on the alert.
                            dialog.dismiss();
                            AlertDialog.Builder dialog1 = new AlertDialog.Builder(QrResultCodeActivity.this);
                            dialog1.setIcon(android.R.drawable.ic_dialog_info);
                            dialog1.setTitle("Info");
                            dialog1.setMessage("Success save code");
                            // Session is changed only when Ok is pressed. The alert cannot be
                            // cancelled, so Ok is the only way out. Pressing it makes the chosen
                            // document active, turns autoscan on, opens the data screen with an
                            // empty search and closes this screen.
                            dialog1.setPositiveButton("Ok", (dialogInterface, which) -> {
                                Session.idfileaktif = sid;
                                Session.fileaktif = snama;
                                Session.allowduplicate = sduplikat;
                                Session.autoscan = "1";
                                startActivity(new Intent(QrResultCodeActivity.this, QrDataActivity.class).putExtra("cari", ""));
                                dialogInterface.dismiss();
                                finish();
                            });
                            dialog1.setCancelable(false);
                            dialog1.create().show();
                        } else {
                            Toast.makeText(QrResultCodeActivity.this, "Ups, save code failed", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(QrResultCodeActivity.this, "Ups, code already exists", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any flag other than "0" saves directly and follows the same confirmation
                    // path as the checked insert.
                    if (dbSave.insertRow(TNewBarkode.TABLE,
                            new String[]{TNewBarkode.TANGGAL, TNewBarkode.TEXT, TNewBarkode.TIPE, TNewBarkode.FILE},
                            new String[]{tanggal, kode, tipe, sid})) {
                        dialog.dismiss();
                        AlertDialog.Builder dialog1 = new AlertDialog.Builder(QrResultCodeActivity.this);
                        dialog1.setIcon(android.R.drawable.ic_dialog_info);
                        dialog1.setTitle("Info");
                        dialog1.setMessage("Success save code");
                        dialog1.setPositiveButton("Ok", (dialogInterface, which) -> {
                            Session.idfileaktif = sid;
                            Session.fileaktif = snama;
                            Session.allowduplicate = sduplikat;
                            Session.autoscan = "1";
                            startActivity(new Intent(QrResultCodeActivity.this, QrDataActivity.class).putExtra("cari", ""));
                            dialogInterface.dismiss();
                            finish();
                        });
                        dialog1.setCancelable(false);
                        dialog1.create().show();
                    } else {
                        Toast.makeText(QrResultCodeActivity.this, "Ups, save code failed", Toast.LENGTH_SHORT).show();
                    }
                }
                // Closed after either branch; the alert's Ok handler touches only Session and
                // activities, not this connection.
                dbSave.close();
            });
            btnSimpan.setOnClickListener(v -> {
                String tNew = editNew.getText().toString();
                // An empty name keeps the dialog open and returns focus to the field.
                if (tNew.equals("")) {
                    Toast.makeText(QrResultCodeActivity.this, "Insert document name", Toast.LENGTH_SHORT).show();
                    editNew.requestFocus();
                } else {
                    DatabaseManager dbNew = new DatabaseManager(QrResultCodeActivity.this);
                    // Names must be unique by exact match. The name is escaped because it is
                    // placed inside quotes, e.g. "Bob's" becomes NAMA='Bob''s'.
                    ArrayList<?> ds = dbNew.ambilBaris(TNewFile.TABLE, TNewFile.ROWS, TNewFile.NAMA + "='" + escape(tNew) + "'");
                    if (ds.isEmpty()) {
                        // A new document is stored with DUPLIKAT "1", meaning it accepts
                        // duplicates. Its new row id is returned, and the check below treats -1 as
                        // a failed insert.
                        long newFile = dbNew.insertRowGetID(TNewFile.TABLE,
                                new String[]{TNewFile.NAMA, TNewFile.DUPLIKAT},
                                new String[]{tNew, "1"});
                        if (newFile > -1) {
                            if (dbNew.insertRow(TNewBarkode.TABLE,
                                    new String[]{TNewBarkode.TANGGAL, TNewBarkode.TEXT, TNewBarkode.TIPE, TNewBarkode.FILE},
                                    new String[]{tanggal, kode, tipe, "" + newFile})) {
                                dialog.dismiss();
                                AlertDialog.Builder dialog1 = new AlertDialog.Builder(QrResultCodeActivity.this);
                                dialog1.setIcon(android.R.drawable.ic_dialog_info);
                                dialog1.setTitle("Info");
                                dialog1.setMessage("Success save code");
                                dialog1.setPositiveButton("Ok", (dialogInterface, which) -> {
                                    Session.idfileaktif = "" + newFile;
                                    Session.fileaktif = tNew;
                                    // "1" mirrors the DUPLIKAT value just stored, so the session
                                    // agrees with the new document's row.
                                    Session.allowduplicate = "1";
                                    Session.autoscan = "1";
                                    startActivity(new Intent(QrResultCodeActivity.this, QrDataActivity.class).putExtra("cari", ""));
                                    dialogInterface.dismiss();
                                    finish();
                                });
                                dialog1.setCancelable(false);
                                dialog1.create().show();
                            } else {
                                Toast.makeText(QrResultCodeActivity.this, "Ups, save code failed", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(QrResultCodeActivity.this, "Ups, create document failed", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(QrResultCodeActivity.this, "Document already exists", Toast.LENGTH_SHORT).show();
                    }
                    // Reached on every path once a non-empty name was entered, including the
                    // duplicate-name and failure paths.
                    dbNew.close();
                }
            });
            btnCancel.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        });
        btnContact.setOnClickListener(v -> {
            Intent addContact = new Intent(Intent.ACTION_INSERT);
            addContact.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            // Pre-fills name, phone and e-mail from the contact fields; the button is shown only
            // after all three were parsed.
            addContact.putExtra(ContactsContract.Intents.Insert.NAME, name);
            addContact.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
            addContact.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
            startActivity(addContact);
        });
        btnCall.setOnClickListener(v -> {
            // When CALL_PHONE is not granted, this tap only raises the permission prompt with
            // request code 1 and places no call; the user taps again after granting.
            if (ContextCompat.checkSelfPermission(QrResultCodeActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(QrResultCodeActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else {
                Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                // For example, phone "0812" dials tel:0812. ACTION_CALL starts the call without a
                // dialer confirmation step.
                phoneIntent.setData(Uri.parse("tel:" + this.phone));
                startActivity(phoneIntent);
            }
        });
        btnSms.setOnClickListener(v -> {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            // Uses the SMS directory type, passing the number in "address" and the text in
            // "sms_body".
            sendIntent.setType("vnd.android-dir/mms-sms");
            sendIntent.putExtra("address", phone);
            sendIntent.putExtra("sms_body", message);
            startActivity(sendIntent);
        });
        btnEmail.setOnClickListener(v -> {
            Intent mailIntent = new Intent(Intent.ACTION_SEND);
            mailIntent.setType("vnd.android.cursor.dir/email");
            // EXTRA_EMAIL expects an array, so the single address is wrapped in one.
            mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            mailIntent.putExtra(Intent.EXTRA_TEXT, message);
            try {
                // The chooser is wrapped so that a missing mail handler produces a toast instead
                // of an uncaught ActivityNotFoundException.
                startActivity(Intent.createChooser(mailIntent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(QrResultCodeActivity.this, "Failed send mail", Toast.LENGTH_SHORT).show();
            }
        });
        btnGoogle.setOnClickListener(v -> {
            // Only spaces are turned into '+'; other characters are added as they are, e.g. "red
            // shoe" searches q=red+shoe.
            Uri uri = Uri.parse("https://www.google.com/search?q=" + kode.replace(" ", "+"));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
        btnMap.setOnClickListener(v -> {
            Intent k;
            Uri uri;
            // An address starting with "http" is opened as a web link by whatever app handles it.
            if (address.startsWith("http")) {
                uri = Uri.parse(address);
                k = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(k);
            } else {
                // Spaces are stripped before splitting, e.g. "-6.2, 106.8" becomes "-6.2" and
                // "106.8", which produces geo:-6.2,106.8.
                String[] co = address.replace(" ", "").split(",");
                if (co.length == 2) {
                    try {
                        double latitude = Double.parseDouble(co[0]);
                        double longitude = Double.parseDouble(co[1]);
                        uri = Uri.parse("geo:" + latitude + "," + longitude);
                        k = new Intent(Intent.ACTION_VIEW, uri);
                        k.setPackage("com.google.android.apps.maps");
                        // Pinned to the maps app package; when it is not installed resolveActivity
                        // returns null and the tap does nothing.
                        if (k.resolveActivity(getPackageManager()) != null) {
                            startActivity(k);
                        }
                    } catch (Exception e) {
                        // A pair that fails to parse as numbers falls back to a text query,
                        // geo:0,0?q= followed by the address.
                        uri = Uri.parse("geo:0,0?q=" + address);
                        k = new Intent(Intent.ACTION_VIEW, uri);
                        k.setPackage("com.google.android.apps.maps");
                        if (k.resolveActivity(getPackageManager()) != null) {
                            startActivity(k);
                        }
                    }
                } else {
                    // Any comma count other than one also searches the address as text.
                    uri = Uri.parse("geo:0,0?q=" + address);
                    k = new Intent(Intent.ACTION_VIEW, uri);
                    k.setPackage("com.google.android.apps.maps");
                    if (k.resolveActivity(getPackageManager()) != null) {
                        startActivity(k);
                    }
                }
            }
        });
        btnPlaystore.setOnClickListener(v -> {
            // The Play link is opened with no package, so any app that handles it may respond.
            Uri uri = Uri.parse(website);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
        btnWebsite.setOnClickListener(v -> {
            Uri uri = Uri.parse(website);
            Intent k = new Intent(Intent.ACTION_VIEW, uri);
            // Pinned to the named browser package; when it is not installed the tap silently does
            // nothing.
            k.setPackage("com.android.chrome");
            if (k.resolveActivity(getPackageManager()) != null) {
                startActivity(k);
            }
        });

        // All eight action buttons are hidden first, so each branch below only needs to reveal its
        // own subset.
        btnContact.setVisibility(View.GONE);
        btnCall.setVisibility(View.GONE);
        btnSms.setVisibility(View.GONE);
        btnEmail.setVisibility(View.GONE);
        btnGoogle.setVisibility(View.GONE);
        btnMap.setVisibility(View.GONE);
        btnPlaystore.setVisibility(View.GONE);
        btnWebsite.setVisibility(View.GONE);

        // These are reset to "", so listeners for kinds that do not fill a field send empty text
        // instead of null.
        message = "";
        subject = "";
        website = "";
        email = "";
        address = "";
        phone = "";
        name = "";

        if (kode != null) {
            if (kode.startsWith("CONTACT")) {
                imageJenis.setImageResource(R.drawable.ic_tipe_contacts);
                String[] codes = kode.split(";");
                if (codes.length == 4){
                    name = codes[1];
                    phone = codes[2];
                    email = codes[3];
                    textResult.setText("Name : " + name + "\nPhone : " + phone + "\nEmail : " + email);
                    btnContact.setVisibility(View.VISIBLE);
                    btnCall.setVisibility(View.VISIBLE);
                    btnSms.setVisibility(View.VISIBLE);
                    btnEmail.setVisibility(View.VISIBLE);
                }
            }
            else if (kode.startsWith("EMAIL")) {
                imageJenis.setImageResource(R.drawable.ic_tipe_email);
                String[] codes = kode.split(";");
                // Needs four parts: the prefix, recipient, subject and message. A semicolon inside
                // the message changes the count and skips the parsing.
                if (codes.length == 4){
                    email = codes[1];
                    subject = codes[2];
                    message = codes[3];
                    textResult.setText("To : " + email + "\nSubject : " + subject + "\nMessage : " + message);
                    btnEmail.setVisibility(View.VISIBLE);
                }
            }
            else if (kode.startsWith("SMS")) {
                imageJenis.setImageResource(R.drawable.ic_tipe_sms);
                String[] codes = kode.split(";");
                // Needs three parts, e.g. "SMS;0812;hello" gives phone 0812 and message hello, and
                // reveals both Call and SMS.
                if (codes.length == 3){
                    phone = codes[1];
                    message = codes[2];
                    textResult.setText("Phone : " + phone + "\nMessage : " + message);
                    btnCall.setVisibility(View.VISIBLE);
                    btnSms.setVisibility(View.VISIBLE);
                }
            }
            else if (kode.startsWith("http://") || kode.startsWith("https://") || kode.startsWith("www.") || kode.contains(".com") || kode.contains(".org") || kode.contains(".go.id") || kode.contains(".co.id")) {
                imageJenis.setImageResource(R.drawable.ic_tipe_link);
                textResult.setText(kode);
                if (!kode.startsWith("http")) {
                    website = "http://" + kode;
                    address = website;
                } else {
                    website = kode;
                    address = kode;
                }
                // Map links and Play links each add their own button; the website button is shown
                // for every link.
                if (address.contains("www.google.com/maps") || address.contains("maps.google.com") || website.contains("goo.gl/maps"))
                    btnMap.setVisibility(View.VISIBLE);
                if (website.contains("play.google.com"))
                    btnPlaystore.setVisibility(View.VISIBLE);
                btnWebsite.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(kode) && Patterns.EMAIL_ADDRESS.matcher(kode).matches()) {
                // This branch is reached only by an address that passed none of the link tests. It
                // fills email and reveals the e-mail button.
                imageJenis.setImageResource(R.drawable.ic_tipe_email);
                textResult.setText(kode);
                email = kode;
                btnEmail.setVisibility(View.VISIBLE);
            } else {
                // Anything unmatched is plain text, offered only as a web search.
                imageJenis.setImageResource(R.drawable.ic_tipe_text);
                textResult.setText(kode);
                btnGoogle.setVisibility(View.VISIBLE);
            }
        }else{
            // finish() does not end onCreate, so the ad setup and handler installation below still
            // run before the screen closes.
            Toast.makeText(this, "Code not found", Toast.LENGTH_SHORT).show();
            finish();
        }

        //initial admob native ads
        // Initialize MobileAds SDK
        MobileAds.initialize(this, initializationStatus -> {
        });
        // Build your AdLoader
        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.native_ad_unit_id))
                .forNativeAd(ad -> {
                    // Runs only when a native ad arrives, which may be after the visibility
                    // settings below have taken effect.
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
                    TemplateView template = findViewById(R.id.my_template);
                    template.setStyles(styles);
                    template.setNativeAd(ad);
                })
                .build();
        // Load your ad
        adLoader.loadAd(new AdRequest.Builder().build());
        // The native template starts hidden and is shown below only for non-pro sessions; the ad
        // is still requested either way.
        findViewById(R.id.my_template).setVisibility(View.GONE);

        //initial admob banner
        adView = findViewById(R.id.adView);
        // The banner request is also made for pro sessions, but the banner stays hidden for them.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);

        if (!Session.isPro) {
            findViewById(R.id.my_template).setVisibility(View.VISIBLE);
            adView.setVisibility(View.VISIBLE);
        }

        // Save is offered only when no document is active, the inverse of the Edit rule above.
        if (Session.idfileaktif.equalsIgnoreCase("")) {
            btnSave.setVisibility(View.VISIBLE);
        } else {
            btnSave.setVisibility(View.GONE);
        }

        //send error
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The handler is installed only if the current default is not already a SendError, so
        // reopening this screen does not wrap it again; it is built with this activity as its
        // context.
        if (!(currentHandler instanceof SendError)) {
            Thread.setDefaultUncaughtExceptionHandler(new SendError(this));
        }
    }
}
