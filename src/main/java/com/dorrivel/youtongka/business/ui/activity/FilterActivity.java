/*
 * Filter-conditions screen whose body depends on the caller's filter_type extra. 615 gives the
 * oil-station filter, 618 the open-card filter and 617 the order filter. Any other value,
 * including a missing extra (read as 616), gives the time filter.
 */
package com.dorrivel.youtongka.business.ui.activity;

import android.support.v4.app.Fragment;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.common.base.activity.ToolbarFragmentActivity;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.ui.fragment.filter.FilterOderFragment;
import com.dorrivel.youtongka.business.ui.fragment.filter.FilterOilStationFragment;
import com.dorrivel.youtongka.business.ui.fragment.filter.FilterOpenCardFragment;
import com.dorrivel.youtongka.business.ui.fragment.filter.FilterTimeFragment;

/**
 * 描述：筛选页面
 * <p>
 */
public class FilterActivity extends ToolbarFragmentActivity {

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.filter_conditions);
    }

    @Override
    public Fragment createFragment() {
        BaseFragment fragment;
        // The card record and order list screens send 618 and 617 here, with their current
        // parameters under their own extra keys.
        int filterType = getIntent().getIntExtra("filter_type", 616);
        switch (filterType) {
            case 615:
                fragment = FilterOilStationFragment.newInstance();
                break;
            case 618:
                fragment = FilterOpenCardFragment.newInstance();
                break;
            case 617:
                fragment = FilterOderFragment.newInstance();
                break;
            default:
                fragment = FilterTimeFragment.newInstance();
                break;
        }
        return fragment;

    }
}
