/*
 * Shows the details of one opened card as a fixed list. initData reads the card id from the
 * activity intent and calls loadDetails, whose response goes to showDetails. The rows are the
 * entries of the activate_card_details array, and every row is rendered from the same
 * OpenCardDetail. The back button closes the whole activity.
 */
package com.dorrivel.youtongka.business.ui.fragment.card;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.holder.ItemViewHolder;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.adapter.item.ActivateCardDetailsItem;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.ReportApi;
import com.dorrivel.youtongka.business.net.params.CardDetailsParams;
import com.dorrivel.youtongka.business.data.opencard.OpenCardDetail;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * 开卡明细
 */

public class ActivateCardDetailsFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindArray(R.array.activate_card_details)
    TypedArray activateCardDetails;

    /**
     * Created in initData; loadDetails needs it set first.
     */
    private ReportApi apiService;
    private String openCardId;

    /**
     * 显示开卡明细
     */
    private void showDetails(final OpenCardDetail detail) {

        // One row per array entry, keyed by its resource id; an entry that is not a resource gives
        // 0.
        List<Integer> keys = new ArrayList<>();
        for (int i = 0; i < activateCardDetails.length(); i++) {
            keys.add(activateCardDetails.getResourceId(i, 0));
        }

        LoadMoreAdapter<Integer> adapter = new LoadMoreAdapter<Integer>(keys) {
            @Override
            protected ItemViewHolder.ItemRenderer<Integer> createRenderer(int viewType) {

                // Every row gets a new renderer over the same detail and viewType is ignored, so
                // what a row shows depends only on its key.
                return new ActivateCardDetailsItem(detail);
            }
        };
        //关闭加载更多
        adapter.getLoadMoreHelper().setLoadMoreEnabled(false);
        // With the cache as large as the list, rows scrolled off screen are kept rather than
        // rebound.
        recyclerView.setItemViewCacheSize(keys.size());
        // Each response sets a fresh adapter, replacing any earlier one.
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载数据
     */
    private void loadDetails() {
        // Errors only raise a toast; the list stays as it was.
        Disposable disposable = apiService.getOpencardDetail(RequestUtils.toRequestBody(new CardDetailsParams(openCardId)))
                .compose(new SchedulerTransformer2<>())
                .subscribeWith(new DisposableObserver<OpenCardDetail>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(getContext(), e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(OpenCardDetail openCardDetail) {

                        showDetails(openCardDetail);
                    }
                });
        LifecycleRequests.getInstance().add(this,disposable);
    }

    /**
     * No arguments are needed; the card id comes from the activity intent.
     */
    public static ActivateCardDetailsFragment newInstance() {

        Bundle args = new Bundle();

        ActivateCardDetailsFragment fragment = new ActivateCardDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activate_card_details;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void initData() {

        openCardId = getActivity().getIntent().getStringExtra("open_card_id");
        apiService = ServiceFactory.create(ReportApi.class);
        loadDetails();
    }

    /**
     * Finishes the host activity, not just this fragment.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        getActivity().finish();
    }
}
