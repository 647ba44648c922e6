/*
 * Stand-in for TimePickerDialog (com.jzxiang.pickerview), which no registry serves: written from the
 * app's own calls only. It hands on to the framework's date picker, keeps to the lowest and highest
 * dates, and calls back with the picked date's millis; YEAR_MONTH picks a month (its first day).
 */
package com.jzxiang.pickerview;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Builder builder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar shown = Calendar.getInstance();
        shown.setTimeInMillis(builder.currentMillis);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, builder.type == Type.YEAR_MONTH ? 1 : dayOfMonth);
                builder.callBack.onDateSet(TimePickerDialog.this, picked.getTimeInMillis());
            }
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        if (builder.minMillis != 0) {
            dialog.getDatePicker().setMinDate(builder.minMillis);
        }
        if (builder.maxMillis != 0) {
            dialog.getDatePicker().setMaxDate(builder.maxMillis);
        }
        dialog.setTitle(builder.title);
        return dialog;
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private Type type = Type.YEAR_MONTH_DAY;
        private String title;
        private long minMillis;
        private long maxMillis;
        private long currentMillis = System.currentTimeMillis();

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMinMillis(long minMillis) {
            this.minMillis = minMillis;
            return this;
        }

        public Builder setMaxMillis(long maxMillis) {
            this.maxMillis = maxMillis;
            return this;
        }

        public Builder setCurrentMillis(long currentMillis) {
            this.currentMillis = currentMillis;
            return this;
        }

        // The framework's picker has no wheels: cycling, colours and wheel text size don't apply.

        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setThemeColor(int color) {
            return this;
        }

        public Builder setWheelTextColor(int color) {
            return this;
        }

        public Builder setSelectedWheelTextColor(int color) {
            return this;
        }

        public Builder setWheelTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
