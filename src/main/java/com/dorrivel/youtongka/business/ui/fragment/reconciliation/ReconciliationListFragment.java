/*
 * Shows a day's bills as a summary amount plus a tabbed pager with one bill list per type, with
 * the day chosen through a date picker. initData registers a local broadcast receiver, builds the
 * picker, and then loads the summary and the pager for today's date. Picking a date in the dialog
 * repeats the same summary and pager steps for that date. The picker opens only on the local
 * broadcast "action.reconciliation.list.filter", and onDestroyView unregisters that receiver.
 */
package com.dorrivel.youtongka.business.ui.fragment.reconciliation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.lib.network.http.LifecycleRequests;
import com.dorrivel.lib.network.http.ServiceFactory;
import com.dorrivel.youtongka.business.adapter.FragmentStateListAdapter;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.api.ReportApi;
import com.dorrivel.youtongka.business.network.params.reconciliation.ReconciliationFilter;
import com.dorrivel.youtongka.business.data.bill.BillSum;
import com.dorrivel.youtongka.business.net.transformer.SchedulerTransformer2;
import com.dorrivel.youtongka.business.util.DateUtils;
import com.dorrivel.youtongka.business.util.RequestUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class ReconciliationListFragment extends BaseFragment implements OnDateSetListener {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.money)
    TextView money;

    @BindView(R.id.time)
    TextView time;

    /**
     * Each entry holds a string resource id that both titles a tab and selects that tab's type
     * code in setupPager.
     */
    @BindArray(R.array.reconciliation_list_type)
    TypedArray reconciliationListType;

    private TimePickerDialog timePicker;
    /**
     * Gives a four-digit year, two-digit month and two-digit day joined by hyphens. The same
     * string is shown in the time view and sent as the filter date.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private LocalBroadcastManager broadcastManager;
    /**
     * Created on first registration and set to null once unregistered, so a later registerReceiver
     * builds a new one.
     */
    private FilterReceiver receiver;
    private IntentFilter filter;

    private ReportApi api;

    public static ReconciliationListFragment newInstance() {

        Bundle args = new Bundle();

        ReconciliationListFragment fragment = new ReconciliationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only baseFilter.date is used. Each tab gets its own type code: "-1" for all, "1" for
     * consumption and "2" for recharge, the same "2" that ReconciliationDetailsFragment reads as
     * recharge. An entry matching none of the three ids reuses the previous entry's filter, or
     * null if it is the first.
     */
    private void setupPager(ReconciliationFilter baseFilter) {
        List fragments = new ArrayList<>();
        ReconciliationFilter filter = null;
        for (int i = 0; i < reconciliationListType.length(); i++) {
            switch (reconciliationListType.getResourceId(i, 0)) {
                case R.string.all:
                    filter = new ReconciliationFilter("-1", baseFilter.date);
                    break;
                case R.string.oil_card_consume:
                    filter = new ReconciliationFilter("1", baseFilter.date);
                    break;
                case R.string.oil_card_recharge:
                    filter = new ReconciliationFilter("2", baseFilter.date);
                    break;
            }
            fragments.add(ReconciliationListTypeFragment.newInstance(filter));
        }

        // A new adapter is set on every call, so picking a date replaces all child list fragments
        // with ones for the new date.
        viewPager.setAdapter(new FragmentStateListAdapter(getChildFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from the same array the fragments were built from, so tab i always
                // matches fragment i.
                return reconciliationListType.getString(position);
            }
        });
        // Making the limit the page count builds every tab, and so starts its list request, as
        // soon as the pager is set up rather than when the tab is first shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onCreateContent(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reconciliation_list;
    }

    @Override
    public void initData() {
        // A broadcast arriving before the picker below exists is ignored by the receiver's null
        // check.
        registerReceiver();

        api = ServiceFactory.create(ReportApi.class);

        timePicker = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCyclic(false)
                .setMaxMillis(System.currentTimeMillis())
                .setCurrentMillis(System.currentTimeMillis())
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setWheelTextColor(ContextCompat.getColor(getContext(), R.color.colorDimDray))
                .setSelectedWheelTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark))
                .setWheelTextSize(14)
                .setTitle(getString(R.string.select_time)).build();

        String currentDate = DateUtils.format(System.currentTimeMillis(), dateFormat);
        time.setText(currentDate);

        // The summary and all tabs start from today's date, with the summary asking for every type
        // ("-1").
        ReconciliationFilter filter = new ReconciliationFilter("-1", currentDate);

        loadSummary(filter);
        setupPager(filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a repeat call harmless, and clearing the field lets
        // registerReceiver create a fresh receiver later.
        if (null != receiver) {
            /*注销注册的广播接受者*/
            broadcastManager.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void loadSummary(ReconciliationFilter filter) {
        Disposable disposable = api.getBillSum(RequestUtils.toRequestBody(filter))
                .compose(new SchedulerTransformer2<>())
                .subscribeWith(new DisposableObserver<BillSum>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BillSum billSum) {
                        // Puts a yuan sign in front of the server's sum exactly as returned.
                        money.setText("￥" + billSum.sumPrice);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showError(getContext(), throwable);
                    }
                });
        LifecycleRequests.getInstance().add(this, disposable);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String date = DateUtils.format(millseconds, dateFormat);
        time.setText(date);

        // Repeats the initData steps for the picked date, so both the summary and every tab are
        // reloaded.
        ReconciliationFilter filter = new ReconciliationFilter("-1", date);
        loadSummary(filter);
        setupPager(filter);
    }

    /**
     * broadcastManager is fetched on every call, while the receiver and its intent filter are
     * reused when already built.
     */
    private void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        if (null == receiver) {
            receiver = new FilterReceiver();
        }
        if (null == filter) {
            filter = new IntentFilter();
            filter.addAction("action.reconciliation.list.filter");
        }
        /*注册广播接受者*/
        broadcastManager.registerReceiver(receiver, filter);
    }

    class FilterReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != timePicker) {
                // Shown through the activity's fragment manager with an empty tag.
                timePicker.show(getActivity().getSupportFragmentManager(), "");
            }
        }
    }
}
