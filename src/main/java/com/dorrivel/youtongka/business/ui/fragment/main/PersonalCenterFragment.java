/*
 * Shows the personal-center menu and an exit button. The menu is built from two parallel resource
 * arrays, one of keys and one of icon ids, and rendered by UserCenterItem. Exit starts
 * UserOperationActivity and finishes the host activity. getInstance hands out one lazily created
 * shared fragment, and nothing here is loaded from the network.
 */
package com.dorrivel.youtongka.business.ui.fragment.main;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.holder.ItemViewHolder;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.adapter.item.UserCenterItem;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.data.IconEntry;
import com.dorrivel.youtongka.business.ui.activity.UserOperationActivity;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterFragment extends BaseFragment {

    /**
     * Volatile so getInstance's unlocked check never sees a partly built instance.
     */
    private static volatile PersonalCenterFragment instance;

    public static PersonalCenterFragment getInstance() {
        if (instance == null) {
            synchronized (PersonalCenterFragment.class) {
                if (instance == null) {
                    instance = new PersonalCenterFragment();
                    Bundle args = new Bundle();
                    instance.setArguments(args);
                }
            }
        }
        return instance;
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds drawable resource ids at the same indices as userCenterKeys; initData resolves each id
     * itself.
     */
    @BindArray(R.array.user_center_icons)
    TypedArray userCenterIcons;
    @BindArray(R.array.user_center_keys)
    TypedArray userCenterKeys;


    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setHasOptionsMenu(false);
    }


    @Override
    protected void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    public void initData() {
        List<IconEntry> entries = new ArrayList<>();
        // The loop runs over the keys, so the icons array needs at least as many items. Unlike
        // BillCenterFragment, each icon is read as an id and loaded through ContextCompat, not
        // taken from the typed array as a drawable.
        for (int i = 0; i < userCenterKeys.length(); i++) {
            entries.add(new IconEntry(
                    userCenterKeys.getResourceId(i, 0),
                    ContextCompat.getDrawable(getContext(), userCenterIcons.getResourceId(i, 0))));
        }
        LoadMoreAdapter<IconEntry> adapter = new LoadMoreAdapter<IconEntry>(entries) {

            @Override
            protected ItemViewHolder.ItemRenderer<IconEntry> createRenderer(int viewType) {
                return new UserCenterItem();
            }

        };
        // The list is fixed, so load-more is disabled and every row view is cached.
        adapter.getLoadMoreHelper().setLoadMoreEnabled(false);
        recyclerView.setItemViewCacheSize(entries.size());
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit:
                Intent toLogin = new Intent(getContext(), UserOperationActivity.class);
                // UserOperationActivity is started before the host is finished, which leaves it in
                // front with the host removed from the back stack.
                getContext().startActivity(toLogin);
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
