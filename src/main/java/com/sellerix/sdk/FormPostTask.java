/*
 * Posts form data to a URL off the main thread and renders the reply in a WebView. doInBackground
 * calls fetchResponse, which hands the fields to Network with a 50000 timeout. onPostExecute then
 * calls showResponse on the UI thread. If the reply fails validation, showResponse closes
 * PGWebView's progress dialog and reports an unexpected error through it. Otherwise it loads the
 * reply into targetView.
 */
package com.sellerix.sdk;

import android.os.AsyncTask;
import android.webkit.WebView;

import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.utils.Network;

import java.util.HashMap;

class FormPostTask extends AsyncTask<Void, Void, String> {

	final String url;
	final String postData;
	final HashMap formFields;
	final String requestTag;
	final PGWebView pgWebView;
	final WebView targetView;

	FormPostTask (final PGWebView pgWebView, final String url, final String postData, final HashMap formFields, final String requestTag, final WebView targetView) {
		this.pgWebView = pgWebView;
		this.url = url;
		this.postData = postData;
		this.formFields = formFields;
		this.requestTag = requestTag;
		this.targetView = targetView;
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetchResponse(params);
	}

	protected String fetchResponse(Void... params) {

		return Network.getResponseOfFormPostRequest(this.url, this.postData, this.formFields, 50000, this.requestTag, false);
	}

	@Override
	protected void onPostExecute(String result) {
		showResponse(result);
	}

	protected void showResponse(String result) {
		super.onPostExecute(result);

		if (!Network.validateNetworkResponse(pgWebView.context, result, false)) {
			if (pgWebView.progressDialog != null && pgWebView.progressDialog.isShowing()) {
				pgWebView.progressDialog.dismiss();
			}

			// Reports UNEXPECTED_ERROR's code and description with a null first argument. The
			// return keeps a rejected result out of the loading branch below.
			PGWebView.access$7800(pgWebView, null, SDKErrorCodes.UNEXPECTED_ERROR.getErrorCode(), SDKErrorCodes.UNEXPECTED_ERROR.getErrorDescription());
			return;
		}

		// The response is either a redirect URL or an HTML page to render
		if (result.startsWith("http")) {
			this.targetView.loadUrl(result);
		} else {
			// Using url as the base URL lets relative links in the returned HTML resolve against
			// the posted address.
			this.targetView.loadDataWithBaseURL(this.url, result, "text/html", "UTF-8", null);
		}
	}
}
