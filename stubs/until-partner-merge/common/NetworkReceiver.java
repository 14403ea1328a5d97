// Temporary stand-in for the partner branch's class, only so the SMS screen compiles and runs here: delete stubs/until-partner-merge when that branch is merged.
package common;
public final class NetworkReceiver extends android.content.BroadcastReceiver {
    public interface Listener { void onNetworkChanged(boolean isConnected); }
    public NetworkReceiver(Listener listener) {}
    @Override public void onReceive(android.content.Context c, android.content.Intent i) {}
}
