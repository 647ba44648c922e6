/*
 * Lets the user pick a report date range and returns it to the calling activity as a result.
 * initData reads the parameter object from the activity's intent, fills the two date labels from
 * it, builds both date-picker builders and lists the preset ranges. Tapping a label opens a
 * picker, and onDateSet writes the chosen day back into that label. Tapping a preset row, the
 * confirm button or the reset button writes the dates into that same parameter object and finishes
 * the activity with RESULT_OK under the key "benefit_report_params". A label that still contains
 * its prompt string counts as an unset date.
 */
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
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.peldero.adapter.LoadMoreAdapter;
import com.peldero.adapter.holder.ItemViewHolder;
import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.adapter.item.SelectDateItem;
import com.dorrivel.youtongka.business.base.BaseFragment;
import com.dorrivel.youtongka.business.net.params.query.BenefitReportParams;
import com.dorrivel.youtongka.business.util.DateUtils;
import com.dorrivel.youtongka.business.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * This fragment is also the date callback for both pickers, so onDateSet uses pickTarget to tell
 * which label a chosen day belongs to.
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

    private TimePickerDialog.Builder startPicker;
    private TimePickerDialog.Builder endPicker;
    /**
     * Every date shown in a label, stored in the params or parsed back for a picker goes through
     * this one yyyy-MM-dd pattern, so the text and the parse calls stay in step.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * This is the object read from the launching intent. It is changed in place and sent back, so
     * any fields this fragment does not touch return to the caller unchanged.
     */
    private BenefitReportParams reportParams;
    // String resource of the date field the open picker writes to, 0 when none
    private int pickTarget;

    /**
     * The start picker can go no later than the moment it is built and opens on that moment.
     * showDatePicker later narrows these limits on the same builder, and the builder keeps them
     * for every later opening.
     */
    private void buildStartPicker() {
        startPicker = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCyclic(false)
                .setType(Type.YEAR_MONTH_DAY)
                .setTitle(getString(R.string.select_start_date))
                .setMaxMillis(System.currentTimeMillis())
                .setCurrentMillis(System.currentTimeMillis())
                .setThemeColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setWheelTextColor(ContextCompat.getColor(getContext(), R.color.colorDimDray))
                .setSelectedWheelTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark))
                .setWheelTextSize(14);
    }

    /**
     * The end picker gets no current or minimum time here; showDatePicker sets both from the
     * chosen start date each time the picker opens.
     */
    private void buildEndPicker() {
        endPicker = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCyclic(false)
                .setType(Type.YEAR_MONTH_DAY)
                .setTitle(getString(R.string.select_end_date))
                .setMaxMillis(System.currentTimeMillis())
                .setThemeColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setWheelTextColor(ContextCompat.getColor(getContext(), R.color.colorDimDray))
                .setSelectedWheelTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark))
                .setWheelTextSize(14);
    }

    /**
     * Confirm only succeeds when both labels hold real dates. The start prompt is checked first,
     * so with both dates unset the user only sees the start-date toast.
     */
    private void submitFilter() {
        String startTime = startDate.getText().toString();
        String endTime = endDate.getText().toString();
        if (startTime.contains(getString(R.string.select_start_date))) {
            ToastUtil.showToastWithDuration(getContext(), R.string.select_start_date, Toast.LENGTH_SHORT);
        } else if (endTime.contains(getString(R.string.select_end_date))) {
            ToastUtil.showToastWithDuration(getContext(), R.string.select_end_date, Toast.LENGTH_SHORT);
        } else {
            reportParams.startDate = startTime;
            reportParams.endDate = endTime;
            Intent intent = new Intent();
            intent.putExtra("benefit_report_params", reportParams);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Reset still returns RESULT_OK, so the caller gets the params back with both date bounds set
     * to null rather than a cancelled result.
     */
    private void clearFilter() {
        reportParams.startDate = null;
        reportParams.endDate = null;
        Intent intent = new Intent();
        intent.putExtra("benefit_report_params", reportParams);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public static FilterTimeFragment newInstance() {
        Bundle args = new Bundle();
        FilterTimeFragment fragment = new FilterTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

    }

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
        // Click listeners are set per row as rows attach and removed as they detach, so only rows
        // on screen hold a listener.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar calendar = Calendar.getInstance();
                        String startTime = null;
                        String endTime = null;
                        // The adapter position indexes straight into select_dates because initData
                        // builds the adapter list from that array in the same order. A position
                        // with no matching case leaves the params as they were, but the activity
                        // still finishes with RESULT_OK.
                        switch (selectDates.getResourceId(recyclerView.getChildAdapterPosition(v), 0)) {
                            // Each range ends today and starts at today minus the offset.
                            // Calendar.add clamps the day, so the 31st minus one month lands on
                            // the last day of the shorter month.
                            case R.string.last_month:
                                endTime = DateUtils.format(calendar.getTimeInMillis(), dateFormat);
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
                            // Yesterday is a one-day range whose start and end are the same date,
                            // formatted after the calendar moves back one day.
                            case R.string.yesterday:
                                calendar.add(Calendar.DATE, -1);
                                endTime = DateUtils.format(calendar.getTimeInMillis(), dateFormat);
                                startTime = DateUtils.format(calendar.getTimeInMillis(), dateFormat);
                                reportParams.startDate = startTime;
                                reportParams.endDate = endTime;
                                break;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("benefit_report_params", reportParams);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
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
        // The builders call getString and getContext, so this must run while the fragment is
        // attached.
        buildStartPicker();
        buildEndPicker();
        // The extra is used without a null check, so the launching intent must carry the params
        // under this key.
        reportParams = getActivity().getIntent().getParcelableExtra("benefit_report_params");
        // An empty or null stored date leaves the label showing its prompt, which the other
        // methods read as unset.
        if (!TextUtils.isEmpty(reportParams.startDate)) {
            startDate.setText(reportParams.startDate);
        }
        if (!TextUtils.isEmpty(reportParams.endDate)) {
            endDate.setText(reportParams.endDate);
        }
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < selectDates.length(); i++) {
            ids.add(selectDates.getResourceId(i, 0));
        }

        LoadMoreAdapter<Integer> adapter = new LoadMoreAdapter<Integer>(ids) {
            @Override
            protected ItemViewHolder.ItemRenderer<Integer> createRenderer(int itemViewType) {
                return new SelectDateItem();
            }
        };
        adapter.getLoadMoreHelper().setLoadMoreEnabled(false);
        // A cache as large as the list keeps every preset row built, so rows are rarely rebound.
        recyclerView.setItemViewCacheSize(ids.size());
        recyclerView.setAdapter(adapter);
    }

    /**
     * The dialog's fragment tag is the prompt string of the field being edited.
     */
    private void showDatePicker(int id) {
        String start = startDate.getText().toString();
        String end = endDate.getText().toString();
        switch (id) {
            case R.id.start_date:
                pickTarget = R.string.select_start_date;
                // An already chosen start date becomes the opening position, and a chosen end date
                // becomes the latest allowed start, so the range cannot be inverted from this
                // side.
                if (!start.contains(getString(R.string.select_start_date))) {
                    startPicker.setCurrentMillis(DateUtils.parse(start, dateFormat));
                }
                if (!end.contains(getString(R.string.select_end_date))) {
                    startPicker.setMaxMillis(DateUtils.parse(end, dateFormat));
                }
                startPicker.build().show(getActivity().getSupportFragmentManager(), getString(pickTarget));
                break;
            case R.id.end_date:
                pickTarget = R.string.select_end_date;
                // The start label is parsed without a prompt check. onViewClicked only reaches
                // this case once a start date has been chosen. The end picker then opens on that
                // date and allows nothing earlier.
                endPicker.setMinMillis(DateUtils.parse(start, dateFormat));
                endPicker.setCurrentMillis(DateUtils.parse(start, dateFormat));
                endPicker.build().show(getActivity().getSupportFragmentManager(), getString(pickTarget));
                break;
        }
    }

    @OnClick({R.id.start_date, R.id.end_date, R.id.determine, R.id.reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_date:
            case R.id.end_date:
                String start = startDate.getText().toString();
                // The end date is blocked until a start date exists, because the end picker's
                // lower bound comes from the start label.
                if (view.getId() == R.id.end_date
                        && start.contains(getString(R.string.select_start_date))) {
                    ToastUtil.showToastWithDuration(getContext(), R.string.select_start_date, Toast.LENGTH_SHORT);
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
