package com.talroren.patient.di

import com.talroren.networking.domain.api.ApiSettings
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.api.util.ResultAdapterFactory
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceProvider : (Scope, DefinitionParameters) -> CbmApiService {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): CbmApiService {
        val okHttpClient = scope.get<OkHttpClient>(OkHttpClient::class, null, null)
        // Retrofit rejects a base URL whose path lacks a trailing slash; endpoint paths resolve
        // under this one (ApiSettings: the api.base_url property, else the server's URL).
        val host = ApiSettings.baseUrl
        val gson = scope.get<Gson>(Gson::class, null, null)
        return Retrofit.Builder()
            .baseUrl(host)
            .addCallAdapterFactory(ResultAdapterFactory())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(CbmApiService::class.java)
    }
}
