// Stand-in for SmallBang (xyz.hanks:smallbang-library): a FrameLayout that toggles its selected state and plays a "like" bounce.
package xyz.hanks.library.bang;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

public class SmallBangView extends FrameLayout {
    public SmallBangView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void likeAnimation(AnimatorListenerAdapter listener) {
        setSelected(true);
        View target = getChildCount() > 0 ? getChildAt(0) : this;
        AnimatorSet set = new AnimatorSet();
        // This stub only scales the first child, whereas the library also draws its expanding
        // circle and burst of dots.
        set.playTogether(ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1f), ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1f));
        set.setDuration(500);
        set.setInterpolator(new OvershootInterpolator(4));
        if (listener != null) set.addListener(listener);
        set.start();
    }
}
