/*
 * Lists scenic spots in a RecyclerView whose rows change height depending on whether the spot has
 * a description, and forwards row taps to an ItemClickListener. The constructor captures the image
 * prefix, pay state and map VR permission from CacheUtils. onBindViewHolder then fills in the
 * title, icon, description and VIP flag, and resizes the content layout and realigns the title.
 * setItems and addItems replace or extend the list and redraw everything.
 */
package com.dalnoren.duoya.ui.adapters;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.core.app.utils.ImageLoader;
import com.blankj.utilcode.util.SizeUtils;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;
import com.dalnoren.duoya.net.constants.FeatureEnum;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class InternallListAdapter extends RecyclerView.Adapter<InternallListAdapter.ItemHolder> {

    public interface ItemClickListener {
        void onItemClick(ScenicSpotVO item);
    }

    public final ItemClickListener listener;
    public final String imageUrlPrefix;
    public final boolean needPay;
    public final boolean mapVrAllowed;
    /**
     * Null until setItems or addItems runs, in which case getItemCount returns 0 and no binds
     * happen.
     */
    public List<ScenicSpotVO> items;

    public InternallListAdapter(ItemClickListener listener) {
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
                .inflate(R.layout.adapter_internall_list, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ItemHolder holder, int position) {
        ScenicSpotVO item = items.get(position);
        ItemHolder.getNameView(holder).setText(item.getTitle());
        ImageLoader.load(ItemHolder.getIconView(holder).getContext(),
                imageUrlPrefix + item.getPoster(),
                ItemHolder.getIconView(holder));
        // GONE rather than INVISIBLE, so an empty description takes no space.
        ItemHolder.getDescriptionView(holder).setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
        // The text is reset to empty even when hidden, so a recycled row cannot carry the previous
        // spot's description.
        ItemHolder.getDescriptionView(holder).setText(TextUtils.isEmpty(item.getDescription()) ? "" : item.getDescription());
        // The flag is visible only when map VR is not allowed, payment is needed and the spot is
        // VIP; any other combination gives INVISIBLE.
        ItemHolder.getVipFlagView(holder).setVisibility(!mapVrAllowed
                && needPay && item.isVip() ? View.VISIBLE : View.INVISIBLE);
        // These casts require the content layout to sit in a FrameLayout and the title in a
        // LinearLayout; a different parent in the layout would throw ClassCastException here.
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) ItemHolder.getContentLayout(holder).getLayoutParams();
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) ItemHolder.getNameView(holder).getLayoutParams();
        // Without a description the item shrinks and the title is centered
        if (TextUtils.isEmpty(item.getDescription())) {
            // dp2px scales by screen density, so at density 2.0 this gives 80 px, against 172 px
            // for the 86 dp case below.
            frameLayoutParams.height = SizeUtils.dp2px(40.0F);
            linearLayoutParams.gravity = Gravity.CENTER;
        } else {
            // Both branches set both the height and the gravity, so a recycled row never keeps the
            // previous spot's sizing.
            frameLayoutParams.height = SizeUtils.dp2px(86.0F);
            linearLayoutParams.gravity = Gravity.LEFT;
        }
        // The edited params are set back on each view so the new height and gravity take effect on
        // the next layout pass.
        ItemHolder.getContentLayout(holder).setLayoutParams(frameLayoutParams);
        ItemHolder.getNameView(holder).setLayoutParams(linearLayoutParams);

        // The click is set on the whole item view, and the lambda captures this bind's item.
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
     * Stores the passed reference directly, not a copy; passing null empties the list until
     * addItems creates a new one.
     */
    public void setItems(List<ScenicSpotVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is skipped without a redraw; otherwise the items are appended, with a
     * new list created first if none is held.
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
        public TextView nameView;
        public ImageView iconView;
        public ImageView vipFlagView;
        public TextView descriptionView;
        public RelativeLayout contentLayout;

        public ItemHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            iconView = itemView.findViewById(R.id.iv_icon);
            vipFlagView = itemView.findViewById(R.id.ivVipFlag);
            descriptionView = itemView.findViewById(R.id.tv_context);
            contentLayout = itemView.findViewById(R.id.relSetWidth);
        }

        public static TextView getNameView(ItemHolder holder) {
            return holder.nameView;
        }

        public static ImageView getIconView(ItemHolder holder) {
            return holder.iconView;
        }

        public static TextView getDescriptionView(ItemHolder holder) {
            return holder.descriptionView;
        }

        public static ImageView getVipFlagView(ItemHolder holder) {
            return holder.vipFlagView;
        }

        public static RelativeLayout getContentLayout(ItemHolder holder) {
            return holder.contentLayout;
        }
    }
}
