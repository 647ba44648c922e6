/*
 * Fills the value column of the activation detail rows: DetailRowItem.bind passes each row's label
 * string id to value(), which maps five labels to fields of one OpenCardDetail.
 */
package com.dorrivel.youtongka.business.adapter.item;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.data.opencard.OpenCardDetail;

/**
 * One labelled row of the card activation detail screen.
 */
public class ActivateCardDetailsItem extends DetailRowItem {
    private OpenCardDetail data;

    /**
     * data is read on every bind, so it must be set before any row is bound.
     */
    public ActivateCardDetailsItem(OpenCardDetail data) {
        this.data = data;
    }

    @Override
    protected String value(int itemType) {
        // For example, a row bound with R.string.mobile_number shows data.mobile, and any other id
        // gives "".
        switch (itemType) {
            case R.string.activate_oil_station:
                return data.shopName;
            case R.string.activate_date:
                return data.activityDate;
            case R.string.mobile_number:
                return data.mobile;
            case R.string.youtong_card_number:
                return data.cardNum;
            case R.string.activate_terminal:
                return data.activityTerminal;
            default:
                return "";
        }
    }
}
