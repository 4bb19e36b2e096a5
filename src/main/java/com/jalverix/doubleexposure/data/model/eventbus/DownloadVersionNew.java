/*
 * Declares no fields or methods, so only its type distinguishes instances.
 */
package com.jalverix.doubleexposure.data.model.eventbus;

public class DownloadVersionNew {
}
