/*
 * Converts a response body through a delegate converter, but returns the EmptyResponseBody marker
 * when the body holds no bytes.
 */
package jp.co.sydato.crm.adk.data.service

import java.io.IOException

import retrofit2.Converter

import okhttp3.ResponseBody

class EmptyResponseBodyConverter(private val delegateFactory: () -> Converter<ResponseBody, Any>) : Converter<ResponseBody, Any> {
    /**
     * Built on first use, so empty bodies never create the delegate.
     */
    private val delegate by lazy { delegateFactory() }

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): Any? {
        val length = value.contentLength()
        return when {
            // With unknown length (-1), the body is read fully to test emptiness, then rewrapped
            // because reading consumed it.
            length == -1L -> {
                val bytes = value.bytes()
                if (bytes.isNotEmpty()) {
                    delegate.convert(ResponseBody.create(value.contentType(), bytes))
                } else {
                    EmptyResponseBody
                }
            }
            length == 0L -> EmptyResponseBody
            else -> delegate.convert(value)
        }
    }
}
