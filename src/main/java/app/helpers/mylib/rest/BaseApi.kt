/*
 * Builds a Retrofit implementation of interface T for the given base URL, with Gson conversion,
 * logging of full request and response bodies, and no automatic retry after a connection failure.
 */
package app.helpers.mylib.rest

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

inline fun <reified T> baseApiInstance(endPoint: String): T {
    val logging = HttpLoggingInterceptor()
    logging.level = HttpLoggingInterceptor.Level.BODY
    val httpClient = OkHttpClient.Builder()
        .addInterceptor(logging)
        .retryOnConnectionFailure(false)
    val instance = Retrofit.Builder()
        .baseUrl(endPoint)
        .addConverterFactory(GsonConverterFactory.create())
        .client(httpClient.build())
        .build()
    return instance.create(T::class.java)
}
