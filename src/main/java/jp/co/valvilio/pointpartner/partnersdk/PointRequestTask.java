/*
 * Fetches the user's point total off the main thread and reports it to a listener, preferring a
 * fresh cached value and otherwise waiting on a network request. The constructor starts the task
 * at once, so it must be created on the main thread as AsyncTask requires. The result reaches the
 * listener from onPostExecute.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.co.valvilio.pointpartner.partnersdk.api.model.GetPointResult;
import app.points.PointApi;

final class PointRequestTask extends AsyncTask<Void, Void, Integer> implements RPCPointRequest {
    private final PointApi api;
    private final RequestQueue requestQueue;
    private final PointCache cache;
    private final RPCPointRequest.OnPointListener listener;

    PointRequestTask(PointApi api, RequestQueue requestQueue, PointCache pointCache, RPCPointRequest.OnPointListener handler) {
        this.api = api;
        this.requestQueue = requestQueue;
        this.cache = pointCache;
        this.listener = handler;
        execute(new Void[0]);
    }

    @Override
    public final void cancel() {
        // Interrupting the worker makes a blocked future.get throw InterruptedException. A
        // cancelled AsyncTask skips onPostExecute, so the listener then gets no callback.
        cancel(true);
    }

    @Override
    protected final Integer doInBackground(Void... params) {
        if (this.cache != null) {
            PointCache.CachedPoints points = this.cache.get();
            if (points.isFresh()) {
                return Integer.valueOf(points.getPoints());
            }
        }
        RequestFuture<GetPointResult> future = RequestFuture.newFuture();
        // The future serves as both the success and the error listener, so a failed request comes
        // back as an ExecutionException from get.
        Request<?> request = this.api.createRequest(future, future).queue(this.requestQueue);
        try {
            Integer totalPoints = Integer.valueOf(future.get(10, TimeUnit.SECONDS).getTotalPoints());
            if (this.cache != null) {
                this.cache.store(totalPoints.intValue());
            }
            return totalPoints;
        } catch (InterruptedException e) {
            request.cancel();
            return null;
        } catch (ExecutionException | TimeoutException e) {
            // Failures and the 10 second timeout yield null, which onPostExecute turns into
            // onError.
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Integer result) {
        if (result != null) {
            this.listener.onSuccess(result.intValue());
        } else {
            this.listener.onError();
        }
    }
}
