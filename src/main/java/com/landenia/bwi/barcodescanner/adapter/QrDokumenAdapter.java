/*
 * Binds a list of Dokumen that the screen keeps and fills. The screen turns each reported position
 * back into a Dokumen with getItem. Rows show id, name, duplicate and count, and the two tap
 * targets report through separate listeners.
 */
package com.landenia.bwi.barcodescanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.entity.Dokumen;

import java.util.List;

/**
 * Rows of list_qr_dokumen for the QR documents and the PDF folders. A tap on a row goes to the
 * ItemClickListener, a tap on imageMenu to the MenuClickListener.
 */
public class QrDokumenAdapter extends RecyclerView.Adapter<QrDokumenAdapter.ViewHolder> {

    private List<Dokumen> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private MenuClickListener mMenuClickListener;

    public QrDokumenAdapter(Context context, List<Dokumen> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_qr_dokumen, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Dokumen dokumen = mData.get(position);
        holder.textId.setText(dokumen.id);
        holder.textNama.setText(dokumen.nama);
        holder.textDuplikat.setText(dokumen.duplikat);
        // All four values are strings, so setText shows them as given; a null field shows as empty
        // text.
        holder.textJumlah.setText(dokumen.jumlah);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textId, textNama, textDuplikat, textJumlah;
        ImageView imageMenu;

        ViewHolder(View itemView) {
            super(itemView);
            textId = itemView.findViewById(R.id.textId);
            textNama = itemView.findViewById(R.id.textNama);
            textDuplikat = itemView.findViewById(R.id.textDuplikat);
            textJumlah = itemView.findViewById(R.id.textJumlah);
            imageMenu = itemView.findViewById(R.id.imageMenu);
            itemView.setOnClickListener(this);
            // The icon has its own click listener, which consumes the tap, so a tap on the icon
            // does not also fire the row's ItemClickListener.
            imageMenu.setOnClickListener(view -> {
                if (mMenuClickListener != null) mMenuClickListener.onMenuClick(view, getAdapterPosition());
            });
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time; it is -1 (NO_POSITION) if the row is being
            // removed, and it is passed on unchecked.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Position in, Dokumen out, from the same list object the rows are bound from.
     */
    public Dokumen getItem(int id) {
        return mData.get(id);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public void setMenuClickListener(MenuClickListener menuClickListener) {
        this.mMenuClickListener = menuClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface MenuClickListener {
        void onMenuClick(View view, int position);
    }
}
