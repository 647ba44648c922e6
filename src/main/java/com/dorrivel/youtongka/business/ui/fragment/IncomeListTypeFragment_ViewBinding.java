/*
 * Connects IncomeListTypeFragment to its view: the constructor looks up the required WebView h5
 * and stores it in the fragment, and unbind clears that field again.
 */
package com.dorrivel.youtongka.business.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class IncomeListTypeFragment_ViewBinding implements Unbinder {
    private IncomeListTypeFragment target;

    public IncomeListTypeFragment_ViewBinding(IncomeListTypeFragment target, View source) {
        this.target = target;

        target.h5 = Utils.findRequiredViewAsType(source, R.id.h5, "field 'h5'", WebView.class);
    }

    @Override
    public void unbind() {
        IncomeListTypeFragment target = this.target;
        // A second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.h5 = null;
    }
}
