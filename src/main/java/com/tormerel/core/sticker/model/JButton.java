package com.tormerel.core.sticker.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An image button that alters the alpha when pressed / selected
 *
 */
public class JButton extends ImageButton {

    public JButton(Context context) {
        super(context);
        setPadding(0, 0, 0, 0);
    }

    public JButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(0, 0, 0, 0);
    }

    public JButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPadding(0, 0, 0, 0);
    }

    /**
     * When the isPressed() or isSelected() states change, change the image's
     * alpha
     */
    @Override
    protected void drawableStateChanged() {
        if (isPressed() || isSelected()) {
            setAlpha(100);
        } else {
            setAlpha(255);
        }
        super.drawableStateChanged();
    }

}
