/*
 * Finds the network interface whose name matches case-insensitively and returns its hardware
 * address as colon-separated uppercase hex, or "" when none matches, it has no address, or the
 * lookup fails.
 */
package com.jalverix.doubleexposure.utils;

import java.net.NetworkInterface;
import java.util.Collections;

public class MacAddressUtils {

    public static String getMacAddress(String interfaceName) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.getName().equalsIgnoreCase(interfaceName)) continue;
                byte[] mac = networkInterface.getHardwareAddress();
                // An interface with no hardware address, such as loopback, stops the search with
                // "".
                if (mac == null) return "";
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) builder.append(':');
                    // %02X prints a byte as unsigned hex, so bytes 0x0A and -1 become "0A:FF".
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
