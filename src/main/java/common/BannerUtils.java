/*
 * Decides by time windows whether maintenance is on and which banners to show.
 */
package common;

import java.util.ArrayList;

import jp.co.valvilio.pointpartner.partnersdk.api.model.BannerResponse;
import jp.co.valvilio.pointpartner.partnersdk.api.model.MaintenanceEntry;

public final class BannerUtils {
    private static boolean isActive(long now, long start, long end) {
        // A bound of 0 leaves that side open; start is inclusive and end exclusive, so with start
        // 100 and end 200, now 100 is active and now 200 is not.
        return (start == 0 || start <= now) && (end == 0 || now < end);
    }

    public static boolean isMaintenance(long now, MaintenanceEntry maintenance) {
        return maintenance != null && isActive(now, maintenance.getStart(), maintenance.getEnd());
    }

    /**
     * The banners active now that are meant for this client.
     */
    public static ArrayList<BannerResponse.Banner> getBanners(BannerResponse response, String clientId, long now) {
        ArrayList<BannerResponse.Banner> banners = new ArrayList<>();
        // A response with no banner list gives an empty result.
        if (response.getBanners() != null) {
            for (BannerResponse.Banner banner : response.getBanners()) {
                if (isActive(now, banner.getStart(), banner.getEnd())
                        && (banner.getClientIds() == null || banner.getClientIds().isEmpty() || banner.getClientIds().contains(clientId))) {
                    banners.add(banner);
                }
            }
        }
        return banners;
    }
}
