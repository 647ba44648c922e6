/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves: written from
 * the app's own calls only. The support library's SwipeRefreshLayout does the pulling.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A pull calls the listener with this layout.
     */
    public void setOnRefreshListener(final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    /**
     * Hides the refresh indicator once the reload has come in.
     */
    public void finishRefresh() {
        setRefreshing(false);
    }
}
