/*
 * Abstract Volley error type whose subclasses translate a Volley failure into an SDK error code.
 */
package jp.co.valvilio.pointpartner.partnersdk.data.remote.mapper;

import com.android.volley.VolleyError;

import jp.co.valvilio.pointpartner.partnersdk.data.remote.error.RPSDKError;

abstract class BaseError extends VolleyError {
	abstract RPSDKError mapErrorFromVolley(VolleyError error);
}
