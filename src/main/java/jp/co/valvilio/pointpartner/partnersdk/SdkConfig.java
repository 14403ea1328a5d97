/*
 * Holds the environment in one static, writable int that any code can read.
 */
package jp.co.valvilio.pointpartner.partnersdk;

public final class SdkConfig {
    public static int environment;
}
