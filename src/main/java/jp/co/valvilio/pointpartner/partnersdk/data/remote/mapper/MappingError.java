/*
 * Converts Volley failures into SDK error codes, checked in order: null or auth failure, then a
 * missing response, then the HTTP status, then the exception's own error code.
 */
package jp.co.valvilio.pointpartner.partnersdk.data.remote.mapper;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import jp.co.valvilio.pointpartner.barcode.api.io.RPCSDKException;
import jp.co.valvilio.pointpartner.partnersdk.data.remote.error.RPSDKError;

public class MappingError extends BaseError {
	public RPSDKError getRPSDKErrorFromVolley(VolleyError volleyError) {
		return mapErrorFromVolley(volleyError);
	}

	@Override
	RPSDKError mapErrorFromVolley(VolleyError error) {
		if (error == null) {
			return RPSDKError.RPSDKERROR_SYSTEM_ERROR;
		}

		if (error instanceof AuthFailureError) {
			return RPSDKError.RPSDKERROR_SYSTEM_ERROR;
		}

		NetworkResponse response = error.networkResponse;

		if (response == null) {
			return RPSDKError.RPSDKERROR_NO_INTERNET_CONNECTION;
		}

		// Only 401 gets its own code here; 404 and 503 give system error, and any other status
		// falls through to the exception check below.
		switch (response.statusCode) {
			case 401:
				return RPSDKError.RPSDKERROR_INVALID_TOKEN;

			case 404:
				return RPSDKError.RPSDKERROR_SYSTEM_ERROR;

			case 503:
				return RPSDKError.RPSDKERROR_SYSTEM_ERROR;
		}

		// Reached only for statuses outside the switch; an "invalid_token" error code is treated
		// like a 401.
		if (error instanceof RPCSDKException) {
			RPCSDKException RPCSDKException = (RPCSDKException) error;

			if (RPCSDKException.getErrorCode().equals("invalid_token")) {
				return RPSDKError.RPSDKERROR_INVALID_TOKEN;
			}
		}

		return RPSDKError.RPSDKERROR_SYSTEM_ERROR;
	}
}
