package app.callback;

import android.view.View;

/**
 * Forwards a view's click to its binding, with the source id that the binding gave this listener.
 */
public final class ClickListener implements View.OnClickListener {
    private final ClickHandler mHandler;
    private final int mSourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        mHandler = handler;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mHandler.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View callbackArg_0);
    }
}
