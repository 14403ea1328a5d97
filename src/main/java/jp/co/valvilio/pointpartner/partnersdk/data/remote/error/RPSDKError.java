/*
 * The three kinds of failure a listener's onError receives.
 */
package jp.co.valvilio.pointpartner.partnersdk.data.remote.error;

public enum RPSDKError {
    RPSDKERROR_SYSTEM_ERROR,
    RPSDKERROR_NO_INTERNET_CONNECTION,
    RPSDKERROR_INVALID_TOKEN
}
