package jp.co.sydato.crm.adk.util

import T0.a_2

/**
 * Declares no members of its own; everything comes from the superclass.
 */
class AppOkHttpGlideModule : a_2()
