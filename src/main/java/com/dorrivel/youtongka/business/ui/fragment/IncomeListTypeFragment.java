/*
 * Shows one kind of income report in a WebView by fetching it as raw HTML from
 * ReportApi.getBenefitReport and writing that text into the page. initData takes the
 * BenefitReportParams from the activity intent, sets their type from the fragment argument, sets
 * up the WebView and makes the first request. After that, setBenefitReportParams lets the host
 * change dates and shop and reload. The ready flag joins the two paths, and readStream turns the
 * response body into the string the WebView gets.
 */
package com.dorrivel.youtongka.business.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.ReportApi;
import com.dorrivel.youtongka.business.net.params.query.BenefitReportParams;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 收益列表，按收益类型显示
 */

public class IncomeListTypeFragment extends BaseFragment {

    @BindView(R.id.h5)
    WebView h5;

    /**
     * Type code sent to the server, set from the argument in initData and reused by
     * setBenefitReportParams.
     */
    private String listType;
    /**
     * Set true after the first load in initData; setBenefitReportParams reloads only once it is
     * true.
     */
    private boolean ready=false;
    private BenefitReportParams benefitReportParams;

    private void loadIncomeList() {

        //拉取数据
        Observable<ResponseBody> incomeList = ServiceFactory.create(ReportApi.class)
                .getBenefitReport(RequestUtils.toRequestBody(benefitReportParams));
        // The request runs on the io scheduler and results come back on the main thread, where the
        // WebView may be touched; the disposable is handed to LifecycleRequests together with this
        // fragment.
        Disposable disposable = incomeList
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(getContext(), e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            InputStream inputStream = responseBody.byteStream();
                            // The whole body is passed as text/html with utf-8 encoding and a null
                            // base URL; a failure while reading the stream is shown as a toast,
                            // like a network error.
                            h5.loadDataWithBaseURL(null, readStream(inputStream), "text/html", "utf-8", null);
                        } catch (Exception e) {
                            ToastUtil.showError(getContext(), e);
                        }
                    }
                });
        LifecycleRequests.getInstance().add(this,disposable);
    }

    /**
     * The type is an R.string resource id, e.g. R.string.recharge_amount, which initData maps to a
     * type code.
     */
    public static IncomeListTypeFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("income_list_type", type);
        IncomeListTypeFragment fragment = new IncomeListTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_income_list_type;
    }

    @Override
    protected void initViews() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {

        benefitReportParams = getActivity().getIntent().getParcelableExtra("benefit_report_params");
        // Maps the label resource id to the server type code: consumption amount to "1", recharge
        // amount to "2", open card number to "3"; any other id leaves listType as it was.
        switch (getArguments().getInt("income_list_type")) {
            case R.string.consumption_amount:
                listType = "1";
                break;
            case R.string.open_card_number:
                listType = "3";
                break;
            case R.string.recharge_amount:
                listType = "2";
                break;
            default:
                break;
        }
        benefitReportParams.type = listType;

        WebSettings ws = h5.getSettings();
        // Scripts in the loaded HTML need JavaScript on; LOAD_NO_CACHE below stops the WebView
        // from serving cached resources.
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);// setUseWideViewPort方法设置webview推荐使用的窗口，setLoadWithOverviewMode方法是设置webview加载的页面的模式。
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        loadIncomeList();
        ready=true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches both clients and deletes the WebView cache, disk files included, when the view
        // is torn down.
        if (h5 != null) {
            h5.setWebChromeClient(null);
            h5.setWebViewClient(null);
            h5.clearCache(true);
        }
    }

    public void setBenefitReportParams(BenefitReportParams benefitReportParams) {
        // Fills an object of its own rather than keeping the caller's, creating it if none exists
        // yet; only dates and shop are copied, and the type stays the current listType.
        if (this.benefitReportParams == null) {
            this.benefitReportParams = new BenefitReportParams();
        }
        this.benefitReportParams.startDate = benefitReportParams.startDate;
        this.benefitReportParams.endDate = benefitReportParams.endDate;
        this.benefitReportParams.shopId = benefitReportParams.shopId;
        this.benefitReportParams.type = listType;

        //reload
        if(ready) {
            loadIncomeList();
        }
    }

    /**
     * Reads 4096 bytes at a time until read returns -1; an empty stream gives an empty string.
     */
    public String readStream(InputStream inputStream)
            throws IOException {

        // collect all bytes first so multi-byte characters split across reads decode correctly
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = inputStream.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        return out.toString();
    }
}
