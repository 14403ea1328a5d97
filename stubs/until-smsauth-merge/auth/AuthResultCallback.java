// Temporary stand-in for the smsauth branch's class, only so the partner SDK compiles and runs here: delete stubs/until-smsauth-merge when that branch is merged.
package auth;
public interface AuthResultCallback { void onResult(AuthResult result); }
