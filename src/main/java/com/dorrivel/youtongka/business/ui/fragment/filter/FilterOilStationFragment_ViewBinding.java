/*
 * Binds the oil station fragment's branch list and routes clicks on its determine and reset views
 * to onViewClicked. unbind releases them and throws if called a second time.
 */
package com.dorrivel.youtongka.business.ui.fragment.filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

/**
 * This class contains all butterknife-injected Views & Layouts from layout file 'fragment_filter_oil_station.xml'
 * for easy to all layout elements.
 */
public class FilterOilStationFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private FilterOilStationFragment target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    private View determineView;
    private View resetView;

    public FilterOilStationFragment_ViewBinding(final FilterOilStationFragment target, View source) {
        this.target = target;

        View view;

        // Throws at bind time if the layout lacks the id or the view is not a RecyclerView.
        target.branch = Utils.findRequiredViewAsType(source, R.id.branch, "field 'branch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.determine, "method 'onViewClicked'");
        determineView = view;
        // The debouncing listener ignores a second click that arrives before the main thread moves
        // on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FilterOilStationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.branch = null;

        // Detaching the listeners drops their captured reference to the fragment.
        determineView.setOnClickListener(null);
        determineView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
