/*
 * Passes a successful Volley points response to the owning PointsFragment's onPointsLoaded, which
 * stores the four values and redraws the points view.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import com.android.volley.Response;

import jp.co.valvilio.pointpartner.partnersdk.api.model.GetPointResult;

final class PointResultAdapter implements Response.Listener<GetPointResult> {
        final PointsFragment fragment;

        PointResultAdapter(final PointsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onResponse(final GetPointResult result) {
            fragment.onPointsLoaded(result);
        }
    }
