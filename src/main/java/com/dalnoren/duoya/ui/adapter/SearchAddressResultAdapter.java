/*
 * RecyclerView adapter for place search results whose data list is replaced as a whole by setData.
 * The search mode set through setInternational is copied onto a place only when its row is tapped,
 * and the place then goes to the ItemClickListener given at construction.
 */
package com.dalnoren.duoya.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.bean.PoiModel;

import java.util.List;

/**
 * Places found by the address search, one row each with name and address.
 */
public class SearchAddressResultAdapter extends RecyclerView.Adapter<SearchAddressResultAdapter.ItemHolder> {

    public interface ItemClickListener {
        void onItemClick(PoiModel model);
    }

    public final ItemClickListener listener;
    /**
     * May be null until setData; getItemCount then reports 0.
     */
    public List<PoiModel> data;
    public boolean international;

    public SearchAddressResultAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The search mode of the rows: a tapped place keeps it as its world flag, which the place page
     * reads for its zoom limits and cache key.
     */
    public void setInternational(boolean international) {
        // Read at tap time, not at bind time, so a change applies to every later tap without a
        // refresh.
        this.international = international;
    }

    public void setData(List<PoiModel> data) {
        this.data = data;
        // Full refresh, since the new list may differ in any row.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        PoiModel item = data.get(position);
        holder.nameView.setText(item.getName());
        holder.addressView.setText(item.getAddress());
        // The listener is set on each bind, so a recycled row opens the place it now shows.
        holder.itemView.setOnClickListener(v -> onItemClick(item));
    }

    private void onItemClick(PoiModel item) {
        // Overwrites any world flag the place already had.
        item.setWorld(international);
        listener.onItemClick(item);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView addressView;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            addressView = itemView.findViewById(R.id.tv_address);
        }
    }
}
