/*
 * Shows scenic spots as cards in a RecyclerView and reports card taps to an ItemClickListener.
 * Each card shows the spot's title, first poster, name, a VIP flag and a placeholder header image.
 * The constructor reads the image prefix, pay state and map VR permission from CacheUtils once,
 * and every bind uses those captured values. setItems replaces the list and starts a fresh
 * NameGenerator, which onBindViewHolder uses to fill in empty spot names. addItems appends to the
 * list, and loadPoster is the only image path.
 */
package com.dalnoren.duoya.ui.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import common.core.app.utils.ImageLoader;
import app.name.NameGenerator;
import common.core.app.utils.PlaceholderImages;

import com.bumptech.glide.Glide;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.common.vo.ScenicSpotPosterVO;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;
import com.dalnoren.duoya.net.constants.FeatureEnum;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeTownAdapter extends RecyclerView.Adapter<HomeTownAdapter.ItemHolder> {

    public interface ItemClickListener {
        void onItemClick(ScenicSpotVO item);
    }

    /**
     * All fields are public and non-final, so outside code can replace any of them between binds;
     * the next bind then uses the new value.
     */
    public ItemClickListener listener;
    public String imageUrlPrefix;
    public boolean needPay;
    public boolean mapVrAllowed;
    public List<ScenicSpotVO> items;
    /**
     * Stays null until setItems runs, so spots shown only through addItems keep an empty name.
     */
    public NameGenerator nameProvider;

    public HomeTownAdapter(ItemClickListener listener) {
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
                .inflate(R.layout.item_hometown, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ItemHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so items is non-null whenever this
        // runs.
        ScenicSpotVO item = items.get(position);
        // Spots without a name get a generated one
        if (TextUtils.isEmpty(item.getName()) && nameProvider != null) {
            // The generated name is written into the item itself, so later binds of the same spot
            // reuse it instead of drawing a new one.
            item.setName(nameProvider.fullName());
        }

        ItemHolder.getAddressView(holder).setText(item.getTitle());
        loadPoster(ItemHolder.getCoverView(holder), item.getPosters());
        ItemHolder.getNameView(holder).setText(item.getName());
        // The flag is visible only when map VR is not allowed, payment is needed and the spot is
        // VIP: false, true, true gives VISIBLE, and any other mix gives INVISIBLE, which still
        // keeps the flag's space in the layout.
        ItemHolder.getVipFlagView(holder).setVisibility(!mapVrAllowed
                    && needPay
                    && item.isVip() ? View.VISIBLE : View.INVISIBLE);
        ItemHolder.getHeaderView(holder).setImageResource(PlaceholderImages.placeholderRes());
        // The lambda captures this bind's item, and a recycled card gets a new listener on every
        // rebind, so a tap always reports the spot the card currently shows.
        ItemHolder.getItemLayout(holder).setOnClickListener(v -> dispatchItemClick(item, v));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Uses only the first poster, appending its URL to imageUrlPrefix. An empty or null list, or a
     * blank URL, leaves the view cleared. Any exception is printed and dropped, so one bad item
     * does not stop the rest of the bind.
     */
    public final void loadPoster(ImageView view, List<ScenicSpotPosterVO> posters) {
        try {
            // A recycled row drops the poster of the spot it showed before.
            Glide.with(view.getContext()).clear(view);
            if (posters == null || posters.size() == 0) {
                return;
            }
            String poster = posters.get(0).getUrl();
            if (!TextUtils.isEmpty(poster)) {
                ImageLoader.load(view.getContext(), imageUrlPrefix + poster, view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchItemClick(ScenicSpotVO data, View v) {
        if (listener != null) {
            listener.onItemClick(data);
        }
    }

    /**
     * Stores the given list itself, not a copy, and creates a new name generator, so each data set
     * draws its names from a fresh instance.
     */
    public void setItems(List<ScenicSpotVO> items) {
        this.items = items;
        nameProvider = new NameGenerator();

        notifyDataSetChanged();
    }

    /**
     * Null or empty input returns without a redraw; otherwise the items go onto the held list,
     * which is created first if missing.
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
        public ImageView coverView;
        public ImageView vipFlagView;
        public TextView nameView;
        public TextView addressView;
        public CardView itemLayout;
        public ImageView headerView;

        public ItemHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.image1);
            vipFlagView = itemView.findViewById(R.id.ivVipFlag);
            nameView = itemView.findViewById(R.id.name);
            addressView = itemView.findViewById(R.id.address);
            itemLayout = itemView.findViewById(R.id.item_layout);
            headerView = itemView.findViewById(R.id.header);
        }

        public static TextView getAddressView(ItemHolder holder) {
            return holder.addressView;
        }

        public static ImageView getCoverView(ItemHolder holder) {
            return holder.coverView;
        }

        public static TextView getNameView(ItemHolder holder) {
            return holder.nameView;
        }

        public static ImageView getVipFlagView(ItemHolder holder) {
            return holder.vipFlagView;
        }

        public static CardView getItemLayout(ItemHolder holder) {
            return holder.itemLayout;
        }

        public static ImageView getHeaderView(ItemHolder holder) {
            return holder.headerView;
        }
    }
}
