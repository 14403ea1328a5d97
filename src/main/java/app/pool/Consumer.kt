/*
 * Callback that receives one value of type T.
 */
package app.pool

interface Consumer<T> {
  fun accept(t: T)
}
