package com.dorrivel.youtongka.business.ui.fragment.filter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.adapter.item.SelectDateItem;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.model.params.report.BenefitReportParams;
import com.dorrivel.youtongka.business.util.DateUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date-range filter screen. It reads BenefitReportParams from the "benefit_report_params" intent
 * extra and always returns it under the same key with RESULT_OK.
 */
public class FilterTimeFragment extends BaseFragment implements OnDateSetListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindArray(R.array.select_dates)
    TypedArray selectDates;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;

    /**
     * Both builders are made once in initData and reused. showDatePicker adjusts them from the
     * current field text before each build.
     */
    private TimePickerDialog.Builder startPicker;
    private TimePickerDialog.Builder endPicker;
    /**
     * Every date this screen stores or parses uses this yyyy-MM-dd form, including the field text,
     * the quick ranges and the picker results.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private BenefitReportParams reportParams;
    // String resource of the date field the open picker writes to, 0 when none
    private int pickTarget;

    private void buildStartPicker() {
        startPicker = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCyclic(false)
                .setType(Type.YEAR_MONTH_DAY)
                .a(a(R.string.select_start_date))
                .b(System.currentTimeMillis())
                .c(System.currentTimeMillis())
                .a(ContextCompat.c(l(), R.color.colorPrimary))
                .b(ContextCompat.c(l(), R.color.colorDimDray))
                .c(ContextCompat.c(l(), R.color.colorPrimaryDark))
                .d(14);
    }

    private void buildEndPicker() {
        endPicker = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCyclic(false)
                .setType(Type.YEAR_MONTH_DAY)
                .a(a(R.string.select_end_date))
                .b(System.currentTimeMillis())
                .a(ContextCompat.c(l(), R.color.colorPrimary))
                .b(ContextCompat.c(l(), R.color.colorDimDray))
                .c(ContextCompat.c(l(), R.color.colorPrimaryDark))
                .d(14);
    }

    private void submitFilter() {
        String startTime = startDate.getText().toString();
        String endTime = endDate.getText().toString();
        // A field still holding its prompt text counts as unset. Start is checked first, so at
        // most one toast appears and nothing is returned.
        if (startTime.contains(a(R.string.select_start_date))) {
            ToastUtil.showToastWithDuration(l(), R.string.select_start_date, 0);
        } else if (endTime.contains(a(R.string.select_end_date))) {
            ToastUtil.showToastWithDuration(l(), R.string.select_end_date, 0);
        } else {
            reportParams.startDate = startTime;
            reportParams.endDate = endTime;
            Intent intent = new Intent();
            intent.putExtra("benefit_report_params", reportParams);
            m().setResult(Activity.RESULT_OK, intent);
            m().finish();
        }
    }

    /**
     * Only the two dates are cleared, and the other fields of reportParams pass through unchanged.
     * The caller still gets RESULT_OK, meaning "no date range".
     */
    private void clearFilter() {
        reportParams.startDate = null;
        reportParams.endDate = null;
        Intent intent = new Intent();
        intent.putExtra("benefit_report_params", reportParams);
        m().setResult(Activity.RESULT_OK, intent);
        m().finish();
    }

    /**
     * The Bundle is empty because the params arrive through the intent in initData, not through
     * fragment arguments.
     */
    public static FilterTimeFragment newInstance() {
        Bundle args = new Bundle();
        FilterTimeFragment fragment = new FilterTimeFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public void initState(Bundle savedInstanceState) {

    }

    /**
     * The picker's result goes to whichever field pickTarget names. pickTarget is reset to 0
     * afterwards, so a callback with no target set writes to neither field.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String text = DateUtils.format(millseconds, dateFormat);
        switch (pickTarget) {
            case R.string.select_end_date:
                endDate.setText(text);
                break;
            case R.string.select_start_date:
                startDate.setText(text);
                break;
        }
        pickTarget = 0;
    }

    @Override
    protected void initViews() {
        // Click listeners are attached when a row attaches and removed when it detaches, so only
        // attached rows respond.
        recyclerView.a(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void a(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar calendar = Calendar.getInstance();
                        String startTime = null;
                        String endTime = null;
                        // The key is the select_dates resource id for the clicked row. If no case
                        // matches, reportParams is returned unchanged.
                        switch (selectDates.getResourceId(recyclerView.f(v), 0)) {
                            case R.string.last_month:
                                // The end date is formatted before calendar.add because add
                                // changes the calendar in place. The end is today and the start is
                                // the same day one period earlier.
                                endTime = DateUtils.format(calendar.getTimeInMillis(), dateFormat);
                                // Calendar clamps the day to a month's length. Going back from the
                                // 31st to a 30-day month lands on the 30th.
                                calendar.add(Calendar.MONTH, -1);
                                startTime = DateUtils.format(calendar.getTimeInMillis(), dateFormat);
                                reportParams.startDate = startTime;
                                reportParams.endDate = endTime;
                                break;
                            case R.string.last_three_month:
                                endTime = DateUtils.format(calendar.getTimeInMillis(), dateFormat);
                                calendar.add(Calendar.MONTH, -3);
                                startTime = DateUtils.format(calendar.getTimeInMillis(), dateFormat);
                                reportParams.startDate = startTime;
                                reportParams.endDate = endTime;
                                break;
                            case R.string.last_week:
                                endTime = DateUtils.format(calendar.getTimeInMillis(), dateFormat);
                                calendar.add(Calendar.DATE, -7);
                                startTime = DateUtils.format(calendar.getTimeInMillis(), dateFormat);
                                reportParams.startDate = startTime;
                                reportParams.endDate = endTime;
                                break;
                            case R.string.last_yeah:
                                endTime = DateUtils.format(calendar.getTimeInMillis(), dateFormat);
                                calendar.add(Calendar.YEAR, -1);
                                startTime = DateUtils.format(calendar.getTimeInMillis(), dateFormat);
                                reportParams.startDate = startTime;
                                reportParams.endDate = endTime;
                                break;
                            // The calendar is shifted first here, so both ends become the same
                            // single day.
                            case R.string.yesterday:
                                calendar.add(Calendar.DATE, -1);
                                endTime = DateUtils.format(calendar.getTimeInMillis(), dateFormat);
                                startTime = DateUtils.format(calendar.getTimeInMillis(), dateFormat);
                                reportParams.startDate = startTime;
                                reportParams.endDate = endTime;
                                break;
                        }
                        // Every quick range returns straight away without going through
                        // submitFilter's checks.
                        Intent intent = new Intent();
                        intent.putExtra("benefit_report_params", reportParams);
                        m().setResult(Activity.RESULT_OK, intent);
                        m().finish();
                    }
                });
            }

            @Override
            public void b(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filter_time;
    }

    @Override
    public void initData() {
        buildStartPicker();
        buildEndPicker();
        // The extra must be present, because reportParams is dereferenced below with no null
        // check.
        reportParams = m().getIntent().getParcelableExtra("benefit_report_params");
        // A field is overwritten only for a non-empty date, so unset fields keep their layout
        // text, which the placeholder checks depend on.
        if (!TextUtils.isEmpty(reportParams.startDate)) {
            startDate.setText(reportParams.startDate);
        }
        if (!TextUtils.isEmpty(reportParams.endDate)) {
            endDate.setText(reportParams.endDate);
        }
        // The list holds one resource id per select_dates entry, or 0 for an entry that is not a
        // resource.
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < selectDates.length(); i++) {
            ids.add(selectDates.getResourceId(i, 0));
        }

        com.b.a.b_2<Integer> adapter = new com.b.a.b_2<Integer>(ids) {
            @Override
            protected com.b.a.a.b_2.a_2<Integer> e(int itemViewType) {
                return new SelectDateItem();
            }
        };
        adapter.e().b(false);
        // The cache size matches the row count, so every row's view is kept instead of recycled.
        recyclerView.setItemViewCacheSize(ids.size());
        recyclerView.setAdapter(adapter);
    }

    /**
     * pickTarget is set before the dialog is built, so onDateSet knows which field to fill.
     */
    private void showDatePicker(int id) {
        String start = startDate.getText().toString();
        String end = endDate.getText().toString();
        switch (id) {
            case R.id.start_date:
                pickTarget = R.string.select_start_date;
                // Only real dates are parsed. Prompt text is not in yyyy-MM-dd form.
                if (!start.contains(a(R.string.select_start_date))) {
                    startPicker.c(DateUtils.parse(start, dateFormat));
                }
                if (!end.contains(a(R.string.select_end_date))) {
                    startPicker.b(DateUtils.parse(end, dateFormat));
                }
                startPicker.build().a(m().e(), a(pickTarget));
                break;
            case R.id.end_date:
                pickTarget = R.string.select_end_date;
                // Start is parsed without a check because onViewClicked never opens the end picker
                // while start still shows its prompt.
                endPicker.a(DateUtils.parse(start, dateFormat));
                endPicker.c(DateUtils.parse(start, dateFormat));
                endPicker.build().a(m().e(), a(pickTarget));
                break;
        }
    }

    @OnClick({R.id.start_date, R.id.end_date, R.id.determine, R.id.reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_date:
            case R.id.end_date:
                String start = startDate.getText().toString();
                // The end picker needs a chosen start date, so tapping end first only shows the
                // start prompt.
                if (view.getId() == R.id.end_date
                        && start.contains(a(R.string.select_start_date))) {
                    ToastUtil.showToastWithDuration(l(), R.string.select_start_date, 0);
                } else {
                    showDatePicker(view.getId());
                }
                break;
            case R.id.determine:
                submitFilter();
                break;
            case R.id.reset:
                clearFilter();
                break;
        }
    }
}
