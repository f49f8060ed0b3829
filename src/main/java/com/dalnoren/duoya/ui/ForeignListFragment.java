/*
 * Vertical list of overseas street views grouped by country. initViews builds a ForeignListAdapter
 * whose callbacks open a spot, gate VIP spots behind dialogs, or open CTabActivity for a country.
 * It then fetches the country list and requests one page of spots for each of up to ten countries.
 * Each non-empty reply becomes a CountryGroup section: the first reply to arrive seeds the
 * adapter, and later ones are appended, so section order follows reply order, not country order.
 * Replies come through NetManagerInteface callbacks and are handled only while an activity is
 * attached.
 */
package com.dalnoren.duoya.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;
import app.core.base.model.CountryGroup;
import com.common.dialog.callback.DialogResultListener;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.bean.event.BaseMessageEvent;
import com.dalnoren.duoya.bean.event.StreetMessageEvent;
import com.dalnoren.duoya.databinding.ItemRecyBinding;
import com.dalnoren.duoya.dialog.DialogLogHintNew;
import com.dalnoren.duoya.dialog.DialogVipHint;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.NetManagerInteface;
import com.dalnoren.duoya.net.NetRequest1Manager;
import com.dalnoren.duoya.net.PagedList;
import com.dalnoren.duoya.net.common.dto.SearchScenicSpotDto;
import com.dalnoren.duoya.net.common.vo.CountryVO;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;
import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.ui.activity.WebActivity;
import com.dalnoren.duoya.ui.adapters.ForeignListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ForeignListFragment extends BaseFragment<ItemRecyBinding> {

    public ForeignListAdapter foreignAdapter;
    /**
     * Page sent with every per-country request; nothing in this class changes it, so each country
     * gets page 0.
     */
    public int pageIndex = 0;
    /**
     * Each country section shows at most this many spots from one request.
     */
    public int pageSize = 10;
    /**
     * Backing list handed to the adapter when the first section arrives.
     */
    public List<CountryGroup> sections = new ArrayList<>();

    public static ForeignListFragment newInstance() {
        return new ForeignListFragment();
    }

    @Override
    public boolean isUseEventBus() {
        return false;
    }

    @Override
    public boolean isUseAdControl() {
        return false;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.item_recy;
    }

    @Override
    public void initViews() {
        initAdapter();
    }

    public final void initAdapter() {
        // Vertical list, with one section per country.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        foreignAdapter = new ForeignListAdapter(new ForeignListAdapter.OnForeignItemListener() {
            @Override
            public void onItemClick(ScenicSpotVO scenicSpotVO) {
                // Same gate as elsewhere: the hint appears only for a VIP spot when payment is
                // needed and MAP_VR is not usable.
                if (scenicSpotVO.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                    DialogVipHint dialogVipHint = DialogVipHint.newInstance();
                    dialogVipHint.setListener(new DialogResultListener() {
                        @Override
                        public void onResult(String type) {
                            // Only the result "1" leads anywhere; any other result does nothing
                            // here.
                            if (type.equals("1")) {
                                // With a stored user name the loading dialog opens directly;
                                // otherwise the login hint leads to the login dialog, and the
                                // loading dialog opens after a successful login.
                                if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                                    new LoadingDialog(requireActivity()) {
                                    }.show();
                                } else {
                                    DialogLogHintNew dialogLogHint = DialogLogHintNew.newInstance();
                                    // The string the hint dialog passes back is not used by
                                    // showLoginDialog.
                                    dialogLogHint.setListener(s1 -> showLoginDialog(s1));
                                    dialogLogHint.show(getChildFragmentManager(), "DialogLogHintNew");
                                }

                            }
                        }

                        private void showLoginDialog(String s) {
                            LoginDialog loginDialog = new LoginDialog(requireActivity());
                            loginDialog.setLoginSuccessListener(() -> showLoadingDialog());
                            loginDialog.show();
                        }

                        private void showLoadingDialog() {
                            new LoadingDialog(requireActivity()) {
                            }.show();
                        }

                    });
                    dialogVipHint.show(getChildFragmentManager(), "DialogVipHint");
                } else {
                    WebActivity.startMe(requireActivity(), scenicSpotVO);
                }
            }

            @Override
            public void onCountryClick(long id, String name) {
                // A country header opens the country grid with that country preselected.
                CTabActivity.startIntent(requireActivity(), id, name);
            }
        }, requireActivity());
        binding.recyclerView.setAdapter(foreignAdapter);
        // The cached root view means initViews, and so this method, can run again when the view is
        // recreated; clearing stops old sections from piling up.
        sections.clear();

        // 加载国家列表数据
        loadCountries();
    }

    public final void loadCountries() {
        NetRequest1Manager.getCouListNet(new StreetMessageEvent.CountryListMessageEvent(), new NetManagerInteface() {
            @Override
            public void netBack(BaseMessageEvent event) {
                // A reply that arrives after the fragment has detached is dropped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    StreetMessageEvent.CountryListMessageEvent countryListMessageEvent = (StreetMessageEvent.CountryListMessageEvent) event;
                    if (countryListMessageEvent != null) {
                        List<CountryVO> dataAll = countryListMessageEvent.response.getData();
                        if (dataAll != null && dataAll.size() > 0) {
                            // Caps the per-country requests at ten: 25 countries send 10 requests,
                            // 4 countries send 4.
                            if (dataAll.size() > 10) {
                                for (int i = 0; i < 10; i++) {
                                    loadCountryStreets(dataAll.get(i).getId(), dataAll.get(i).getName());
                                }
                            } else {
                                for (int i = 0; i < dataAll.size(); i++) {
                                    loadCountryStreets(dataAll.get(i).getId(), dataAll.get(i).getName());
                                }
                            }
                        }
                    }
                });
            }

        });
    }

    /**
     * 根据国家id 加载该国家下的景点列表
     *
     * @param countryId
     * @param countryName
     */
    public final void loadCountryStreets(long countryId, String countryName) {
        // An empty keyword with tag "google" and the international flag set, filtered by country
        // id and using this fragment's page settings.
        SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
        searchScenicSpotDto.setUserUpload(false);
        searchScenicSpotDto.setKeyword("");
        searchScenicSpotDto.setTag("google");
        searchScenicSpotDto.setInternational(true);
        searchScenicSpotDto.setPageIndex(pageIndex);
        searchScenicSpotDto.setPageSize(pageSize);
        searchScenicSpotDto.setCountryId(countryId);
        NetRequest1Manager.getStreetListNew(searchScenicSpotDto, new StreetMessageEvent.SearchHometownListMessageEvent(), new NetManagerInteface() {
            @Override
            public void netBack(BaseMessageEvent event) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        StreetMessageEvent.SearchHometownListMessageEvent searchHometownListMessageEvent = (StreetMessageEvent.SearchHometownListMessageEvent) event;
                        // The event is cast to the type passed in the request above.
                        PagedList<ScenicSpotVO> pagedList = searchHometownListMessageEvent.response.getData();
                        // A country whose page is empty or missing adds no section.
                        if (pagedList != null && pagedList.getContent() != null && !pagedList.getContent().isEmpty()) {
                            List<ScenicSpotVO> list = pagedList.getContent();
                            CountryGroup countryGroup = new CountryGroup();
                            if (foreignAdapter != null) {
                                // The first reply seeds the adapter through setItems(sections);
                                // every later reply goes through addSection, whatever order the
                                // countries were requested in.
                                if (foreignAdapter.getItemCount() == 0) {
                                    countryGroup.streets = list;
                                    countryGroup.countryName = countryName;
                                    countryGroup.countryId = countryId;
                                    sections.add(countryGroup);
                                    foreignAdapter.setItems(sections);
                                } else {
                                    countryGroup.streets = list;
                                    countryGroup.countryName = countryName;
                                    countryGroup.countryId = countryId;
                                    foreignAdapter.addSection(countryGroup);
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
