package config

object AdjustSettings {
    /** The app token issued by Adjust; a placeholder here. */
    const val appToken = "adjust-app-token"
}
