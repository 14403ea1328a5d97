package jp.co.sydato.crm.adk.data.service

import java.io.Serializable
import jp.co.sydato.crm.adk.util.Json

/**
 * A menu category as menus/categories returns it.
 */
@Json
data class Category(val id: Int, val name: String) : Serializable
