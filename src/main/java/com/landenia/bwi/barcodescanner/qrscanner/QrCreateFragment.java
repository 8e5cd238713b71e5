/*
 * Each button gathers input in one of three ways: the shared dialog_create form built by isiData,
 * its own dialog layout (SMS, location), or an installed-app list. That input becomes one text
 * string, and a usable string goes to bukaKode. For the shared form, a button passes its labels,
 * the count of leading required fields and a BuatKode lambda, so isiData checks the input and the
 * lambda shapes the text. Nothing is kept between clicks, because each click builds a fresh
 * dialog.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.databinding.DialogListAppsBinding;
import com.landenia.bwi.barcodescanner.databinding.DialogLocationBinding;
import com.landenia.bwi.barcodescanner.databinding.DialogSmsBinding;
import com.landenia.bwi.barcodescanner.databinding.FragmentQrCreateBinding;
import com.landenia.bwi.barcodescanner.databinding.InstalledAppListBinding;
import com.landenia.bwi.barcodescanner.fungsi.Waktu;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Makes a QR code from what the user enters. Each entry builds its text in the form
 * QrResultCodeActivity reads back and opens QrViewCodeActivity with it as a QR_CODE.
 */
public class QrCreateFragment extends Fragment {

    /**
     * Builds the code text from the entered fields, or returns null (after its own toast) when
     * they cannot be used, which keeps the dialog open.
     */
    private interface BuatKode {
        /**
         * isi holds one entered text per label in label order, and the required ones have already
         * been checked as non-empty.
         */
        String teks(String[] isi);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is not kept; onViewCreated binds the inflated root again to reach the
        // buttons.
        return FragmentQrCreateBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentQrCreateBinding binding = FragmentQrCreateBinding.bind(view);

        binding.btnText.setOnClickListener(v -> isiData("Text", new String[]{"Text"}, 1, isi -> isi[0]));

