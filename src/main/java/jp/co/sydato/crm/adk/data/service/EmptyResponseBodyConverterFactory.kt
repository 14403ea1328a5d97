package jp.co.sydato.crm.adk.data.service

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import io.reactivex.Maybe
import io.reactivex.Observable

import retrofit2.Converter
import retrofit2.Retrofit

import okhttp3.ResponseBody

class EmptyResponseBodyConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        return EmptyResponseBodyConverter {
            // Unwrap the body type from the reactive wrapper types before delegating
            val actualType = when (type) {
                is ParameterizedType -> {
                    val rawType = type.rawType
                    (if (rawType == Maybe::class.java
                            || rawType == Observable::class.java) {
                        // For Maybe or Observable, delegate using the first type argument; other types pass
                        // through unchanged.
                        type.actualTypeArguments[0]
                    } else {
                        null
                    }) ?: type
                }
                else -> type
            }

            // Passing this factory skips it, so the next registered converter handles the body.
            retrofit.nextResponseBodyConverter(this, actualType, annotations)
        }
    }
}
