/*
 * Shows an income statement for one station over a date range: a title, a date line, an
 * unread-message dot and tabs of IncomeListTypeFragment pages. The current filter is held in
 * reportParams and stationName, and both are mirrored into the host activity's intent extras,
 * which initData reads back. initData uses a station id already in the params, or otherwise
 * fetches the station list and picks its first entry, and then builds the tabs. Taps on the title,
 * notice and filter views start other screens for a result. onActivityResult writes each returned
 * filter into the fields, the intent and any existing tab pages.
 */
package com.dorrivel.youtongka.business.ui.fragment.main;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.adapter.FragmentListAdapter;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.MessageApi;
import com.dorrivel.youtongka.business.api.ShopApi;
import com.dorrivel.youtongka.business.data.message.UnreadCount;
import com.dorrivel.youtongka.business.data.shop.ShopItem;
import com.dorrivel.youtongka.business.net.params.query.BenefitReportParams;
import com.dorrivel.youtongka.business.net.params.request.OilStationRequest;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.ui.activity.FilterActivity;
import com.dorrivel.youtongka.business.ui.activity.NoticeActivity;
import com.dorrivel.youtongka.business.ui.fragment.IncomeListTypeFragment;
import com.dorrivel.youtongka.business.util.DateUtils;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.TextFormatter;
import com.dorrivel.youtongka.business.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class IncomeListFragment extends BaseFragment {

    /**
     * Volatile so a caller that skips the lock in getInstance never sees a partly built instance.
     */
    private static volatile IncomeListFragment instance;

    /**
     * Double-checked lazy singleton: one shared fragment for all callers.
     */
    public static IncomeListFragment getInstance() {
        if (instance == null) {
            synchronized (IncomeListFragment.class) {
                if (instance == null) {
                    instance = new IncomeListFragment();
                    Bundle args = new Bundle();
                    instance.setArguments(args);
                }
            }
        }
        return instance;
    }

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.dot)
    TextView dot;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.title)
    TextView title;


    /**
     * Defines the tabs: setupTabs gives each item's resource id to a page as its argument and uses
     * each item's string as the tab title.
     */
    @BindArray(R.array.benefit_report)
    TypedArray benefitReport;

    /**
     * Display format for the date line; isoDateFormat parses the startDate and endDate strings
     * carried in the params.
     */
    private SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * The current filter, holding the station id and the date range. Each filter result replaces
     * it entirely, and it is pushed to every tab page.
     */
    private BenefitReportParams reportParams;
    /**
     * Null until setupTabs runs. onActivityResult checks it to choose between updating existing
     * pages and building or loading them.
     */
    private FragmentListAdapter tabAdapter;
    private MessageApi messageApi;
    private String stationName;
    private ShopApi oilStationApi;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setHasOptionsMenu(false);
    }


    @Override
    protected void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_income_list;
    }

    @Override
    public void initData() {
        // loadUnreadCount and loadBenefitReport both use these services, so they must be created
        // before either call below.
        messageApi = ServiceFactory.create(MessageApi.class);
        oilStationApi = ServiceFactory.create(ShopApi.class);
        // Params passed to the host activity take priority. An empty BenefitReportParams means no
        // station and no date range yet.
        reportParams = getActivity().getIntent().getParcelableExtra("benefit_report_params");
        if (reportParams == null) {
            reportParams = new BenefitReportParams();
        }
        stationName = getActivity().getIntent().getStringExtra("oil_station_name");
        // The station name is null when the extra is missing, and TextFormatter.format receives it
        // as is; the statement label is appended after it.
        title.setText(TextFormatter.format(stationName) + getString(R.string.income_statement));
        updateTimeText(reportParams);
        // Without a station id, the first station returned by the server is chosen before the tabs
        // are built. With an id, the tabs are built at once.
        if (reportParams.shopId == null) {
            loadBenefitReport();
        } else {
            setupTabs();
        }
        // The unread badge loads independently of both report paths.
        loadUnreadCount();

    }

    /**
     * Sets the date line to "start-end" in the display format. When startDate is set, endDate is
     * parsed as well, so the two must be set together, both in yyyy-MM-dd form.
     */
    private void updateTimeText(BenefitReportParams params) {
        String endTime, startTime;
        if (params.startDate != null) {
            startTime = DateUtils.format(DateUtils.parse(params.startDate, isoDateFormat), chineseDateFormat);
            endTime = DateUtils.format(DateUtils.parse(params.endDate, isoDateFormat), chineseDateFormat);
        } else {
            // no range chosen yet: show the last seven days
            Calendar calendar = Calendar.getInstance();
            endTime = DateUtils.format(calendar.getTimeInMillis(), chineseDateFormat);
            // Calendar.add carries the change into the previous month or year when needed, so a
            // date early in a month still goes back a full seven days.
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            startTime = DateUtils.format(calendar.getTimeInMillis(), chineseDateFormat);
        }
        time.setText(startTime + "-" + endTime);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes match those passed to startActivityForResult in onViewClicked.
        switch (requestCode) {
            // station picked in the filter screen
            case 104:
                if (data != null) {

                    // The returned params replace the current ones entirely and are written back
                    // to the activity intent, so a later initData reads the newest filter.
                    reportParams = data.getParcelableExtra("benefit_report_params");
                    getActivity().getIntent().putExtra("benefit_report_params", reportParams);

                    stationName = data.getStringExtra("oil_station_name");
                    getActivity().getIntent().putExtra("oil_station_name", stationName);
                    title.setText(TextFormatter.format(stationName) + getString(R.string.income_statement));

                    // Existing pages are updated in place. The cast holds because setupTabs fills
                    // the adapter only with IncomeListTypeFragment pages. If the tabs were never
                    // built, for example because the station fetch found no stations, the newly
                    // picked station lets them be built now.
                    if (tabAdapter != null) {
                        for (int i = 0; i < tabAdapter.getCount(); i++) {
                            IncomeListTypeFragment listTypeFragment = (IncomeListTypeFragment) tabAdapter.getItem(i);
                            listTypeFragment.setBenefitReportParams(reportParams);
                        }
                    } else {
                        setupTabs();
                    }
                }else {
                    // When no data comes back, a log line is the only effect and the filter stays
                    // unchanged.
                    Log.e("ContentValues", "onActivityResult: 111" );
                }
                break;
            // date range picked in the filter screen
            case 105:
                if (data != null) {
                    // A new date range updates the date line first, then the intent and the pages.
                    reportParams = data.getParcelableExtra("benefit_report_params");
                    updateTimeText(reportParams);
                    getActivity().getIntent().putExtra("benefit_report_params", reportParams);

                    if (tabAdapter != null) {
                        for (int i = 0; i < tabAdapter.getCount(); i++) {
                            IncomeListTypeFragment listTypeFragment = (IncomeListTypeFragment) tabAdapter.getItem(i);
                            listTypeFragment.setBenefitReportParams(reportParams);
                        }
                    } else {
                        // With no tabs yet, the station list is fetched again, and tabs are built
                        // if it finds a station. The date range just chosen is kept because
                        // loadBenefitReport sets only shopId on the existing params.
                        loadBenefitReport();
                    }
                }
                break;
            // back from the notice screen
            case 106:
                // Returning from the notice screen re-queries the unread count, so the badge
                // reflects any change made there.
                loadUnreadCount();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the dot when the server reports at least one unread message and hides it otherwise;
     * INVISIBLE keeps its layout space. Errors are ignored, so the dot keeps its previous state.
     */
    private void loadUnreadCount() {
        Disposable unreadDisposable = messageApi.checkNewMessage()
                .compose(new SchedulerTransformer2<UnreadCount>())
                .subscribeWith(new DisposableObserver<UnreadCount>() {
                    @Override
                    public void onNext(UnreadCount unreadCount) {
                        if (unreadCount.unreadNum > 0) {
                            dot.setVisibility(View.VISIBLE);
                        } else {
                            dot.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // The disposable is handed to LifecycleRequests and keyed by this fragment; nothing in
        // this class disposes it.
        LifecycleRequests.getInstance().add(this, unreadDisposable);
    }

    /**
     * On an empty station list or an error, which is shown, nothing changes and no tabs are built.
     */
    public void loadBenefitReport() {
        // This is the same station-list request that OilStationListFragment makes, but only the
        // first result is used here.
        Disposable reportDisposable = oilStationApi.getShopList(
                RequestUtils.toRequestBody(new OilStationRequest("0")))
                .compose(new SchedulerTransformer2<List<ShopItem>>())
                .subscribeWith(new DisposableObserver<List<ShopItem>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(getContext(), e);
                    }

                    @Override
                    public void onNext(List<ShopItem> shopItems) {
                        // default to the first station of the list
                        if (shopItems.size() > 0) {
                            // The station id is written into the shared params in place, which
                            // keeps any date range, before the params are copied into the intent.
                            reportParams.shopId = shopItems.get(0).shopNum;

                            stationName = shopItems.get(0).name;
                            title.setText(TextFormatter.format(stationName) + getString(R.string.income_statement));
                            getActivity().getIntent().putExtra("oil_station_name", stationName);

                            getActivity().getIntent().putExtra("benefit_report_params", reportParams);
                            // Each non-empty result calls setupTabs, which replaces the adapter
                            // and all pages.
                            setupTabs();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        LifecycleRequests.getInstance().add(this, reportDisposable);

    }

    /**
     * Builds one IncomeListTypeFragment per benefit_report item, passing that item's resource id
     * (0 if the item is not a reference), and binds the pages to the pager and tab strip. The
     * pages go through the child fragment manager, so this fragment owns them.
     */
    private void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < benefitReport.length(); i++) {
            fragments.add(IncomeListTypeFragment.newInstance(benefitReport.getResourceId(i, 0)));
        }
        tabAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return benefitReport.getString(position);
            }
        };
        viewPager.setAdapter(tabAdapter);
        // An offscreen limit equal to the page count keeps every tab page alive, so none is torn
        // down when the user swipes away from it.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The tab strip takes its titles from getPageTitle, that is, from the benefit_report
        // strings.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Each tap opens another screen for a result, and the request code chosen here selects the
     * branch in onActivityResult. The station and date pickers receive the current params, so they
     * start from the current filter.
     */
    @OnClick({R.id.title, R.id.notice, R.id.filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                Intent toStationFilter = new Intent(getContext(), FilterActivity.class);
                toStationFilter.putExtra("filter_type", 615);
                toStationFilter.putExtra("benefit_report_params", reportParams);
                toStationFilter.putExtra("select_oil_name", stationName);
                startActivityForResult(toStationFilter, 104);
                break;
            case R.id.notice:
                Intent toMessageCenter = new Intent(getContext(), NoticeActivity.class);
                startActivityForResult(toMessageCenter, 106);
                break;
            case R.id.filter:
                Intent toTimeFilter = new Intent(getContext(), FilterActivity.class);
                toTimeFilter.putExtra("filter_type", 616);
                toTimeFilter.putExtra("benefit_report_params", reportParams);
                startActivityForResult(toTimeFilter, 105);
                break;
            default:
                break;
        }
    }
}
