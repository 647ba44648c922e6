/*
 * Wires ActivateCardRecordFragment to its layout. The constructor looks up the two header
 * TextViews, the RecyclerView and the SmartRefreshLayout by id and stores them in the fragment's
 * fields, and unbind sets all four back to null.
 */
package com.dorrivel.youtongka.business.ui.fragment.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivateCardRecordFragment_ViewBinding implements Unbinder {
    private ActivateCardRecordFragment target;

    public ActivateCardRecordFragment_ViewBinding(ActivateCardRecordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType is used for each field, so a view missing from the layout or of
        // another type fails right here rather than later.
        target.totalCardCountValue = Utils.findRequiredViewAsType(source, R.id.total_card_count_value, "field 'totalCardCountValue'", TextView.class);
        target.numberOfCardsValue = Utils.findRequiredViewAsType(source, R.id.number_of_cards_value, "field 'numberOfCardsValue'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ActivateCardRecordFragment target = this.target;
        // Target is cleared before the fields, so calling unbind twice throws
        // IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.totalCardCountValue = null;
        target.numberOfCardsValue = null;
        target.recyclerView = null;
        target.refresh = null;
    }
}
