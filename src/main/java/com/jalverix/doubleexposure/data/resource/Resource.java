/*
 * Pairs a status with an optional value of type T. Callers build instances through the shared
 * FACTORY, whose success and error methods set the status.
 */
package com.jalverix.doubleexposure.data.resource;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A generic class that holds a resource together with its status.
 */
public final class Resource<T> {
    private Status2 status;
    private T data;

    public Resource(Status2 status, T data, Throwable e) {
        // A null status makes this throw, so every Resource has a status.
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
    }

    public static final Factory FACTORY = new Factory(null);

    public final T getData() {
        return data;
    }

    public final Status2 getStatus() {
        return status;
    }

    public static final class Factory {
        private Factory() {

        }

        /**
         * The result has status ERROR and null data, and the throwable is not kept.
         */
        public final <T> Resource<T> error(@NonNull Throwable error) {
            return new Resource<T>(Status2.ERROR, null, error);
        }

        public final <T> Resource<T> success(@NonNull T data) {
            return new Resource<T>(Status2.SUCCESS, data, null);
        }

        /**
         * Gives outside code a way to construct a Factory by delegating to the private
         * constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