        binding.btnClipboard.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            // Only the first clip item is used, and coerceToText turns a non-text item such as a
            // URI into text; no clip, no items or empty text all lead to the toast.
            CharSequence teks = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).coerceToText(requireContext()) : null;
            if (teks == null || teks.toString().equals("")) {
                Toast.makeText(getActivity(), "Clipboard is empty", Toast.LENGTH_SHORT).show();
            } else {
                bukaKode(teks.toString());
            }
        });

        binding.btnWebsite.setOnClickListener(v -> isiData("Website", new String[]{"Website"}, 1,
                isi -> isi[0].startsWith("http://") || isi[0].startsWith("https://") ? isi[0] : "https://" + isi[0]));

        // All three fields are required and are joined with semicolons after CONTACT;, so name A,
        // phone 1 and email e give CONTACT;A;1;e.
        binding.btnContact.setOnClickListener(v -> isiData("Contact", new String[]{"Name", "Phone", "Email"}, 3,
                isi -> "CONTACT;" + isi[0] + ";" + isi[1] + ";" + isi[2]));

        binding.btnEmail.setOnClickListener(v -> isiData("Email", new String[]{"To", "Subject", "Message"}, 3,
                isi -> "EMAIL;" + isi[0] + ";" + isi[1] + ";" + isi[2]));

        binding.btnSms.setOnClickListener(v -> {
            Dialog dialog = new Dialog(requireContext());
            DialogSmsBinding sms = DialogSmsBinding.inflate(getLayoutInflater());
            dialog.setContentView(sms.getRoot());
            // A full-screen window with a transparent background, so only the layout's own
            // background shows; each dialog here is set up the same way.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            sms.btnOk.setOnClickListener(view1 -> {
                String phone = sms.textPhone.getText().toString();
                String message = sms.textMessage.getText().toString();
                // Phone is checked before message, so when both are empty only the phone toast
                // shows and focus goes to the phone field.
                if (phone.equals("")) {
                    Toast.makeText(getActivity(), "Insert phone", Toast.LENGTH_SHORT).show();
                    sms.textPhone.requestFocus();
                } else if (message.equals("")) {
                    Toast.makeText(getActivity(), "Insert message", Toast.LENGTH_SHORT).show();
                    sms.textMessage.requestFocus();
                } else {
                    dialog.dismiss();
                    // For example, phone 1 and message hi give SMS;1;hi.
                    bukaKode("SMS;" + phone + ";" + message);
                }
            });
            sms.btnCancel.setOnClickListener(view1 -> dialog.dismiss());
            dialog.show();
        });

        binding.btnLocation.setOnClickListener(v -> {
            Dialog dialog = new Dialog(requireContext());
            DialogLocationBinding lokasi = DialogLocationBinding.inflate(getLayoutInflater());
            dialog.setContentView(lokasi.getRoot());
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            lokasi.btnOk.setOnClickListener(view1 -> {
                String latitude = lokasi.textLatitude.getText().toString();
                String longitude = lokasi.textLongitude.getText().toString();
                // The values are only checked for being non-empty and are never parsed as numbers,
                // so they go into the query as typed, joined by a comma.
                if (latitude.equals("")) {
                    Toast.makeText(getActivity(), "Insert latitude", Toast.LENGTH_SHORT).show();
                    lokasi.textLatitude.requestFocus();
                } else if (longitude.equals("")) {
                    Toast.makeText(getActivity(), "Insert longitude", Toast.LENGTH_SHORT).show();
                    lokasi.textLongitude.requestFocus();
                } else {
                    dialog.dismiss();
                    bukaKode("https://www.google.com/maps/search/?api=1&query=" + latitude + "," + longitude);
                }
            });
            lokasi.btnCancel.setOnClickListener(view1 -> dialog.dismiss());
            dialog.show();
        });

        // WIFI:T:<security>;S:<ssid>;P:<password>;; with \ ; , : " escaped. An empty password
        // means an open network.
        binding.btnWifi.setOnClickListener(v -> isiData("Wi-Fi", new String[]{"Network name (SSID)", "Password (empty for an open network)"}, 1,
                isi -> {
                    // For example, the SSID a;b becomes a\;b, so a separator inside the name is
                    // not read as the end of the field.
                    String ssid = isi[0].replaceAll("([\\\\;,:\"])", "\\\\$1");
                    String password = isi[1].replaceAll("([\\\\;,:\"])", "\\\\$1");
                    // wajib is 1, so only the SSID is required. SSID Home with password p:w gives
                    // WIFI:T:WPA;S:Home;P:p\:w;;, and with no password the result is
                    // WIFI:T:nopass;S:Home;;.
                    return password.equals("") ? "WIFI:T:nopass;S:" + ssid + ";;" : "WIFI:T:WPA;S:" + ssid + ";P:" + password + ";;";
                }));

        // An iCalendar VEVENT, with local start and end times.
        binding.btnEvent.setOnClickListener(v -> isiData("Event", new String[]{"Title", "Start (yyyy-MM-dd HH:mm)", "End (yyyy-MM-dd HH:mm)"}, 3,
                isi -> {
                    SimpleDateFormat masuk = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // Strict parsing rejects out-of-range parts such as month 13 or minute 60
                    // instead of rolling them into the next unit.
                    masuk.setLenient(false);
                    // No zone designator is written, so the times stay local; an entered time of
                    // 09:30 becomes T093000 after the eight date digits.
                    SimpleDateFormat keluar = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
                    try {
                        // Start and end are parsed one after the other, and a failure in either
                        // one goes to the toast and null below.
                        Date mulai = masuk.parse(isi[1]);
                        Date selesai = masuk.parse(isi[2]);
                        return "BEGIN:VEVENT\nSUMMARY:" + isi[0] + "\nDTSTART:" + keluar.format(mulai) + "\nDTEND:" + keluar.format(selesai) + "\nEND:VEVENT";
                    } catch (ParseException e) {
                        Toast.makeText(getActivity(), "Insert time as yyyy-MM-dd HH:mm", Toast.LENGTH_SHORT).show();
                        return null;
                    }
                }));

        binding.btnApp.setOnClickListener(v -> pilihApp());
    }

    /**
     * One dialog_create with a field for each label; the first 'wajib' fields must not be empty.
     */
    private void isiData(String judul, String[] label, int wajib, BuatKode buatKode) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_create);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setTitle(judul);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        TextView textLabel = dialog.findViewById(R.id.textLabel);
        // There is one slot per label: slot 0 is the field from the layout, and the loop creates
        // the rest.
        EditText[] field = new EditText[label.length];
        field[0] = dialog.findViewById(R.id.textNama);
        textLabel.setText(label[0]);
        // The further fields go under the first one, each below its own label.
        LinearLayout form = (LinearLayout) field[0].getParent();
        for (int i = 1; i < label.length; i++) {
            TextView textLabelLain = new TextView(requireContext());
            textLabelLain.setText(label[i]);
            field[i] = new EditText(requireContext());
            // Label i goes to index 2*i and its field to 2*i+1. With three labels, the children at
            // 0 to 5 become label 0, field 0, label 1, field 1, label 2, field 2. This expects the
            // form's first two children to be textLabel and textNama.
            form.addView(textLabelLain, 2 * i);
            form.addView(field[i], 2 * i + 1);
        }

        btnOk.setOnClickListener(view -> {
            // Fields are read in order, and the first empty required field stops the click with a
            // toast and focus; optional fields may stay empty.
            String[] isi = new String[label.length];
            for (int i = 0; i < label.length; i++) {
                isi[i] = field[i].getText().toString();
                if (i < wajib && isi[i].equals("")) {
                    Toast.makeText(getActivity(), "Insert " + label[i], Toast.LENGTH_SHORT).show();
                    field[i].requestFocus();
                    return;
                }
            }
            // The dialog is dismissed only when the lambda returns a text, so a rejected event
            // time leaves all entries in place to be corrected.
            String kode = buatKode.teks(isi);
            if (kode != null) {
                dialog.dismiss();
                bukaKode(kode);
            }
        });
        btnCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Lists the installed apps; the chosen one becomes its Play Store link.
     */
    private void pilihApp() {
        PackageManager pm = requireContext().getPackageManager();
        // The apps are copied into a new list so it can be sorted. The adapter and the click
        // handler both use this one list, so click positions match the order shown.
        List<ApplicationInfo> apps = new ArrayList<>(pm.getInstalledApplications(0));
        // The apps are sorted by the label each one shows, not by package name.
        Collections.sort(apps, new ApplicationInfo.DisplayNameComparator(pm));

        Dialog dialog = new Dialog(requireContext());
        DialogListAppsBinding list = DialogListAppsBinding.inflate(getLayoutInflater());
        dialog.setContentView(list.getRoot());
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        list.countApps.setText(apps.size() + " Apps");
        list.installedAppList.setAdapter(new ArrayAdapter<ApplicationInfo>(requireContext(), R.layout.installed_app_list, apps) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // A recycled row is bound again instead of being inflated, but the icon and the
                // label are still loaded for each row shown.
                InstalledAppListBinding row = convertView == null
                        ? InstalledAppListBinding.inflate(getLayoutInflater(), parent, false)
                        : InstalledAppListBinding.bind(convertView);
                ApplicationInfo app = getItem(position);
                row.appIcon.setImageDrawable(app.loadIcon(pm));
                row.listAppName.setText(app.loadLabel(pm));
                row.appPackage.setText(app.packageName);
                return row.getRoot();
            }
        });
        list.installedAppList.setOnItemClickListener((adapterView, view, i, l) -> {
            dialog.dismiss();
            // i is a position in apps, and the chosen package name goes at the end of the store
            // details link.
            bukaKode("https://play.google.com/store/apps/details?id=" + apps.get(i).packageName);
        });
        dialog.show();
    }

    private void bukaKode(String kode) {
        Intent i = new Intent(getActivity(), QrViewCodeActivity.class);
        // The id is empty, the type is QR_CODE for every entry, and the time comes from Waktu when
        // the code screen is opened.
        i.putExtra("id", "");
        i.putExtra("kode", kode);
        i.putExtra("tipe", "QR_CODE");
        i.putExtra("tanggal", new Waktu().getTanggalJam());
        startActivity(i);
    }
}
