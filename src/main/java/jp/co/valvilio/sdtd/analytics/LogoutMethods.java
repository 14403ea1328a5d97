/*
 * Gives the analytics name of a logout-method code: 1 is "single", and every other code is
 * "other".
 */
package jp.co.valvilio.sdtd.analytics;

final class LogoutMethods {

    static String toName(int method) {
        return method == 1 ? "single" : "other";
    }
}
