/*
 * Renders one oil station in a single-choice list. A row is marked selected when its shopNum
 * equals the string extra select_oil_position on the top activity's intent. A tap stores the
 * station's shopNum and name in that intent and refreshes the whole adapter, so every row re-reads
 * the choice.
 */
package com.dorrivel.youtongka.business.adapter.item;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.lib.base.manager.ActivityStack;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.base.BaseItem;
import com.dorrivel.youtongka.business.data.shop.ShopItem;

public class SelectOilStationItem extends BaseItem<ShopItem> {

    @BindView(R.id.select_date)
    TextView selectDate;
    private Intent intent;
    @Override
    protected int getLayoutId() {
        return R.layout.rv_item_select_date;
    }

    @Override
    public void bind(final ShopItem item, final int position) {
        intent = ActivityStack.getInstance().getTopActivity().getIntent();
        String selectedShopNum =intent.getStringExtra("select_oil_position");
        selectDate.setText(item.name);
        // The extra is absent until a station has been tapped, so the comparison runs only when
        // the value is not null.
        if (selectedShopNum!=null)
        selectDate.setSelected(selectedShopNum.equals(item.shopNum));
        selectDate.setTextColor(selectDate.isSelected() ? ContextCompat.getColor(selectDate.getContext(),R.color.white) : ContextCompat.getColor(selectDate.getContext(),R.color.colorDimDray));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = ActivityStack.getInstance().getTopActivity().getIntent();
                intent.putExtra("select_oil_position",item.shopNum);
                intent.putExtra("select_oil_name",item.name);
                // The whole list is redrawn because only the shopNum of the old selection is
                // stored, not its position.
                adapter.notifyDataSetChanged();
            }
        });
    }

}
