/*
 * Lets the user pick one oil station for the benefit report and returns it as the activity result.
 * initViews reads the current BenefitReportParams from the host activity's intent, copies its shop
 * id into the intent's selection extra and starts loadBranches, which fills the list from a
 * network request. The selection stays in that intent extra. Reset empties it, and determine reads
 * it back, returning updated params and the station name only when a shop id is present.
 */
package com.dorrivel.youtongka.business.ui.fragment.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.holder.ItemViewHolder;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.adapter.item.SelectOilStationItem;
import com.dorrivel.youtongka.business.api.ShopApi;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.net.params.query.BenefitReportParams;
import com.dorrivel.youtongka.business.net.params.request.OilStationRequest;
import com.dorrivel.youtongka.business.data.shop.ShopItem;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * To choose the oil station for the benefit report
 */
public class FilterOilStationFragment extends BaseFragment {

    @BindView(R.id.branch) RecyclerView branch;

    /**
     * Null until the shop request delivers, which resetSelection checks before notifying.
     */
    private LoadMoreAdapter<ShopItem> branchAdapter;

    private ShopApi stationService;
    /**
     * Read in initViews and reused by confirmSelection, which overwrites only its shopId and
     * returns the same object.
     */
    private BenefitReportParams benefitParams;

    /**
     * reset all selected data
     */
    private void resetSelection() {
        // The extra is set to an empty string rather than removed; TextUtils.isEmpty in
        // confirmSelection treats empty and missing alike.
        getActivity().getIntent().putExtra("select_oil_position", "");
        if (branchAdapter != null) branchAdapter.notifyDataSetChanged();
    }

    private void confirmSelection() {
        // The name is read from the same intent as the id but is not checked; only the id decides
        // whether a result is returned.
        String shopId = getActivity().getIntent().getStringExtra("select_oil_position");
        String shopName = getActivity().getIntent().getStringExtra("select_oil_name");
        // With an id, the params keep every other field read in initViews. Without one, the screen
        // closes with no result set.
        if(!TextUtils.isEmpty(shopId)) {
            benefitParams.shopId = shopId;
            Intent data = new Intent();
            data.putExtra("oil_station_name", shopName);
            data.putExtra("benefit_report_params", benefitParams);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
        else {
            getActivity().finish();
        }
    }

    /**
     * The arguments bundle is empty; inputs arrive through the activity intent.
     */
    public static FilterOilStationFragment newInstance() {
        Bundle args = new Bundle();
        FilterOilStationFragment fragment = new FilterOilStationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
    }

    /**
     * setup oil station list adapter
     */
    public void loadBranches() {
        // Each onNext replaces the adapter with one over the received list. On error a message is
        // shown and the list keeps whatever adapter it had, which is none after a first failure.
        Disposable subscription = stationService.getShopList(RequestUtils.toRequestBody(new OilStationRequest("0")))
                .compose(new SchedulerTransformer2<>())
                .subscribeWith(new DisposableObserver<List<ShopItem>>() {
                    @Override
                    public void onNext(List<ShopItem> shopData) {
                        branchAdapter = new LoadMoreAdapter<ShopItem>(shopData) {
                            @Override
                            protected ItemViewHolder.ItemRenderer<ShopItem> createRenderer(int viewType) {
                                return new SelectOilStationItem();
                            }
                        };
                        branchAdapter.getLoadMoreHelper().setLoadMoreEnabled(false);
                        branch.setAdapter(branchAdapter);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showError(getContext(), throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // The subscription is registered with LifecycleRequests under this fragment instead of
        // being kept in a field.
        LifecycleRequests.getInstance().add(this, subscription);
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filter_oil_station;
    }

    @Override
    public void initViews() {
        benefitParams = getActivity().getIntent().getParcelableExtra("benefit_report_params");
        // The shop id from the passed params seeds the selection extra that determine reads back.
        getActivity().getIntent().putExtra("select_oil_position", benefitParams.shopId);
        // Assigned before loadBranches, which sends its request through this service.
        stationService = ServiceFactory.create(ShopApi.class);
        // setup oil station adapter
        loadBranches();
    }

    /**
     * The generated binding wires up this one handler for both buttons.
     */
    @OnClick({R.id.determine, R.id.reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.determine:
                confirmSelection();
                break;
            case R.id.reset:
                resetSelection();
                break;
        }
    }
}
