/*
 * Wires ActivateCardDetailsFragment to its view. The constructor stores the required RecyclerView,
 * puts a debouncing click listener on the back view that calls onViewClicked, and loads the
 * activate_card_details typed array from resources.
 */
package com.dorrivel.youtongka.business.ui.fragment.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class ActivateCardDetailsFragment_ViewBinding implements Unbinder {
    private ActivateCardDetailsFragment target;

    /**
     * Kept so unbind can remove its click listener.
     */
    private View backButtonView;

    public ActivateCardDetailsFragment_ViewBinding(final ActivateCardDetailsFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backButtonView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run again
        // after one is handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.activateCardDetails = source.getContext().getResources().obtainTypedArray(R.array.activate_card_details);
    }

    @Override
    public void unbind() {
        ActivateCardDetailsFragment target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
