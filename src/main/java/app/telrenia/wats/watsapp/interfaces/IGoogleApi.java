/*
 * Retrofit service that sends a GET to whatever full URL is passed at call time and yields the
 * body as a String Call.
 */
package app.telrenia.wats.watsapp.interfaces;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface IGoogleApi {

    @GET
    Call<String> getDataFromGoogleApi(
            @Url String url
    );

}
