/*
 * Connects a ReconciliationListFragment to its inflated view. The constructor finds the tab
 * layout, the pager and two text views by id and loads the reconciliation_list_type array, and
 * unbind clears the four view fields again.
 */
package com.dorrivel.youtongka.business.ui.fragment.reconciliation;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.huitongka.business.R;

public class ReconciliationListFragment_ViewBinding implements Unbinder {
    private ReconciliationListFragment target;

    public ReconciliationListFragment_ViewBinding(ReconciliationListFragment target, View source) {
        this.target = target;
        // A missing id or a view of another type makes the lookup throw, with the quoted field
        // name in its message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        Context context = source.getContext();
        // The array comes from the view's context resources, and unbind leaves this field set.
        target.reconciliationListType = context.getResources().obtainTypedArray(R.array.reconciliation_list_type);
    }

    @Override
    public void unbind() {
        ReconciliationListFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.money = null;
        target.time = null;
    }
}
