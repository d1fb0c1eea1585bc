/*
 * Retrofit endpoint that fetches a URL supplied per call and emits the parsed YoutubeData.
 */
package best.hh.musicplayerapp.data.retrofit;

import best.hh.musicplayerapp.data.YoutubeData;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GithubService {
    @GET
    Flowable<YoutubeData> getData(@Url String query);
}
