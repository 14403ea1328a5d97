package jp.co.valvilio.pointpartner.partnersdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import common.BannerAdapter;
import common.BannerUtils;
import common.NetworkReceiver;
import jp.co.valvilio.pointpartner.partnersdk.api.model.BannerResponse;
import jp.co.valvilio.pointpartner.partnersdk.api.model.MaintenanceEntry;
import jp.co.valvilio.sdtd.analytics.AnalyticsConfig;

/**
 * <p>
 * Fragment to display an auto-scrolling banner pager.
 * </p>
 * <p>
 * During maintenance, the pager stays hidden and a text field with maintenance information is
 * shown instead. Clicking on that field opens the maintenance link.
 * </p>
 */
public class BannerFragment extends Fragment implements Response.Listener<BannerResponse>, NetworkReceiver.Listener {
    /**
     * Keeps at most five bitmaps. sizeOf is not overridden, so each entry counts as 1 whatever its
     * byte size, and the least recently used URL is evicted first.
     */
    private static final class ImageCache implements ImageLoader.ImageCache {
        private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(5);

        @Override
        public Bitmap getBitmap(String url) {
            return cache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            cache.put(url, bitmap);
        }
    }

    private ViewPager bannerPager;
    private TextView maintenanceText;
    private BannerAdapter bannerAdapter;
    String maintenanceLink;
    private float bannerHeight;
    private NetworkReceiver networkReceiver;
    /**
     * Moves one page forward every 3000 ms and reposts itself, so it runs until its callbacks are
     * removed. With no pages (count 0) it only reschedules.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            final int count = bannerAdapter.getCount();
            final int next = bannerPager.getCurrentItem() + 1;
            // Taking the index modulo count keeps it in range: with count 7 and current item 6,
            // next is 7 and 7 % 7 gives page 0.
            if (count > 0) bannerPager.setCurrentItem(next % count);
            startAutoScroll();
        }
    };
    /**
     * Kept so onStop can cancel the latest banner request. It is replaced on every
     * network-triggered retry.
     */
    private Request<?> request;

