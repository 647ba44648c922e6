/*
 * Lets the user narrow the order list by month, consumption type and branch, then sends the choice
 * out both as a local broadcast and as the activity result. initViews restores a previous filter
 * from the host activity's intent, builds the month picker and calls setupAdapters. setupAdapters
 * fills the type list from a resource array and the branch list from a network request. The
 * selected type position and shop id are kept as extras on the activity's intent rather than in
 * fields. resetFilter clears them there, and the determine click reads them back from there before
 * applyFilter turns them into OrderListParams.
 */
package com.dorrivel.youtongka.business.ui.fragment.filter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.holder.ItemViewHolder;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.adapter.item.SelectDateItem;
import com.dorrivel.youtongka.business.adapter.item.SelectOilStationItem;
import com.dorrivel.youtongka.business.api.ShopApi;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.net.request.order.OrderListParams;
import com.dorrivel.youtongka.business.net.params.request.OilStationRequest;
import com.dorrivel.youtongka.business.data.shop.ShopItem;
import com.dorrivel.youtongka.business.util.DateUtils;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * To filter order data
 */
public class FilterOderFragment extends BaseFragment implements OnDateSetListener {

    /**
     * Each entry's resource id becomes one row of the type list, in array order. That order fixes
     * which row sits at positions 0, 1 and 2, the positions that applyFilter and initViews
     * translate to and from consumeType codes.
     */
    @BindArray(R.array.filter_consumption_type)
    TypedArray filterConsumptionType;
    @BindView(R.id.consumption_type) RecyclerView consumptionType;
    @BindView(R.id.branch) RecyclerView branch;
    @BindView(R.id.filter_time) TextView filterTime;

    /**
     * Formats the picked month as a four-digit year, a dash and a two-digit month. initViews writes
     * the saved date straight back into filterTime, so both must keep this pattern.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);

    /**
     * Built once in initViews and null until then.
     */
    private TimePickerDialog datePicker;
    /**
     * Its rows are the resource ids read from filterConsumptionType.
     */
    private LoadMoreAdapter<Integer> consumptionTypeAdapter;
    /**
     * Stays null until the shop list request delivers data, so resetFilter checks it before
     * notifying.
     */
    private LoadMoreAdapter<ShopItem> branchAdapter;

    private ShopApi stationService;

    /**
     * broadcasts the chosen filter and hands it back to the activity as its result
     */
    private void applyFilter(String date, int consumptionTypePosition, String shopId) {
        // The params start with every field unset, and an empty date or shop id leaves its field
        // unset rather than storing an empty string.
        OrderListParams params = new OrderListParams();
        if (!TextUtils.isEmpty(date)) {
            params.date = date;
        }
        // Maps the list position to the consumeType value: 0 -> "-1", 1 -> "2", 2 -> "1". Any
        // other position leaves consumeType unset. This must stay the exact inverse of the switch
        // in initViews.
        switch (consumptionTypePosition) {
            case 0:
                params.consumeType = "-1";
                break;
            case 1:
                params.consumeType = "2";
                break;
            case 2:
                params.consumeType = "1";
                break;
        }
        if (!TextUtils.isEmpty(shopId)) {
            params.shopId = shopId;
        }
        // The same params go out twice: to local receivers of "action.order.list.filter", and as
        // the activity result under "order_list_params". That second key is the one initViews reads
        // to restore the filter.
        Intent intent = new Intent("action.order.list.filter");
        intent.putExtra("order_filter_result", params);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        Intent data = new Intent();
        data.putExtra("order_list_params", params);
        getActivity().setResult(Activity.RESULT_OK, data);
        // Finishing right after setResult closes the filter screen with these params as its
        // result.
        getActivity().finish();
    }

    /**
     * reset all selected data
     */
    private void resetFilter() {
        filterTime.setText(null);
        // The selection lives in the activity intent. An empty shop id means no branch, but the
        // type goes back to position 0, which applyFilter maps to consumeType "-1", so a reset
        // still sends a type.
        getActivity().getIntent().putExtra("select_oil_position", "");
        getActivity().getIntent().putExtra("select_position", 0);
        // Both lists rebind their rows after the intent extras change. Either adapter may still be
        // null here: the type adapter before setupAdapters runs, the branch adapter before the
        // shop response arrives.
        if (consumptionTypeAdapter != null) consumptionTypeAdapter.notifyDataSetChanged();
        if (branchAdapter != null) branchAdapter.notifyDataSetChanged();
    }

    /**
     * The arguments bundle is empty; every input comes from the activity intent instead.
     */
    public static FilterOderFragment newInstance() {
        Bundle args = new Bundle();
        FilterOderFragment fragment = new FilterOderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
    }

