/*
 * Shows one bill's details: it reads a bill id from the host activity's intent, fetches the bill
 * through ReportApi, and then fills a type label, a computed amount and a fixed list of rows.
 * initData must set the id and the api before loadDetails uses them. The response's onNext drives
 * both setupList and the header text. Every row built by setupList renders the same BillDetail,
 * with that row's entry from the reconciliation_details array as its data.
 */
package com.dorrivel.youtongka.business.ui.fragment.reconciliation;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.holder.ItemViewHolder;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.adapter.item.ReconciliationDetailsItem;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.ReportApi;
import com.dorrivel.youtongka.business.net.params.CardDetailsParams;
import com.dorrivel.youtongka.business.data.bill.BillDetail;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class ReconciliationDetailsFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.reconciliation_type)
    TextView reconciliationType;

    @BindView(R.id.reconciliation_money)
    TextView reconciliationMoney;

    @BindArray(R.array.reconciliation_details)
    TypedArray reconciliationDetails;

    private ReportApi api;
    /**
     * Read from the activity intent in initData. It is null if the extra is absent, and is then
     * sent as is in the request.
     */
    private String reconciliationId;

    /**
     * The arguments bundle stays empty because the bill id comes from the host activity's intent
     * instead.
     */
    public static ReconciliationDetailsFragment newInstance() {

        Bundle args = new Bundle();

        ReconciliationDetailsFragment fragment = new ReconciliationDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The row count is fixed by the reconciliation_details array: each entry's resource id becomes
     * one item, or 0 when an entry has none. Every row's renderer is given the same bill.
     */
    private void setupList(final BillDetail item) {
        List<Integer> data = new ArrayList<>();
        for (int i = 0; i < reconciliationDetails.length(); i++) {
            data.add(reconciliationDetails.getResourceId(i, 0));
        }
        LoadMoreAdapter<Integer> adapter = new LoadMoreAdapter<Integer>(data) {
            @Override
            protected ItemViewHolder.ItemRenderer createRenderer(int viewType) {
                return new ReconciliationDetailsItem(item);
            }
        };
        // The list is complete from the start, so the load-more footer is turned off.
        adapter.getLoadMoreHelper().setLoadMoreEnabled(false);
        // With a cache as large as the row count, rows that scroll off are kept rather than
        // recycled and rebound.
        recyclerView.setItemViewCacheSize(data.size());
        recyclerView.setAdapter(adapter);
    }

    private void loadDetails() {
        Disposable disposable = api.getBillDetail(RequestUtils.toRequestBody(new CardDetailsParams(reconciliationId)))
                .compose(new SchedulerTransformer2<>())
                .subscribeWith(new DisposableObserver<BillDetail>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BillDetail billDetail) {
                        setupList(billDetail);

                        // Type "2" means recharge; any other value, null included, counts as
                        // consumption. Calling equals on the literal needs no null check.
                        boolean recharge = "2".equals(billDetail.type);
                        reconciliationType.setText(recharge ? R.string.oil_card_recharge : R.string.oil_card_consume);

                        float price = 0;
                        float rebate = 0;
                        // Price is assigned only after both fields parse, so a failure in either
                        // one shows 0 for both. Float.parseFloat throws on null as well as on bad
                        // text, and the catch covers both cases.
                        try {
                            float parsedPrice = Float.parseFloat(billDetail.price);
                            rebate = Float.parseFloat(billDetail.rebate);
                            price = parsedPrice;
                        } catch (Exception e) {
                            // Unparsable amounts are shown as zero
                            rebate = 0;
                        }
                        // Recharge adds the rebate and consumption subtracts it. For example,
                        // price "100" and rebate "5" show "105.0" for type "2" and "95.0"
                        // otherwise, using the float's default string form.
                        reconciliationMoney.setText((recharge ? (price + rebate) : (price - rebate)) + "");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showError(getContext(), throwable);
                    }
                });
        // Hands the subscription to LifecycleRequests, keyed by this fragment.
        LifecycleRequests.getInstance().add(this, disposable);
    }


    @Override
    public void onCreateContent(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reconciliation_details;
    }

    @Override
    public void initData() {
        // The id and the api must both be set here before loadDetails builds its request.
        reconciliationId = getActivity().getIntent().getStringExtra("reconciliation_id");
        api = ServiceFactory.create(ReportApi.class);
        loadDetails();
    }
}
