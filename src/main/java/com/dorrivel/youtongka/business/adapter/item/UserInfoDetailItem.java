/*
 * Fills the value column of the user info rows: DetailRowItem.bind passes each label string id to
 * value(), which maps five labels to fields of one UserInfo.
 */
package com.dorrivel.youtongka.business.adapter.item;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.data.user.UserInfo;

/**
 * One labelled row of the user info screen.
 */
public class UserInfoDetailItem extends DetailRowItem {
    private UserInfo data;

    /**
     * data is read on every bind, so it must be set before rows are bound.
     */
    public UserInfoDetailItem(UserInfo data) {
        this.data = data;
    }

    @Override
    protected String value(int itemType) {
        switch (itemType) {
            case R.string.business_name:
                return data.businessName;
            case R.string.mobile_number:
                return data.mobile;
            case R.string.email:
                return data.email;
            case R.string.address:
                return data.address;
            case R.string.region:
                // Province, city and district are joined with no separator. A null part appears as
                // "null".
                return data.provinceName + data.cityName + data.districtName;
            default:
                return "";
        }
    }
}
