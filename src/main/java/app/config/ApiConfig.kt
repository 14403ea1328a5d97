package app.config

import config.ServerSettings

/**
 * Addresses and keys of the V-point pages. The keys and salts are placeholders of the right length.
 */
object ApiConfig {
    fun getVPointUrl(): String = ServerSettings.url("https://vpoint.example/app/login?")

    fun getBaseUrl(): String = ServerSettings.url("https://vpoint.example/agree?")

    fun getKeyA(): String = "0123456789abcdef"

    fun getKeyB(): String = "fedcba9876543210"

    fun getSaltA(): String = "salt-a"

    fun getSaltB(): String = "salt-b"
}
