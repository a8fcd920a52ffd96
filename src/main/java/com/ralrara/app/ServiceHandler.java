package com.ralrara.app;

import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Makes an HTTP call to the booking server and hands back the body of its answer.
 */
public class ServiceHandler {

	public final static int GET = 1;

	/**
	 * @param method GET (1), or else a POST
	 * @return the body of the response, or null when none came
	 */
	public String makeServiceCall(String url, int method) {
		try {
			// Any method value but 1, such as 0 or 2, makes a POST.
			HttpUriRequest request = method == GET ? new HttpGet(url) : new HttpPost(url);
			HttpResponse response = new DefaultHttpClient().execute(request);
			HttpEntity entity = response.getEntity();
			// The status is not checked: the body of a 400 or 404 answer comes back like that of a
			// 200 one.
			return entity == null ? null : EntityUtils.toString(entity);
		} catch (Exception e) {
			// Every failure, such as an unreachable host or a bad url, ends as null, the same as
			// an answer without a body.
			Log.e("ServiceHandler", "Error in http connection " + e.toString());
			return null;
		}
	}
}
