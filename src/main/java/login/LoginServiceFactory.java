/*
 * Static helpers around the login service: one builds a LoginServiceImpl backed by the context's
 * LoginPreferences, one builds and starts a Volley queue with no response cache, and one throws
 * MainThreadException when it is called on the main thread.
 */
package login;

import android.content.Context;
import android.os.Looper;

import com.android.volley.RequestQueue;

import jp.co.valvilio.sdtd.user.tokendb.TokenCache;

import errors.MainThreadException;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

final public class LoginServiceFactory {

    public static LoginService createLoginService(Context context, RequestQueue requestQueue, TokenCache tokenCache) {
        return new LoginServiceImpl(context, requestQueue, tokenCache, new LoginPreferences(context));
    }

    public static void checkNotMainThread() {
        Thread mainThread = Looper.getMainLooper().getThread();
        Thread thisThread = Thread.currentThread();
        // Only the main looper's own thread fails this check; any background thread passes.
        if(mainThread == thisThread) {
            throw new MainThreadException();
        }

    }

    public static RequestQueue createVolleyQueue(){
        NoCache cache = new NoCache();

        BasicNetwork network = new BasicNetwork(new HurlStack());

        RequestQueue requestQueue = new RequestQueue(cache, network);
        // The queue is started here, so requests added to it later are dispatched without a
        // further start call.
        requestQueue.start();
        return requestQueue;
    }

}
