package login;

import android.content.Context;
import android.os.Looper;

import com.android.volley.RequestQueue;

import jp.co.valvilio.sdtd.user.tokendb.TokenCache;

import errors.MainThreadException;

import z0.DiskCache;
import z0.NetworkImpl;
import z0.k_2;

final public class LoginServiceFactory {

    public static LoginService createLoginService(Context context, RequestQueue requestQueue, TokenCache tokenCache) {
        return new LoginServiceImpl(context, requestQueue, tokenCache, new LoginPreferences(context));
    }

    public static void checkNotMainThread() {
        Thread mainThread = Looper.getMainLooper().getThread();
        Thread thisThread = Thread.currentThread();
        if(mainThread == thisThread) {
            throw new MainThreadException();
        }

    }

    public static RequestQueue createVolleyQueue(){
        k_2 stack = new k_2();

        NetworkImpl network = new NetworkImpl(new DiskCache());

        RequestQueue requestQueue = new RequestQueue(stack, network);
        requestQueue.g();
        return requestQueue;
    }

}
