/*
 * Shows a five-item bottom menu and swaps one child fragment into the placeholder container to
 * match the tapped item. initMenu looks up each item's container, icon and label. It then gives
 * every container a listener that replaces the child fragment, calls resetMenu to put all five
 * items in their idle look, and then puts the tapped item in its active look. Because resetMenu
 * runs before the highlight, exactly one item ends up highlighted. At the end of setup the Home
 * item is clicked from code, so the screen opens on the home fragment.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.landenia.bwi.barcodescanner.R;

public class QrMainFragment extends Fragment {

    /**
     * Clickable containers of the five menu items; each id must exist in the inflated layout,
     * otherwise findViewById returns null and the setOnClickListener call below throws.
     */
    LinearLayout menuHome, menuDokumen, menuApp, menuCreate, menuSetting ;

    /**
     * Each icon switches between two drawables: the idle one set in resetMenu and the active one
     * set by that item's click listener.
     */
    ImageView menuHomeIcon, menuDokumenIcon, menuAppIcon, menuCreateIcon, menuSettingIcon;

    /**
     * Labels are DKGRAY when idle and BLACK when their item is active.
     */
    TextView menuHomeText, menuDokumenText, menuAppText, menuCreateText, menuSettingText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_qr_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Called here rather than in onCreateView because initMenu needs findViewById on the
        // already inflated hierarchy.
        initMenu(view);
    }

    private void initMenu(View view){
        menuHome = view.findViewById(R.id.menuHome);
        menuHomeIcon = view.findViewById(R.id.menuHomeIcon);
        menuHomeText = view.findViewById(R.id.menuHomeText);

        menuDokumen = view.findViewById(R.id.menuDokumen);
        menuDokumenIcon = view.findViewById(R.id.menuDokumenIcon);
        menuDokumenText = view.findViewById(R.id.menuDokumenText);

        menuApp = view.findViewById(R.id.menuApp);
        menuAppIcon = view.findViewById(R.id.menuAppIcon);
        menuAppText = view.findViewById(R.id.menuAppText);

        menuCreate = view.findViewById(R.id.menuCreate);
        menuCreateIcon = view.findViewById(R.id.menuCreateIcon);
        menuCreateText = view.findViewById(R.id.menuCreateText);

        menuSetting = view.findViewById(R.id.menuSetting);
        menuSettingIcon = view.findViewById(R.id.menuSettingIcon);
        menuSettingText = view.findViewById(R.id.menuSettingText);

        // The child fragment manager keeps the swapped fragment inside this fragment's placeholder
        // and ties it to this fragment's lifecycle. commit() is asynchronous, so the new fragment
        // appears once the transaction executes, while the icon changes below take effect at once.
        // Each tap creates a new fragment instance, even a tap on the item that is already active.
        menuHome.setOnClickListener(v -> {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.placeholder, new QrHomeFragment());
            ft.commit();
            // Resetting first and highlighting second keeps a single active item; if the two steps
            // were swapped, the tapped item would end up grey.
            resetMenu();
            menuHomeIcon.setImageResource(R.drawable.ic_qr_scan_hitam_isi);
            menuHomeText.setTextColor(Color.BLACK);
        });
        menuDokumen.setOnClickListener(v -> {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.placeholder, new QrDocumentFragment());
            ft.commit();
            resetMenu();
            menuDokumenIcon.setImageResource(R.drawable.ic_qr_folder_hitam_isi);
            menuDokumenText.setTextColor(Color.BLACK);
        });
        menuApp.setOnClickListener(v -> {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.placeholder, new QrAppsFragment());
            ft.commit();
            resetMenu();
            menuAppIcon.setImageResource(R.drawable.ic_qr_apps_hitam_isi);
            menuAppText.setTextColor(Color.BLACK);
        });

        menuCreate.setOnClickListener(v -> {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.placeholder, new QrCreateFragment());
            ft.commit();
            resetMenu();
            menuCreateIcon.setImageResource(R.drawable.ic_qr_create_hitam_isi);
            menuCreateText.setTextColor(Color.BLACK);
        });

        menuSetting.setOnClickListener(v -> {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.placeholder, new QrSettingFragment());
            ft.commit();
            resetMenu();
            menuSettingIcon.setImageResource(R.drawable.ic_qr_setting_hitam_isi);
            menuSettingText.setTextColor(Color.BLACK);
        });

        // Runs the Home listener directly, so the first child fragment and the first highlight go
        // through the same path as a user tap.
        menuHome.callOnClick();
    }

    /**
     * Returns every item to its idle icon and DKGRAY text; it relies on initMenu having assigned
     * all ten icon and text fields first.
     */
    private void resetMenu(){
        menuHomeIcon.setImageResource(R.drawable.ic_qr_scan_hitam);
        menuHomeText.setTextColor(Color.DKGRAY);
        menuDokumenIcon.setImageResource(R.drawable.ic_qr_folder_hitam);
        menuDokumenText.setTextColor(Color.DKGRAY);
        menuAppIcon.setImageResource(R.drawable.ic_qr_apps_hitam);
        menuAppText.setTextColor(Color.DKGRAY);
        menuCreateIcon.setImageResource(R.drawable.ic_qr_create_hitam);
        menuCreateText.setTextColor(Color.DKGRAY);
        menuSettingIcon.setImageResource(R.drawable.ic_qr_setting_hitam);
        menuSettingText.setTextColor(Color.DKGRAY);
    }
}
