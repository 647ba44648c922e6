package com.dorrivel.youtongka.business.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivel.lib.network.http.LifecycleRequests;

/**
 * Inflates getLayoutId(), binds its views, then runs the hooks in order: onCreateContent,
 * initViews, initData. The fragment's requests end when its views go.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        onCreateContent(savedInstanceState);
        initViews();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LifecycleRequests.getInstance().cancel(this);
        unbinder.unbind();
    }

    public abstract int getLayoutId();

    public void onCreateContent(Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    public void initData() {
    }

    /**
     * Hooks that some screens override; nothing calls them.
     */
    protected void lazyLoad() {
    }

    protected void onInvisible() {
    }
}
