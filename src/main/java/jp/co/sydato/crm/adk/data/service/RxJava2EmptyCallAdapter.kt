/*
 * Wraps another RxJava call adapter for Single or Observable return types and drops the
 * EmptyResponseBody marker from its output. The wrapped adapter produces the stream, each item is
 * flat-mapped, and the result is turned back into the declared type.
 */
package jp.co.sydato.crm.adk.data.service

import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class RxJava2EmptyCallAdapter<R>(
    private val type: ParameterizedType,
    delegateFactory: () -> CallAdapter<R, Any>
) : CallAdapter<R, Any> {

    /**
     * Resolved on the first adapt call, not at construction.
     */
    private val delegate: CallAdapter<R, Any> by lazy { delegateFactory() }

    // Turns an empty response body into an empty stream instead of emitting it
    private fun toObserver(call: Call<R>): Observable<Any> {
        return when (val adapted = delegate.adapt(call)) {
            is Single<*> -> (adapted as Single<Any>).toObservable()
            is Observable<*> -> adapted as Observable<Any>
            else -> throw UnsupportedOperationException()
        }.flatMap {
            if (it == EmptyResponseBody) Observable.empty<Any>()
            else Observable.just(it)
        }
    }

    override fun adapt(call: Call<R>): Any = when (type.rawType) {
        // An empty body leaves no item, so singleOrError emits NoSuchElementException.
        Single::class.java -> toObserver(call).singleOrError()
        Observable::class.java -> toObserver(call)
        else -> throw UnsupportedOperationException()
    }

    /**
     * For Single<Foo>, Foo is the type the converters decode.
     */
    override fun responseType(): Type = type.actualTypeArguments[0]
}
