/*
 * Callback through which the completed page tells its host activity that the complete button was
 * tapped.
 */
package jp.co.valvilio.pointpartner.sms_auth;

interface CompletionListener {

    void onCompleted();

}
