/*
 * Empty subclass of Glide's AppGlideModule that overrides no configuration.
 */
package jp.co.sydato.crm.adk.util

import com.bumptech.glide.module.AppGlideModule

class AppOkHttpGlideModule : AppGlideModule()
