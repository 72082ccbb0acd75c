/*
 * Retrofit declarations for the news server: news lists, categories, search, comments and tips,
 * plus user login, registration, SMS codes, password, nickname and avatar changes. Each method
 * only describes a request, and calling it returns an unsent Call. The body is parsed into the
 * named response type, except for login, register and resetPassword, which leave it as a raw
 * ResponseBody. Many calls carry key and addition values next to their own parameters, and
 * user-scoped calls send the session token as a plain query, field or part.
 */
package com.garvinex.com.ruiyinews.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.garvinex.com.ruiyinews.model.netentity.AvatarResponse;
import com.garvinex.com.ruiyinews.model.netentity.ListResponse;
import com.garvinex.com.ruiyinews.model.netentity.MainPictureItem;
import com.garvinex.com.ruiyinews.model.netentity.NewsEnvelope;
import com.garvinex.com.ruiyinews.model.netentity.NewsPageResponse;
import com.garvinex.com.ruiyinews.model.netentity.NewsTopResponse;
import com.garvinex.com.ruiyinews.model.netentity.StatusOnlyResponse;
import com.garvinex.com.ruiyinews.model.netentity.StatusResponse;
import com.garvinex.com.ruiyinews.model.netentity.TabResponse;
import com.garvinex.com.ruiyinews.model.netentity.TipResponse;
import com.garvinex.com.ruiyinews.model.netentity.TypeListResponse;
import com.garvinex.com.ruiyinews.model.netentity.UserResponse;
import com.garvinex.com.ruiyinews.model.netentity.VideoResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * menuID, isScroll and typeID are fixed in the path, so only the page number varies;
     * getNewsListByType hits the same endpoint with typeID and isScroll chosen by the caller.
     */
    @GET("news/get-news-data.html?menuID=1&isScroll=1&typeID=1")
    Call<NewsPageResponse> getNewsList(@Query("currentPage") int currentPage);

    /**
     * Sent as a form-encoded POST; the raw ResponseBody leaves parsing of the reply to the caller.
     */
    @POST("user/login.html")
    @FormUrlEncoded
    Call<ResponseBody> login(@Field("phone") String phone, @Field("password") String password, @Field("key") String key, @Field("addition") String addition);

    @POST("user/send-msg.html")
    @FormUrlEncoded
    Call<StatusResponse> sendSms(@Field("phone") String phone, @Field("key") String key, @Field("addition") String addition);

    @POST("user/regis.html")
    @FormUrlEncoded
    Call<ResponseBody> register(@Field("phone") String phone, @Field("password") String password, @Field("verify") String verify, @Field("key") String key, @Field("addition") String addition);


    @GET("news/get-news-type.html")
    Call<TabResponse> getNewsTypes(@Query("menuID") String menuID);

    @POST("user/change-password.html")
    @FormUrlEncoded
    Call<ResponseBody> resetPassword(@Field("password") String password, @Field("verify") String verify, @Field("phone") String phone, @Field("key") String key, @Field("addition") String addition);

    @GET("user/get-info.html")
    Call<UserResponse> getUserInfo(@Query("token") String token);

    /**
     * The file part's name carries a closing quote and a filename, so its Content-Disposition
     * header reads name="file"; filename="avatar.png" and the server sees an uploaded file rather
     * than a plain field. The token is a part too, because Retrofit does not allow form fields in
     * a multipart request.
     */
    @Multipart
    @POST("user/change-head-img.html")
    Call<AvatarResponse> uploadAvatar(@Part("token") RequestBody token, @Part("file\";filename=\"avatar.png") RequestBody file);

    @GET("news/tip.html")
    Call<NewsTopResponse> getTip(@Query("token") String token, @Query("tipId") int tipId, @Query("key") String key, @Query("addition") String addition);

    @FormUrlEncoded
    @POST("user/change-nick-name.html")
    Call<StatusResponse> changeNickName(@Field("token") String token, @Field("nickName") String nickName, @Field("key") String key, @Field("addition") String addition);

    /**
     * This is the same endpoint as the news lists, with menuID fixed to 2. getVideoNews fixes it
     * to 3.
     */
    @GET("news/get-news-data.html?menuID=2")
    Call<MainPictureItem> getPictureNews(@Query("typeID") String typeID, @Query("currentPage") int currentPage);

    /**
     * Same endpoint and query as getNewsTypes, but read into TypeListResponse instead of
     * TabResponse.
     */
    @GET("news/get-news-type.html")
    Call<TypeListResponse> getNewsCategories(@Query("menuID") String menuID);

    /**
     * Extra parts go through the map, where each key becomes a part name; the token, title,
     * content, key and addition parts are sent regardless of what the map holds.
     */
    @Multipart
    @POST("news/tip-news.html")
    Call<StatusResponse> publishNews(@Part("token") RequestBody token,
                                     @Part("title") RequestBody title,
                                     @Part("content") RequestBody content,
                                     @PartMap Map<String, RequestBody> map,
                                     @Part("key") RequestBody key,
                                     @Part("addition") RequestBody addition);

    @GET("news/get-search.html")
    Call<NewsEnvelope> searchNews(@Query("search") String search, @Query("currentPage") int currentPage, @Query("key") String key, @Query("addition") String addition);


    @GET("news/get-news-data.html?menuID=1")
    Call<NewsPageResponse> getNewsListByType(@Query("typeID") String typeID, @Query("isScroll") String isScroll, @Query("currentPage") int currentPage);

    @GET("news/get-news-data.html?menuID=3")
    Call<VideoResponse> getVideoNews(@Query("typeID") String typeID, @Query("currentPage") int currentPage);

    @GET("news/tip-list.html")
    Call<TipResponse> getTipList(@Query("token") String token, @Query("currentPage") int currentPage, @Query("key") String key, @Query("addition") String addition);

    /**
     * newsID and menuID are sent together as form fields, so the same menu values used on
     * get-news-data (1, 2 or 3 here) can accompany the item id.
     */
    @FormUrlEncoded
    @POST("news/discuss.html")
    Call<StatusOnlyResponse> postComment(@Field("token") String token, @Field("newsID") int newsID, @Field("menuID") int menuID, @Field("content") String content, @Field("key") String key, @Field("addition") String addition);

    /**
     * Takes only the token, with no key, addition or page parameters.
     */
    @GET("discuss/get-list.html")
    Call<ListResponse> getDiscussList(@Query("token") String token);
}
