/*
 * Claims parameterized Single and Observable return types for the empty-aware adapter and returns
 * null for everything else, so Retrofit tries later factories.
 */
package jp.co.sydato.crm.adk.data.service

import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class RxJava2EmptyCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (returnType !is ParameterizedType) return null
        return when (returnType.rawType) {
            Single::class.java,
            Observable::class.java -> RxJava2EmptyCallAdapter<Any>(returnType) {
                // nextCallAdapter skips this factory, so the delegate comes from factories
                // registered after it and never loops back here.
                retrofit.nextCallAdapter(
                    this,
                    returnType,
                    annotations
                ) as CallAdapter<Any, Any>
            }
            else -> null
        }
    }
}
