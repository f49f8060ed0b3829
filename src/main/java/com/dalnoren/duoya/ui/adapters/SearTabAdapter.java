/*
 * Lists scenic spots, for example search results, in a RecyclerView, each row showing the spot's
 * title, an icon from imageUrlPrefix plus its poster path and a VIP flag. Row taps are forwarded
 * to an ItemClickListener. The image prefix, pay state and map VR permission are read once from
 * CacheUtils in the constructor. setItems replaces the list and addItems appends to it, and both
 * redraw the whole list.
 */
package com.dalnoren.duoya.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class SearTabAdapter extends RecyclerView.Adapter<SearTabAdapter.ItemHolder> {

    public interface ItemClickListener {
        void onItemClick(ScenicSpotVO item);
    }

    public final ItemClickListener listener;
    public final String imageUrlPrefix;
    public final boolean needPay;
    public final boolean mapVrAllowed;
    /**
     * Null until the first setItems or addItems call; until then getItemCount returns 0 and no
     * rows are bound.
     */
    public List<ScenicSpotVO> items;

    public SearTabAdapter(ItemClickListener listener) {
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
                .inflate(R.layout.adapter_sear_tab, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ItemHolder holder, int position) {
        // Only indices below getItemCount are bound, so items is non-null here.
        ScenicSpotVO item = items.get(position);
        ItemHolder.getNameView(holder).setText(item.getTitle());
        // The poster value is joined to the prefix unchanged.
        ImageLoader.load(ItemHolder.getIconView(holder).getContext(),
                imageUrlPrefix + item.getPoster(),
                ItemHolder.getIconView(holder));
        // The flag is visible only when map VR is not allowed, payment is needed and the spot is
        // VIP; any other mix gives INVISIBLE.
        ItemHolder.getVipFlagView(holder).setVisibility(!mapVrAllowed
                    && needPay
                    && item.isVip() ? View.VISIBLE : View.INVISIBLE);

        // The listener captures this bind's item, so a recycled row reports the spot it shows now.
        holder.itemView.setOnClickListener(v -> {
            dispatchItemClick(item, v);
        });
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
     * Keeps the caller's reference without copying it, so addItems later appends into that same
     * list.
     */
    public void setItems(List<ScenicSpotVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is skipped without a redraw; otherwise a missing list is created, the
     * items are appended and the whole list is redrawn.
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
     * Finds the three views once per inflated row so that later binds reuse them.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public ImageView vipFlagView;
        public ItemHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            iconView = itemView.findViewById(R.id.iv_icon);
            vipFlagView = itemView.findViewById(R.id.ivVipFlag);
        }

        public static TextView getNameView(ItemHolder holder) {
            return holder.nameView;
        }

        public static ImageView getIconView(ItemHolder holder) {
            return holder.iconView;
        }

        public static ImageView getVipFlagView(ItemHolder holder) {
            return holder.vipFlagView;
        }
    }
}
