/*
 * Caches API responses in memory and as JSON files in an api folder under the app cache directory.
 * cache emits any stored value before the source's values, then on completion merges them with
 * createCache and writes the result to both stores. Reads check memory first and fall back to the
 * file, with a per-key lock from getLock serializing file access.
 */
package jp.co.sydato.crm.adk.data.service

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import util.CacheKeyUtil

class HttpCacheManager(private val context: Context) {
    // Memory cache
    private val memoryCache = ConcurrentHashMap<String, Any>()

    /**
     * One lock object per cache key, created lazily by getLock and never removed.
     */
    private val lockMap = HashMap<String, Any>()

    private val gson = Gson()

    /**
     * Reified wrapper that builds a Gson TypeToken deserializer for T; the default createCache
     * keeps only the new value.
     */
    inline fun <reified T : Any> cache(key: String, source: Single<T>, noinline createCache: (cache: T?, new: T) -> T = { old, new -> new }): Observable<T> {
        val deserialize = { gson: Gson, json: String ->
            gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
        }

        return cache(key, source.toObservable(), createCache, deserialize)
    }

    fun <T : Any> cache(key: String, source: Observable<T>, createCache: (cache: T?, new: T) -> T, deserialize: (Gson, String) -> T): Observable<T> {
        val cacheKey = CacheKeyUtil.toUuid(key)

        // Shared by the callbacks below: the value read from the cache and the last value from the
        // source.
        var oldCache: T? = null
        var result: T? = null

        // Emit the stored cache first, then the fresh source; store the merged result on completion
        return Observable.concat(Maybe.create<T> { emitter ->
            try {
                emitter.onSuccess(getCache(cacheKey, deserialize))
            } catch (e: Throwable) {
                // A missing, unreadable or unparsable cache completes empty, so only the source
                // emits.
                emitter.onComplete()
            }
        }.toObservable().doOnNext {
            oldCache = it
        }, source.doOnNext {
            result = it
        }).doOnComplete {
            try {
                // If the source emitted nothing, result!! throws and the catch skips storing.
                val newCache = createCache.invoke(oldCache, result!!)

                memoryCache[cacheKey] = newCache as Any

                val cacheText = gson.toJson(newCache)

                synchronized(getLock(cacheKey)) {
                    val cacheFile = getCacheFile(cacheKey)
                    cacheFile.writeText(cacheText)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    /**
     * A memory hit returns directly; otherwise the file is read under the key lock, deserialized
     * and kept in memory.
     */
    private fun <T> getCache(key: String, deserializer: (Gson, String) -> T): T {
        // Get cache from memory
        val memoryCache = memoryCache.get(key)
        @Suppress("UNCHECKED_CAST")
        if (memoryCache != null)
            return memoryCache as T

        val json = synchronized(getLock(key)) {
            getCacheFile(key).readText()
        }

        val cache = deserializer(gson, json)
        // Write cache to memory
        this.memoryCache.put(key, cache as Any)

        return cache
    }

    /**
     * Creates the folder and an empty file when missing, so readers get an empty file rather than
     * a missing one.
     */
    private fun getCacheFile(key: String): File {
        val apiFolder = File(context.cacheDir, "api")
        if (!apiFolder.exists()) {
            apiFolder.mkdir()
        }

        val cacheFile = apiFolder.resolve(key)
        if (!cacheFile.exists()) {
            cacheFile.createNewFile()
        }

        return cacheFile
    }


    @Synchronized
    private fun getLock(key: String): Any {
        var lock = lockMap.get(key)
        if (lock == null) {
            lock = Object()
            lockMap.put(key, lock)
        }

        return lock
    }
}
