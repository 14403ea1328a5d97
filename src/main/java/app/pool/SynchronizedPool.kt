/*
 * Subclass of SimplePool in which release and acquire each run while holding one private lock, so
 * the duplicate check and the array update happen as one step across threads.
 */
package app.pool

class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {

  private val lock = Any()

  override fun release(instance: T): Boolean {
    synchronized(lock) {
      return super.release(instance)
    }
  }

  override fun acquire(): T? {
    synchronized(lock) {
      return super.acquire()
    }
  }
}
