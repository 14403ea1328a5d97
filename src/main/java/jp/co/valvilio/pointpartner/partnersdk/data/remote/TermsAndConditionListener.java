/*
 * Callback for a terms call. A success carries no value, and a failure reports an authentication
 * error.
 */
package jp.co.valvilio.pointpartner.partnersdk.data.remote;

import jp.co.valvilio.pointpartner.partnersdk.data.remote.error.RPSDKAuthError;

public interface TermsAndConditionListener {
    void onSuccess();

    void onError(RPSDKAuthError error);
}
