/*
 * Shows one notice in full. initData reads the notice id from the host activity's intent and
 * creates the MessageApi service, then loadNotice fetches the detail and fills the title, the
 * formatted publish date and the HTML body. Images in the body go through HtmlImageGetter, which
 * hands back an ImageDrawableWrapper placeholder at once and swaps in the image when Glide has
 * loaded it. After each swap the TextView's text is set again, so the body is laid out with the
 * new image size. The request's Disposable is registered with LifecycleRequests under this
 * fragment.
 */
package com.dorrivel.youtongka.business.ui.fragment.notice;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.MessageApi;
import com.dorrivel.youtongka.business.data.message.MessageDetail;
import com.dorrivel.youtongka.business.net.params.CardDetailsParams;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.util.DateUtils;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 公告详情
 */
public class NoticeDetailsFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;

    private MessageApi service;
    private String noticeId;
    /**
     * Formats the publish date as a four-digit year, two-digit month and two-digit day joined by
     * dots.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

    private void loadNotice() {
        // The id is wrapped in CardDetailsParams and turned into a request body, so the whole
        // request is built from the noticeId field set in initData.
        Disposable disposable = service.getMessageDetail(RequestUtils.toRequestBody(new CardDetailsParams(noticeId)))
                .compose(new SchedulerTransformer2<MessageDetail>())
                .subscribeWith(new DisposableObserver<MessageDetail>() {
                    @Override
                    public void onNext(MessageDetail messageDetail) {
                        title.setText(messageDetail.title);
                        time.setText(DateUtils.formatDate(messageDetail.publishDate, dateFormat));
                        // The overload that takes flags exists only from API 24.
                        // FROM_HTML_MODE_LEGACY keeps the same block spacing as the older call, so
                        // both branches render alike. Each call builds its own getter, bound to
                        // the content view, and passes no tag handler.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            content.setText(Html.fromHtml(messageDetail.content, Html.FROM_HTML_MODE_LEGACY, new HtmlImageGetter(content), null));
                        } else {
                            content.setText(Html.fromHtml(messageDetail.content, new HtmlImageGetter(content), null));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast is shown, and the three views keep their layout
                        // defaults.
                        ToastUtil.showError(getContext(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Ties the subscription to this fragment in LifecycleRequests rather than keeping it in a
        // field.
        LifecycleRequests.getInstance().add(this, disposable);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    /**
     * The arguments bundle stays empty. The notice id is read from the host activity's intent
     * under "notice_id", so the activity must carry that extra.
     */
    public static NoticeDetailsFragment newInstance() {
        Bundle args = new Bundle();
        NoticeDetailsFragment fragment = new NoticeDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice_details;
    }

    @Override
    public void initData() {
        // Needs the fragment to be attached, because getActivity() is dereferenced straight away.
        noticeId = getActivity().getIntent().getStringExtra("notice_id");
        // The service must exist before loadNotice runs, which is why it is created here before
        // the call.
        service = ServiceFactory.create(MessageApi.class);
        loadNotice();
    }

    /**
     * Html calls getDrawable once per img tag while parsing and needs a drawable back at once. So
     * a placeholder wrapper is returned, and Glide fills it later. Each image gets its own
     * wrapper, so each finished load changes only what its own image position draws.
     */
    public class HtmlImageGetter implements Html.ImageGetter {
        /**
         * Gets its text set again after each image loads, so the spans are measured with the
         * images' new bounds.
         */
        private TextView textView;

        public HtmlImageGetter(TextView textView) {
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            // The get_into drawable is the placeholder. Its intrinsic size is the room the image
            // takes until the real image arrives.
            final ImageDrawableWrapper drawableWrapper = new ImageDrawableWrapper(getResources().getDrawable(R.drawable.get_into));
            Glide.with(getContext())
                    .load(source)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            // Replaces the placeholder and resizes the wrapper's bounds to the
                            // loaded image's intrinsic size.
                            drawableWrapper.setDrawable(drawable);
                            // 重新设置文本以刷新加载完成的图片
                            textView.setText(textView.getText());
                        }
                    });
            // Returned before the load finishes, which is the drawable Html needs right away.
            return drawableWrapper;
        }
    }

    /**
     * Holds a swappable drawable behind a BitmapDrawable that has no bitmap of its own. Its bounds
     * tell the text layout how much room to leave. draw paints whatever it currently holds.
     */
    public class ImageDrawableWrapper extends BitmapDrawable {
        private Drawable drawable;

        public ImageDrawableWrapper(Drawable drawable) {
            this.setDrawable(drawable);
        }

        private void setDrawable(Drawable drawable) {
            this.drawable = drawable;
            // Both sets of bounds are needed: the inner drawable's bounds decide where it paints,
            // and the wrapper's own bounds decide the space reserved in the text. A 300 by 200
            // image gives (0, 0, 300, 200) for both.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        @Override
        public void draw(Canvas canvas) {
            // Without this override, BitmapDrawable would draw its own empty bitmap instead of the
            // held image.
            drawable.draw(canvas);
        }
    }
}
