package com.app.ui.adapter.binder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.bean.ScenicSpotVOListAdapterBean;
import com.dalnoren.duoya.ui.adapters.AddLKSearchAdapter;

/**
 * Row holding the whole spot list in a nested grid. Later pages go straight into adapter, which
 * shares its list with the bean, so a rebind keeps them. Global spots (type 2) take three columns,
 * the others two.
 */
public class ScenicSpotBinder extends QuickItemBinder<ScenicSpotVOListAdapterBean> {
    public final AddLKSearchAdapter adapter;
    public final int type;

    public ScenicSpotBinder(AddLKSearchAdapter.ItemClickListener listener, int type) {
        this.adapter = new AddLKSearchAdapter(listener);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_spot_list;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ScenicSpotVOListAdapterBean bean) {
        RecyclerView recyclerView = holder.getView(R.id.rv_spots);
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), type == 2 ? 3 : 2));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }
        adapter.setNewInstance(bean.list);
    }
}
