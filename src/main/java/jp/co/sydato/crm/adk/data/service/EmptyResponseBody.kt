package jp.co.sydato.crm.adk.data.service

/**
 * Stands for a response without body until RxJava2EmptyCallAdapter drops it.
 */
object EmptyResponseBody
