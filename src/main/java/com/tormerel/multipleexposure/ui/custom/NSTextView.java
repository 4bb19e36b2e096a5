/*
 * A text view that takes a font name from the first attribute of its NSTextView styleable in XML.
 * It loads that font through FontLoader and applies it as the typeface. setFont can also be called
 * at runtime, and a null name leaves the current typeface in place.
 */
package com.tormerel.multipleexposure.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.tormerel.multipleexposure.font.FontLoader;
import com.jalverix.doubleexposure.R;

public class NSTextView extends AppCompatTextView {
    public NSTextView(Context pContext) {
        this(pContext, null);
    }

    public NSTextView(Context pContext, AttributeSet pAttributeSet) {
        this(pContext, pAttributeSet, 0);

        applyAttributes(pAttributeSet);
    }

    public NSTextView(Context pContext, AttributeSet pAttributeSet, int pDefStyle) {
        super(pContext, pAttributeSet, pDefStyle);

        applyAttributes(pAttributeSet);
    }

    private void applyAttributes(AttributeSet pAttributeSet) {
        if (pAttributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(pAttributeSet, R.styleable.NSTextView);

            // Index 0 is the first attribute in the NSTextView styleable; it is null when the
            // layout does not set it.
            String fontName = typedArray.getString(0);

            setFont(fontName);

            // recycle hands the TypedArray back to the system, so it must not be read after this
            // line.
            typedArray.recycle();
        }
    }

    public void setFont(String pFontName) {
        if (pFontName == null) return;
        Typeface fontName = FontLoader.getTypeface(pFontName, getContext());
        setTypeface(fontName);
    }
}
