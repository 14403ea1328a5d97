package app.core

/**
 * One store of the StoreBundle; it keeps nothing yet.
 */
class CacheStore
