/*
 * Builds a centred error panel in code with a message and a retry button. While attached, it
 * listens on the default EventBus and makes itself visible when an EventError arrives. Pressing
 * retry hides the panel and calls the registered ErrorCallback.
 */
package com.jalverix.doubleexposure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.eventbus.EventError;
import com.jalverix.doubleexposure.utils.SessionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ErrorCustomView extends LinearLayout {

    public interface ErrorCallback {
        void onRetry();
    }

    /**
     * Optional; when it is null, retry only hides the view.
     */
    private ErrorCallback iErrorCallback;

    public ErrorCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView tvMessage = new TextView(context);
        tvMessage.setGravity(Gravity.CENTER);
        addView(tvMessage);
        Button btnRetry = new Button(context);
        btnRetry.setText(R.string.try_again);
        btnRetry.setOnClickListener(v -> {
            // Hidden before the callback, so a retry that fails again must post another EventError
            // to show the panel.
            setVisibility(GONE);
            if (iErrorCallback != null) iErrorCallback.onRetry();
        });
        addView(btnRetry);
        // The message is chosen once from connectivity at construction; later errors show it
        // unchanged.
        tvMessage.setText(SessionUtils.isNetworkAvailable(context) ? R.string.connect_service_fail : R.string.no_network_connection);
    }

    public void setiErrorCallback(ErrorCallback iErrorCallback) {
        this.iErrorCallback = iErrorCallback;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onError(EventError event) {
        setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check is needed because EventBus throws when the same subscriber registers twice,
        // and a view can be attached more than once.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach keeps events from reaching a view that is off screen.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
