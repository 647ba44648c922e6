/*
 * Renders one row of the order list: a month header, a status label, and the order number, kind,
 * time and amount. Tapping the row opens OrderDetailsActivity with the order id. The header
 * depends on the row before it, so bind reads the previous item from the adapter's item list.
 * Status and type codes map to labels through string switches.
 */
package com.dorrivel.youtongka.business.adapter.item;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.base.BaseItem;
import com.dorrivel.youtongka.business.data.order.OrderItem;
import com.dorrivel.youtongka.business.util.DateUtils;
import com.dorrivel.youtongka.business.ui.activity.OrderDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OrderListItem extends BaseItem<OrderItem> {

    @BindView(R.id.order_month)
    TextView orderMonth;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_detail)
    TextView orderDetail;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_money)
    TextView orderMoney;

    /**
     * Year-month pattern used to format the current date for comparison with each item's dateList.
     * A match shows this_month instead of the raw dateList text.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    @Override
    protected int getLayoutId() {
        return R.layout.rv_item_order_list;
    }

    @Override
    public void bind(final OrderItem item, int position) {
        // show the month header only on the first order of each month
        if (position == 0) {
            orderMonth.setVisibility(View.VISIBLE);
            // The first row always shows its header, since there is no earlier row to compare
            // with.
            orderMonth.setText(DateUtils.format(monthFormat).equals(item.dateList) ? orderMonth.getContext().getString(R.string.this_month) : item.dateList);
        } else {
            // Compares with the previous entry in the adapter data, so the list must already be
            // grouped by month.
            if (item.dateList.equals(adapter.getItems().get(position - 1).dateList)) {
                orderMonth.setVisibility(View.GONE);
            } else {
                orderMonth.setVisibility(View.VISIBLE);
                orderMonth.setText(DateUtils.format(monthFormat).equals(item.dateList) ? orderMonth.getContext().getString(R.string.this_month) : item.dateList);
            }
        }

        // Status "1" shows an empty label on a transparent background. Statuses "0" and "2" each
        // get their own drawable and text.
        switch (item.status) {
            case "0":
                orderStatus.setBackgroundResource(R.drawable.label_tint);
                orderStatus.setText(R.string.stay);
                break;
            case "1":
                orderStatus.setBackgroundColor(Color.TRANSPARENT);
                orderStatus.setText(null);
                break;
            case "2":
                orderStatus.setBackgroundResource(R.drawable.label_normal);
                orderStatus.setText(R.string.take);
                break;
        }
        orderNum.setText(item.orderSn);
        switch (item.type) {
            case "1":
                orderDetail.setText(R.string.youtong_card_consumption);
                break;
            case "2":
                orderDetail.setText(R.string.youtong_card_recharge);
                break;
        }

        orderTime.setText(item.createdAt);
        orderMoney.setText(item.totalPrice);
        // The listener captures this bind's item, and each new bind replaces it, so a click opens
        // the order currently shown. The id is passed under the extra key order_id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), OrderDetailsActivity.class);
                intent.putExtra("order_id", item.id);
                v.getContext().startActivity(intent);
            }
        });
    }
}
