/*
 * Builds a VersionApi from retrofitBuilder and okHttpClientBuilder, then asks it for the latest
 * version, always sending the Android platform code.
 */
package jp.co.sydato.crm.adk.data.service

import io.reactivex.Maybe

class VersionService {

    private val api: VersionApi = retrofitBuilder()
        .client(okHttpClientBuilder().build())
        .build()
        .create(VersionApi::class.java)

    fun getLatestVersions(versionName: String): Maybe<Version> =
        api.getLatestVersion(versionName, APP_PLATFORM_ANDROID)

    companion object {
        // Passed as the platform query value on every request.
        const val APP_PLATFORM_ANDROID = "2"
    }
}
