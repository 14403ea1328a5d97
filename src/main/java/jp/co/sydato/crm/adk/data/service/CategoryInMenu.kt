package jp.co.sydato.crm.adk.data.service

import java.io.Serializable

import jp.co.sydato.crm.adk.util.Json

import r3.c_2

/**
 * Implements Serializable, so every property type must stay serializable as well.
 */
@Json
data class CategoryInMenu(
    @c_2("app_menu_category_id")
    val id: Int,
    @c_2("app_menu_category_name")
    val name: String
) : Serializable
