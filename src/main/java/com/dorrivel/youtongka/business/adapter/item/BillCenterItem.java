/*
 * Renders one bill centre menu entry from an IconEntry. bind sets the title text, a fixed colour
 * and a left icon, then installs a click listener that maps item.resId to one of three list
 * screens and starts it.
 */
package com.dorrivel.youtongka.business.adapter.item;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.base.BaseItem;
import com.dorrivel.youtongka.business.data.IconEntry;
import com.dorrivel.youtongka.business.ui.activity.ActivateCardRecordActivity;
import com.dorrivel.youtongka.business.ui.activity.OrderListActivity;
import com.dorrivel.youtongka.business.ui.activity.ReconciliationListActivity;

/**
 * One entry of the bill centre menu: its icon and title; item.resId picks the screen a tap opens.
 */
public class BillCenterItem extends BaseItem<IconEntry> {

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.rv_item_simple_content;
    }

    @Override
    public void bind(final IconEntry item, int position) {
        // item.resId is a string resource id. It is both the shown title and the key for choosing
        // the screen to open.
        title.setText(item.resId);
        // The colour is set again on every bind, so a recycled row never keeps another colour.
        title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.colorNightRider));
        // The icon goes to the left of the text at its intrinsic size, and the other three sides
        // get no drawable.
        title.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);

        // A new listener on each bind replaces the old one, so the tap follows the entry the row
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A resId not listed below leaves intent null, so the click does nothing.
                Intent intent = null;
                // For example, an entry whose resId is R.string.reconciliation opens
                // ReconciliationListActivity. Each of the three intents carries no extras.
                switch (item.resId) {
                    case R.string.order_list:
                        intent = new Intent(v.getContext(), OrderListActivity.class);
                        break;
                    case R.string.activate_card_record:
                        intent = new Intent(v.getContext(), ActivateCardRecordActivity.class);
                        break;
                    case R.string.reconciliation:
                        intent = new Intent(v.getContext(), ReconciliationListActivity.class);
                        break;
                }
                if (intent != null) {
                    v.getContext().startActivity(intent);
                }
            }
        });
    }
}