    /**
     * Inflate a fragment view that provides a ViewPager and maintenance text view, defined by
     * {@link R.layout#rpcsdk_fragment_banner}.
     * @see BannerFragment
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        final View view = inflater.inflate(
                R.layout.rpcsdk_fragment_banner,
                container,
                false);

        bannerPager = view.findViewById(R.id.rpcsdk_banner_viewpager);
        maintenanceText = view.findViewById(R.id.rpcsdk_maintenance_info);

        // Create adapter with an ImageLoader backed by a small in-memory cache and handle click events on page items.
        final RequestQueue requestQueue = RPCManager.INSTANCE.getRequestQueue();
        // Each view creation gets a new ImageCache, so cached bitmaps do not outlive the fragment
        // view.
        final ImageLoader imageLoader = new ImageLoader(requestQueue, new ImageCache());
        bannerAdapter = new BannerAdapter(imageLoader);
        bannerAdapter.setOnBannerClickListener(new BannerAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(String url) {
                // A banner without a URL does nothing: no browser launch and no analytics event.
                if (url != null) {
                    // Open the item's link in a browser activity.
                    try {
                        final Intent browserIntent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        // No activity can open the link.
                    }

                    // Send analytics
                    final HashMap<String, Object> data = new HashMap<>();
                    data.put("pgn", "barcode");
                    data.put("cp.target", "banner");
                    data.put("cp.url", url);
                    // The analytics event is sent even if no activity could open the link.
                    new AnalyticsConfig.Event("rat.click", data).send();
                }
            }
        });

        // Offset the banner edges by applying margin and padding.
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Padding of 7% of the screen width on each side lets the neighbouring pages show at the
        // edges. For example, 1080 px gives 75 px.
        final int pagePadding = (int) (metrics.widthPixels * 0.07);
        // The margin is in dp and is converted to pixels with the density below. For example, 15
        // at density 3 gives 45 px.
        final float pageMargin = 15;

        // Set options on the ViewPager that is the basis for the scrolling banners.
        bannerPager.setOffscreenPageLimit(2);
        bannerPager.setPageMargin((int) (pageMargin * metrics.density));
        bannerPager.setPadding(pagePadding, 0, pagePadding, 0);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Any scroll state change, including a user drag, cancels the pending auto-scroll.
                // It restarts only once the pager is idle again.
                stopAutoScroll();
                // State 0 is ViewPager.SCROLL_STATE_IDLE. The jump is done only after the pager
                // has settled.
                if (state != 0) {
                    return;
                }
                // Once idle, jump from the pages at either end to their equivalent pages so the pager wraps around.
                final ViewPager viewPager = bannerPager;
                final BannerAdapter adapter = bannerAdapter;
                final int currentItem = bannerPager.getCurrentItem();
                final int pageCount = adapter.getCount();
                // This mapping assumes two padding pages at each end of the adapter. With
                // pageCount 7, item 0 goes to 3, item 1 to 4, item 6 to 3 and item 5 to 2. Items 2
                // to 4 stay as they are.
                final int newCurrentItem = currentItem == 0 ? pageCount - 4 :
                        currentItem == 1 ? pageCount - 3 :
                        currentItem == pageCount - 1 ? 3 :
                        currentItem == pageCount - 2 ? 2 :
                        currentItem;
                // No animation, so the jump between equivalent pages is not visible.
                viewPager.setCurrentItem(newCurrentItem, false);
                startAutoScroll();
            }
        });

        // The banner height is a fixed fraction of the screen width plus the page margin.
        final float bannerAspectRatio = 0.1921875f;
        // Uses the screen width, not the container width. For example, a width of 1080 px at
        // density 3 gives 207.56 + 45 = 252.56, rounded to 253 px in onResponse.
        bannerHeight = (bannerAspectRatio * metrics.widthPixels) + (pageMargin * metrics.density);
        return view;
    }

    /**
     * Remove broadcast receiver.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The null check keeps unregister paired with the registration in onResume, so the
        // receiver is never unregistered twice.
        if (networkReceiver != null) {
            final Activity activity = getActivity();
            activity.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /**
     * Register broadcast receiver.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The receiver lives only between onResume and onPause, so retries happen only while the
        // fragment is resumed.
        if (networkReceiver == null) {
            networkReceiver = new NetworkReceiver(this);
            getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Start auto-scrolling the banners.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Start auto-scrolling.
        startAutoScroll();
    }

    private void startAutoScroll() {
        // Posting does not remove an earlier post. The caller is expected to have cancelled any
        // pending run first.
        bannerPager.postDelayed(autoScrollTask, 3000);
    }

    private void stopAutoScroll() {
        bannerPager.removeCallbacks(autoScrollTask);
    }

    /**
     * Handle a successful banner response and show either the maintenance information or the banners.
     * @param response API response object with maintenance information and banners.
     */
    @Override
    public void onResponse(BannerResponse response) {
        // Check if we are in maintenance mode to show text or otherwise show banners.
        if (BannerUtils.isMaintenance(System.currentTimeMillis(), response.getMaintenance())) {

            // Show maintenance info.
            final MaintenanceEntry maintenance = response.getMaintenance();
            // The response can arrive after the view is gone, so the height is set only when a
            // view exists.
            final View view = getView();
            if (view != null) {
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = Math.round(bannerHeight);
                view.setLayoutParams(layoutParams);
            }
            // Stored on the fragment so BannerClickListener reads the current link at click time.
            maintenanceLink = maintenance.getLink();
            maintenanceText.setText(maintenance.getText());
            maintenanceText.setVisibility(View.VISIBLE);
            maintenanceText.setOnClickListener(new BannerClickListener(this));
        } else {
            // Show the available banners.
            final ArrayList banners = BannerUtils.getBanners(response, RPCManager.INSTANCE.getAccessToken(), System.currentTimeMillis());
            // With no banners, nothing changes and the pager keeps its current visibility.
            if (!banners.isEmpty()) {
                final View view = getView();
                if (view != null) {
                    // Set fixed height.
                    final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = Math.round(bannerHeight);
                    view.setLayoutParams(layoutParams);
                }
                bannerAdapter.setBanners(banners);
                bannerPager.setVisibility(View.VISIBLE);
                // Starts at the adapter's start position rather than 0, so the first page shown is
                // not a wrap-around padding page.
                bannerPager.setCurrentItem(bannerAdapter.getStartPosition(), false);
            }
        }
    }

    /**
     * Cancel the pending request and stop auto-scrolling.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here stops a late response from updating a stopped fragment.
        if (request != null) request.cancel();
        bannerPager.removeCallbacks(autoScrollTask);
    }

    /**
     * On network changed, re-try if there are no banners displayed.
     * @param isConnected Whether the network is connected now.
     */
    @Override
    public void onNetworkChanged(boolean isConnected) {
        // Only retries while no banners are loaded, so a reconnect does not reload banners that
        // are already showing.
        if (isConnected && bannerAdapter.getCount() == 0) {
            request = RPCManager.INSTANCE.enqueueRequest(this);
        }
    }
}
