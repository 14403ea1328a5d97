/*
 * Drives the SMS authentication screen. Input methods validate a phone number or code, show
 * loading and start a call on SmsAuthApiClient with one of three callbacks. Every reply goes to
 * handleResponse together with an action code saying which call produced it. handleResponse maps
 * the result status, then the auth status, from strings to int codes and picks a page, dialog or
 * completion on the SmsAuthActivity, logging events to the tracker. The view must be a
 * SmsAuthActivity and the api a SmsAuthApiClient, since both are cast, and the static listener
 * must be set through setListener before any reply or request/verify error arrives.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

import auth.analytics.AuthAnalytics;
import auth.AuthPresenter;
import auth.AuthView;
import auth.SmsAuthListener;
import auth.AuthResult;
import jp.co.valvilio.pointpartner.partnersdk.R;

final class SmsAuthPresenter implements AuthPresenter
{
    /**
     * Auth-status codes produced by the inner switch in handleResponse; they are distinct from
     * each other and are only compared among themselves, never with the STATE_ codes.
     */
    private static final int ALREADY_VERIFIED = 1;

    private static final int ALREADY_AUTHENTICATED = 5;

    private static final int INVALID_PIN_CODE = 6;

    private static final int INVALID_PHONE_NUMBER = 9;

    private static final int NEED_AUTHENTICATION = 7;

    private static final int NEED_VERIFICATION = 8;

    private static final int AUTHENTICATION_COMPLETE = 4;

    private static final int AUTHENTICATION_OFF = 3;

    private static final int PREVIOUS_REQUEST_ONGOING = 2;

    private static final int AUTHENTICATION_LOCKED = 0;

    private static final int STATUS_FAILED = -1;

    /**
     * Result-status codes from the outer switch in handleResponse; STATUS_FAILED (-1) marks an
     * unrecognised string in either switch.
     */
    private static final int STATE_SYSTEM_ERROR = 4;

    private static final int STATE_INPUT_ERROR = 3;

    private static final int STATE_BUSINESS_ERROR = 2;

    private static final int STATE_MAINTENANCE = 1;

    private static final int STATE_SUCCESS = 0;

    /**
     * Identifies the call that produced a response
     */
    private final static int ACTION_CHECK = 1;

    private final static int ACTION_REQUEST = 2;

    private final static int ACTION_VERIFY = 3;

    private final AuthView view;

    private final SmsAuthApi api;

    private final AuthAnalytics tracker;

    /**
     * Static, so one listener serves every presenter; handleResponse and the request and verify
     * error callbacks call it directly, so it has to be set first.
     */
    private static SmsAuthListener listener = null;

    /**
     * Callback for resendAuthCode's status check: replies are handled as ACTION_CHECK, and errors
     * only show a dialog without informing the listener.
     */
    private final SmsAuthApi.ApiCallback resendCallback = new SmsAuthApi.ApiCallback()
    {
        @Override
        public final void onSuccess(final AuthResult response)
        {
            ((SmsAuthActivity) SmsAuthPresenter.this.view).showLoading(false);
            SmsAuthPresenter.this.handleResponse(response, ACTION_CHECK);
        }

        @Override
        public final void onError(final VolleyError error)
        {
            ((SmsAuthActivity) SmsAuthPresenter.this.view).showLoading(false);
            // No connection, a 503 and any other failure each get their own dialog; the 503
            // dialog's OK button is handled by AuditLockExitListener.
            if (error instanceof NoConnectionError)
            {
                ((SmsAuthActivity) SmsAuthPresenter.this.view).showMessageDialog(null, ((SmsAuthActivity) SmsAuthPresenter.this.view).getString(R.string.rpcsdk_sms_auth_error_network_down),
                        ((SmsAuthActivity) SmsAuthPresenter.this.view).getString(R.string.rpcsdk_sms_auth_option_ok),
                        "ErrorNoNetworkDialog");
            }
            else if (isServiceUnavailable(error))
            {
                final SmsAuthActivity activity = (SmsAuthActivity) SmsAuthPresenter.this.view;
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                        R.style.RPCSDKSMSAuthTheme_Dialog_Alert);
                builder.setTitle(null).setMessage(R.string.rpcsdk_sms_auth_error_server_down)
                        .setPositiveButton(R.string.rpcsdk_sms_auth_option_ok, new AuditLockExitListener(activity));
                builder.show();
            }
            else
            {
                ((SmsAuthActivity) SmsAuthPresenter.this.view).showApiErrorDialog();
            }
        }
    };

    /**
     * Callback for sendAuthCode; replies are handled as ACTION_REQUEST.
     */
    private final SmsAuthApi.ApiCallback requestCallback = new SmsAuthApi.ApiCallback()
    {
        @Override
        public final void onSuccess(final AuthResult response)
        {
            ((SmsAuthActivity) SmsAuthPresenter.this.view).showLoading(false);
            SmsAuthPresenter.this.handleResponse(response, ACTION_REQUEST);
        }

        @Override
        public final void onError(final VolleyError error)
        {
            ((SmsAuthActivity) SmsAuthPresenter.this.view).showLoading(false);
            // On failure a result is built with status SUCCESS and an auth status describing the
            // failure, so the listener receives the same shape as a server reply. It goes straight
            // to the listener rather than through handleResponse, so no page change follows.
            final AuthResult response = new AuthResult();
            response.setResultStatus("SUCCESS");
            if (error instanceof NoConnectionError)
            {
                response.setAuthStatus("SYSTEM_ERROR");
                ((SmsAuthActivity) SmsAuthPresenter.this.view).showMessageDialog(null, ((SmsAuthActivity) SmsAuthPresenter.this.view).getString(R.string.rpcsdk_sms_auth_error_network_down),
                        ((SmsAuthActivity) SmsAuthPresenter.this.view).getString(R.string.rpcsdk_sms_auth_option_ok),
                        "ErrorNoNetworkDialog");
            }
            else if (isServiceUnavailable(error))
            {
                response.setAuthStatus("SYSTEM_ERROR");
                final SmsAuthActivity activity = (SmsAuthActivity) SmsAuthPresenter.this.view;
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                        R.style.RPCSDKSMSAuthTheme_Dialog_Alert);
                builder.setTitle(null).setMessage(R.string.rpcsdk_sms_auth_error_server_down)
                        .setPositiveButton(R.string.rpcsdk_sms_auth_option_ok, new AuditLockExitListener(activity));
                builder.show();
            }
            else
            {
                // Other errors carrying HTTP 401 get the invalid-token auth status; any other code
                // leaves the auth status null.
                if (error.networkResponse != null && error.networkResponse.statusCode == 401)
                {
                    response.setAuthStatus("RPSDKAUTHERROR_INVALID_TOKEN");
                }
                ((SmsAuthActivity) SmsAuthPresenter.this.view).showApiErrorDialog();
            }
            listener.setCheckStatus(response, ACTION_REQUEST);
        }
    };

    /**
     * Callback for verifyAuthCode: same handling as the request callback, except that a 503 leaves
     * the auth status of the built result unset.
     */
    private final SmsAuthApi.ApiCallback verifyCallback = new SmsAuthApi.ApiCallback()
    {
        @Override
        public final void onSuccess(final AuthResult response)
        {
            ((SmsAuthActivity) SmsAuthPresenter.this.view).showLoading(false);
            SmsAuthPresenter.this.handleResponse(response, ACTION_VERIFY);
        }

        @Override
        public final void onError(final VolleyError error)
        {
            ((SmsAuthActivity) SmsAuthPresenter.this.view).showLoading(false);
            final AuthResult response = new AuthResult();
            response.setResultStatus("SUCCESS");
            if (error instanceof NoConnectionError)
            {
                response.setAuthStatus("SYSTEM_ERROR");
                ((SmsAuthActivity) SmsAuthPresenter.this.view).showMessageDialog(null, ((SmsAuthActivity) SmsAuthPresenter.this.view).getString(R.string.rpcsdk_sms_auth_error_network_down),
                        ((SmsAuthActivity) SmsAuthPresenter.this.view).getString(R.string.rpcsdk_sms_auth_option_ok),
                        "ErrorNoNetworkDialog");
            }
            else if (isServiceUnavailable(error))
            {
                final SmsAuthActivity activity = (SmsAuthActivity) SmsAuthPresenter.this.view;
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                        R.style.RPCSDKSMSAuthTheme_Dialog_Alert);
                builder.setTitle(null).setMessage(R.string.rpcsdk_sms_auth_error_server_down)
                        .setPositiveButton(R.string.rpcsdk_sms_auth_option_ok, new AuditLockExitListener(activity));
                builder.show();
            }
            else
            {
                if (error.networkResponse != null && error.networkResponse.statusCode == 401)
                {
                    response.setAuthStatus("RPSDKAUTHERROR_INVALID_TOKEN");
                }
                ((SmsAuthActivity) SmsAuthPresenter.this.view).showApiErrorDialog();
            }
            listener.setCheckStatus(response, ACTION_VERIFY);
        }
    };

    /**
     * Only stores the collaborators; nothing is called until an input method or handleResult runs.
     */
    SmsAuthPresenter(final SmsAuthApi api, final AuthView view, final AuthAnalytics tracker)
    {
        this.api = api;
        this.view = view;
        this.tracker = tracker;
    }

    /**
     * Finishes the activity, then tracks the close with the caller code passed through.
     */
    public final void close(final int caller)
    {
        ((SmsAuthActivity) this.view).finish();
        this.tracker.trackCloseClick(caller);
    }

    public static void setListener(final SmsAuthListener listener)
    {
        SmsAuthPresenter.listener = listener;
    }

    /**
     * Entry point for a status-check result obtained elsewhere; it is handled exactly like a
     * resend check reply.
     */
    public final void handleResult(final AuthResult response)
    {
        this.handleResponse(response, ACTION_CHECK);
    }

    /**
     * Two-level dispatch: the result status picks the outer branch, and only SUCCESS looks at the
     * auth status, where the caller decides the view action for some statuses. Example: a verify
     * reply with SUCCESS and AUTHENTICATED gives STATE_SUCCESS, then ALREADY_AUTHENTICATED, then
     * with ACTION_VERIFY shows the completed page and tracks its view.
     */
    private void handleResponse(final AuthResult response, final int caller)
    {
        // A null result, or a null or empty result status, skips the listener and shows the
        // generic API error dialog.
        if (response != null && response.getResultStatus() != null
                && response.getResultStatus().length() != 0)
        {
            int status = STATUS_FAILED;
            // The listener sees every result with a non-empty status before any view change, error
            // statuses included.
            listener.setCheckStatus(response, caller);

            // Unknown strings leave status at STATUS_FAILED. BUSINESS_ERROR, INPUT_ERROR and
            // SYSTEM_ERROR get codes but no case of their own below, so all of them reach the
            // generic API error dialog through the outer default.
            switch (response.getResultStatus())
            {
                case "SUCCESS":
                    status = STATE_SUCCESS;
                    break;

                case "MAINTENANCE":
                    status = STATE_MAINTENANCE;
                    break;

                case "BUSINESS_ERROR":
                    status = STATE_BUSINESS_ERROR;
                    break;

                case "INPUT_ERROR":
                    status = STATE_INPUT_ERROR;
                    break;

                case "SYSTEM_ERROR":
                    status = STATE_SYSTEM_ERROR;
                    break;

                default:
                    break;
            }

            switch (status)
            {
                case STATE_SUCCESS:
                    // A SUCCESS reply with a null or empty auth status is shown as an API error.
                    if (response.getAuthStatus() != null
                            && response.getAuthStatus().length() != 0)
                    {
                        int auth = STATUS_FAILED;

                        switch (response.getAuthStatus())
                        {
                            case "AUTHENTICATED":
                                auth = ALREADY_AUTHENTICATED;
                                break;

                            case "VERIFIED":
                                auth = ALREADY_VERIFIED;
                                break;

                            case "NO_NEED_AUTHENTICATION":
                                auth = AUTHENTICATION_COMPLETE;
                                break;

                            case "AUTHENTICATION_OFF":
                                auth = AUTHENTICATION_OFF;
                                break;

                            case "LOCKED":
                                auth = AUTHENTICATION_LOCKED;
                                break;

                            case "NEED_AUTHENTICATION":
                                auth = NEED_AUTHENTICATION;
                                break;

                            case "NEED_VERIFICATION":
                                auth = NEED_VERIFICATION;
                                break;

                            case "PREVIOUS_REQUEST_ONGOING":
                                auth = PREVIOUS_REQUEST_ONGOING;
                                break;

                            case "WRONG_CODE":
                                auth = INVALID_PIN_CODE;
                                break;

                            case "INVALID_PHONE_NUMBER":
                                auth = INVALID_PHONE_NUMBER;
                                break;
                            default:
                                break;
                        }
                        // Unrecognised auth strings stay STATUS_FAILED and fall to the default,
                        // the generic error dialog.
                        switch (auth)
                        {
                            // VERIFIED shows the completed page whatever the caller was.
                            case ALREADY_VERIFIED:
                                this.view.setAuthenticated(true);
                                ((SmsAuthActivity) this.view).showCompletedPage();
                                this.tracker.trackCompletePageView();
                                break;

                            case ALREADY_AUTHENTICATED:
                                this.view.setAuthenticated(true);

                                // A check completes at once. A phone submit shows a dialog whose
                                // OK goes to CompleteDialogListener. A code submit shows the
                                // completed page.
                                switch (caller)
                                {
                                    case ACTION_CHECK:
                                        ((SmsAuthActivity) this.view).completeAuthentication();
                                        break;

                                    case ACTION_REQUEST:
                                    {
                                        final SmsAuthActivity activity = (SmsAuthActivity) this.view;
                                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                                                R.style.RPCSDKSMSAuthTheme_Dialog_Alert);
                                        builder.setTitle(null).setMessage(R.string.rpcsdk_sms_auth_error_authenticated_after_phone_input)
                                                .setPositiveButton(R.string.rpcsdk_sms_auth_option_ok, new CompleteDialogListener(activity));
                                        builder.show();
                                        break;
                                    }

                                    case ACTION_VERIFY:
                                        ((SmsAuthActivity) this.view).showCompletedPage();
                                        this.tracker.trackCompletePageView();
                                        break;
                                    default:
                                        break;
                                }
                                break;

                            // Offers close, which only dismisses, or next, handled by
                            // ShowConfirmTabListener; the caller code is tracked.
                            case PREVIOUS_REQUEST_ONGOING:
                            {
                                final SmsAuthActivity activity = (SmsAuthActivity) this.view;
                                final AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                                        R.style.RPCSDKSMSAuthTheme_Dialog_Alert);
                                builder.setTitle(null).setMessage(R.string.rpcsdk_sms_auth_error_previous_request_ongoing)
                                        .setNegativeButton(R.string.rpcsdk_sms_auth_option_close, null)
                                        .setPositiveButton(R.string.rpcsdk_sms_auth_option_next, new ShowConfirmTabListener(activity));
                                builder.show();
                                this.tracker.trackPreviousRequestOngoing(caller);
                                break;
                            }

                            // For a check or a phone submit this shows the input page. After a
                            // code submit it is tracked as a session timeout, with a dialog
                            // leading back through ShowInputTabListener.
                            case NEED_AUTHENTICATION:
                                switch (caller)
                                {
                                    case ACTION_CHECK:
                                        ((SmsAuthActivity) this.view).showInputPage();
                                        break;

                                    case ACTION_REQUEST:
                                        ((SmsAuthActivity) this.view).showInputPage();
                                        break;

                                    case ACTION_VERIFY:
                                    {
                                        final SmsAuthActivity activity = (SmsAuthActivity) this.view;
                                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                                                R.style.RPCSDKSMSAuthTheme_Dialog_Alert);
                                        builder.setTitle(null).setMessage(activity.getString(R.string.rpcsdk_sms_auth_error_authentication_timeout))
                                                .setPositiveButton(activity.getString(R.string.rpcsdk_sms_auth_option_ok), new ShowInputTabListener(activity));
                                        builder.show();
                                        this.tracker.trackSessionTimeout();
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                break;

                            case AUTHENTICATION_COMPLETE:
                                ((SmsAuthActivity) this.view).completeAuthentication();
                                break;

                            case NEED_VERIFICATION:
                                ((SmsAuthActivity) this.view).showConfirmPage();
                                break;

                            case INVALID_PIN_CODE:
                                ((SmsAuthActivity) this.view).showMessageDialog(((SmsAuthActivity) this.view).getString(R.string.rpcsdk_sms_auth_error_pin_code_title), ((SmsAuthActivity) this.view).getString(R.string.rpcsdk_sms_auth_error_pin_code_message),
                                        ((SmsAuthActivity) this.view).getString(R.string.rpcsdk_sms_auth_option_ok),
                                        "ErrorPinCodeDialog");
                                this.tracker.trackInvalidPinCode();
                                break;

                            case INVALID_PHONE_NUMBER:
                                ((SmsAuthActivity) this.view).showMessageDialog(((SmsAuthActivity) this.view).getString(R.string.rpcsdk_sms_auth_error_phone_number_title), ((SmsAuthActivity) this.view).getString(R.string.rpcsdk_sms_auth_error_phone_number_message),
                                        ((SmsAuthActivity) this.view).getString(R.string.rpcsdk_sms_auth_option_ok),
                                        "ErrorPhoneNumberDialog");
                                this.tracker.trackInvalidPhoneNumber();
                                break;

                            // On a check it completes straight away. After a phone or code submit
                            // the user sees a dialog first, with OK handled by ConfirmExitListener
                            // and the caller tracked.
                            case AUTHENTICATION_OFF:
                                switch (caller)
                                {
                                    case ACTION_CHECK:
                                        ((SmsAuthActivity) this.view).completeAuthentication();
                                        break;

                                    case ACTION_REQUEST:
                                    case ACTION_VERIFY:
                                    {
                                        final SmsAuthActivity activity = (SmsAuthActivity) this.view;
                                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                                                R.style.RPCSDKSMSAuthTheme_Dialog_Alert);
                                        builder.setTitle(null).setMessage(R.string.rpcsdk_sms_auth_error_authentication_off_message)
                                                .setPositiveButton(R.string.rpcsdk_sms_auth_option_ok, new ConfirmExitListener(activity));
                                        builder.show();
                                        this.tracker.trackAuthenticationOff(caller);
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                break;

                            // Lock type AUDIT_LOCK shows the error page; any other, empty or null
                            // lock type shows the fallback page, each with its own tracker event.
                            case AUTHENTICATION_LOCKED:
                                String lockType = response.getLockType();
                                if (lockType != null
                                        && lockType.length() != 0)
                                {
                                    if ("AUDIT_LOCK"
                                            .equals(response.getLockType()))
                                    {
                                        this.tracker.trackAuditLockPageView();
                                        ((SmsAuthActivity) this.view).showErrorPage();
                                    }
                                    else
                                    {
                                        this.tracker.trackLockPageView();
                                        ((SmsAuthActivity) this.view).showErrorFallbackPage();
                                    }
                                }
                                else
                                {
                                    this.tracker.trackLockPageView();
                                    ((SmsAuthActivity) this.view).showErrorFallbackPage();
                                }
                                break;

                            default:
                                ((SmsAuthActivity) this.view).showApiErrorDialog();
                                break;
                        }
                    }
                    else
                    {
                        ((SmsAuthActivity) this.view).showApiErrorDialog();
                    }
                    break;

                // Maintenance gets its own titled dialog and no page change.
                case STATE_MAINTENANCE:
                    ((SmsAuthActivity) this.view).showMessageDialog(((SmsAuthActivity) this.view).getString(R.string.rpcsdk_sms_auth_error_maintenance_title), ((SmsAuthActivity) this.view).getString(R.string.rpcsdk_sms_auth_error_maintenance_message),
                            ((SmsAuthActivity) this.view).getString(R.string.rpcsdk_sms_auth_option_ok),
                            "ErrorMaintenanceDialog");
                    break;

                default:
                    ((SmsAuthActivity) this.view).showApiErrorDialog();
                    break;
            }
        }
        else
        {
            ((SmsAuthActivity) this.view).showApiErrorDialog();
        }
    }

    /**
     * True only when a network response exists and its status code is 503.
     */
    static boolean isServiceUnavailable(final VolleyError error)
    {
        return error.networkResponse != null && error.networkResponse.statusCode == 503;
    }

    /**
     * Counts digits only, ignoring separators: "090-1234-5678" becomes "09012345678", 11 digits,
     * so it is valid.
     */
    static boolean isValidPhoneNumber(String phone)
    {
        phone = phone.replaceAll("[^0-9]", "");
        phone = phone.trim();
        return phone.length() == 11;
    }

    /**
     * Accepts 4 or 6 digits after stripping non-digits: "12 34" gives "1234", which is valid,
     * while "12345" gives 5 digits and is not.
     */
    static boolean isValidPinCode(String code)
    {
        code = code.replaceAll("[^0-9]", "");
        code = code.trim();
        return code.length() == 4 || code.length() == 6;
    }

    /**
     * The raw text is validated first, then stripped the same way, so the server receives exactly
     * the digits that were counted. Loading stays on until requestCallback turns it off. Invalid
     * input only shows the phone error dialog.
     */
    public final void sendAuthCode(String message)
    {
        if (isValidPhoneNumber(message))
        {
            ((SmsAuthActivity) this.view).showLoading(true);
            message = message.replaceAll("[^0-9]", "");
            message = message.trim();
            ((SmsAuthApiClient) this.api).sendAuthCode(message, this.requestCallback);
            this.tracker.trackPhoneSendClick();
        }
        else
        {
            ((SmsAuthActivity) this.view).showMessageDialog(((SmsAuthActivity) this.view).getString(R.string.rpcsdk_sms_auth_error_phone_number_title), ((SmsAuthActivity) this.view).getString(R.string.rpcsdk_sms_auth_error_phone_number_message),
                    ((SmsAuthActivity) this.view).getString(R.string.rpcsdk_sms_auth_option_ok),
                    "ErrorPhoneNumberDialog");
            this.tracker.trackInvalidPhoneNumber();
        }
    }

    /**
     * Issues a status check through resendCallback, so replies are handled as ACTION_CHECK.
     * Loading is not turned on here, while the callback turns it off.
     */
    public final void resendAuthCode()
    {
        ((SmsAuthApiClient) this.api).checkAuthStatus(this.resendCallback);
    }

    /**
     * Same pattern as sendAuthCode applied to the code: validate, show loading, strip to digits,
     * submit through verifyCallback and track the click. Invalid input only shows the code error
     * dialog.
     */
    public final void verifyAuthCode(String message)
    {
        if (isValidPinCode(message))
        {
            ((SmsAuthActivity) this.view).showLoading(true);
            message = message.replaceAll("[^0-9]", "");
            message = message.trim();
            ((SmsAuthApiClient) this.api).submitAuthCode(message, this.verifyCallback);
            this.tracker.trackPinSendClick();
        }
        else
        {
            ((SmsAuthActivity) this.view).showMessageDialog(((SmsAuthActivity) this.view).getString(R.string.rpcsdk_sms_auth_error_pin_code_title), ((SmsAuthActivity) this.view).getString(R.string.rpcsdk_sms_auth_error_pin_code_message),
                    ((SmsAuthActivity) this.view).getString(R.string.rpcsdk_sms_auth_option_ok),
                    "ErrorPinCodeDialog");
            this.tracker.trackInvalidPinCode();
        }
    }

    /**
     * Cancelling ends the flow through the same completeAuthentication call used when no
     * authentication is needed.
     */
    public final void onCancel()
    {
        ((SmsAuthActivity) this.view).completeAuthentication();
    }

    /**
     * Opens a fixed help page with an ACTION_VIEW intent started from the activity.
     */
    public final void openHelp()
    {
        ((SmsAuthActivity) this.view).startActivity(new Intent(
                Intent.ACTION_VIEW, Uri.parse("https://help.example/link/help/detail/000012345")));
    }

    /**
     * Switches to the input page without any network call.
     */
    public final void showPinInput()
    {
        ((SmsAuthActivity) this.view).showInputPage();
    }
}
