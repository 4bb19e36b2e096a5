// Stand-in for AndroidButtonProgress 1.1.0 (com.github.abdularis:androidbuttonprogress): a round download button showing progress.
package com.github.abdularis.buttonprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DownloadButtonProgress extends View implements View.OnClickListener {
    private static final int STATE_IDLE = 1, STATE_DETERMINATE = 3;

    public interface OnClickListener {
        void onIdleButtonClick(View view);

        void onCancelButtonClick(View view);

        void onFinishButtonClick(View view);
    }

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG), fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final List<OnClickListener> clickListeners = new ArrayList<>();
    private int currState = STATE_IDLE, currProgress, maxProgress = 100;

    public DownloadButtonProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
        bgPaint.setColor(0xB4000000);
        fgPaint.setColor(Color.GREEN);
        fgPaint.setStyle(Paint.Style.STROKE);
        fgPaint.setStrokeCap(Paint.Cap.ROUND);
        fgPaint.setStrokeWidth(8);
    }

    // Progress reports switch the button to its determinate state (the layouts that set it are not shipped).
    public void setCurrentProgress(int progress) {
        currState = STATE_DETERMINATE;
        currProgress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public void addOnClickListener(OnClickListener listener) {
        if (!clickListeners.contains(listener)) clickListeners.add(listener);
    }

    @Override
    public void onClick(View v) {
        for (OnClickListener listener : clickListeners) {
            // This stub has no finished state, so onFinishButtonClick is never called, unlike the
            // library, whose finished button reports it.
            if (currState == STATE_IDLE) listener.onIdleButtonClick(v);
            else listener.onCancelButtonClick(v);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawOval(rect, bgPaint);
        fgPaint.setColor(currState == STATE_IDLE ? Color.WHITE : Color.GREEN);
        float inset = fgPaint.getStrokeWidth() / 2 + 5;
        rect.inset(inset, inset);
        if (currState == STATE_IDLE) {
            float cx = rect.centerX(), cy = rect.centerY(), s = rect.width() / 5;
            canvas.drawLine(cx, cy - s, cx, cy + s, fgPaint);
            canvas.drawLine(cx - s, cy, cx, cy + s, fgPaint);
            canvas.drawLine(cx + s, cy, cx, cy + s, fgPaint);
        } else canvas.drawArc(rect, -90, 360f * currProgress / maxProgress, false, fgPaint);
    }
}
