/*
 * Subclass of the circleindicator library's CircleIndicator that only passes through the XML
 * constructor and adds no behaviour.
 */
package com.jalverix.doubleexposure.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CircleIndicator extends me.relex.circleindicator.CircleIndicator {

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
