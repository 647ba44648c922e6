/*
 * Renders one choice in a single-choice date list. The selected position is kept as the int extra
 * select_position on the top activity's intent, not in the adapter. A tap writes the new position
 * there and redraws both the old and new rows, so each rebinds against the updated extra.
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

public class SelectDateItem extends BaseItem<Integer> {

    @BindView(R.id.select_date) TextView selectDate;
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.rv_item_select_date;
    }

    @Override
    public void bind(final Integer item, final int position) {
        // the selected position is kept as an extra on the top activity's intent
        intent = ActivityStack.getInstance().getTopActivity().getIntent();
        // The value is -1 when no choice has been stored yet, so no row matches and none is
        // selected.
        final int selectIndex =intent.getIntExtra("select_position", -1);
        selectDate.setText(item);
        selectDate.setSelected(position == selectIndex);
        selectDate.setTextColor(selectDate.isSelected() ? ContextCompat.getColor(selectDate.getContext(),R.color.white) : ContextCompat.getColor(selectDate.getContext(),R.color.colorDimDray));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = ActivityStack.getInstance().getTopActivity().getIntent();
                // The previous position is read before it is overwritten, so its row can be
                // redrawn as unselected.
                int selectIndex =intent.getIntExtra("select_position", -1);
                intent.putExtra("select_position",position);
                adapter.notifyItemChanged(selectIndex);
                adapter.notifyItemChanged(position);
            }
        });
    }
}
