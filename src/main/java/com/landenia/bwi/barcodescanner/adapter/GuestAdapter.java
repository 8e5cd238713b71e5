/*
 * Turns a caller-owned list of Guest into list_guest rows and reports taps and long presses by
 * position to listeners the screen sets. The list is kept by reference, so the screen changes it
 * and then calls the notify methods itself; getItem reads the same list by position.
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
import com.landenia.bwi.barcodescanner.entity.Guest;

import java.util.List;

/**
 * Guestbook rows (list_guest): name and address of each guest.
 */
public class GuestAdapter extends RecyclerView.Adapter<GuestAdapter.ViewHolder> {

    private final List<Guest> mData;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private ItemLongClickListener mLongClickListener;

    public GuestAdapter(Context context, List<Guest> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, since RecyclerView adds
        // the row itself.
        View view = mInflater.inflate(R.layout.list_guest, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Guest data = mData.get(position);
        holder.textNama.setText(data.NAMA);
        // ID and HADIR are not shown in the row.
        holder.textAlamat.setText(data.ALAMAT);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Not static, so the holder can reach the adapter's listener fields, which are read at tap
     * time; a listener set after rows exist still takes effect.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView textNama;
        TextView textAlamat;

        ViewHolder(View itemView) {
            super(itemView);
            textNama = itemView.findViewById(R.id.textNama);
            textAlamat = itemView.findViewById(R.id.textAlamat);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives -1 (RecyclerView.NO_POSITION) while the row is being
            // removed or its change is not yet laid out, and that value is passed on unchecked;
            // getItem(-1) would throw.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            if (mLongClickListener != null) return mLongClickListener.onItemLongClick(view, getAdapterPosition());
            // Returning false leaves the long press unconsumed when no listener is set.
            return false;
        }
    }

    public Guest getItem(int id) {
        return mData.get(id);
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
