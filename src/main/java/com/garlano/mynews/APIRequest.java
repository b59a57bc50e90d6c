/*
 * Volley request that decodes a response body as one JSON object and hands it to a listener.
 * parseNetworkResponse decodes the bytes with the charset from the headers and attaches cache
 * entries built from the response headers. The parsed object then reaches deliverResponse, which
 * forwards it to the stored listener. An unknown charset or malformed JSON becomes a ParseError
 * result, which goes to the error listener instead. The nested Factory builds GET requests against
 * the base service URL.
 */
package com.garlano.mynews;

import android.content.Context;
import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.garlano.mynews.utils.GlobalConstants;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the news service whose answer is one JSON object.
 */
public class APIRequest extends Request<JSONObject> {

    private final Response.Listener<JSONObject> mListener;

    public APIRequest(int method, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Falls back to UTF-8 when the Content-Type header names no charset.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // The response's cache headers decide how long Volley may reuse this result.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }

    public static class Factory {
        /**
         * GET {base service url}/{request}?{params}; for example "adsettings" with version_code=1.0
         * asks for .../adsettings?version_code=1.0.
         */
        public static APIRequest createGETRequest(Context context, String request, HashMap<String, String> params,
                                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            Uri.Builder builder = Uri.parse(GlobalConstants.getBaseserviceUrl()).buildUpon().appendPath(request);
            // A null map yields the bare path with no query string.
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Uri.Builder percent-encodes keys and values, and HashMap iteration means the
                    // order of the parameters is not fixed.
                    builder.appendQueryParameter(param.getKey(), param.getValue());
                }
            }
            return new APIRequest(Method.GET, builder.build().toString(), listener, errorListener);
        }
    }
}
