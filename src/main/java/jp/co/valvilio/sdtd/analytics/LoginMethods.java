/*
 * Gives the analytics name of a login-method code: 1 is "password", and every other code is
 * "other".
 */
package jp.co.valvilio.sdtd.analytics;

final class LoginMethods {

    static String toName(int method) {
        return method == 1 ? "password" : "other";
    }
}
