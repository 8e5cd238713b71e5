/*
 * Binds a caller-owned list of Jualitem to cart rows and reports three gestures by position: a
 * long press on the row and taps on the plus and minus buttons, each to its own listener. The
 * adapter never changes a quantity itself; the screen's listeners edit the list item and notify
 * the adapter, which then rebinds QTY from the list. A plain tap on the row has no listener.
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
 * The cart rows of the POS transaction page: name, price, quantity and the plus/minus buttons.
 */
public class JualitemAdapter extends RecyclerView.Adapter<JualitemAdapter.ViewHolder> {

    private final List<Jualitem> mData;
    private final LayoutInflater mInflater;
    private ItemLongClickListener mLongClickListener;
    private TambahClickListener mTambahClickListener;
    private KurangClickListener mKurangClickListener;

    public JualitemAdapter(Context context, List<Jualitem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_pos_jual_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Jualitem item = mData.get(position);
        holder.textPnama.setText(item.NAMABARANG);
        // The price text comes from a new Uang per bind through convertToRibuan; the quantity is
        // set from QTY as it stands.
        holder.textHarga.setText(new Uang().convertToRibuan(item.HARGA));
        holder.textQty.setText(item.QTY);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Takes a list position and throws for any value outside the list, -1 included.
     */
    public Jualitem getItem(int id) {
        return mData.get(id);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        TextView textPnama, textHarga, textQty;
        View btnTambah, btnKurang;

        ViewHolder(View itemView) {
            super(itemView);
            textPnama = itemView.findViewById(R.id.textPnama);
            textHarga = itemView.findViewById(R.id.textHarga);
            textQty = itemView.findViewById(R.id.textQty);
            btnTambah = itemView.findViewById(R.id.btnTambah);
            btnKurang = itemView.findViewById(R.id.btnKurang);
            itemView.setOnLongClickListener(this);
            // The buttons are wired once per holder, not per bind, and read the position when
            // tapped, so a recycled holder reports the row it shows now; -1 (NO_POSITION) passes
            // through if the row is being removed.
            btnTambah.setOnClickListener(view -> {
                if (mTambahClickListener != null) mTambahClickListener.onTambahClick(view, getAdapterPosition());
            });
            btnKurang.setOnClickListener(view -> {
                if (mKurangClickListener != null) mKurangClickListener.onKurangClick(view, getAdapterPosition());
            });
        }

        @Override
        public boolean onLongClick(View view) {
            // With no listener the short-circuit returns false and the press is not consumed;
            // otherwise the listener's return value decides whether it is.
            return mLongClickListener != null && mLongClickListener.onItemLongClick(view, getAdapterPosition());
        }
    }

    public void setLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.mLongClickListener = itemLongClickListener;
    }

    public void setTambahClickListener(TambahClickListener tambahClickListener) {
        this.mTambahClickListener = tambahClickListener;
    }

    public void setKurangClickListener(KurangClickListener kurangClickListener) {
        this.mKurangClickListener = kurangClickListener;
    }

    public interface ItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public interface TambahClickListener {
        void onTambahClick(View view, int position);
    }

    public interface KurangClickListener {
        void onKurangClick(View view, int position);
    }
}
