/*
 * Stand-in for the date picker's type (see TimePickerDialog).
 */
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH, YEAR_MONTH_DAY
}
