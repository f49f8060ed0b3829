/*
 * Lists scenic spots in a RecyclerView, each row showing title, description, a VIP flag and an
 * icon loaded from imageUrlPrefix plus the spot's poster path, and passes row taps to an
 * ItemClickListener. The prefix, pay state and map VR permission are read from CacheUtils once in
 * the constructor and held in final fields. Because of this, a change in those settings shows only
 * in a newly built adapter. setItems and addItems feed the list and trigger a full redraw.
 */
package com.dalnoren.duoya.ui.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.core.app.utils.ImageLoader;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;
import com.dalnoren.duoya.net.constants.FeatureEnum;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class InternalListLeftAdapter extends RecyclerView.Adapter<InternalListLeftAdapter.ItemHolder> {

    public interface ItemClickListener {
        void onItemClick(ScenicSpotVO item);
    }

    public final ItemClickListener listener;
    public final String imageUrlPrefix;
    public final boolean needPay;
    public final boolean mapVrAllowed;
    /**
     * Null until setItems or addItems runs; getItemCount reports 0 meanwhile, so nothing is bound.
     */
    public List<ScenicSpotVO> items;

    public InternalListLeftAdapter(ItemClickListener listener) {
        this.listener = listener;
        this.imageUrlPrefix = CacheUtils.getConfig("mapvr_image_url_prefix", "https://api.travel.example/static/mapvr/");
        this.needPay = CacheUtils.isNeedPay();
        this.mapVrAllowed = CacheUtils.canUse(FeatureEnum.MAP_VR);
    }

    @NonNull
    @NotNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_internal_list_left, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ItemHolder holder, int position) {
        // Only positions below getItemCount reach here, so items is non-null.
        ScenicSpotVO item = items.get(position);
        ItemHolder.getNameView(holder).setText(item.getTitle());
        // An empty or null description shows a fixed placeholder text, so a recycled row never
        // keeps the previous spot's description.
        ItemHolder.getDescriptionView(holder).setText(TextUtils.isEmpty(item.getDescription()) ? "暂无" : item.getDescription());
        // The flag is visible only for a VIP spot when map VR is not allowed and payment is
        // needed; otherwise it is INVISIBLE, keeping its space in the layout.
        ItemHolder.getVipFlagView(holder).setVisibility(!mapVrAllowed
                    && needPay
                    && item.isVip() ? View.VISIBLE : View.INVISIBLE);
        // The poster value is appended to the prefix as-is, with no empty check, and the request
        // goes to the icon view's own context.
        ImageLoader.load(ItemHolder.getIconView(holder).getContext(),
                imageUrlPrefix + item.getPoster(),
                ItemHolder.getIconView(holder));
        // The click goes on the root layout, not on itemView. The lambda captures this bind's
        // item, so a recycled row reports its current spot.
        ItemHolder.getRootLayout(holder).setOnClickListener(v -> dispatchItemClick(item, v));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private void dispatchItemClick(ScenicSpotVO data, View v) {
        if (listener != null) {
            listener.onItemClick(data);
        }
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes the caller makes to it
     * appear on the next redraw.
     */
    public void setItems(List<ScenicSpotVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored without a redraw. Otherwise the items are appended to the held
     * list, so a list earlier passed to setItems grows too.
     */
    public void addItems(List<ScenicSpotVO> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Looks up its views once per inflated row so that binds reuse them instead of searching the
     * tree each time.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public RelativeLayout rootLayout;
        public ImageView vipFlagView;
        public ImageView iconView;
        public TextView descriptionView;

        public ItemHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            rootLayout = itemView.findViewById(R.id.roVw);
            vipFlagView = itemView.findViewById(R.id.ivVipFlag);
            iconView = itemView.findViewById(R.id.iv_icon);
            descriptionView = itemView.findViewById(R.id.tv_context);
        }

        public static TextView getNameView(ItemHolder holder) {
            return holder.nameView;
        }
        public static ImageView getVipFlagView(ItemHolder holder) {
            return holder.vipFlagView;
        }

        public static ImageView getIconView(ItemHolder holder) {
            return holder.iconView;
        }

        public static RelativeLayout getRootLayout(ItemHolder holder) {
            return holder.rootLayout;
        }

        public static TextView getDescriptionView(ItemHolder holder) {
            return holder.descriptionView;
        }
    }
}
