/*
 * Shows scenic spots as sub-items with a title, an icon built from imageUrlPrefix plus the spot's
 * poster path, and a VIP flag, and passes taps to an ItemClickListener. The prefix, pay state and
 * map VR permission are read once from CacheUtils and kept final. The item list starts out empty
 * rather than null, so addItems can append at once; setItems swaps in the caller's list.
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

public class OutAdd2Adapter extends RecyclerView.Adapter<OutAdd2Adapter.ItemHolder> {

    public interface ItemClickListener {
        void onItemClick(ScenicSpotVO item);
    }

    public final ItemClickListener listener;
    public final String imageUrlPrefix;
    public final boolean needPay;
    public final boolean mapVrAllowed;
    /**
     * Starts as an empty list, so the adapter shows nothing and the null branch in addItems is
     * reached only after setItems(null).
     */
    public List<ScenicSpotVO> items = new ArrayList<>();

    public OutAdd2Adapter(ItemClickListener listener) {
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
                .inflate(R.layout.item_foreign_list_sub_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ItemHolder holder, int position) {
        // Positions come from getItemCount, so this index is always in range.
        ScenicSpotVO item = items.get(position);
        ItemHolder.getNameView(holder).setText(item.getTitle());
        // The poster path is concatenated to the prefix without an empty check.
        ImageLoader.load(ItemHolder.getIconView(holder).getContext(),
                imageUrlPrefix + item.getPoster(),
                ItemHolder.getIconView(holder));
        // The flag is visible only if the spot is VIP, payment is needed and map VR is not
        // allowed; otherwise it stays INVISIBLE, keeping its space.
        ItemHolder.getVipFlagView(holder).setVisibility(!mapVrAllowed
                    && needPay
                    && item.isVip() ? View.VISIBLE : View.INVISIBLE);

        // The whole item view is the tap target, and the captured item is refreshed on every bind
        // of a recycled row.
        holder.itemView.setOnClickListener(v -> {
            dispatchItemClick(item, v);
        });
    }

    @Override
    public int getItemCount() {
        // The null check covers a list cleared by setItems(null).
        return items == null ? 0 : items.size();
    }

    private void dispatchItemClick(ScenicSpotVO data, View v) {
        if (listener != null) {
            listener.onItemClick(data);
        }
    }

    /**
     * Stores the caller's list itself, so the initial empty list is discarded and later appends go
     * into the caller's list.
     */
    public void setItems(List<ScenicSpotVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored without a redraw. Other input is appended to the held list (a
     * missing one is created first), followed by a full redraw.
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

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView iconView;
        public final ImageView vipFlagView;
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
