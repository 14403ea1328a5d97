/*
 * Public SDK subtype of AuthException, declared by the point and barcode lookups.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import auth.AuthException;

public class RPCNotLoggedInException extends AuthException {
}
