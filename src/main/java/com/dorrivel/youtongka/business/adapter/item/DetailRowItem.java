package com.dorrivel.youtongka.business.adapter.item;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.base.BaseItem;

/**
 * One labelled row of a detail screen. The bound Integer is a string resource id used both as the
 * title text and to pick, in value(), the field that fills the row.
 */
public abstract class DetailRowItem extends BaseItem<Integer> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status)
    TextView status;

    @Override
    protected int getLayoutId() {
        return R.layout.rv_item_simple_content;
    }

    @Override
    public void bind(Integer itemType, int position) {
        title.setText(itemType);
        status.setText(value(itemType));
    }

    /**
     * The text beside the label; empty for a label the row doesn't know.
     */
    protected abstract String value(int itemType);
}
