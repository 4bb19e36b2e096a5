/*
 * A frame layout that serves as an editing canvas for image and text stickers. Every StickerView
 * it adds is also kept in a list. New stickers are centered, except a logo, which is pinned to the
 * bottom right, and a touch that lands outside a sticker deselects it. onLayout records the canvas
 * size, and setRatio uses that size to fit the view to an aspect ratio, notify a listener and
 * re-center itself inside a RelativeLayout parent.
 */
package com.tormerel.multipleexposure.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.tormerel.core.sticker.StickerListener;
import com.tormerel.core.sticker.StickerView;
import com.tormerel.core.sticker.StickerTextData;
import com.tormerel.core.sticker.StickerUtils;
import com.tormerel.multipleexposure.utils.BitmapUtils;
import com.tormerel.multipleexposure.ui.editor.AddTextActivity;
import com.jalverix.doubleexposure.App;

import java.util.ArrayList;
import java.util.List;

public class WrapperContainerView extends FrameLayout implements StickerListener {
    /**
     * Computed when the class loads, 150 dp each, so App.getAppContext must already return a
     * context by then.
     */
    public static final int defaultWidth = (int) StickerUtils.convertDpToPixel(150,
            App.getAppContext());
    public static final int defaultHeight = (int) StickerUtils.convertDpToPixel(150,
            App.getAppContext());
    /**
     * Kept in step with the child views: adding a sticker puts it in both, and removeSticker takes
     * it out of both.
     */
    private List<StickerView> stickers;
    /**
     * Must be set through setICallbackProgressMirror before setRatio; otherwise setRatio throws
     * NullPointerException.
     */
    private WrapperContainerListener ratioCallback;
    /**
     * Size recorded by onLayout; setRatio fits the requested ratio inside it.
     */
    private int canvasWidth;
    private int canvasHeight;
    private int screenWidth;

    public WrapperContainerView(Context context) {
        super(context);
        if (!isInEditMode())
            init();
    }

