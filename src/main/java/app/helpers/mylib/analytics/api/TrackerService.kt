/*
 * Declares the tracker's suspend GET calls. Two send a caller-built query map for an install, and
 * one sends purchase fields. Each returns the Retrofit Response, so callers can check the status
 * and body.
 */
package app.helpers.mylib.analytics.api

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface TrackerService {

    @GET("/application/install")
    suspend fun sendAfterInstallationFBAsync(@QueryMap myMap: HashMap<String, String>): Response<String>

    @GET("/appsflyer/install")
    suspend fun sendAfterInstallationAppsflyerAsync(@QueryMap myMap: HashMap<String, String>): Response<String>

    @GET("/application/purchase")
    suspend fun sendPurchaseAsync(
        @Query("id") id: String?, @Query("original_transaction_id") transactionId: String,
        @Query("bundle_id") bundleId: String
    ): Response<ResponseBody>

}
