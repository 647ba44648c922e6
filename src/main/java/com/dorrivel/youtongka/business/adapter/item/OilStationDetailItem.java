package com.dorrivel.youtongka.business.adapter.item;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.base.BaseItem;
import com.dorrivel.youtongka.business.data.shop.ShopDetail;

/**
 * One labelled row of the oil station detail screen. The bound Integer is a string resource id
 * used both as the title text and to pick which station field fills the row.
 */
public class OilStationDetailItem extends BaseItem<Integer> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    private ShopDetail data;

    public OilStationDetailItem(ShopDetail data) {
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
            case R.string.oil_station_name:
                contentText = data.name;
                break;
            case R.string.address:
                contentText = data.address;
                break;
            case R.string.phone:
                contentText = data.phone;
                break;
            case R.string.working_hours:
                contentText = data.workingBeginTime + "-" + data.workingEndTime;
                break;
            case R.string.region:
                contentText = data.provinceName + data.cityName + data.districtName;
                break;
        }
        status.setText(contentText);
    }
}
