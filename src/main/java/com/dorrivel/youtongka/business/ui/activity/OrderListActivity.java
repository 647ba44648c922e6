/*
 * Order list with a filter button in the toolbar. Tapping the button opens FilterActivity on the
 * order filter and passes in the last order parameters. Parameters returned in the result are kept
 * for the next time the filter screen opens.
 */
package com.dorrivel.youtongka.business.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.net.request.order.OrderListParams;
import com.dorrivel.youtongka.business.ui.fragment.order.OrderListFragment;

/**
 * <p>
 * 描述：订单列表
 * <p>
 */
public class OrderListActivity extends ToolbarFilterActivity {
    /**
     * Null until the filter screen first returns data. It is sent into that screen on every tap.
     */
    private OrderListParams orderListParams;

    @Override
    protected String getTitleText() {
        return getString(R.string.order_list);
    }

    @Override
    public Fragment createFragment() {
        return OrderListFragment.newInstance();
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
        // 617 makes FilterActivity build FilterOderFragment, and 222 is the request code matched
        // in onActivityResult.
        intent.putExtra("filter_type", 617);
        intent.putExtra("order_list_params", orderListParams);
        startActivityForResult(intent, 222);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 222:
                // Any returned intent replaces the stored parameters, whatever the result code. A
                // null intent leaves them unchanged.
                if (data != null) {
                    orderListParams = data.getParcelableExtra("order_list_params");
                }
                break;

            default:
                break;
        }
    }
}
