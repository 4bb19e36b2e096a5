/*
 * Soft-keyboard and dp helpers around InputMethodManager and the activity window. init sets the
 * window to start with the keyboard hidden and to resize for it. The hide paths all end in
 * hideKeyboard(Context, View), and the show paths either toggle the keyboard or focus a given
 * field first. The remaining methods delegate with the same behaviour.
 */
package com.jalverix.doubleexposure.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static int dpToPx(Context context, int dp) {
        // The float result is truncated, not rounded: 3 dp at density 1.5 gives 4.5, so 4, while
        // DimensionUtils returns 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int toPx(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static void init(Activity activity) {
        // Starts hidden on entering the screen, and the window resizes so content stays above the
        // keyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void setupKeyboard(Activity activity) {
        init(activity);
    }

    public static void prepareKeyboard(Activity activity) {
        init(activity);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Hiding needs a window token, so the decor view stands in when nothing has focus.
        hideKeyboard(activity, view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(View view, Activity activity) {
        // The cast selects the (Context, View) overload; without it the call would resolve to this
        // method and recurse.
        hideKeyboard((Context) activity, view);
    }

    public static void hideKeyboard(Context context, View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden but hides it if it is already
        // showing.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void showKeyboard(Context context, EditText editText) {
        // Focus comes first because showSoftInput only acts on the view that currently has input
        // focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftKeyboard(Activity activity) {
        showKeyboard(activity);
    }
}
