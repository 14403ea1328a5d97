package jp.co.sydato.crm.adk.data.service.interceptor

import android.net.ConnectivityManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.co.sydato.crm.adk.data.service.ErrorResponse
import jp.co.sydato.crm.adk.data.service.HttpError
import jp.co.sydato.crm.adk.data.service.NetworkException
import jp.co.sydato.crm.adk.data.service.OfflineError
import jp.co.sydato.crm.adk.data.service.TimeoutError
import jp.co.sydato.crm.adk.data.service.UnknownError
import okhttp3.Interceptor
import okhttp3.Response
import java.net.SocketTimeoutException

// OkHttp exception interceptor
class NetworkErrorInterceptor(private val connectivityManager: ConnectivityManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Check the connectivity state
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Fails with OfflineError before sending when there is no active network.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
            throw NetworkException(OfflineError)
        }


        // make request
        val response: Response = try {
            chain.proceed(chain.request())
        } catch (e: SocketTimeoutException) {
            // This catch must stay above the Throwable catch, or timeouts would report
            // UnknownError.
            throw NetworkException(TimeoutError)
        } catch (e: Throwable) {
            // Any other failure, including one from later interceptors, becomes UnknownError.
            throw NetworkException(UnknownError)
        }


        // Success response
        if (response.isSuccessful) {
            return response
        }


        // Fail response
        val messages = try {

            /**
             * response.body is readable once so it is required to get the value on try block
             * as a String or other typed value and use the value in final instead of try block.
             */
            val bodyText = response.body!!.string()
            // A missing body or one that is not ErrorResponse JSON gives UnknownError rather than
            // HttpError.
            val errorBody = Gson().fromJson<ErrorResponse>(bodyText, object : TypeToken<ErrorResponse>(){}.type)
            errorBody.messages
        } catch (e: Throwable) {
            throw NetworkException(UnknownError)
        }

        // Every non-2xx response ends as an exception, so callers never receive it as a Response.
        throw NetworkException(HttpError(response.code, messages))
    }
}
