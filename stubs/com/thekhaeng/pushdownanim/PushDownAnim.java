// Stand-in for PushDownAnim (com.github.thekhaeng:pushdown-anim-click): shrinks a view while pressed and sets its click listener.
package com.thekhaeng.pushdownanim;

import android.view.MotionEvent;
import android.view.View;

public class PushDownAnim {
    private final View view;

    private PushDownAnim(View view) {
        this.view = view;
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) v.animate().scaleX(0.97f).scaleY(0.97f).setDuration(50);
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) v.animate().scaleX(1f).scaleY(1f).setDuration(125);
            return false;
        });
    }

    public static PushDownAnim setPushDownAnimTo(View view) { return new PushDownAnim(view); }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) { view.setOnClickListener(listener); return this; }
}
