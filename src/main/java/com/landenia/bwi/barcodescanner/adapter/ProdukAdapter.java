/*
 * Binds a caller-owned list of Produk into list_pos_produk rows showing code, name, price, stock
 * and unit. It reports the position of a tap or a long press to the listener set for each. The
 * screen acts on those positions through getItem, and after changing the list it passed in it must
 * notify the adapter, since the list is shared, not copied.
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
import com.landenia.bwi.barcodescanner.fungsi.Uang;

import java.util.List;

/**
 * The products of the POS product page. A tap edits a product, a long press deletes it.
 */
public class ProdukAdapter extends RecyclerView.Adapter<ProdukAdapter.ViewHolder> {

    private final List<Produk> mData;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private ItemLongClickListener mLongClickListener;

    public ProdukAdapter(Context context, List<Produk> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_pos_produk, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Produk produk = mData.get(position);
        holder.textKode.setText(produk.KODE);
        holder.textNama.setText(produk.NAMA);
        // Only the price goes through convertToRibuan, on a new Uang per bind; STOK and SATUAN are
        // set as they are.
        holder.textHarga.setText(new Uang().convertToRibuan(produk.HARGA));
        holder.textStok.setText(produk.STOK);
        holder.textSatuan.setText(produk.SATUAN);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Takes a list position; List.get throws for anything outside 0 to size minus 1, including -1.
     */
    public Produk getItem(int id) {
        return mData.get(id);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView textKode, textNama, textHarga, textStok, textSatuan;

        ViewHolder(View itemView) {
            super(itemView);
            textKode = itemView.findViewById(R.id.textKode);
            textNama = itemView.findViewById(R.id.textNama);
            textHarga = itemView.findViewById(R.id.textHarga);
            textStok = itemView.findViewById(R.id.textStok);
            textSatuan = itemView.findViewById(R.id.textSatuan);
            // Both listeners sit on the whole row view and are set once per holder; the holder
            // reads the adapter's listener fields only when a gesture comes.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            // When the listener returns true the long press is consumed and Android sends no tap
            // after it; with no listener this returns false.
            return mLongClickListener != null && mLongClickListener.onItemLongClick(view, getAdapterPosition());
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public void setLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.mLongClickListener = itemLongClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
