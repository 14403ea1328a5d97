/*
 * Opens the private SharedPreferences file in which the login service keeps its loggedIn flag and
 * user id.
 */
package login;

import android.content.Context;
import android.content.SharedPreferences;

final class LoginPreferences implements LoginStore {
    final SharedPreferences preferences;
    public LoginPreferences(Context context)  {
        this.preferences = context.getSharedPreferences("jp.co.valvilio.sdtd.user.login_state", Context.MODE_PRIVATE);
    }
}
