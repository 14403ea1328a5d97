/*
 * Gson model of a menu category that maps the app_menu_category_id and app_menu_category_name JSON
 * keys to id and name.
 */
package jp.co.sydato.crm.adk.data.service

import java.io.Serializable

import jp.co.sydato.crm.adk.util.Json

import com.google.gson.annotations.SerializedName

@Json
data class CategoryInMenu(
    @SerializedName("app_menu_category_id")
    val id: Int,
    @SerializedName("app_menu_category_name")
    val name: String
) : Serializable
