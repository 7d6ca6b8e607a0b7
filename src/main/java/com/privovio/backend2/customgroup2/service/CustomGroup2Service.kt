/*
 * Declares the Retrofit requests for cloud custom stock groups, the user's group ordering, and
 * stock search. Each method takes the Authorization header value first. CustomGroup2Web fills it
 * and builds the bodies and query strings.
 */
package com.privovio.backend2.customgroup2.service

import com.privovio.backend2.customgroup2.service.api.data.CustomGroup
import com.privovio.backend2.customgroup2.service.api.data.SearchedStock
import com.privovio.backend2.customgroup2.service.api.data.UserConfiguration
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomGroup2Service {
    /**
     * The group list is filtered by one market type, passed as a text query value.
     */
    @GET("CustomGroup2/api/CustomGroup")
    suspend fun getCustomGroup(
        @Header("Authorization") authorization: String,
        @Query("marketType") marketType: String
    ): Response<List<CustomGroup>>

    /**
     * CustomGroup2Web sends a new group with no stocks. The group returned here is the server's
     * copy.
     */
    @POST("CustomGroup2/api/CustomGroup")
    suspend fun createCustomGroup(
        @Header("Authorization") authorization: String,
        @Body customGroup: CustomGroup
    ): Response<CustomGroup>

    /**
     * The id goes into the path and is also inside the body. CustomGroup2Web takes both from the
     * same group.
     */
    @PUT("CustomGroup2/api/CustomGroup/{id}")
    suspend fun updateCustomGroup(
        @Header("Authorization") authorization: String,
        @Path("id") id: String,
        @Body customGroup: CustomGroup
    ): Response<Unit>

    @DELETE("CustomGroup2/api/CustomGroup/{id}")
    suspend fun deleteCustomGroup(
        @Header("Authorization") authorization: String,
        @Path("id") id: String
    ): Response<Unit>

    @GET("CustomGroup2/api/UserConfiguration")
    suspend fun getUserConfiguration(
        @Header("Authorization") authorization: String
    ): Response<UserConfiguration>

    /**
     * Replaces the configuration that holds each group's order position.
     */
    @PUT("CustomGroup2/api/UserConfiguration")
    suspend fun updateConfiguration(
        @Header("Authorization") authorization: String,
        @Body configuration: UserConfiguration
    ): Response<Unit>

    /**
     * Sends the language as an Accept-Language header. The market types arrive as one comma-joined
     * string of numeric codes, for example "1,4".
     */
    @GET("CustomGroup2/api/Search")
    suspend fun searchStocks(
        @Header("Authorization") authorization: String,
        @Header("Accept-Language") language: String,
        @Query("keyword") keyword: String,
        @Query("marketTypes") marketTypes: String
    ): Response<List<SearchedStock>>
}
