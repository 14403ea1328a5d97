package session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored state: terms, SMS authorization, mail-magazine registration, the hash of the
 * user id the setup flow logged in, and an externally set session waiting for SMS authentication.
 */
public final class SessionStore implements SessionStorage {
    private static final String TERMS_ACCEPTED = "terms_accepted";
    private static final String AUTHORIZED = "authorized";
    private static final String MAIL_MAGAZINE = "mail_magazine";
    private static final String USER_ID_HASH = "user_id_hash";
    private static final String SESSION = "session";
    private static final String SESSION_ACTIVE = "session_active";
    private static final String SHOW_POINTS_NOT_USABLE = "show_points_not_usable";

    private final Context context;
    private final SharedPreferences preferences;

    public SessionStore(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = context.getSharedPreferences("jp.co.valvilio.pointpartner.session", Context.MODE_PRIVATE);
    }

    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean isTermsAccepted() {
        return preferences.getBoolean(TERMS_ACCEPTED, false);
    }

    public void markTermsAccepted() {
        put(TERMS_ACCEPTED, true);
    }

    public void markAuthenticated() {
        setAuthorized(true);
    }

    public void setAuthorized(boolean authorized) {
        put(AUTHORIZED, authorized);
    }

    /**
     * True once SMS authentication passed or an access token was set from outside.
     */
    public boolean isSmsAuthEnabled() {
        return preferences.getBoolean(AUTHORIZED, false);
    }

    /**
     * The opt-in to the mail magazine that still has to be registered.
     */
    public void setMailMagazineOptIn(boolean optIn) {
        setMailMagazinePending(optIn);
    }

    @Override
    public boolean isMailMagazineRequired() {
        return isMailMagazinePending();
    }

    public boolean isMailMagazinePending() {
        return preferences.getBoolean(MAIL_MAGAZINE, false);
    }

    public void setMailMagazinePending(boolean pending) {
        put(MAIL_MAGAZINE, pending);
    }

    @Override
    public void setMailMagazineAccepted(boolean accepted) {
        setMailMagazinePending(accepted);
    }

    @Override
    public void setUserIdHash(String userIdHash) {
        preferences.edit().putString(USER_ID_HASH, userIdHash).apply();
    }

    /**
     * A user has logged in through the point-card login before, so the guide is skipped.
     */
    @Override
    public boolean isPointCardRequired() {
        return preferences.getString(USER_ID_HASH, null) != null;
    }

    public void saveSession(String sessionId) {
        preferences.edit().putString(SESSION, sessionId).apply();
    }

    public boolean isSessionActive() {
        return preferences.getBoolean(SESSION_ACTIVE, false);
    }

    public void setSessionActive(boolean active) {
        put(SESSION_ACTIVE, active);
    }

    public boolean hasPendingSession() {
        return preferences.getString(SESSION, null) != null && !isSessionActive();
    }

    /**
     * SMS authentication of the external session passed: it counts as authenticated with terms accepted.
     */
    public void completePendingSession() {
        preferences.edit().putBoolean(SESSION_ACTIVE, true).putBoolean(AUTHORIZED, true).putBoolean(TERMS_ACCEPTED, true).apply();
    }

    /**
     * The setup flow logged in, or a session was set from outside.
     */
    public boolean isInitialized() {
        return preferences.contains(USER_ID_HASH) || preferences.contains(SESSION);
    }

    public boolean isExpired() {
        return hasPendingSession();
    }

    public boolean isReady() {
        return isTermsAccepted();
    }

    /**
     * The setup flow logged in itself, so an external session left over is dropped.
     */
    @Override
    public void clearLoginState() {
        preferences.edit().remove(SESSION).remove(SESSION_ACTIVE).apply();
    }

    /**
     * Drops the SMS authentication result kept for the terms screen.
     */
    @Override
    public void clearCachedData() {
        context.getSharedPreferences("SMS_AUTH_PREF", Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * After logout the terms and the SMS authorization have to be given again.
     */
    public void clearAuthorization() {
        preferences.edit().remove(TERMS_ACCEPTED).remove(AUTHORIZED).remove(SESSION).remove(SESSION_ACTIVE).apply();
    }

    /**
     * Stored as given: false once the user asked not to see the notice again.
     */
    public void setDontShowPointsNotUsable(boolean show) {
        put(SHOW_POINTS_NOT_USABLE, show);
    }

    public boolean shouldShowPointsNotUsable() {
        return preferences.getBoolean(SHOW_POINTS_NOT_USABLE, true);
    }
}
