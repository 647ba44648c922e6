/*
 * Lets the user filter the open card list by day and branch, then sends the result out as a local
 * broadcast and as the activity result. initViews restores a saved CardFilter from the host
 * activity's intent, builds a day picker capped at the current time and calls loadBranches for the
 * station list. The chosen shop id is held as an extra on the activity's intent, and the date as
 * the text of filterTime. The determine click reads both back and applyFilter packs them into a
 * CardFilter, while reset clears both.
 */
package com.dorrivel.youtongka.business.ui.fragment.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.dorrivel.youtongka.business.adapter.item.SelectOilStationItem;
import com.dorrivel.youtongka.business.api.ShopApi;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.net.params.query.CardFilter;
import com.dorrivel.youtongka.business.net.params.request.OilStationRequest;
import com.dorrivel.youtongka.business.data.shop.ShopItem;
import com.dorrivel.youtongka.business.util.DateUtils;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * To filter open card data
 */
public class FilterOpenCardFragment extends BaseFragment implements OnDateSetListener {

    @BindView(R.id.branch) RecyclerView branch;
    /**
     * Its text is the only store of the chosen date; the determine click reads it back as the
     * filter date.
     */
    @BindView(R.id.filter_time) TextView filterTime;

    /**
     * The pattern is year-month-day, matching the YEAR_MONTH_DAY picker built in initViews. The
     * saved date is shown as-is, so the two must stay aligned.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Null until initViews builds it.
     */
    private TimePickerDialog datePicker;
    /**
     * Replaced on every successful shop response; resetFilter only notifies it when present.
     */
    private LoadMoreAdapter<ShopItem> branchAdapter;

    /**
     * Set in initViews before loadBranches sends its request through it.
     */
    private ShopApi stationService;

    /**
     * broadcasts the chosen filter and hands it back to the activity as its result
     */
    private void applyFilter(String date, String shopId) {
        // An empty date or shop id leaves the matching field unset instead of storing an empty
        // string.
        CardFilter params = new CardFilter();
        if (!TextUtils.isEmpty(date)) {
            params.date = date;
        }
        if (!TextUtils.isEmpty(shopId)) {
            params.shopId = shopId;
        }
        // The filter goes to local receivers of "action.open.card.filter", and is also returned as
        // the activity result under "open_card_list_params". initViews reads that key to restore
        // the filter next time.
        Intent intent = new Intent("action.open.card.filter");
        intent.putExtra("open_card_filter_result", params);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        Intent data = new Intent();
        data.putExtra("open_card_list_params", params);
        getActivity().setResult(Activity.RESULT_OK, data);
        // Closing right after setResult ends the screen with this filter as its result.
        getActivity().finish();
    }

    /**
     * reset all selected data
     */
    private void resetFilter() {
        // Clearing the text empties the date that determine will read, and the empty shop id means
        // no branch is chosen.
        filterTime.setText(null);
        getActivity().getIntent().putExtra("select_oil_position", "");
        // Rebinds the rows after the selection extra changes.
        if (branchAdapter != null) branchAdapter.notifyDataSetChanged();
    }

    /**
     * The arguments bundle is empty; every input comes from the activity intent.
     */
    public static FilterOpenCardFragment newInstance() {
        Bundle args = new Bundle();
        FilterOpenCardFragment fragment = new FilterOpenCardFragment();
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
        // The formatted text becomes the filter date when determine is clicked.
        filterTime.setText(DateUtils.format(millis, dateFormat));
    }

    /**
     * setup oil station list adapter
     */
    public void loadBranches() {
        // The branch list comes from the network. A failure is shown and leaves it empty and
        // branchAdapter null.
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
        // The subscription is registered with LifecycleRequests under this fragment rather than
        // kept in a field.
        LifecycleRequests.getInstance().add(this, subscription);
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filter_open_card;
    }

    @Override
    public void initViews() {
        // A missing extra gives null, which is replaced by an empty CardFilter so the reads below
        // see unset fields.
        CardFilter cardFilter = getActivity().getIntent().getParcelableExtra("open_card_list_params");
        cardFilter = cardFilter == null ? new CardFilter() : cardFilter;
        filterTime.setText(cardFilter.date);
        // Seeds the selection extra with the saved shop id, or with null if none was saved.
        getActivity().getIntent().putExtra("select_oil_position", cardFilter.shopId);
        // This must be set before loadBranches runs at the end of this method.
        stationService = ServiceFactory.create(ShopApi.class);
        // setup date picker dialog
        datePicker = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCyclic(false)
                .setMaxMillis(System.currentTimeMillis())
                .setCurrentMillis(System.currentTimeMillis())
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setWheelTextColor(ContextCompat.getColor(getContext(), R.color.colorDimDray))
                .setSelectedWheelTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark))
                .setWheelTextSize(14)
                .setTitle(getString(R.string.select_time))
                .build();
        // setup oil station adapter
        loadBranches();
    }

    /**
     * The generated view binding wires up this one handler for all three views, and it switches on
     * the view id.
     */
    @OnClick({R.id.determine, R.id.reset, R.id.filter_time_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filter_time_layout:
                // The picker is created in initViews. This guards against clicks before then.
                if (datePicker != null) {
                    datePicker.show(getActivity().getSupportFragmentManager(), "");
                }
                break;
            case R.id.determine:
                // A never-picked or reset date arrives as an empty string and a missing shop extra
                // as null, and applyFilter leaves both unset.
                applyFilter(filterTime.getText().toString(), getActivity().getIntent().getStringExtra("select_oil_position"));
                break;
            case R.id.reset:
                resetFilter();
                break;
        }
    }
}
