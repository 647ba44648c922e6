/*
 * Binds the open card filter fragment's branch list and date text, and routes clicks on the
 * determine, reset and time row views to onViewClicked. The constructor does every lookup at once.
 * unbind clears the fields and listeners, and throws on a second call.
 */
package com.dorrivel.youtongka.business.ui.fragment.filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

/**
 * This class contains all butterknife-injected Views & Layouts from layout file 'fragment_filter_open_card.xml'
 * for easy to all layout elements.
 */
public class FilterOpenCardFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private FilterOpenCardFragment target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    private View determineView;
    private View resetView;
    private View filterTimeLayoutView;

    public FilterOpenCardFragment_ViewBinding(final FilterOpenCardFragment target, View source) {
        this.target = target;

        View view;

        // Each required lookup throws if the layout lacks the id or the view has another type, so
        // a layout mismatch fails at bind time.
        target.branch = Utils.findRequiredViewAsType(source, R.id.branch, "field 'branch'", RecyclerView.class);
        target.filterTime = Utils.findRequiredViewAsType(source, R.id.filter_time, "field 'filterTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.determine, "method 'onViewClicked'");
        determineView = view;
        // The debouncing listener ignores further clicks until the main thread moves on, so a
        // double tap applies the filter once.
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
        view = Utils.findRequiredView(source, R.id.filter_time_layout, "method 'onViewClicked'");
        filterTimeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FilterOpenCardFragment target = this.target;
        // The target is captured locally before the field is cleared, so the view fields can still
        // be nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.branch = null;
        target.filterTime = null;

        // Removing the listeners drops their captured reference to the fragment.
        determineView.setOnClickListener(null);
        determineView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        filterTimeLayoutView.setOnClickListener(null);
        filterTimeLayoutView = null;
    }
}
