package com.dorrivel.youtongka.business.adapter.item;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.base.BaseItem;
import com.dorrivel.youtongka.business.data.user.UserInfo;

/**
 * One labelled row of the user info screen. The bound Integer is a string resource id used both
 * as the title text and to pick which account field fills the row.
 */
public class UserInfoDetailItem extends BaseItem<Integer> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    private UserInfo data;

    public UserInfoDetailItem(UserInfo data) {
        this.data = data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rv_item_simple_content;
    }

    @Override
    public void bind(Integer itemType, int position) {
        title.setText(itemType);
        String contentText = "";
        switch (itemType) {
            case R.string.business_name:
                contentText = data.businessName;
                break;
            case R.string.mobile_number:
                contentText = data.mobile;
                break;
            case R.string.email:
                contentText = data.email;
                break;
            case R.string.address:
                contentText = data.address;
                break;
            case R.string.region:
                contentText = data.provinceName + data.cityName + data.districtName;
                break;
        }
        status.setText(contentText);
    }
}
