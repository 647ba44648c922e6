/*
 * Billing management list with a filter button. Unlike the order and card lists, the button does
 * not open FilterActivity here. It sends a local broadcast and leaves the response to whatever
 * receiver is registered for that action.
 */
package com.dorrivel.youtongka.business.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.ui.fragment.reconciliation.ReconciliationListFragment;

/**
 * <p>
 * 描述：账单管理
 * <p>
 */
public class ReconciliationListActivity extends ToolbarFilterActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.reconciliation);
    }

    @Override
    public Fragment createFragment() {
        return ReconciliationListFragment.newInstance();
    }

    @Override
    protected String getMenuText() {
        return getString(R.string.filter);
    }

    @Override
    protected int getMenuTextColor() {
        return ContextCompat.getColor(this, R.color.white);
    }

    @Override
    protected void onMenuClick() {
        // The broadcast is delivered only inside this app's process. If no receiver is registered
        // for this action, the tap has no effect.
        Intent intent = new Intent("action.reconciliation.list.filter");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
