/*
 * Fixed-capacity LIFO object pool for AndroidX Pools: released instances are stored in an array
 * and acquire returns the most recently released one first.
 */
package app.pool

import androidx.core.util.Pools.Pool

open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

  private val pool: Array<Any?>
  private var poolSize: Int = 0

  init {

    // A capacity of zero or less makes the constructor throw.
    if (maxPoolSize <= 0) {
      throw IllegalArgumentException("The max pool size must be > 0")
    }
    pool = arrayOfNulls(maxPoolSize)
  }

  private fun contains(element: T): Boolean {
    // Identity comparison over the filled slots, so each release costs time proportional to the
    // pooled count.
    for (i in 0 until poolSize) {
      if (pool[i] === element) {
        return true
      }
    }
    return false
  }

  override fun release(instance: T): Boolean {
    if (contains(instance)) {
      throw IllegalStateException("Already in the pool!")
    }
    // When the pool is full the instance is not kept and false is returned.
    if (poolSize < pool.size) {
      pool[poolSize] = instance
      poolSize++
      return true
    }
    return false
  }

  override fun acquire(): T? {
    if (poolSize > 0) {
      val lastPooledIndex = poolSize - 1
      val instance = pool[lastPooledIndex] as T
      // Clearing the slot stops the pool from holding a reference to an object it has handed out.
      pool[lastPooledIndex] = null
      poolSize--
      return instance
    }
    return null
  }
}
