/*
 * Keeps the last fetched point total together with the time it was stored, so a point request can
 * skip the network for two minutes. Each write swaps in a new immutable snapshot through an atomic
 * reference, so a reader always sees a points value and its timestamp as a pair.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

final class PointCache {
    private final AtomicReference<CachedPoints> cachedPoints = new AtomicReference<>(new CachedPoints());

    PointCache() {
    }

    final void reset() {
        this.cachedPoints.set(new CachedPoints());
    }

    final void store(int points) {
        this.cachedPoints.set(new CachedPoints(points, 0));
    }

    final CachedPoints get() {
        return this.cachedPoints.get();
    }

    static final class CachedPoints {
        private static final long VALID_DURATION = TimeUnit.MINUTES.toMillis(2);
        private final int points;
        private final long timestampMillis;

        /**
         * A reset snapshot has timestamp zero. Once the device has been up more than two minutes
         * it is never fresh, and the next read goes to the network.
         */
        private CachedPoints() {
            this.points = 0;
            this.timestampMillis = 0;
        }

        final int getPoints() {
            return this.points;
        }

        final boolean isFresh() {
            // elapsedRealtime counts from boot and ignores wall-clock changes. For example, points
            // stored at 500000 ms stay fresh until 620000 ms.
            return SystemClock.elapsedRealtime() < this.timestampMillis + VALID_DURATION;
        }

        private CachedPoints(int points) {
            this.points = points;
            this.timestampMillis = SystemClock.elapsedRealtime();
        }

        CachedPoints(int points, int ignored) {
            this(points);
        }
    }
}
