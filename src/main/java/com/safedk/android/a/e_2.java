/*
 * Wraps an HttpURLConnection and forwards each call one-to-one under short overloaded names,
 * covering request setup, connect, response streams, headers and disconnect. Callers follow the
 * HttpURLConnection order: configure the request, connect or open a stream, read the response
 * code, body or error stream, then disconnect. Only connect adds behaviour, by first checking a
 * SafeDK flag and possibly logging a stack trace.
 */
package com.safedk.android.a;

import com.safedk.android.SafeDK;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

public class e_2 {

	private static final String a = e_2.class.getSimpleName();
	private HttpURLConnection b;

	/**
	 * The cast throws ClassCastException when the connection is not an HttpURLConnection.
	 */
	public e_2(URLConnection conn) {
        b = (HttpURLConnection) conn;
	}

	/**
	 * This setter and the other request settings must run before connecting, or HttpURLConnection
	 * throws IllegalStateException.
	 */
	public void a(boolean useCache) {
		b.setUseCaches(useCache);
	}

	public void a(String method) throws ProtocolException {
		b.setRequestMethod(method);
	}

	public int b() throws IOException {
		return b.getResponseCode();
	}

	public void d(boolean doInput) {
		b.setDoInput(doInput);
	}

	// in offline mode the activity is only logged, the connection still goes ahead
	public void f() throws IOException {
		if(SafeDK.getInstance().r()) {
			Logger.e(a, "SafeDK network activity in offline mode ");
			Logger.printStackTrace();
		}
		b.connect();
	}

    /**
     * Returns null when the request did not fail or the server sent no error body.
     */
    public InputStream g() {
		return b.getErrorStream();
	}

	public InputStream e() throws IOException {
		return b.getInputStream();
	}

	public void b(int timeout) {
		b.setReadTimeout(timeout);
	}
	
	public void a(int timeout) {
		b.setConnectTimeout(timeout);
	}

	public String b(String key) {
		return b.getHeaderField(key);
	}

    public void b(boolean doOutput) {
        b.setDoOutput(doOutput);
    }

    public OutputStream a() throws IOException {
       return b.getOutputStream();
    }

    public void c(boolean followRedirects) {
        b.setInstanceFollowRedirects(followRedirects);
    }

    public URL c() {
        return b.getURL();
    }

    public void d() {
		b.disconnect();
	}

    public void a(String field, String newValue) {
        b.setRequestProperty(field, newValue);
    }

}
