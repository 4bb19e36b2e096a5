/*
 * Holds one shared, mutable base URL, empty until other code assigns it.
 */
package com.jalverix.doubleexposure.data.remote;

public class RemoteConstants {
    public static String baseUrl = "";
}
