/*
 * Binds the order filter fragment's views and click handlers from its layout, and fills its
 * consumption type array from resources. The constructor does every lookup and routes the
 * determine, reset and time row clicks to onViewClicked. unbind undoes those bindings, and a
 * second call throws.
 */
package com.dorrivel.youtongka.business.ui.fragment.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

/**
 * This class contains all butterknife-injected Views & Layouts from layout file 'fragment_filter_order.xml'
 * for easy to all layout elements.
 */
public class FilterOderFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value afterwards marks the bindings as released.
     */
    private FilterOderFragment target;

    /**
     * The clickable views are kept only so unbind can detach the listeners attached here.
     */
    private View determineView;
    private View resetView;
    private View filterTimeLayoutView;

    public FilterOderFragment_ViewBinding(final FilterOderFragment target, View source) {
        this.target = target;

        View view;

        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type, so a layout change fails at bind time.
        target.consumptionType = Utils.findRequiredViewAsType(source, R.id.consumption_type, "field 'consumptionType'", RecyclerView.class);
        target.branch = Utils.findRequiredViewAsType(source, R.id.branch, "field 'branch'", RecyclerView.class);
        target.filterTime = Utils.findRequiredViewAsType(source, R.id.filter_time, "field 'filterTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.determine, "method 'onViewClicked'");
        determineView = view;
        // The debouncing listener ignores further clicks until the main thread has moved on, so a
        // fast double tap calls onViewClicked once.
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

        Context context = source.getContext();
        // The consumption type array comes from the layout's resources and feeds setupAdapters, so
        // it must be bound before initViews runs.
        target.filterConsumptionType = context.getResources().obtainTypedArray(R.array.filter_consumption_type);
    }

    @Override
    public void unbind() {
        FilterOderFragment target = this.target;
        // The target is captured locally first because the field is cleared next; a null field
        // means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.consumptionType = null;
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
