/*
 * Groups seven separate CacheStore instances, each created with the bundle and kept private to it.
 */
package app.core

/**
 * Holds multiple stores in one object.
 */
class StoreBundle {
    private val firstStore = CacheStore()
    private val secondStore = CacheStore()
    private val thirdStore = CacheStore()
    private val fourthStore = CacheStore()
    private val fifthStore = CacheStore()
    private val sixthStore = CacheStore()
    private val seventhStore = CacheStore()
}
