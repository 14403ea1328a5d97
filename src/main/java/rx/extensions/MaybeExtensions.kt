package rx.extensions

import D3.h_2
import D3.p_2

/**
 * The scheduler argument is applied first, then observeOnMain.
 */
fun <T> h_2<T>.subscribeOnObserveMain(scheduler: p_2 = b4.a_2.b()): h_2<T> =
    l(scheduler).observeOnMain()

fun <T> h_2<T>.observeOnMain(): h_2<T> =
    i(F3.a_2.a())
