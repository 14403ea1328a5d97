package util;

/**
 * The client secret as it is sent: the configured value itself.
 */
public final class ClientSecrets {
    public static String prepare(String secret) {
        return secret;
    }
}
