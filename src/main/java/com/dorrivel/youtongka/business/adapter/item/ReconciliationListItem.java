/*
 * Renders one bill in the reconciliation list. Tapping the row opens ReconciliationDetailsActivity
 * with the bill id under reconciliation_id. The type code decides the label and how the rebate is
 * colored and signed; payment time and price are shown as given.
 */
package com.dorrivel.youtongka.business.adapter.item;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.base.BaseItem;
import com.dorrivel.youtongka.business.data.bill.BillItem;
import com.dorrivel.youtongka.business.ui.activity.ReconciliationDetailsActivity;

public class ReconciliationListItem extends BaseItem<BillItem> {

    @BindView(R.id.reconciliation_detail) TextView reconciliationDetail;
    @BindView(R.id.reconciliation_time) TextView reconciliationTime;
    @BindView(R.id.reconciliation_money) TextView reconciliationMoney;
    @BindView(R.id.reconciliation_rebate) TextView reconciliationRebate;

    @Override
    protected int getLayoutId() {
        return R.layout.rv_item_reconciliation_list;
    }

    @Override
    public void bind(final BillItem item, int position) {
        // Type "1" shows the rebate in red with a minus sign, and type "2" shows it in the primary
        // color with a plus sign. For example, rebate 3 becomes "-3" or "+3".
        switch (item.type) {

            case "1":
                reconciliationDetail.setText(R.string.consumption);
                reconciliationRebate.setTextColor(ContextCompat.getColor(reconciliationRebate.getContext(), R.color.red));
                reconciliationRebate.setText("-"+item.rebate);
                break;

            case "2":
                reconciliationDetail.setText(R.string.recharge);
                reconciliationRebate.setTextColor(ContextCompat.getColor(reconciliationRebate.getContext(), R.color.colorPrimary));
                reconciliationRebate.setText("+"+item.rebate);
                break;

        }
        reconciliationTime.setText(item.payAt);
        reconciliationMoney.setText(item.price+"");
        // A new listener is set on each bind so that a click uses the bill currently shown in this
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(),ReconciliationDetailsActivity.class);
                intent.putExtra("reconciliation_id",item.id);
                v.getContext().startActivity(intent);
            }
        });
    }
}
