/*
 * Connects a ReconciliationListTypeFragment to its inflated view. The constructor looks up the
 * list and the refresh layout by id, and unbind clears both fields.
 */
package com.dorrivel.youtongka.business.ui.fragment.reconciliation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReconciliationListTypeFragment_ViewBinding implements Unbinder {
    private ReconciliationListTypeFragment target;

    public ReconciliationListTypeFragment_ViewBinding(ReconciliationListTypeFragment target, View source) {
        this.target = target;
        // Each lookup throws, naming the quoted field, if the id is absent or the view has another
        // type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ReconciliationListTypeFragment target = this.target;
        // Only one unbind is allowed; a repeat call sees target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.refresh = null;
    }
}
