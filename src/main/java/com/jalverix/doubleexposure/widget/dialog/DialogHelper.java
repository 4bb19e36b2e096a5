/*
 * Builds and shows a styled custom toast. forType returns a new instance already holding an icon,
 * background colour and text colour for a ToastType, and the caller then sets either a string
 * resource or a plain string. show2 inflates the custom layout, applies those fields and shows the
 * result. Setters return the same instance so calls can be chained, and createToast reads the
 * fields only when it runs. The static helpers wrap this chain for common error and warning
 * messages.
 */
package com.jalverix.doubleexposure.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.utils.SessionUtils;
import com.jalverix.doubleexposure.widget.toast.ToastType;

public class DialogHelper {

    private String text;
    /**
     * Zero means no resource was set, and createToast then falls back to text.
     */
    private int textResId;
    private int backgroundColor;
    private int textColor;
    private int iconResId;
    /**
     * Every toast defaults to the short duration.
     */
    private int duration = Toast.LENGTH_SHORT;
    /**
     * Starts false and matters only when textResId is zero, deciding whether text goes through
     * Html.fromHtml.
     */
    private boolean textIsHtml = false;

    /**
     * Each call returns a fresh instance, so setting text on it never affects another toast. DONE
     * and any unlisted value both end in doneToast, and a null type throws NullPointerException
     * from the switch.
     */
    public static DialogHelper forType(ToastType type) {
        switch (type) {
            case WARNING:
                return warningToast();
            case ERROR:
                return errorToast();
            case DOWNLOADING:
                return downloadingToast();
            case DOWNLOAD_COMPLETE:
                return downloadCompleteToast();
            case DONE:
            default:
                return doneToast();
        }
    }


    /**
     * The two download styles share background and text colours and differ only in icon.
     */
    private static DialogHelper downloadCompleteToast() {
        return new DialogHelper().setIcon(R.drawable.ic_icon_download).setBackgroundColor(Color.parseColor("#FFF9F9")).setTextColor(Color.parseColor("#000000"));
    }

    private static DialogHelper downloadingToast() {
        return new DialogHelper().setIcon(R.drawable.ic_icon_downloading).setBackgroundColor(Color.parseColor("#FFF9F9")).setTextColor(Color.parseColor("#000000"));
    }

    private static DialogHelper errorToast() {
        return new DialogHelper().setIcon(R.drawable.ic_toast_cancel).setBackgroundColor(Color.parseColor("#FEEBE8")).setTextColor(Color.parseColor("#F43319"));
    }

    private static DialogHelper doneToast() {
        return new DialogHelper().setIcon(R.drawable.ic_toast_done).setBackgroundColor(Color.parseColor("#EAFAED")).setTextColor(Color.parseColor("#079B20"));
    }

    private static DialogHelper warningToast() {
        return new DialogHelper().setIcon(R.drawable.ic_toast_warning).setBackgroundColor(Color.parseColor("#FFFAE6")).setTextColor(Color.parseColor("#C49C00"));
    }


    /**
     * The text depends on SessionUtils: with a network the toast shows server_error, and without
     * one it shows network_error. Exceptions reach the caller, unlike in showErrorDialog.
     */
    public static void showDefaultError(Context context) {
        int resId = SessionUtils.isNetworkAvailable(context) ? R.string.server_error : R.string.network_error;

        DialogHelper toast = DialogHelper.forType(ToastType.ERROR);
        toast.setTextResId(resId);
        toast.show2(context);
    }

    public static void showErrorDialog(Context context) {

        // Same steps as showDefaultError, but any exception while building or showing the toast is
        // printed and swallowed, so the caller never sees it.
        try {
            int resId = SessionUtils.isNetworkAvailable(context) ? R.string.server_error : R.string.network_error;

            DialogHelper toast = DialogHelper.forType(ToastType.ERROR);
            toast.setTextResId(resId);
            toast.show2(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * textResId stays zero, so the given string is shown as it is, with error styling.
     */
    public static void showServerError(Context context, String error) {
        DialogHelper toast = DialogHelper.forType(ToastType.ERROR);
        toast.setText(error);
        toast.show2(context);
    }

    /**
     * Shows the error toast through showErrorDialog, not a message of the caller's.
     */
    public static void showMessage(Context context) {
        showErrorDialog(context);
    }

    /**
     * Same flow as showServerError, but with warning styling.
     */
    public static void showMessage(Context context, String message) {
        DialogHelper toast = DialogHelper.forType(ToastType.WARNING);
        toast.setText(message);
        toast.show2(context);
    }

    /**
     * Builds a new Toast on each call from the current fields. The layout is inflated with no
     * parent, so layout parameters on its root are not applied.
     */
    public Toast createToast(Context context) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_custom_toast, null);
        Drawable background = v.findViewById(R.id.custom_toast_container).getBackground();
        // Only these three drawable types are recoloured, and any other background keeps the
        // colour given in the layout.
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(backgroundColor);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(backgroundColor);
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(backgroundColor);
        }

        TextView txt = (TextView) v.findViewById(R.id.text);
        txt.setTextColor(textColor);

        // A string resource takes priority: if both it and text are set, text is ignored.
        if (textResId != 0) {
            txt.setText(textResId);
        } else {
            txt.setText(textIsHtml ? Html.fromHtml(text) : text);
        }

        ImageView img = (ImageView) v.findViewById(R.id.img_toast);
        img.setImageResource(iconResId);

        // 55 = top, stretched horizontally
        toast.setGravity(55, 0, 0);
        toast.setView(v);
        return toast;
    }

    public DialogHelper setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public DialogHelper setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public DialogHelper setIcon(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public DialogHelper setTextResId(int textResId) {
        this.textResId = textResId;
        return this;
    }

    public DialogHelper setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Each call builds and shows a separate Toast, so calling it twice queues two toasts.
     */
    public void show2(Context ct) {
        createToast(ct).show();
    }
}
