// Temporary stand-in for the partner branch's class (a manager with no one logged in), only so the app's view models compile here: delete stubs/until-partner-merge when that branch is merged.
package jp.co.valvilio.pointpartner.partnersdk;
public class RPCManager {
    public static volatile RPCManager INSTANCE = new RPCManager();
    public boolean isLoggedIn() { return false; }
    public void logout() {}
    public String getCurrentBarcodeNumber() { return null; }
}
