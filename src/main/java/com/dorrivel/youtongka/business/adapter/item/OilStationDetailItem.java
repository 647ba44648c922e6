/*
 * Fills the value column of the oil station detail rows: DetailRowItem.bind passes each label
 * string id to value(), which maps five labels to fields of one ShopDetail.
 */
package com.dorrivel.youtongka.business.adapter.item;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.data.shop.ShopDetail;

/**
 * One labelled row of the oil station detail screen.
 */
public class OilStationDetailItem extends DetailRowItem {
    private ShopDetail data;

    public OilStationDetailItem(ShopDetail data) {
        this.data = data;
    }

    @Override
    protected String value(int itemType) {
        switch (itemType) {
            case R.string.oil_station_name:
                return data.name;
            case R.string.address:
                return data.address;
            case R.string.phone:
                return data.phone;
            case R.string.working_hours:
                // The begin and end times are joined by a dash. For example, "08:00" and "22:00"
                // give "08:00-22:00".
                return data.workingBeginTime + "-" + data.workingEndTime;
            case R.string.region:
                // The three parts are joined with no separator. By Java string concatenation, a
                // null part shows as the text "null".
                return data.provinceName + data.cityName + data.districtName;
            default:
                return "";
        }
    }
}
