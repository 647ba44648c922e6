/*
 * Renders one label-and-value row of an order's detail screen. The row's item is a string resource
 * id that sets the left title and also picks which OrderDetail field fills the status text on the
 * right. Each bind first resets colors, drawables, margins and visibility, because the row view
 * may have shown a different label before. The switch then adjusts them for the chosen label.
 */
package com.dorrivel.youtongka.business.adapter.item;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.base.BaseItem;
import com.dorrivel.youtongka.business.data.order.OrderDetail;
import com.dorrivel.youtongka.business.util.DensityUtils;

public class OrderDetailsItem extends BaseItem<Integer> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    /**
     * The same order is read by each bind of this row; it is supplied once through the
     * constructor.
     */
    private OrderDetail data;

    public OrderDetailsItem(OrderDetail data) {
        this.data = data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rv_item_simple_content;
    }

    @Override
    public void bind(Integer itemType, int position) {
        title.setText(itemType);
        title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.colorNightRider));
        status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        status.setTextColor(ContextCompat.getColor(title.getContext(), R.color.colorNightRider));
        // Margins and visibility are reset here so that only the create_time and
        // youtong_card_number rows keep the 6 dp top gap, and only the payment_method row can end
        // up hidden.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        holder.itemView.setVisibility(View.VISIBLE);
        String contentText = "";
        switch (itemType) {
            case R.string.order_number:
                contentText = data.orderSn;
                break;
            case R.string.create_time:
                layoutParams.setMargins(0, DensityUtils.dp2px(title.getContext(), 6), 0, 0);
                contentText = data.createdAt;
                break;
            case R.string.money:
                contentText = data.totalPrice;
                break;
            case R.string.order_status:
                // A status other than "0", "1" or "2" leaves contentText empty, so the status text
                // is cleared.
                switch (data.status) {
                    case "0":
                        contentText = status.getContext().getString(R.string.pending_payment);
                        break;
                    case "1":
                        contentText = status.getContext().getString(R.string.payment_completed);
                        break;
                    case "2":
                        contentText = status.getContext().getString(R.string.cancel);
                        break;
                }
                status.setText(contentText);
                // Returns early because the text is already set, so the shared setText at the end
                // is skipped.
                return;
            case R.string.commodity_information:
                contentText = status.getContext().getString("2".equals(data.type) ? R.string.youtong_card_recharge : R.string.youtong_card_consumption);
                break;
            case R.string.trading_oil_station:
                contentText = data.shopName;
                break;
            case R.string.payment_method:
                contentText = status.getContext().getString(R.string.youtong_card_payment);
                // The row is hidden when the order type is "2"; otherwise it is shown only when
                // the status is "1". For example, type "1" with status "0" hides the row.
                holder.itemView.setVisibility("2".equals(data.type)?View.GONE:("1".equals(data.status)?View.VISIBLE:View.GONE));
                break;
            case R.string.youtong_card_number:
                layoutParams.setMargins(0, DensityUtils.dp2px(title.getContext(), 6), 0, 0);
                contentText = data.cardNumber;
                break;

        }
        status.setText(contentText);
    }
}
