/*
 * Declares the Retrofit GET endpoints for categories and menus; omitting the id sends an empty
 * category_id.
 */
package jp.co.sydato.crm.adk.data.service

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

internal interface MenusApi {

    @GET("menus/categories")
    fun getCategories(): Single<CategoryResponse>

    @GET("menus")
    fun getMenus(@Query("category_id") id: String = ""): Single<ResponseMenu>
}
