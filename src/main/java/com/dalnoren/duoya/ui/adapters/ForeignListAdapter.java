/*
 * Shows a list of country sections, each row holding the country's name, a link view and a nested
 * three-column grid of that country's spots. setItems replaces the whole list and addSection
 * appends one group. onCreateViewHolder builds each row with its own inner AddLKSearchAdapter, and
 * onBindViewHolder only swaps that inner adapter's list, so a recycled row keeps its grid and
 * adapter. Spot taps go through the inner adapter to listener.onItemClick, while the link view
 * reports the group's country id and name to listener.onCountryClick.
 */
package com.dalnoren.duoya.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.model.CountryGroup;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;

import java.util.List;

/**
 * One section per country: its name with a "更多" link to the country, and a grid of its spots.
 */
public class ForeignListAdapter extends RecyclerView.Adapter<ForeignListAdapter.ItemHolder> {

    /**
     * Callbacks for the two kinds of tap in a section; every row calls the one listener given to
     * the constructor.
     */
    public interface OnForeignItemListener {
        void onItemClick(ScenicSpotVO scenicSpotVO);

        void onCountryClick(long id, String name);
    }

    public final OnForeignItemListener listener;
    public final Context context;
    /**
     * Null until setItems is called, and getItemCount counts null as no sections. The list is kept
     * as given, so addSection adds to the caller's own list.
     */
    public List<CountryGroup> items;

    public ForeignListAdapter(OnForeignItemListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void setItems(List<CountryGroup> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and announces only that one position, so existing rows are not rebound;
     * setItems must first have given a list that accepts add.
     */
    public void addSection(CountryGroup group) {
        items.add(group);
        notifyItemInserted(items.size() - 1);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_foreign_section, parent, false);
        // Each row gets its own spot adapter, whose clicks go straight to listener.onItemClick
        // through a method reference.
        ItemHolder holder = new ItemHolder(view, new AddLKSearchAdapter(listener::onItemClick));
        holder.spotsView.setLayoutManager(new GridLayoutManager(context, 3));
        // With nested scrolling off, the inner grid leaves scroll gestures to the outer list.
        holder.spotsView.setNestedScrollingEnabled(false);
        holder.spotsView.setAdapter(holder.spotAdapter);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        CountryGroup group = items.get(position);
        holder.countryView.setText(group.countryName);
        // The click listener is set again on every bind, so a recycled row reports the group it
        // now shows, not the one it first showed.
        holder.moreView.setOnClickListener(v -> listener.onCountryClick(group.countryId, group.countryName));
        holder.spotAdapter.setList(group.streets);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView countryView;
        public TextView moreView;
        public RecyclerView spotsView;
        public AddLKSearchAdapter spotAdapter;

        public ItemHolder(@NonNull View itemView, AddLKSearchAdapter spotAdapter) {
            super(itemView);
            countryView = itemView.findViewById(R.id.tv_country);
            moreView = itemView.findViewById(R.id.tv_more);
            spotsView = itemView.findViewById(R.id.rv_spots);
            this.spotAdapter = spotAdapter;
        }
    }
}
