/*
 * Reads a JSON value that may be a single object, an array of objects or null, and returns a
 * non-null list of the element class in each case, so callers see one shape whatever the server
 * sent. Each element is parsed by a fresh Gson that has ArrayAdapterFactory registered.
 */
package com.jalverix.doubleexposure.data.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ArrayAdapter<T> extends TypeAdapter<List<T>> {
	private Class<T> elementClass;

	public ArrayAdapter(Class<T> elementClass) {
		this.elementClass = elementClass;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<T> read(JsonReader in) throws IOException {
		List<T> list = new ArrayList<T>();
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapterFactory(new ArrayAdapterFactory());
		Gson gson = builder.create();

		// Any other token, such as a bare string or number, is left unread and an empty list is
		// returned.
		if (in.peek() == JsonToken.BEGIN_OBJECT) {
			T instance = (T) gson.fromJson(in, elementClass);
			list.add(instance);
		} else if (in.peek() == JsonToken.BEGIN_ARRAY) {
			in.beginArray();
			while (in.hasNext()) {
				T instance = (T) gson.fromJson(in, elementClass);
				list.add(instance);
			}
			in.endArray();
		} else if (in.peek() == JsonToken.NULL) {
			in.nextNull();
		}
		return list;
	}

	/**
	 * Serialization writes nothing, so this adapter is only useful for reading.
	 */
	@Override
	public void write(JsonWriter out, List<T> value) throws IOException {
	}
}
