/*
 * Toolbar screen for activated-card details. The base activity shows the title from the
 * activate_card_details string and hosts the fragment that ActivateCardDetailsFragment.newInstance
 * returns.
 */
package com.dorrivel.youtongka.business.ui.activity;

import android.support.v4.app.Fragment;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.common.base.activity.ToolbarFragmentActivity;
import com.dorrivel.youtongka.business.ui.fragment.card.ActivateCardDetailsFragment;

/**
 * <p>
 * 描述：激活卡详情页
 * <p>
 */
public class ActivateCardDetailsActivity extends ToolbarFragmentActivity {
    @Override
    protected String getToolbarTitle() {
        return getString(R.string.activate_card_details);
    }

    @Override
    public Fragment createFragment() {
        return ActivateCardDetailsFragment.newInstance();
    }
}
