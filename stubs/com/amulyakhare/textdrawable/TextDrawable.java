// Stand-in for TextDrawable (com.amulyakhare:com.amulyakhare.textdrawable): a letter drawn on a coloured round shape.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class TextDrawable extends ShapeDrawable {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int width, height;

    private TextDrawable(Builder builder, String text, int color) {
        super(new OvalShape());
        this.text = builder.toUpperCase ? text.toUpperCase() : text;
        width = builder.width;
        height = builder.height;
        getPaint().setColor(color);
        // Text is always white in this stub, while the library lets textColor change it.
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(builder.bold);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // Text size is always half the shorter side of the bounds here, while the library lets
        // fontSize set it.
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        canvas.drawText(text, r.centerX(), r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public int getIntrinsicWidth() { return width; }

    @Override
    public int getIntrinsicHeight() { return height; }

    public static Builder builder() { return new Builder(); }

    public interface IConfigBuilder {
        IConfigBuilder width(int width);

        IConfigBuilder height(int height);

        IConfigBuilder bold();

        IConfigBuilder toUpperCase();

        IShapeBuilder endConfig();
    }

    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        TextDrawable buildRound(String text, int color);
    }

    public static class Builder implements IConfigBuilder, IShapeBuilder {
        private int width = -1, height = -1;
        private boolean bold, toUpperCase;

        public Builder width(int width) { this.width = width; return this; }

        public Builder height(int height) { this.height = height; return this; }

        public Builder bold() { bold = true; return this; }

        public Builder toUpperCase() { toUpperCase = true; return this; }

        public Builder endConfig() { return this; }

        public Builder beginConfig() { return this; }

        public TextDrawable buildRound(String text, int color) { return new TextDrawable(this, text, color); }
    }
}
