/*
 * Holds one public static string that is not final, so any code can reassign it.
 */
package com.tormerel.multipleexposure.ui.common.entities;

public class Const {
    public static String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
}
