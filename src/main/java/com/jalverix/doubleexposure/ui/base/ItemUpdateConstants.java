/*
 * One static action string, kept in a single place so every user refers to the same value.
 */
package com.jalverix.doubleexposure.ui.base;

public class ItemUpdateConstants {
    public static String updateItemAction = "com.jalverix.doubleexposure.UPDATE_ITEM";
}
