/*
 * Gson wrapper that unpacks a JSON object whose menus array holds Category items.
 */
package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json

@Json
data class CategoryResponse(val menus: List<Category>)
