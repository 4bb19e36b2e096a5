/*
 * Routes the Back key to a JEditTextListener before the input method handles it. When a listener
 * is set, Back is consumed and the listener is called once, on key release; with no listener, the
 * key gets the default handling.
 */
package com.tormerel.core.sticker.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class JEditText extends EditText {

    private JEditTextListener mListener;
    private Context mContext;

    public JEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public JEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public JEditText(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mListener != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mListener.onBackKeyPressed();
            }
            // Returning true for the press as well as the release keeps either half from reaching
            // the default Back handling.
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * @param listener
     *            the listener to set
     */
    public void setListener(JEditTextListener listener) {
        this.mListener = listener;
    }

}
