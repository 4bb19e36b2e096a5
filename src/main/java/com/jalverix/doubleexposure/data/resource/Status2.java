package com.jalverix.doubleexposure.data.resource;

/**
 * Status of a resource.
 */
public enum Status2 {
    LOADING,
    SUCCESS,
    ERROR
}
