/*
 * Fetches the user's info once through UserApi.getUserInfo when initData runs and shows it as a
 * fixed, non-paging list. The rows come from the resource ids in user_info_detail_keys, one row
 * per array entry. Every row gets a renderer built over the same UserInfo object. A failure goes
 * to ToastUtil.showError, and nothing retries the request.
 */
package com.dorrivel.youtongka.business.ui.fragment.user;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.holder.ItemViewHolder;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.adapter.item.UserInfoDetailItem;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.UserApi;
import com.dorrivel.youtongka.business.data.user.UserInfo;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class UserInfoFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Filled from resources by the view binder, so it is ready by the time showUserInfo reads it.
     */
    @BindArray(R.array.user_info_detail_keys)
    TypedArray userInfoDetailKeys;

    private UserApi userService;

    public static UserInfoFragment newInstance() {

        Bundle args = new Bundle();

        UserInfoFragment fragment = new UserInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateContent(Bundle bundle) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    /**
     * The load starts right after the service is created, because lazyLoad does nothing.
     */
    @Override
    public void initData() {
        userService = ServiceFactory.create(UserApi.class);

        loadUserInfo();
    }

    private void loadUserInfo() {

        Disposable subscription = userService
                .getUserInfo()
                .compose(new SchedulerTransformer2<>())
                .subscribeWith(new DisposableObserver<UserInfo>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(final UserInfo userInfo) {
                        showUserInfo(userInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(getContext(), e);
                    }
                });

        LifecycleRequests.getInstance().add(this, subscription);
    }

    private void showUserInfo(final UserInfo info) {
        List<Integer> keys = new ArrayList<>();

        for (int i = 0; i < userInfoDetailKeys.length(); i++) {
            // The default of 0 means an entry that is not a resource id becomes 0 rather than
            // being skipped; for example, three entries always give three rows.
            keys.add(userInfoDetailKeys.getResourceId(i, 0));
        }

        LoadMoreAdapter<Integer> adapter = new LoadMoreAdapter<Integer>(keys) {

            // The view type is ignored, so every row gets a new UserInfoDetailItem over the same
            // info.
            @Override
            protected ItemViewHolder.ItemRenderer<Integer> createRenderer(int type) {
                return new UserInfoDetailItem(info);
            }
        };

        // The row set is fixed, so the adapter's load-more behaviour is switched off.
        adapter.getLoadMoreHelper().setLoadMoreEnabled(false);

        // The view cache is sized to the row count, so six keys give a cache of six.
        recyclerView.setItemViewCacheSize(keys.size());
        recyclerView.setAdapter(adapter);
    }
}
