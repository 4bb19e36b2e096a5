// Stand-in for ReadMoreOption (com.github.devendroid:ReadMoreOption): cuts a TextView's text with a "read more"/"read less" toggle.
package com.devs.readmoreoption;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class ReadMoreOption {
    /**
     * Only the character mode has a constant here; the library also defines TYPE_LINE, which this
     * stub reaches through any other value.
     */
    public static final int TYPE_CHARACTER = 2;

    private final int textLength, textLengthType, moreLabelColor, lessLabelColor;
    private final String moreLabel, lessLabel;

    private ReadMoreOption(Builder b) {
        textLength = b.textLength;
        textLengthType = b.textLengthType;
        moreLabel = b.moreLabel;
        lessLabel = b.lessLabel;
        moreLabelColor = b.moreLabelColor;
        lessLabelColor = b.lessLabelColor;
    }

    public void addReadMoreTo(TextView textView, CharSequence text) {
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setText(text);
        if (textLengthType == TYPE_CHARACTER) {
            if (text.length() > textLength) collapse(textView, text, textLength);
            return;
        }
        textView.post(() -> {
            Layout layout = textView.getLayout();
            if (layout == null || layout.getLineCount() <= textLength || !TextUtils.equals(textView.getText(), text)) return;
            collapse(textView, text, Math.max(0, layout.getLineEnd(textLength - 1) - moreLabel.length() - 4));
        });
    }

    private void collapse(TextView textView, CharSequence text, int end) {
        setWithLabel(textView, text.subSequence(0, end) + "... ", moreLabel, moreLabelColor, v -> addReadLess(textView, text));
    }

    private void addReadLess(TextView textView, CharSequence text) {
        setWithLabel(textView, text + " ", lessLabel, lessLabelColor, v -> textView.post(() -> addReadMoreTo(textView, text)));
    }

    private static void setWithLabel(TextView textView, String text, String label, int color, View.OnClickListener onClick) {
        SpannableString ss = new SpannableString(text + label);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) { onClick.onClick(widget); }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(color);
            }
        }, text.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static class Builder {
        private int textLength = 100, textLengthType = TYPE_CHARACTER, moreLabelColor = 0xFFFF00FF, lessLabelColor = 0xFFFF00FF;
        private String moreLabel = "read more", lessLabel = "read less";

        public Builder(Context context) { }

        public Builder textLength(int length, int textLengthType) { textLength = length; this.textLengthType = textLengthType; return this; }

        public Builder moreLabel(String moreLabel) { this.moreLabel = moreLabel; return this; }

        public Builder lessLabel(String lessLabel) { this.lessLabel = lessLabel; return this; }

        public Builder moreLabelColor(int moreLabelColor) { this.moreLabelColor = moreLabelColor; return this; }

        public Builder lessLabelColor(int lessLabelColor) { this.lessLabelColor = lessLabelColor; return this; }

        public ReadMoreOption build() { return new ReadMoreOption(this); }
    }
}
