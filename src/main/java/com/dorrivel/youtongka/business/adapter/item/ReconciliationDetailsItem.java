/*
 * Renders one label-and-value row of a bill's detail screen. The row's item is a string resource
 * id that selects both the label and the BillDetail field shown. Whether the bill is a recharge
 * (type "2") changes some labels, the sign on the rebate, and whether the oil station rows take up
 * space. Each bind resets text color, drawables, margins and size first, because rows are reused
 * across labels.
 */
package com.dorrivel.youtongka.business.adapter.item;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.base.BaseItem;
import com.dorrivel.youtongka.business.data.bill.BillDetail;
import com.dorrivel.youtongka.business.util.DensityUtils;

public class ReconciliationDetailsItem extends BaseItem<Integer> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status)
    TextView status;

    private BillDetail data;

    public ReconciliationDetailsItem(BillDetail data) {
        this.data = data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rv_item_simple_content;
    }

    @Override
    public void bind(final Integer itemType, int position) {
        title.setText(itemType);
        title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.colorNightRider));
        status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        status.setTextColor(ContextCompat.getColor(title.getContext(), R.color.colorNightRider));

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        // Width and height are restored here because the oil station cases may have shrunk this
        // row to zero during an earlier bind.
        layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;

        String contentText = "";
        boolean isRecharge = "2".equals(data.type);
        switch (itemType) {
            case R.string.recharge_amount:
                // The title set from the item id is overwritten here. A non-recharge bill shows
                // consumption_amount instead of recharge_amount.
                title.setText(isRecharge?R.string.recharge_amount:R.string.consumption_amount);
                contentText = data.price;
                break;

            case R.string.zhongjing_rebate:
                title.setText(isRecharge?R.string.zhongjing_rebate:R.string.zhongjing_extract);
                // The rebate gets a sign prefix. For example, rebate "5" becomes "+5" for a
                // recharge and "-5" otherwise.
                contentText = isRecharge ? "+"+data.rebate : "-"+data.rebate;
                break;

            case R.string.create_time:
                contentText = data.createdAt;
                break;

            case R.string.youtong_card_number:
                contentText = data.cardNumber;
                break;

            case R.string.order_number:
                layoutParams.setMargins(0, DensityUtils.dp2px(title.getContext(), 6), 0, 0);
                contentText = data.orderSn;
                break;

            case R.string.commodity_information:
                contentText = status.getContext().getString(isRecharge ? R.string.youtong_card_recharge : R.string.youtong_card_consumption);
                break;

            // oil station rows are collapsed for consumption records
            case R.string.recharge_oil_station:
                if (!isRecharge) {
                    // Zero width and height hide the row without removing it from the adapter; its
                    // text is still set below.
                    layoutParams.height = 0;
                    layoutParams.width = 0;
                }
                contentText = data.rechargeShopName;
                break;

            case R.string.bound_oil_station:
                if (!isRecharge) {
                    layoutParams.height = 0;
                    layoutParams.width = 0;
                }
                contentText = data.boundShopName;
                break;

        }
        status.setText(contentText);
    }
}