    public WrapperContainerView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            init();
    }

    public WrapperContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            init();
    }

    void init() {
        stickers = new ArrayList<StickerView>();
        // The context must be an Activity, or the cast below throws ClassCastException.
        if (!isInEditMode()) {
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay()
                    .getMetrics(metric);
            screenWidth = metric.widthPixels;
        }
    }

    public void setICallbackProgressMirror(WrapperContainerListener listener) {
        this.ratioCallback = listener;
    }

    public List<StickerView> getListStickerView() {
        return stickers;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
		// Since && binds tighter than ||, the size is taken on the first layout, when both values
		// are zero, or when the size is unchanged. After setRatio shrinks the view, later layouts
		// at the new size leave the stored size alone, so repeated setRatio calls still fit within
		// the original canvas.
		if (canvasWidth == 0 && canvasHeight == 0 || canvasWidth == getWidth() && canvasHeight == getHeight()) {
			canvasWidth = getWidth();
			canvasHeight = getHeight();
		}
    }

    public void setRatio(int ratioWidth, int ratioHeight) {
        int wiresize = canvasWidth;
        int heightsize = canvasHeight;
        // Example with a 1080x1500 canvas: ratio 4:3 gives a height of 810, which fits, so the
        // view becomes 1080x810. Ratio 9:16 gives 1920, which is over 1500, so the height is
        // clamped to 1500 and the width becomes 1500*9/16 = 843 by integer division. A ratioWidth
        // of 0 throws ArithmeticException.
        heightsize = (canvasWidth * ratioHeight) / ratioWidth;
        Log.e("ratiow", ratioWidth + "");
        Log.e("ratioh", ratioHeight + "");
        if (heightsize > canvasHeight) {
            heightsize = canvasHeight;
            wiresize = (canvasHeight * ratioWidth) / ratioHeight;
        }
        Log.e("wiresize", wiresize + "");
        Log.e("heightsize", heightsize + "");

        // The listener is called before the new layout params are applied.
        ratioCallback.onRatioChanged(wiresize, canvasHeight);
        // RelativeLayout params with CENTER_IN_PARENT take effect only when the parent is a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                wiresize, heightsize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(params);
    }

    public void addSticker(String path) {
        addSticker(path, false);
    }

    @Override
    public void removeSticker(StickerView stickerView) {
        stickers.remove(stickerView);
        removeView(stickerView);
    }
    
    @Override
    public void openTextEditor(StickerTextData data) {
    	// The text data is sent to AddTextActivity as JSON under the extra key "INPUT".
    	Intent intent = new Intent(getContext(), AddTextActivity.class);
    	Gson gson = new Gson();
    	intent.putExtra("INPUT", gson.toJson(data));
    	getContext().startActivity(intent);
    }

	public void addTextSticker(StickerTextData data) {
		StickerView sticker = new StickerView(getContext(), null, this, StickerView.TYPE_TEXT, data,
				false);
		sticker.setMainView(this);
		stickers.add(sticker);

		// Centers the 150 dp box; for example, a width of 1080 and a defaultWidth of 450 give a
		// left margin of 315. Before the first layout, getWidth is 0, so the margins come out
		// negative.
		int left = (int) (((getWidth() * 1.0) - defaultWidth) / 2);
		int top = (int) (((1.0 * getHeight()) - defaultHeight) / 2);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				defaultWidth, defaultHeight);
		params.leftMargin = left;
		params.topMargin = top;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		
		addView(sticker, params);
		sendFakeTouch();
	}

	/**
     * add sticker
     *
     * @param image
     * @param isLogo
     */
    public void addSticker(String image, boolean isLogo) {
        StickerView sticker = new StickerView(getContext(), image, this,
                StickerView.TYPE_IMAGE, null, isLogo);

        sticker.setLogo(isLogo);
        stickers.add(sticker);

        int left = (int) (((getWidth() * 1.0) - defaultWidth) / 2);
        int top = (int) (((1.0 * getHeight()) - defaultHeight) / 2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                defaultWidth, defaultHeight);

        // A logo is 100 dp wide and a third of the default height. Its negative right margin of 15
        // dp pushes it partly past the right edge.
        if (!isLogo) {
            params.leftMargin = left;
            params.topMargin = top;
            params.gravity = Gravity.LEFT | Gravity.TOP;
        } else {
            params = new FrameLayout.LayoutParams((int) BitmapUtils.convertDpToPixel(100, App.getAppContext()), defaultHeight / 3);
            params.rightMargin = 0 - (int) BitmapUtils.convertDpToPixel(15, App.getAppContext());
            params.topMargin = 0;
            params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        }

        addView(sticker, params);
        sendFakeTouch();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers deselection, and it runs before any child sees the event;
        // moves and ups pass straight through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            deselectAt(ev.getRawX(), ev.getRawY());
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * deselect every sticker whose bounds do not contain position x, y
     */
    public void deselectAt(float x, float y) {
        // Compares raw screen coordinates with the points from getBounds, which are read as
        // consecutive x,y pairs.
        for (StickerView s : stickers) {
            float[] bounds = s.getBounds();
            // Builds the axis-aligned box around all corner points, so a rotated sticker is
            // hit-tested by its enclosing rectangle.
            float minX = Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;
            float maxX = Float.MIN_VALUE;
            float maxY = Float.MIN_VALUE;
            for (int i = 0; i < bounds.length; i += 2) {
                minX = Math.min(minX, bounds[i]);
                maxX = Math.max(maxX, bounds[i]);
                minY = Math.min(minY, bounds[i + 1]);
                maxY = Math.max(maxY, bounds[i + 1]);
            }
            // A sticker whose box contains the point is left as it is; each sticker outside it is
            // deactivated.
            if (x < minX || x > maxX || y < minY || y > maxY) {
                // not in bounds
                s.setActive(false);
                // deselect
                s.onDeselected();
            }
        }
    }
	
	// Posts a synthetic touch down at (0, 0) to refresh the sticker selection.
	private void sendFakeTouch(){
		// post runs the event later on the UI thread, after the new sticker has been added to the
		// view tree.
		View mView = this;
		mView.post(new Runnable() {
            @Override
            public void run() {
                // Because this goes through this view's dispatchTouchEvent, deselectAt(0, 0) runs
                // and deselects each sticker whose box does not contain the origin.
                MotionEvent event = MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_DOWN, 0, 0, 0
                );
                dispatchTouchEvent(event);
            }
        });
	}

    /**
     * Receives the width and height computed by setRatio.
     */
    public interface WrapperContainerListener {
        void onRatioChanged(int ratioWidth, int ratioHeight);
    }
}
