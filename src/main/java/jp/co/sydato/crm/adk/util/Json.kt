package jp.co.sydato.crm.adk.util

/**
 * 在类注明开启Json解析
 */
@Target(AnnotationTarget.CLASS)
annotation class Json
