/*
 * Shows a caller-owned list of Jual in list_pos_jual rows and sends the position of a tap to the
 * one click listener. The list is held by reference, so a screen that reloads the sales refills it
 * and notifies the adapter; getItem turns the tapped position back into the Jual.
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
import com.landenia.bwi.barcodescanner.entity.Jual;
import com.landenia.bwi.barcodescanner.fungsi.Uang;

import java.util.List;

/**
 * The sales of the POS report: code, date, customer and total. A tap opens the sale.
 */
public class JualAdapter extends RecyclerView.Adapter<JualAdapter.ViewHolder> {

    private final List<Jual> mData;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    public JualAdapter(Context context, List<Jual> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_pos_jual, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Jual jual = mData.get(position);
        holder.textKode.setText(jual.KODE);
        holder.textTanggal.setText(jual.TANGGAL);
        holder.textPelanggan.setText(jual.PELANGGAN);
        // A new Uang is made for each bound row, and TOTAL reaches the screen through its
        // convertToRibuan.
        holder.textTotal.setText(new Uang().convertToRibuan(jual.TOTAL));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The argument is a position in the list, not a sale code; an out-of-range value, -1 included,
     * throws from List.get.
     */
    public Jual getItem(int id) {
        return mData.get(id);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textKode, textTanggal, textPelanggan, textTotal;

        ViewHolder(View itemView) {
            super(itemView);
            textKode = itemView.findViewById(R.id.textKode);
            textTanggal = itemView.findViewById(R.id.textTanggal);
            textPelanggan = itemView.findViewById(R.id.textPelanggan);
            textTotal = itemView.findViewById(R.id.textTotal);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it follows rows that moved; it is -1
            // (NO_POSITION) if the row is on its way out, and it is passed on as is.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
