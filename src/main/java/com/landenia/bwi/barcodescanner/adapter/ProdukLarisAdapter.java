/*
 * Binds a caller-owned list of Produk into list_pos_produk_laris rows with code, name, quantity
 * and unit. It has no listeners, so the rows only display. The list is kept by reference and only
 * read here.
 */
package com.landenia.bwi.barcodescanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.entity.Produk;

import java.util.List;

/**
 * The best sellers of the POS report. The report puts the quantity sold in STOK.
 */
public class ProdukLarisAdapter extends RecyclerView.Adapter<ProdukLarisAdapter.ViewHolder> {

    private final List<Produk> mData;
    private final LayoutInflater mInflater;

    public ProdukLarisAdapter(Context context, List<Produk> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.list_pos_produk_laris, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Produk produk = mData.get(position);
        holder.textKode.setText(produk.KODE);
        holder.textNama.setText(produk.NAMA);
        // There is no price in these rows, so nothing goes through Uang; STOK is set as it stands.
        holder.textQty.setText(produk.STOK);
        holder.textSatuan.setText(produk.SATUAN);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Takes a list position and throws for one outside the list.
     */
    public Produk getItem(int id) {
        return mData.get(id);
    }

    /**
     * Static: without listeners the holder needs no access to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textKode, textNama, textQty, textSatuan;

        ViewHolder(View itemView) {
            super(itemView);
            textKode = itemView.findViewById(R.id.textKode);
            textNama = itemView.findViewById(R.id.textNama);
            textQty = itemView.findViewById(R.id.textQty);
            textSatuan = itemView.findViewById(R.id.textSatuan);
        }
    }
}
