package com.dorrivel.youtongka.business.adapter.item;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.base.BaseItem;
import com.dorrivel.youtongka.business.data.opencard.OpenCardDetail;

/**
 * One labelled row of the card activation detail screen. The bound Integer is a string resource
 * id used both as the title text and to pick which activation field fills the row.
 */
public class ActivateCardDetailsItem extends BaseItem<Integer> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    private OpenCardDetail data;

    public ActivateCardDetailsItem(OpenCardDetail data) {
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
        String contentText = "";
        switch (itemType) {
            case R.string.activate_oil_station:
                contentText = data.shopName;
                break;
            case R.string.activate_date:
                contentText = data.activityDate;
                break;
            case R.string.mobile_number:
                contentText = data.mobile;
                break;
            case R.string.youtong_card_number:
                contentText = data.cardNum;
                break;
            case R.string.activate_terminal:
                contentText = data.activityTerminal;
                break;
        }
        status.setText(contentText);
    }
}
