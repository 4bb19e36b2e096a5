package com.jalverix.doubleexposure

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

// Lazily looks up the view with the given id on first access (not thread-safe).
@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.bind(@IdRes id: Int): Lazy<T> = unsafeLazy { findViewById<View>(id) as T }

private fun <T> unsafeLazy(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)
