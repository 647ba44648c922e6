/*
 * Renders one oil station in a list by its name. A click starts OilStationDetailActivity, passing
 * the station's shopNum so that screen can find the station.
 */
package com.dorrivel.youtongka.business.adapter.item;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.base.BaseItem;
import com.dorrivel.youtongka.business.data.shop.ShopItem;
import com.dorrivel.youtongka.business.ui.activity.OilStationDetailActivity;

/**
 * One oil station row showing the station's name; a tap opens the station's details.
 */
public class OilStationItem extends BaseItem<ShopItem> {

    @BindView(R.id.title)
    TextView title;

    /**
     * The row layout is also used by other items. Only its title view is bound here.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.rv_item_simple_content;
    }

    @Override
    public void bind(final ShopItem item, int position) {
        title.setText(item.name);
        // Each bind replaces the listener, so a recycled row opens the station it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the station's shopNum under "oil_station_id".
                Intent intent = new Intent(v.getContext(), OilStationDetailActivity.class);
                intent.putExtra("oil_station_id", item.shopNum);
                v.getContext().startActivity(intent);
            }
        });
    }
}
