/*
 * Describes one menu item read from JSON through Gson annotations. The JSON key additional_images
 * fills additionalImageUrls, and DateTypeAdapter parses lastUpdated. The class is Serializable, so
 * it can travel in Java serialization.
 */
package jp.co.sydato.crm.adk.data.service

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import jp.co.sydato.crm.adk.data.service.converter.DateTypeAdapter
import jp.co.sydato.crm.adk.util.Json

/**
 * The nullable fields formattedText, takeoutPriceList, additionalImageUrls and additionalInfo may
 * be absent, so readers must handle null.
 */
@Json
data class Menu(
    val id: Int,
    val name: String,
    val price: String,
    val imageUrl: String,
    val description: String,
    val formattedText: List<List<String>>?,
    val takeoutPriceList: List<List<String>>?,
    @SerializedName("additional_images")
    val additionalImageUrls: List<String>?,
    val additionalInfo: AdditionalInfo?,
    val remarks: String,
    val remarksUrl: String,
    val externalUrl1: String,
    val externalUrlTitle1: String,
    val externalUrl2: String,
    val externalUrlTitle2: String,
    @JsonAdapter(DateTypeAdapter::class)
    val lastUpdated: Date,
    val menuOption: MenuOption,
    val categories: List<CategoryInMenu>
) : Serializable {

    /**
     * Yields an empty list when additionalInfo is null or has no sizeList, so callers can iterate
     * without null checks.
     */
    val sizeInfo: List<SizeInfo>
        get() = additionalInfo?.sizeList ?: emptyList()
}