    /**
     * show the selected date
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millis) {
        // The text set here is what the determine click passes to applyFilter as the date.
        filterTime.setText(DateUtils.format(millis, monthFormat));
    }

    /**
     * setup consumption type and oil station list adapters
     */
    public void setupAdapters() {
        // setup consumption type adapter
        List<Integer> consumptionTypeDatas = new ArrayList<>();
        // getResourceId falls back to 0 for an entry that is not a resource reference.
        for (int i = 0; i < filterConsumptionType.length(); i++) {
            consumptionTypeDatas.add(filterConsumptionType.getResourceId(i, 0));
        }
        consumptionTypeAdapter = new LoadMoreAdapter<Integer>(consumptionTypeDatas) {
            @Override
            protected ItemViewHolder.ItemRenderer<Integer> createRenderer(int viewType) {
                return new SelectDateItem();
            }
        };
        // The type list is a fixed local list, so paging is turned off.
        consumptionTypeAdapter.getLoadMoreHelper().setLoadMoreEnabled(false);
        // The cache size equals the row count, so every type row stays cached instead of being
        // recycled.
        consumptionType.setItemViewCacheSize(consumptionTypeDatas.size());
        consumptionType.setAdapter(consumptionTypeAdapter);

        // setup branch adapter
        Disposable subscription = stationService.getShopList(RequestUtils.toRequestBody(new OilStationRequest("0")))
                .compose(new SchedulerTransformer2<>())
                .subscribeWith(new DisposableObserver<List<ShopItem>>() {
                    // Each delivery replaces branchAdapter with a new adapter over the received
                    // list and attaches it, so the branch list shows the latest response.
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

                    // A failure is shown, and the branch list stays empty.
                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showError(getContext(), throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // The subscription is registered with LifecycleRequests under this fragment rather than
        // kept in a field.
        LifecycleRequests.getInstance().add(this, subscription);
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filter_order;
    }

    @Override
    public void initViews() {
        // A missing extra yields null, which is replaced by empty params so the reads below see
        // unset fields.
        OrderListParams orderFilter = getActivity().getIntent().getParcelableExtra("order_list_params");
        orderFilter = orderFilter == null ? new OrderListParams() : orderFilter;
        filterTime.setText(orderFilter.date);
        // Seeds the shared selection extra with the saved shop id, or with null when no filter was
        // saved.
        getActivity().getIntent().putExtra("select_oil_position", orderFilter.shopId);
        // The default of 0 covers a null consumeType and any value outside the three known codes.
        // For example, a saved "2" gives position 1, which applyFilter turns back into "2".
        int position = 0;
        if(orderFilter.consumeType != null) {
            switch (orderFilter.consumeType) {
                case "-1":
                    position = 0;
                    break;
                case "2":
                    position = 1;
                    break;
                case "1":
                    position = 2;
                    break;
            }
        }

        // The restored position becomes the shared selection that the determine click reads back.
        getActivity().getIntent().putExtra("select_position", position);
        // This must be assigned before setupAdapters runs at the end of this method, because that
        // method sends the shop request through it.
        stationService = ServiceFactory.create(ShopApi.class);
        // setup date picker dialog
        datePicker = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCyclic(false)
                .setMaxMillis(System.currentTimeMillis())
                .setCurrentMillis(System.currentTimeMillis())
                .setType(Type.YEAR_MONTH)
                .setThemeColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setWheelTextColor(ContextCompat.getColor(getContext(), R.color.colorDimDray))
                .setSelectedWheelTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark))
                .setWheelTextSize(14)
                .setTitle(getString(R.string.select_time))
                .build();
        // setup adapters
        setupAdapters();
    }

    /**
     * The generated view binding wires up this one handler for all three views, and it switches on
     * the view id.
     */
    @OnClick({R.id.determine, R.id.reset,R.id.filter_time_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filter_time_layout:
                // datePicker is built in initViews, so it is null only if a click arrives before
                // that.
                if (datePicker != null) {
                    datePicker.show(getActivity().getSupportFragmentManager(), "");
                }
                break;
            case R.id.determine:
                // The date is the text on screen, so a reset or never-picked date is sent as an
                // empty string, which applyFilter leaves unset. A missing select_position reads as
                // 0.
                applyFilter(filterTime.getText().toString(),
                        getActivity().getIntent().getIntExtra("select_position", 0),
                        getActivity().getIntent().getStringExtra("select_oil_position"));
                break;
            case R.id.reset:
                resetFilter();
                break;
        }
    }
}
