/*
 * Retrofit endpoints for a shop's shelf-plan categories and for downloading a file by its path.
 */
package fc

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import ua.lanlefen.digitalassistant.domain.model.network.JaltaraCategoriesResponse

/** The shop's shelf plans by category, and their files. */
interface JaltaraService {

    @GET("digital-assist/mobile/planograms/categories")
    fun getJaltaraCategories(@Query("shopId") shopId: String, @Header("Authorization") token: String): Single<JaltaraCategoriesResponse>

    @GET
    @Streaming
    fun downloadJaltara(@Url filePath: String, @Header("Authorization") token: String): Single<ResponseBody>
}
