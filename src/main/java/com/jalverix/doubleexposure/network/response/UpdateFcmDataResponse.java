/*
 * Empty response model: the reply is parsed into it, and nothing from it is kept.
 */
package com.jalverix.doubleexposure.network.response;

public class UpdateFcmDataResponse {
}
