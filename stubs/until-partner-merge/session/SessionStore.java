// Temporary stand-in for the partner branch's class, only so the SMS screen compiles and runs here: delete stubs/until-partner-merge when that branch is merged.
package session;
public final class SessionStore {
    public SessionStore(android.content.Context c) {}
    public boolean hasPendingSession() { return false; }
    public void completePendingSession() {}
}
