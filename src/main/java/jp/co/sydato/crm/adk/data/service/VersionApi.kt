/*
 * Retrofit call for GET versions that sends the version name and platform as query parameters;
 * Maybe may complete empty.
 */
package jp.co.sydato.crm.adk.data.service

import io.reactivex.Maybe

import retrofit2.http.GET
import retrofit2.http.Query

interface VersionApi {
  @GET("versions")
  fun getLatestVersion(
    @Query("v") versionName: String,
    @Query("platform") appType: String
  ): Maybe<Version>
}
