/*
 * Shows a list of MineItemBean entries, each with a title and an optional flag image, and forwards
 * taps on an entry's root layout to an ItemClickListener. Unlike the scenic spot adapters, it has
 * no setter: callers assign the public items field directly and must request the redraw
 * themselves.
 */
package com.dalnoren.duoya.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.bean.MineItemBean;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.constants.FeatureEnum;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MineTabAdapter extends RecyclerView.Adapter<MineTabAdapter.ItemHolder> {

    public interface ItemClickListener {
        void onItemClick(MineItemBean item);
    }

    public final ItemClickListener listener;
    /**
     * Null until assigned from outside; getItemCount then returns 0.
     */
    public List<MineItemBean> items;

    public MineTabAdapter(ItemClickListener listener) {
        this.listener = listener;
        // The results of these lookups are not used here
        CacheUtils.getConfig("mapvr_image_url_prefix", "https://api.travel.example/static/mapvr/");
        CacheUtils.isNeedPay();
        CacheUtils.canUse(FeatureEnum.MAP_VR);
    }

    @NonNull
    @NotNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_mine_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ItemHolder holder, int position) {
        // Only positions below getItemCount are bound, so items is non-null here.
        MineItemBean item = items.get(position);
        // Reads the bean's public fields directly, with no fallback for a missing title.
        ItemHolder.getNameView(holder).setText(item.title);
        // Uses GONE, so an entry without the image leaves no gap where the flag would sit.
        ItemHolder.getVipFlagView(holder).setVisibility(item.isImg ? View.VISIBLE : View.GONE);
        // The lambda captures this bind's bean; each rebind replaces it, so a recycled row reports
        // the entry it currently shows.
        ItemHolder.getRootLayout(holder).setOnClickListener(v -> {
            dispatchItemClick(item, v);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private void dispatchItemClick(MineItemBean data, View v) {
        if (listener != null) {
            listener.onItemClick(data);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public RelativeLayout rootLayout;
        public ImageView vipFlagView;
        public ItemHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            rootLayout = itemView.findViewById(R.id.rpt);
            vipFlagView = itemView.findViewById(R.id.ivVipFlag);
        }

        public static TextView getNameView(ItemHolder holder) {
            return holder.nameView;
        }
        public static ImageView getVipFlagView(ItemHolder holder) {
            return holder.vipFlagView;
        }
        public static RelativeLayout getRootLayout(ItemHolder holder) {
            return holder.rootLayout;
        }
    }
}
