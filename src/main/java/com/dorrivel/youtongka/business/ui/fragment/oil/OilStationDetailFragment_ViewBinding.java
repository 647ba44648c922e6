/*
 * Finds the RecyclerView by id and loads the oil_station_detail_keys array into
 * OilStationDetailFragment's fields. unbind clears only the RecyclerView field and can run only
 * once.
 */
package com.dorrivel.youtongka.business.ui.fragment.oil;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class OilStationDetailFragment_ViewBinding implements Unbinder {
    private OilStationDetailFragment target;

    public OilStationDetailFragment_ViewBinding(OilStationDetailFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The array comes from the view's context resources, so it is filled no matter what the
        // layout holds.
        target.oilStationDetailKeys = source.getContext().getResources().obtainTypedArray(R.array.oil_station_detail_keys);
    }

    @Override
    public void unbind() {
        OilStationDetailFragment target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
