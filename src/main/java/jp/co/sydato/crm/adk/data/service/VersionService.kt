package jp.co.sydato.crm.adk.data.service

import D3.h_2

class VersionService {

    private val api: VersionApi = retrofitBuilder()
        .g(okHttpClientBuilder().b())
        .e()
        .create(VersionApi::class.java)

    /**
     * The platform parameter is always APP_PLATFORM_ANDROID. Callers supply only the version name.
     */
    fun getLatestVersions(versionName: String): h_2<Version> =
        api.getLatestVersion(versionName, APP_PLATFORM_ANDROID)

    companion object {
        const val APP_PLATFORM_ANDROID = "2"
    }
}
