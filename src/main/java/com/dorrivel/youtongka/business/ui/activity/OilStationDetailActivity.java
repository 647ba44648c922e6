/*
 * Toolbar screen for oil station details. The base activity sets the oil_station_detail title and
 * hosts the fragment that OilStationDetailFragment.newInstance returns.
 */
package com.dorrivel.youtongka.business.ui.activity;

import android.support.v4.app.Fragment;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.common.base.activity.ToolbarFragmentActivity;
import com.dorrivel.youtongka.business.ui.fragment.oil.OilStationDetailFragment;

/**
 * 描述：油站详情
 * <p>
 */
public class OilStationDetailActivity extends ToolbarFragmentActivity {
    @Override
    protected String getToolbarTitle() {
        return getString(R.string.oil_station_detail);
    }

    @Override
    public Fragment createFragment() {
        return OilStationDetailFragment.newInstance();
    }
}
