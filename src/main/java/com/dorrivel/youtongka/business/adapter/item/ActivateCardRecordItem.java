/*
 * Renders one card activation record in a list. bind copies the record's station, date and mobile
 * into the three bound TextViews and sets a click listener that opens ActivateCardDetailsActivity
 * with the record's id.
 */
package com.dorrivel.youtongka.business.adapter.item;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.base.BaseItem;
import com.dorrivel.youtongka.business.data.opencard.OpenCardItem;
import com.dorrivel.youtongka.business.ui.activity.ActivateCardDetailsActivity;

/**
 * One card activation row: station, activation date and mobile; a tap opens the activation's
 * details.
 */
public class ActivateCardRecordItem extends BaseItem<OpenCardItem> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.mobile)
    TextView mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.rv_item_activate_card_record;
    }

    @Override
    public void bind(final OpenCardItem item, int position) {
        title.setText(item.shopName);
        time.setText(item.activityDate);
        mobile.setText(item.mobile);
        // Each bind sets a new listener that replaces the last one, so a recycled row opens the
        // record it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ActivateCardDetailsActivity.class);
                // The details screen reads the record's id under the key "open_card_id".
                intent.putExtra("open_card_id", item.id);
                v.getContext().startActivity(intent);
            }
        });
    }
}
