/*
 * Gson model of one coupon. It is Serializable so it can pass through Java serialization, and
 * every field is a String, Int or Date, all of which Java serialization supports.
 */
package jp.co.sydato.crm.adk.data.service

import java.io.Serializable
import java.util.Date

import jp.co.sydato.crm.adk.data.service.converter.DateTypeAdapter
import jp.co.sydato.crm.adk.data.service.converter.ImageUrlTypeAdapter
import jp.co.sydato.crm.adk.util.Json

import com.google.gson.annotations.JsonAdapter

/**
 * Gson reads barcodeUrl, imageUrl and expiredAt through the named adapter classes instead of its
 * default conversion, and reads every other field in the usual way.
 */
@Json
data class Coupon(val id: String,
                  val no: String,
                  val couponsCustomerId: String,
                  @JsonAdapter(ImageUrlTypeAdapter::class)
                  val barcodeUrl: String,
                  @JsonAdapter(ImageUrlTypeAdapter::class)
                  val imageUrl: String,
                  val name: String,
                  val priceFrom: String,
                  val priceTo: String,
                  val desc: String,
                  val condition: Int,
                  @JsonAdapter(DateTypeAdapter::class)
                  val expiredAt: Date) : Serializable
