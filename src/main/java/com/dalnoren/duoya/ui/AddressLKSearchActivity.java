/*
 * Street-view search screen whose layout, adapter, cache key and request tag all depend on the int
 * type passed at launch (1, 2 or 3; other values take the type-3 branches). initView reads the
 * type, builds one of three adapters, wires the search field, then requests a recommendation list
 * only when that type's JSON cache is empty. Searches go out through StreetViewListAPI, and their
 * results come back as EventBus events handled on the main thread. The fields pageIndex and
 * requestPending are shared by search, onLoadMore, onRefresh and both event handlers: they decide
 * whether a response replaces or extends the list and whether a new request may start. Tapping an
 * item either shows the VIP dialog or opens WebActivity.
 */
package com.dalnoren.duoya.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.name.JsonCache;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.google.gson.reflect.TypeToken;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.bean.event.StreetMessageEvent;
import com.dalnoren.duoya.databinding.ActivitySeaAddLkBinding;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.PagedList;
import com.dalnoren.duoya.net.StreetViewListAPI;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;
import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.net.util.PublicUtil;
import com.dalnoren.duoya.ui.activity.BaseActivity;
import com.dalnoren.duoya.ui.activity.WebActivity;
import com.dalnoren.duoya.ui.adapters.AddLKSearchAdapter;
import com.dalnoren.duoya.ui.adapters.InternallListAdapter;
import com.dalnoren.duoya.ui.adapters.OutAdd2Adapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressLKSearchActivity extends BaseActivity<ActivitySeaAddLkBinding> implements OnLoadMoreListener,
        OnRefreshListener, View.OnClickListener {
    /**
     * Read once in initView before any view setup; initRecyclerView, requestData, search and the
     * response handler all branch on it, so it must not change after initView.
     */
    private int type = 1;//1:国内 2:国外 3:VR全景
    private InternallListAdapter internallListAdapter;
    private OutAdd2Adapter outAdd2Adapter;
    private AddLKSearchAdapter searchAdapter;

    /**
     * The type extra is read back in initView, where a missing extra falls back to 1.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, AddressLKSearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sea_add_lk;
    }
    @Override
    public boolean isUserADControl() {
        return true;
    }
    @Override
    public boolean isUserEvent() {
        return true;
    }
    @Override
    public void onRightImageClick(View view) {

    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            // This has to run before initRecyclerView and requestData, since both pick their
            // branch from type.
            type = getIntent().getIntExtra("type", 1);
        }
        setTitle(type == 1 ? "国内街景" : type == 2 ? "全球街景" : "VR全景");
        initRecyclerView();
        initSearchViews();
        requestData();
    }

    private void initRecyclerView() {
        // Two columns is the default; the type-2 branch swaps in a three-column manager after
        // setting its adapter.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        if (type == 1) {
            internallListAdapter = new InternallListAdapter(this::goActivity);
            viewBinding.recyclerView.setAdapter(internallListAdapter);
        } else if (type == 2) {
            outAdd2Adapter = new OutAdd2Adapter(this::goActivity);
            viewBinding.recyclerView.setAdapter(outAdd2Adapter);
            viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            searchAdapter = new AddLKSearchAdapter(this::goActivity);
            viewBinding.recyclerView.setAdapter(searchAdapter);
        }
        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is turned off, so paging from this layout comes through onLoadMore.
        viewBinding.refreshLayout.setEnableRefresh(false);
    }

    private void initSearchViews() {
        viewBinding.ivClear.setOnClickListener(this);
        viewBinding.tvSearchs.setOnClickListener(this);
        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the field does not
                // shift as text appears.
                viewBinding.ivClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                // Emptying the field brings back the default layout and hides every result view;
                // typing hides the default layout, but results only show once a search response
                // arrives.
                if (editable.length() == 0) {
                    viewBinding.resultLayout.setVisibility(View.GONE);
                    viewBinding.emptyView.setVisibility(View.GONE);
                    viewBinding.resultHeader.setVisibility(View.GONE);
                    viewBinding.defaultLayout.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.defaultLayout.setVisibility(View.GONE);
                }
            }
        });
        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME actions may deliver a null keyEvent, hence the null check; returning true
                // consumes the action so the keyboard does not handle it again.
                if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    PublicUtil.closeKeyboard(viewBinding.etSearch, AddressLKSearchActivity.this);
                    search(false);
                    return true;
                }
                return false;
            }
        });
    }

    private void requestData() {
        // Each type has its own cache key, and the same mapping is repeated in getStreetListEvent,
        // so the two must stay in step.
        List<ScenicSpotVO> cacheDataList = JsonCache.get(
                type == 2 ? "worldStreet" : type == 3 ? "720yunStreet" : "baiduStreet",
                new TypeToken<List<ScenicSpotVO>>() {
                }.getType()
        );
        // Only an empty or missing cache triggers a fetch of page 0 with an empty keyword;
        // requestPending is not set for this request.
        if (cacheDataList == null || cacheDataList.isEmpty()) {
            showProgress();
            StreetViewListAPI.getStreetListNew("", type == 2 ? "google" : type == 3 ? "720yun" : "baidu", type == 2, 0, new StreetMessageEvent.StreetViewListSearchRecommendMessageEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.StreetViewListSearchRecommendMessageEvent event) {
        hideProgress();
        // The recommendation response is only written to the cache here; no adapter is filled from
        // it.
        requestPending = false;
        if (event != null) {
            PagedList<ScenicSpotVO> pagedList = event.response.getData();
            if (pagedList != null && pagedList.getContent() != null) {
                List<ScenicSpotVO> list = pagedList.getContent();
                // For example, type 3 stores under "720yunStreet", the key requestData reads for
                // type 3.
                JsonCache.put(type == 2 ? "worldStreet" : type == 3 ? "720yunStreet" : "baiduStreet", list);

            }
        }
    }


    /**
     * A pending request blocks another, and keeps the page, until a response handler clears
     * requestPending. Otherwise a new search (loadmore false) resets to page 0 even when the input is
     * blank. Blank or whitespace-only input sends nothing.
     */
    private void search(boolean loadmore) {
        if (requestPending) return;
        if (!loadmore) pageIndex = 0;
        String inputStr = viewBinding.etSearch.getText().toString();
        if (TextUtils.isEmpty(inputStr.trim())) {
            return;
        }
        requestPending = true;
        showProgress();
        // The third argument is true only for type 2; pageIndex is 0 for a new search or the value
        // onLoadMore has already advanced.
        StreetViewListAPI.getStreetListNew(inputStr,
                type == 2 ? "google" : type == 3 ? "720yun" : "baidu", type == 2, pageIndex,
                new StreetMessageEvent.SearchStreetViewListMessageEvent());
    }

    /**
     * Current page; 0 means the next response replaces the list, anything higher means it is
     * appended.
     */
    private int pageIndex = 0;
    /**
     * Set just before a search request is sent and cleared by either response handler; while true,
     * search and onLoadMore send nothing.
     */
    private boolean requestPending;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSearchStreetListEvent(StreetMessageEvent.SearchStreetViewListMessageEvent event) {
        hideProgress();
        requestPending = false;
        if (event != null) {
            PagedList<ScenicSpotVO> pagedList = event.response.getData();
            if (pagedList != null) {
                if (pagedList != null && pagedList.getContent() != null) {
                    List<ScenicSpotVO> list = pagedList.getContent();
                    if (pageIndex == 0) {
                        if (type == 1) internallListAdapter.setItems(list);
                        else if (type == 2) outAdd2Adapter.setItems(list);
                        else searchAdapter.setItems(list);
                    } else {
                        if (type == 1) internallListAdapter.addItems(list);
                        else if (type == 2) outAdd2Adapter.addItems(list);
                        else searchAdapter.addItems(list);
                    }
                    // An empty first page shows the empty view and hides the results and header; an
                    // empty later page keeps the results shown.
                    if (pageIndex == 0 || list.size() > 0) {
                        viewBinding.resultLayout.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                        viewBinding.emptyView.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                        viewBinding.resultHeader.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                    // Auto load-more stays on only when a page returned at least 20 items; a
                    // 12-item page turns it off.
                    viewBinding.refreshLayout.setEnableAutoLoadMore(list.size() >= 20);
                }

            } else if (pageIndex > 0) {
                // A null page after a load-more rolls the index back, so the next load-more asks
                // for the same page again; for example, a failed page 3 returns pageIndex to 2.
                pageIndex--;
            }
            // Both spinners are stopped whether or not the page had content, but only when an
            // event arrived.
            viewBinding.refreshLayout.finishLoadMore();
            viewBinding.refreshLayout.finishRefresh();
        }
    }

    public void goActivity(ScenicSpotVO scenicSpotVO) {
        // The VIP dialog appears only when all three hold: the item is VIP, payment is needed, and
        // MAP_VR cannot be used; otherwise the item opens directly.
        if (scenicSpotVO.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog(0);
        } else {
            WebActivity.startMe(this, scenicSpotVO);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // search(false) resets the index as well; this assignment only matters to code that reads
        // pageIndex before that call.
        pageIndex = 0;
        search(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index is advanced before search(true), which keeps it. With a blank field or a
        // request pending nothing is sent: the index stays and the load-more ends.
        if (requestPending || TextUtils.isEmpty(viewBinding.etSearch.getText().toString().trim())) {
            refreshLayout.finishLoadMore();
            return;
        }
        // Advanced before the call because search(true) keeps pageIndex as it is.
        pageIndex++;
        search(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearchs:
                search(false);
                break;
            case R.id.ivClear:
                // Clearing the text fires afterTextChanged with length 0, which restores the
                // default layout.
                viewBinding.etSearch.setText("");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adControl is available here because isUserADControl returns true.
        adControl.showAd(viewBinding.adContainer, this);
    }
}
