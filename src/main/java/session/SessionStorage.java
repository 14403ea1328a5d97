package session;

/**
 * The SDK state that the setup flow reads and writes.
 */
public interface SessionStorage {
    boolean isTermsAccepted();

    boolean isPointCardRequired();

    boolean isMailMagazineRequired();

    void setMailMagazineAccepted(boolean accepted);

    void setUserIdHash(String userIdHash);

    void clearLoginState();

    void clearCachedData();
}
