/*
 * Styles that DialogHelper.forType maps to an icon and colours.
 */
package com.jalverix.doubleexposure.widget.toast;

public enum ToastType {
    WARNING, DONE, ERROR, DOWNLOADING, DOWNLOAD_COMPLETE;
}
