/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package com.jalverix.doubleexposure.data.model;

public class LikeReplyResponse {
}
