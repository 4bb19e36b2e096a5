// Stand-in for SpinnerDatePicker 2.x's DatePickerDialog: a dialog around the spinner DatePicker that reports the chosen date.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import java.text.DateFormat;
import java.util.Calendar;

public class DatePickerDialog extends AlertDialog {
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, int theme, int spinnerTheme, OnDateSetListener callback, boolean showTitle,
                     Calendar defaultDate, Calendar minDate, Calendar maxDate) {
        super(context, theme);
        DatePicker picker = new DatePicker(spinnerTheme == 0 ? getContext() : new ContextThemeWrapper(getContext(), spinnerTheme));
        picker.setMinDate(minDate.getTimeInMillis());
        picker.setMaxDate(maxDate.getTimeInMillis());
        picker.init(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH), (view, y, m, d) -> {
            if (showTitle) updateTitle(y, m, d);
        });
        if (showTitle) updateTitle(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        setView(picker);
        setButton(BUTTON_POSITIVE, getContext().getText(android.R.string.ok), (d, w) -> {
            picker.clearFocus();
            if (callback != null) callback.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        });
        setButton(BUTTON_NEGATIVE, getContext().getText(android.R.string.cancel), (d, w) -> cancel());
    }

    private void updateTitle(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.set(year, month, day);
        setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime()));
    }
}
