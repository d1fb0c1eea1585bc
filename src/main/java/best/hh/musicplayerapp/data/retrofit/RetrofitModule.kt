/*
 * Creates Retrofit service proxies that parse JSON bodies with Gson and may return RxJava 2 types.
 */
package best.hh.musicplayerapp.data.retrofit

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitModule {
    /**
     * A full URL given to a service method through @Url replaces baseUrl.
     */
    fun <T> getService(service: Class<T>, baseUrl: String): T {
        // Builds a new Retrofit on every call; a baseUrl whose path does not end in a slash makes
        // the builder throw.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
    }
}
