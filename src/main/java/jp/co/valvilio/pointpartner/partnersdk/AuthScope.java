package jp.co.valvilio.pointpartner.partnersdk;

import java.util.Arrays;
import java.util.HashSet;

/**
 * OAuth scopes asked for at login: the point-card scope set, or the plain login one.
 */
final class AuthScope {
    static final HashSet<String> AUTH_POINT_CARD = new HashSet<>(Arrays.asList("point.read", "pointcard.barcode"));
    static final HashSet<String> AUTH_NORMAL_LOGIN = new HashSet<>(Arrays.asList("point.read"));
}
