/*
 * Builds one shared Retrofit TrackerService in the companion's init block, which runs once, when
 * the companion is first used. Requests go through OkHttp with full body logging, and responses
 * are converted with Gson.
 */
package app.helpers.mylib.analytics.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TrackerApi {
    companion object{
        val service: TrackerService

        init {
            val logging = HttpLoggingInterceptor()
                // set your desired log level
            logging.level = HttpLoggingInterceptor.Level.BODY
             val okHttpClient = OkHttpClient.Builder()
                 .addInterceptor(logging)
                 .retryOnConnectionFailure(false)
                 .build()

            val retrofit = Retrofit.Builder()
                // The tracker is an outside server: the tracker.url setting points it elsewhere.
                .baseUrl(System.getProperty("tracker.url", "https://tracker.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
            service = retrofit.create(TrackerService::class.java)
        }

    }
}
