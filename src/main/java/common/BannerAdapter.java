/*
 * Feeds a ViewPager one NetworkImageView per page, loading each banner's image through the given
 * ImageLoader and reporting its link on tap. setBanners swaps the list and tells the pager to
 * rebuild; the pager should start at getStartPosition, the page that shows the first banner.
 */
package common;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.pointpartner.partnersdk.api.model.BannerResponse;

/**
 * Banner pages with two extra pages at each end, so the pager can wrap around: page i shows
 * banner (i - 2) mod n.
 */
public final class BannerAdapter extends PagerAdapter {
    public interface OnBannerClickListener {
        void onBannerClick(String url);
    }

    private final ImageLoader imageLoader;
    private List<BannerResponse.Banner> banners = new ArrayList<>();
    private OnBannerClickListener listener;

    public BannerAdapter(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public void setBanners(ArrayList<BannerResponse.Banner> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    public int getStartPosition() {
        return 2;
    }

    @Override
    public int getCount() {
        // An empty list gives no pages, which also keeps instantiateItem from taking a modulo by
        // zero.
        return banners.isEmpty() ? 0 : banners.size() + 4;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adding the size before the second modulo makes Java's negative remainder positive: with
        // 3 banners, position 0 gives (-2 % 3 + 3) % 3 = 1, position 2 gives 0 and position 6
        // gives 1.
        final BannerResponse.Banner banner = banners.get(((position - 2) % banners.size() + banners.size()) % banners.size());
        NetworkImageView view = new NetworkImageView(container.getContext());
        view.setImageUrl(banner.getImageUrl(), imageLoader);
        // The listener field is read at tap time, so one set later still applies.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClick(banner.getUrl());
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
