/*
 * Lets Gson handle List types through ArrayAdapter, built for the list's element class; for any
 * other type it returns null, which tells Gson to try its other factories.
 */
package com.jalverix.doubleexposure.data.remote;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ArrayAdapterFactory implements TypeAdapterFactory {

	@SuppressWarnings("unchecked")
	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		ArrayAdapter<?> adapter = null;

		try {
			Type elementType = null;
			if (type.getRawType() == List.class) {
				// A raw List, or a generic element such as List<List<X>>, fails a cast here; the
				// catch then leaves null.
				elementType = ((ParameterizedType) type.getType())
						.getActualTypeArguments()[0];
				adapter = new ArrayAdapter<>((Class<T>) elementType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (TypeAdapter<T>) adapter;
	}
}
