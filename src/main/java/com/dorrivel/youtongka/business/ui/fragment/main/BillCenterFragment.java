/*
 * Shows a fixed list of bill-center entries in a RecyclerView. The titles and icons come from two
 * parallel resource arrays that BillCenterFragment_ViewBinding loads into fields, and initData
 * pairs them by index into IconEntry items rendered by BillCenterItem. getInstance lazily creates
 * one shared fragment under a class lock. Nothing is loaded from the network, and paging is turned
 * off.
 */
package com.dorrivel.youtongka.business.ui.fragment.main;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.holder.ItemViewHolder;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.adapter.item.BillCenterItem;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.data.IconEntry;

import java.util.ArrayList;
import java.util.List;

public class BillCenterFragment extends BaseFragment {

    /**
     * Volatile so a caller that skips the lock in getInstance never sees a partly built instance
     * that another thread has just assigned.
     */
    private static volatile BillCenterFragment instance;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindArray(R.array.bill_center_title)
    TypedArray billCenterTitles;
    @BindArray(R.array.bill_center_icon)
    TypedArray billCenterIcons;
    /**
     * Double-checked locking: the outer null check avoids locking on every call, and the inner
     * check stops two threads that both saw null from each creating a fragment. The empty Bundle
     * is set only once, at creation.
     */
    public static BillCenterFragment getInstance() {
        if (instance == null) {
            synchronized (BillCenterFragment.class) {
                if (instance == null) {
                    instance = new BillCenterFragment();
                    Bundle args = new Bundle();
                    instance.setArguments(args);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setHasOptionsMenu(false);
    }


    @Override
    protected void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_center;
    }

    @Override
    public void initData() {
        List<IconEntry> entries = new ArrayList<>();
        // Index i pairs the i-th title with the i-th icon, so the icon array needs at least as
        // many items as the title array. Each title is kept as a resource id, and 0 is used when
        // an item is not a resource reference.
        for (int i = 0; i < billCenterTitles.length(); i++) {
            entries.add(new IconEntry(
                    billCenterTitles.getResourceId(i, 0),
                    billCenterIcons.getDrawable(i)));
        }
        // The anonymous subclass exists only to pick the row renderer: every view type gets a
        // BillCenterItem.
        LoadMoreAdapter<IconEntry> adapter = new LoadMoreAdapter<IconEntry>(entries) {

            @Override
            protected ItemViewHolder.ItemRenderer createRenderer(int viewType) {
                return new BillCenterItem();
            }

        };
        // All entries are present from the start, so the load-more trigger is disabled.
        adapter.getLoadMoreHelper().setLoadMoreEnabled(false);
        // Caching as many views as there are entries keeps every row view once it is built, so
        // scrolling back does not rebind it.
        recyclerView.setItemViewCacheSize(entries.size());
        recyclerView.setAdapter(adapter);
    }


}
