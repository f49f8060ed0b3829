/*
 * Lets the user type a place keyword, sends a domestic or international search through SearchAPI,
 * and shows the results in a list. It also shows a two-column grid of hot scenic spots while the
 * box is empty. The "type" extra sets the mode: type 2 means international, and type 2 or 3 also
 * picks the cache key for spot lists. Search results come back through an EventBus subscriber on
 * the main thread, and the isRequesting flag allows only one search at a time. Tapping a result
 * opens AddPoiActivity; tapping a hot spot opens a web page or a VIP/login gate.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.LoginDialog;
import app.name.JsonCache;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.bean.PoiModel;
import com.dalnoren.duoya.bean.event.BaseMessageEvent;
import com.dalnoren.duoya.bean.event.StreetMessageEvent;
import com.dalnoren.duoya.databinding.ActivitySearchBinding;
import com.dalnoren.duoya.dialog.DialogLogHintNew;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.NetManagerInteface;
import com.dalnoren.duoya.net.NetRequest1Manager;
import com.dalnoren.duoya.net.PagedList;
import com.dalnoren.duoya.net.SearchAPI;
import com.dalnoren.duoya.net.common.dto.SearchScenicSpotDto;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;
import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.net.util.PublicUtil;
import com.dalnoren.duoya.ui.activity.BaseActivity;
import com.dalnoren.duoya.ui.activity.WebActivity;
import com.dalnoren.duoya.ui.adapter.SearchAddressResultAdapter;
import com.dalnoren.duoya.ui.adapters.SearTabAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearAddressActivity extends BaseActivity<ActivitySearchBinding> implements View.OnClickListener {

    /**
     * Search mode read from the launching intent. It defaults to 1; 2 turns on international
     * search, and 3 only changes the cache key used in getStreetListEvent.
     */
    private int type = 1;
    /**
     * Derived from type in initView. When true, typing does not trigger a search: only the
     * keyboard action or the search button does.
     */
    private boolean isSearchInternational = false;
    /**
     * Result list; each tapped row hands its PoiModel to openAddPoi.
     */
    private void initRecyclerView() {
        viewBinding.rvResult.setLayoutManager(new LinearLayoutManager(this));
        searchAddressAdapter = new SearchAddressResultAdapter((model) -> openAddPoi(model));
        viewBinding.rvResult.setAdapter(searchAddressAdapter);
    }

    private SearTabAdapter hotSpotAdapter;
    private SearchAddressResultAdapter searchAddressAdapter;
    private void initSearchViews() {
        viewBinding.ivClear.setOnClickListener(this);
        viewBinding.tvSearchs.setOnClickListener(this);
        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while there is text to clear.
                viewBinding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                // Domestic mode searches on every edit. A keystroke that arrives while a request
                // is still pending is dropped by search, not queued.
                if (!isSearchInternational) {
                    search(false);
                    viewBinding.rvHotSpot.setVisibility(View.GONE);
                }

                // Runs after the search call, which returns at once on blank text. Emptying the
                // box hides all result views and brings back the hot-spot grid.
                if (s.length() == 0) {
                    viewBinding.resultTitle.setVisibility(View.GONE);
                    viewBinding.emptyView.setVisibility(View.GONE);
                    viewBinding.resultLayout.setVisibility(View.GONE);
                    viewBinding.rvHotSpot.setVisibility(View.VISIBLE);
                }
            }
        });

        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME "done" action or a hardware Enter key triggers a search; event is null
                // when the call comes from an IME action. Returning true consumes the action so
                // the default handling does not run.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    PublicUtil.closeKeyboard(viewBinding.etSearch, SearAddressActivity.this);
                    search(false);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Launches this screen; pass 2 for international search.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, SearAddressActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    /**
     * type must be read before isSearchInternational is derived from it. The hot-spot adapter is
     * created before loadHotSpots so its callback has an adapter to fill. The refresh layout has
     * pull-to-refresh and auto load-more turned off, so it only wraps the list.
     */
    @Override
    public void initView() {
        super.initView();
        setTitle("地址搜索");
        Intent intent = getIntent();
        if (intent != null) {
            type = getIntent().getIntExtra("type", 1);
        }
        isSearchInternational = type == 2;

        viewBinding.vipTip.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.INVISIBLE);

        initSearchViews();
        initRecyclerView();

        hotSpotAdapter = new SearTabAdapter((spot) -> openSpotOrVip(spot));
        viewBinding.rvHotSpot.setAdapter(hotSpotAdapter);
        viewBinding.rvHotSpot.setLayoutManager(new GridLayoutManager(this, 2));
        loadHotSpots();

        viewBinding.refreshLayout.setEnableAutoLoadMore(false);
        viewBinding.refreshLayout.setEnableRefresh(false);
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }


    @Override
    public void onRightImageClick(View v) {
    }

    /**
     * Clearing the text fires afterTextChanged with length 0, which resets the views to the
     * hot-spot grid.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivClear:
                viewBinding.etSearch.setText("");
                break;
            case R.id.tvSearchs:
                search(false);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.addBannerAd(viewBinding.adContainer, this);
    }

    private boolean isRequesting;
    /**
     * Blank or whitespace-only input, such as "   ", trims to empty and sends nothing. The
     * progress indicator and isRequesting stay set until processStreetViewListData receives the
     * reply event and resets them.
     */
    private void search(boolean isLoadMore) {

        String sKeyword = viewBinding.etSearch.getText().toString();
        if (TextUtils.isEmpty(sKeyword.trim())) {
            return;
        }
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        showProgress();
        SearchAPI.searchBaiduWorldApi(isSearchInternational,sKeyword,"",new StreetMessageEvent.SearchDomesticListMessageEvent());
    }

    /**
     * Handles the reply to search: it hides progress and clears isRequesting in every case. A
     * successful non-empty list fills the adapter, with the international flag set first, and
     * shows the result views. An empty list or a failed request shows the empty view instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processStreetViewListData(StreetMessageEvent.SearchDomesticListMessageEvent event) {
        hideProgress();
        isRequesting = false;
        if (event.success) {

            List<PoiModel> pois = event.response.getData();
            if (pois != null &&
                    !pois.isEmpty()) {
                searchAddressAdapter.setInternational(isSearchInternational);
                searchAddressAdapter.setData(pois);
                viewBinding.refreshLayout.finishRefresh();

                viewBinding.resultLayout.setVisibility(View.VISIBLE);
                viewBinding.emptyView.setVisibility(View.GONE);
                viewBinding.resultTitle.setVisibility(View.VISIBLE);
            } else {
                viewBinding.resultLayout.setVisibility(View.GONE);
                viewBinding.emptyView.setVisibility(View.VISIBLE);
                viewBinding.resultTitle.setVisibility(View.GONE);
                viewBinding.refreshLayout.finishRefresh();
                viewBinding.refreshLayout.finishLoadMore();
            }
        } else {
            viewBinding.resultLayout.setVisibility(View.GONE);
            viewBinding.emptyView.setVisibility(View.VISIBLE);
            viewBinding.resultTitle.setVisibility(View.GONE);
            viewBinding.refreshLayout.finishRefresh();
            viewBinding.refreshLayout.finishLoadMore();
        }
    }


    /**
     * Opens the add-POI screen for the tapped search result.
     */
    private void openAddPoi(PoiModel item) {
        AddPoiActivity.startIntent(this, item);
    }

    private void requestVip() {
        showVipDialog(0);
    }

    /**
     * Shows the login dialog; after a successful login it goes straight on to the VIP dialog. The
     * message argument is not used.
     */
    private void showLoginPrompt(String message) {
        LoginDialog loginDialog = new LoginDialog(this);
        loginDialog.setLoginSuccessListener(this::requestVip);
        loginDialog.show();
    }

    /**
     * The gate applies only when the spot is VIP, the app requires payment, and the MAP_VR feature
     * is not unlocked; in every other case the spot opens in WebActivity.
     */
    private void openSpotOrVip(ScenicSpotVO spotDto) {
        // VIP spots need a paid feature; logged-in users get the VIP dialog, others the login hint
        if (spotDto.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())){
                showVipDialog(0);
            }else {
                DialogLogHintNew dlhn = DialogLogHintNew.newInstance();
                dlhn.setListener(this::showLoginPrompt);
                dlhn.show(getSupportFragmentManager(), "DialogLogHintNew");
            }
        } else {
            WebActivity.startMe(this, spotDto);
        }
    }

    /**
     * Stores a fetched spot page under a cache key chosen by type: 2 gives "worldStreet", 3 gives
     * "720yunStreet", and any other value gives "baiduStreet". Nothing is cached when the page or
     * its content is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.StreetViewListMessageEvent2 event) {
        hideProgress();
        if (event != null) {
            PagedList<ScenicSpotVO> pages = event.response.getData();
            if (pages != null && pages.getContent() != null) {
                List<ScenicSpotVO> spots = pages.getContent();
                String cacheName = "baiduStreet";
                if (type == 2) {
                    cacheName = "worldStreet";
                } else if (type == 3) {
                    cacheName = "720yunStreet";
                }
                JsonCache.put(cacheName, spots);
            }
        }
    }

    /**
     * Requests the first page (index 0) of six domestic spots tagged "baidu", with no keyword and
     * no user uploads. The result comes through a NetManagerInteface callback, not EventBus.
     */
    private void loadHotSpots() {
        SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
        searchScenicSpotDto.setUserUpload(false);
        searchScenicSpotDto.setKeyword("");
        searchScenicSpotDto.setTag("baidu");
        searchScenicSpotDto.setInternational(false);
        searchScenicSpotDto.setPageIndex(0);
        searchScenicSpotDto.setPageSize(6);

        NetRequest1Manager.getStreetListNew(searchScenicSpotDto,new StreetMessageEvent.SearchHometownListMessageEvent(), new NetManagerInteface() {

            private void updateHometownList(BaseMessageEvent event) {
                PagedList<ScenicSpotVO> data = ((StreetMessageEvent.SearchHometownListMessageEvent) event).response.getData();
                // The grid is filled and shown only when the page has at least one spot; otherwise
                // it is left as it was.
                if (data != null && data.getContent() != null && !data.getContent().isEmpty()) {
                    viewBinding.rvHotSpot.setVisibility(View.VISIBLE);
                    List<ScenicSpotVO> list = data.getContent();
                    hotSpotAdapter.setItems(list);
                }
            }

            @Override
            public void netBack(BaseMessageEvent event) {
                // The callback may arrive off the main thread, so the view update is posted to the
                // UI thread.
                runOnUiThread(() -> updateHometownList(event));
            }
        });

    }
}
