// Stand-in for SpinnerDatePicker 2.x (com.github.drawers:SpinnerDatePicker): builds the spinner DatePickerDialog.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class SpinnerDatePickerDialogBuilder {
    private Context context;
    private DatePickerDialog.OnDateSetListener callBack;
    private boolean showTitle = true;
    private int theme, spinnerTheme;
    private Calendar defaultDate = new GregorianCalendar(1980, 0, 1), minDate = new GregorianCalendar(1900, 0, 1),
            maxDate = new GregorianCalendar(2100, 0, 1);

    public SpinnerDatePickerDialogBuilder context(Context context) { this.context = context; return this; }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callBack) { this.callBack = callBack; return this; }

    public SpinnerDatePickerDialogBuilder dialogTheme(int theme) { this.theme = theme; return this; }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int spinnerTheme) { this.spinnerTheme = spinnerTheme; return this; }

    public SpinnerDatePickerDialogBuilder showTitle(boolean showTitle) { this.showTitle = showTitle; return this; }

    // The platform spinners always show the day.
    public SpinnerDatePickerDialogBuilder showDaySpinner(boolean showDaySpinner) { return this; }

    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthIndexedFromZero, int day) {
        defaultDate = new GregorianCalendar(year, monthIndexedFromZero, day);
        return this;
    }

    public SpinnerDatePickerDialogBuilder minDate(int year, int monthIndexedFromZero, int day) {
        minDate = new GregorianCalendar(year, monthIndexedFromZero, day);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthIndexedFromZero, int day) {
        maxDate = new GregorianCalendar(year, monthIndexedFromZero, day);
        return this;
    }

    public DatePickerDialog build() {
        return new DatePickerDialog(context, theme, spinnerTheme, callBack, showTitle, defaultDate, minDate, maxDate);
    }
}
