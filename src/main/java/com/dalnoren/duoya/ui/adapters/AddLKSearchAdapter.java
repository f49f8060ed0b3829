/*
 * BaseQuickAdapter for a grid of ScenicSpotVO items that shows each title and loads each poster
 * from imageUrlPrefix plus the spot's poster path. A row's VIP badge depends on the spot's vip
 * flag and on needPay and mapVrAllowed, both taken from CacheUtils. setItems replaces the list and
 * addItems appends more items.
 */
package com.dalnoren.duoya.ui.adapters;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;
import com.dalnoren.duoya.net.constants.FeatureEnum;

import java.util.List;

import common.core.app.utils.ImageLoader;

/**
 * Grid of scenic spots (poster, title, VIP badge). The image prefix and the pay and feature flags
 * are read once, when the adapter is created.
 */
public class AddLKSearchAdapter extends BaseQuickAdapter<ScenicSpotVO, BaseViewHolder> {

    public interface ItemClickListener {
        void onItemClick(ScenicSpotVO item);
    }

    public final String imageUrlPrefix;
    public final boolean needPay;
    public final boolean mapVrAllowed;

    public AddLKSearchAdapter(ItemClickListener listener) {
        super(R.layout.item_spot_grid);
        // Config mapvr_image_url_prefix, with a built-in default as the second argument; a poster
        // path is appended to it as is.
        this.imageUrlPrefix = CacheUtils.getConfig("mapvr_image_url_prefix", "https://api.travel.example/static/mapvr/");
        this.needPay = CacheUtils.isNeedPay();
        this.mapVrAllowed = CacheUtils.canUse(FeatureEnum.MAP_VR);
        // Taps are mapped from position to item, so the listener receives the ScenicSpotVO.
        setOnItemClickListener((adapter, view, position) -> listener.onItemClick(getItem(position)));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ScenicSpotVO item) {
        holder.setText(R.id.tv_name, item.getTitle());
        ImageLoader.load(holder.itemView.getContext(), imageUrlPrefix + item.getPoster(), holder.getView(R.id.iv_icon));
        // Badge only when all three hold: e.g. a vip spot with needPay true and MAP_VR not allowed
        // shows it; once MAP_VR is allowed, or paying is off, no row shows it.
        holder.setVisible(R.id.tvVipFlag, !mapVrAllowed && needPay && item.isVip());
    }

    public void setItems(List<ScenicSpotVO> items) {
        setList(items);
    }

    public void addItems(List<ScenicSpotVO> items) {
        addData(items);
    }
}
