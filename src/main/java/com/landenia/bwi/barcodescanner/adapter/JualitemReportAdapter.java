/*
 * Binds a caller-owned list of Jualitem into list_pos_jual_item_report rows with no listeners,
 * adding the unit that the cart rows leave out. The list is held by reference, so the caller
 * notifies the adapter after changing it.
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
import com.landenia.bwi.barcodescanner.entity.Jualitem;
import com.landenia.bwi.barcodescanner.fungsi.Uang;

import java.util.List;

/**
 * The lines of a saved sale, read only: name, price, quantity and unit.
 */
public class JualitemReportAdapter extends RecyclerView.Adapter<JualitemReportAdapter.ViewHolder> {

    private final List<Jualitem> mData;
    private final LayoutInflater mInflater;

    public JualitemReportAdapter(Context context, List<Jualitem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_pos_jual_item_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Jualitem item = mData.get(position);
        holder.textPnama.setText(item.NAMABARANG);
        // The price goes through a new Uang per bind and its convertToRibuan; QTY is set as it
        // stands.
        holder.textHarga.setText(new Uang().convertToRibuan(item.HARGA));
        holder.textQty.setText(item.QTY);
        // SATUAN goes into a view named btnSatuan, used here only as text, with no click handler.
        holder.btnSatuan.setText(item.SATUAN);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public Jualitem getItem(int id) {
        return mData.get(id);
    }


    /**
     * Static, because with no listeners the holder needs nothing from the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textPnama, textHarga, textQty, btnSatuan;

        ViewHolder(View itemView) {
            super(itemView);
            textPnama = itemView.findViewById(R.id.textPnama);
            textHarga = itemView.findViewById(R.id.textHarga);
            textQty = itemView.findViewById(R.id.textQty);
            btnSatuan = itemView.findViewById(R.id.btnSatuan);
        }
    }
}
