/*
 * Renders one notice in a list. bind shows its title and its publish date formatted by DateUtils,
 * shows the dot only for an unread notice, and sets a click listener that opens
 * NoticeDetailsActivity with the notice's id.
 */
package com.dorrivel.youtongka.business.adapter.item;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.base.BaseItem;
import com.dorrivel.youtongka.business.data.message.MessageItem;
import com.dorrivel.youtongka.business.ui.activity.NoticeDetailsActivity;
import com.dorrivel.youtongka.business.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One notice row: title, publish date and a dot marking an unread notice; a tap opens the notice.
 */
public class NoticeItem extends BaseItem<MessageItem> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.dot)
    TextView dot;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

    @Override
    protected int getLayoutId() {
        return R.layout.rv_item_notice;
    }

    @Override
    public void bind(final MessageItem item, int position) {
        title.setText(item.title);
        // The pattern reaches the formatting through dateFormat, so changing the pattern above
        // changes every notice's date.
        time.setText(DateUtils.formatDate(item.publishDate, dateFormat));
        // isRead 0 means unread.
        dot.setVisibility(item.isRead == 0 ? View.VISIBLE : View.GONE);
        // Set again on each bind, so a recycled row opens the notice it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), NoticeDetailsActivity.class);
                // The notice screen reads the id under the key "notice_id".
                intent.putExtra("notice_id", item.id);
                v.getContext().startActivity(intent);
            }
        });
    }
}
