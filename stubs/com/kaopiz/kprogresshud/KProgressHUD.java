// Stand-in for KProgressHUD 1.2.0 (com.kaopiz:kprogresshud): a progress Dialog with a label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE, ANNULAR_DETERMINATE }

    private final Dialog dialog;
    private final LinearLayout content;
    private final TextView label;
    private ProgressBar progressBar;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        content.addView(label);
        dialog.setContentView(content);
        setStyle(Style.SPIN_INDETERMINATE);
    }

    public static KProgressHUD create(Context context) { return new KProgressHUD(context); }

    public KProgressHUD setStyle(Style style) {
        if (progressBar != null) content.removeView(progressBar);
        boolean spin = style == Style.SPIN_INDETERMINATE;
        // The indicator is a platform ProgressBar, a large spinner or a horizontal bar, whereas
        // KProgressHUD draws its own spinning and annular views.
        progressBar = new ProgressBar(dialog.getContext(), null, spin ? android.R.attr.progressBarStyleLarge : android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(spin);
        content.addView(progressBar, 0, new LinearLayout.LayoutParams(spin ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public KProgressHUD setLabel(String text) { label.setText(text); return this; }

    public KProgressHUD setMaxProgress(int maxProgress) { progressBar.setMax(maxProgress); return this; }

    public void setProgress(int progress) { progressBar.setProgress(progress); }

    public KProgressHUD show() { dialog.show(); return this; }
}
