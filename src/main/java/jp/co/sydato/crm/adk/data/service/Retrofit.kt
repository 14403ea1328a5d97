/*
 * Builds the shared HTTP and Retrofit setup. Every client from okHttpClientBuilder shares one disk
 * cache and runs the network-error and user-agent interceptors before any extra ones.
 * authOKHttpClient adds an auth interceptor on top of those. retrofitBuilder wires the base URL,
 * the converters and the RxJava call adapters, and leaves choosing the client to the caller.
 */
package jp.co.sydato.crm.adk.data.service

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import config.ServerSettings
import app.di.AppKodein.kodein
import jp.co.sydato.crm.adk.data.service.interceptor.AuthInterceptor
import jp.co.sydato.crm.adk.data.service.interceptor.NetworkErrorInterceptor
import jp.co.sydato.crm.adk.data.service.interceptor.UserAgentInterceptor
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.kodein.di.direct
import org.kodein.di.generic.instance
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

fun authOKHttpClient(): OkHttpClient = okHttpClientBuilder(AuthInterceptor(kodein.direct.instance())).build()

private val sharedCache: Cache by lazy {
    // Built on first use, so the Context is fetched from the container only when a client is first
    // made; the cap is 10 * 1024 * 1024 = 10,485,760 bytes.
    Cache(kodein.direct.instance<Context>().cacheDir, (10 * 1024 * 1024).toLong())
}

fun okHttpClientBuilder(vararg extraInterceptors: Interceptor): OkHttpClient.Builder {
    val builder = OkHttpClient.Builder()
        .cache(sharedCache)
        .addInterceptor(NetworkErrorInterceptor(kodein.direct.instance<ConnectivityManager>()))
        .addInterceptor(UserAgentInterceptor())

    // Extra interceptors run after the two fixed ones, in the order they are passed.
    extraInterceptors.forEach { builder.addInterceptor(it) }

    return builder
}

fun retrofitBuilder(): Retrofit.Builder {
    return Retrofit.Builder()
        .baseUrl(ServerSettings.url("https://api.app4.restaurant.example/api/"))
        .addConverterFactory(EmptyResponseBodyConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
        .addCallAdapterFactory(RxJava2EmptyCallAdapterFactory())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
}
