// Stand-in for SpinnerDatePicker 2.x's DatePicker: year/month/day spinners (the platform DatePicker in spinner mode).
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.util.AttributeSet;

public class DatePicker extends android.widget.DatePicker {
    public DatePicker(Context context) { this(context, null); }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_DatePicker);
        setCalendarViewShown(false);
        setSpinnersShown(true);
    }
}
