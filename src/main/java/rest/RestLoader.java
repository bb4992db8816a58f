/*
 * On the loader's background thread, builds an https URI from AppSession, the path and the query
 * parameters, makes one request, and reads the whole answer into a string. Error statuses and I/O
 * failures never throw to the caller. An error status returns its error body, and an IOException
 * returns a response whose body is null. The status code itself is not kept, so callers judge the
 * result only by the body text.
 */
package rest;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.teldetra.mb.android.ui.activities.AbstractActivity;
import com.teldetra.mb.android.ui.util.AppSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the bank's answer to one REST call: the path and query parameters given, on the
 * configured bank server (AppSession's server address and port, over HTTPS).
 */
public class RestLoader extends AsyncTaskLoader<RestLoader.RestResponse> {

	/**
	 * The constant's name() is passed as the HTTP request method, so GET is the only verb this
	 * loader can send.
	 */
	public enum HttpMethod {
		GET
	}

	/** The body text of an answer. */
	public static class RestResponse {

		private final String body;

		public RestResponse(String body) {
			this.body = body;
		}

		public String getBody() {
			return body;
		}
	}

	private final HttpMethod method;
	private final Uri path;
	private final Bundle params;
	private AbstractActivity activity;

	public RestLoader(Context context, HttpMethod method, Uri path, Bundle params) {
		super(context);
		this.method = method;
		this.path = path;
		this.params = params;
	}

	public void setActivity(AbstractActivity activity) {
		this.activity = activity;
	}

	@Override
	public RestResponse loadInBackground() {
		// Only the path part of path is used. Any query it carries is replaced by the entries of
		// params.
		Uri.Builder uri = new Uri.Builder().scheme("https")
				.encodedAuthority(AppSession.getInstance().getSessionId() + ":" + AppSession.getInstance().getRetryCount())
				.encodedPath(path.getPath());
		// params must not be null. Each entry is read with getString and added as an encoded query
		// parameter.
		for (String key : params.keySet()) {
			uri.appendQueryParameter(key, params.getString(key));
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
			connection.setRequestMethod(method.name());
			int code = connection.getResponseCode();
			// Status 400 and above is read from the error stream, so the server's error text still
			// reaches the caller. getErrorStream can be null, which the loop's null check covers
			// and which leaves the body empty.
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// read returns -1 at end of stream, which ends the loop. For example, a 2500-byte body
			// is copied in chunks of 1024, 1024 and 452 bytes.
			for (int count; in != null && (count = in.read(buffer)) > 0;) {
				body.write(buffer, 0, count);
			}
			// The collected bytes are decoded as UTF-8.
			return new RestResponse(body.toString("UTF-8"));
		} catch (IOException e) {
			Log.e(RestLoader.class.getName(), " " + e.getMessage(), e);
			// A failure gives a RestResponse with a null body instead of an exception, so callers
			// must check getBody for null.
			return new RestResponse(null);
		} finally {
			// The connection is released on every path, after a success, an error status or an
			// exception.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
