// Stand-in for ReadMoreTextView (com.borjabravo:readmoretextview): a TextView cutting long text behind "Read more"/"Read less".
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ReadMoreTextView extends TextView {
    /**
     * Fixed at 240 here; the library reads trimLength and its other trim attributes from the
     * layout, which this stub ignores.
     */
    private static final int TRIM_LENGTH = 240;
    private CharSequence fullText;
    private BufferType bufferType;
    private boolean expanded;

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        bufferType = type;
        display();
    }

    private void display() {
        if (fullText == null || fullText.length() <= TRIM_LENGTH) { super.setText(fullText, bufferType); return; }
        SpannableStringBuilder shown = new SpannableStringBuilder(expanded ? fullText : fullText.subSequence(0, TRIM_LENGTH))
                .append(expanded ? " " : "... ");
        int start = shown.length();
        shown.append(expanded ? "Read less" : "Read more").setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) { expanded = !expanded; display(); }

            @Override
            public void updateDrawState(TextPaint ds) { ds.setColor(getCurrentTextColor()); ds.setFakeBoldText(true); }
        }, start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(shown, bufferType);
    }
}
