/*
 * Connects a ReconciliationDetailsFragment to its inflated view. The constructor looks up the
 * three views by id and loads the reconciliation_details array, and unbind drops the view
 * references again.
 */
package com.dorrivel.youtongka.business.ui.fragment.reconciliation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class ReconciliationDetailsFragment_ViewBinding implements Unbinder {
    private ReconciliationDetailsFragment target;

    public ReconciliationDetailsFragment_ViewBinding(ReconciliationDetailsFragment target, View source) {
        this.target = target;
        // Each lookup throws, naming the quoted field, if the id is missing or the view has
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.reconciliationType = Utils.findRequiredViewAsType(source, R.id.reconciliation_type, "field 'reconciliationType'", TextView.class);
        target.reconciliationMoney = Utils.findRequiredViewAsType(source, R.id.reconciliation_money, "field 'reconciliationMoney'", TextView.class);
        Context context = source.getContext();
        // The array is read through the view's context resources, and unbind leaves this field
        // set.
        target.reconciliationDetails = context.getResources().obtainTypedArray(R.array.reconciliation_details);
    }

    @Override
    public void unbind() {
        ReconciliationDetailsFragment target = this.target;
        // unbind may run only once; a second call finds target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.reconciliationType = null;
        target.reconciliationMoney = null;
    }
}
