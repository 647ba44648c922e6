/*
 * Renders one entry of the user center menu. The entry's string resource labels the row, its icon
 * sits at the left of the title, and a tap opens the screen tied to that resource id. The same
 * resource id drives both the top margin and the click target, so a new entry needs its own case
 * in the onClick switch.
 */
package com.dorrivel.youtongka.business.adapter.item;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.base.BaseItem;
import com.dorrivel.youtongka.business.data.IconEntry;
import com.dorrivel.youtongka.business.ui.activity.NoticeActivity;
import com.dorrivel.youtongka.business.ui.activity.UserInfoActivity;
import com.dorrivel.youtongka.business.ui.activity.UserOperationActivity;
import com.dorrivel.youtongka.business.util.DensityUtils;

public class UserCenterItem extends BaseItem<IconEntry> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status)
    TextView status;

    @Override
    protected int getLayoutId() {
        return R.layout.rv_item_simple_content;
    }

    @Override
    public void bind(final IconEntry item, int position) {
        title.setText(item.resId);
        title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.colorNightRider));
        // The icon goes at the start of the title; the top, end and bottom drawables are cleared.
        title.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Margins are reset to zero so that only the password manager row keeps the 6 dp gap above
        // it, even after reuse.
        layoutParams.setMargins(0, 0, 0, 0);
        switch (item.resId) {
            case R.string.user_center_password_manager:
                layoutParams.setMargins(0, DensityUtils.dp2px(title.getContext(), 6), 0, 0);
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                switch (item.resId) {
                    case R.string.user_center_info:
                        intent = new Intent(v.getContext(), UserInfoActivity.class);
                        break;
                    case R.string.user_center_password_manager:
                        intent = new Intent(v.getContext(), UserOperationActivity.class);
                        // UserOperationActivity receives the password_manager resource id as the
                        // operation_type extra.
                        intent.putExtra("operation_type", R.string.password_manager);
                        break;
                    case R.string.user_center_notice:
                        intent = new Intent(v.getContext(), NoticeActivity.class);
                        break;
                }
                // Entries with no matching case leave intent null, so tapping them does nothing.
                if (intent != null) {
                    v.getContext().startActivity(intent);
                }
            }
        });
    }
}
