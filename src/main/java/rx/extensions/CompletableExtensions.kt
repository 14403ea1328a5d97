package rx.extensions

import D3.b_2
import D3.p_2

/**
 * The scheduler argument is applied first, then observeOnMain.
 */
fun b_2.subscribeOnObserveMain(scheduler: p_2 = b4.a_2.b()): b_2 =
    l(scheduler).observeOnMain()

fun b_2.observeOnMain(): b_2 =
    h(F3.a_2.a())
