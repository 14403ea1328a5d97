package jp.co.valvilio.pointpartner.partnersdk.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * {"maintenance": {"text", "link", "start_time", "end_time"} or absent,
 * "banners": [{"image_url", "link_url", "start_time", "end_time", "client_ids": [..]}]}.
 */
public final class BannerResponse {
    @SerializedName("maintenance")
    private MaintenanceEntry maintenance;
    @SerializedName("banners")
    private List<Banner> banners;

    public MaintenanceEntry getMaintenance() {
        return maintenance;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    /**
     * One banner, shown from start to end (epoch ms; 0 leaves that side open) to the listed clients, or to all when none are listed.
     */
    public static final class Banner {
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("link_url")
        private String url;
        @SerializedName("start_time")
        private long start;
        @SerializedName("end_time")
        private long end;
        @SerializedName("client_ids")
        private List<String> clientIds;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public long getStart() {
            return start;
        }

        public long getEnd() {
            return end;
        }

        public List<String> getClientIds() {
            return clientIds;
        }
    }
}
