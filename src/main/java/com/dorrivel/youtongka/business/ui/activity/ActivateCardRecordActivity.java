/*
 * List of activated-card records with a filter button in the toolbar. Tapping the button opens
 * FilterActivity on the open-card filter and passes in the last filter parameters. Parameters sent
 * back in the result are kept for the next time the filter screen opens.
 */
package com.dorrivel.youtongka.business.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.net.params.query.CardFilter;
import com.dorrivel.youtongka.business.ui.fragment.card.ActivateCardRecordFragment;

/**
 * <p>
 * 描述：激活卡列表
 * <p>
 */
public class ActivateCardRecordActivity extends ToolbarFilterActivity {
    /**
     * Null until the filter screen first returns data. It is passed into that screen each time the
     * button is tapped.
     */
    private CardFilter openCardListParams;

    @Override
    protected String getTitleText() {
        return getString(R.string.activate_card_record);
    }

    @Override
    public Fragment createFragment() {
        return ActivateCardRecordFragment.newInstance();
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
        Intent intent = new Intent(this, FilterActivity.class);
        // 618 makes FilterActivity build FilterOpenCardFragment, and 111 is the request code
        // matched in onActivityResult.
        intent.putExtra("filter_type", 618);
        intent.putExtra("open_card_list_params", openCardListParams);
        startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111:
                // Any returned intent replaces the stored parameters, whatever the result code. A
                // null intent keeps the old ones.
                if (data != null) {
                    openCardListParams = data.getParcelableExtra("open_card_list_params");
                }
                break;

            default:
                break;
        }
    }
}
