/*
 * Declares the Retrofit interface for every server call the app makes, each returning an RxJava
 * Observable of a typed reply. The calls fall into groups by path: user account and activity, app
 * version, home lists, course data, notes, and VIP orders. Each Observable sends its request when
 * it is subscribed, and the reply JSON is parsed into the response class named in its type. Calls
 * whose reply carries nothing beyond code and message return BaseResponse directly.
 */
package com.jalvivan.video.service;

import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.CourseTreeBean;
import com.jalvivan.video.bean.DeleteScBean;
import com.jalvivan.video.bean.EnshrineBean;
import com.jalvivan.video.bean.FeedBackBean;
import com.jalvivan.video.bean.LearningTimeBean;
import com.jalvivan.video.bean.NodeListBean;
import com.jalvivan.video.bean.NoteListBean;
import com.jalvivan.video.bean.OrderBean;
import com.jalvivan.video.bean.ResListBean;
import com.jalvivan.video.bean.ResListBySubBean;
import com.jalvivan.video.bean.SaveNoteBean;
import com.jalvivan.video.bean.ShareBean;
import com.jalvivan.video.bean.StatisticalLearningBean;
import com.jalvivan.video.bean.UpNoteBean;
import com.jalvivan.video.bean.User;
import com.jalvivan.video.bean.VersionUpdataBean;
import com.jalvivan.video.response.AccountInformationResponse;
import com.jalvivan.video.response.BannerListResponse;
import com.jalvivan.video.response.EnshrineResponse;
import com.jalvivan.video.response.LearningTimeResponse;
import com.jalvivan.video.response.LoginResponse;
import com.jalvivan.video.response.NodeListResponse;
import com.jalvivan.video.response.NoteListResponse;
import com.jalvivan.video.response.NoteToEditResponse;
import com.jalvivan.video.response.OrderResponse;
import com.jalvivan.video.response.ResInformationResponse;
import com.jalvivan.video.response.ResListBySubResponse;
import com.jalvivan.video.response.ResListResponse;
import com.jalvivan.video.response.ResVideoListResponse;
import com.jalvivan.video.response.ShareListResponse;
import com.jalvivan.video.response.StatisticalLearningRecordResponse;
import com.jalvivan.video.response.VersionUpdataResponse;
import com.jalvivan.video.response.VideoCourseResponse;
import com.jalvivan.video.response.VipListResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The course server's API. Every call is a POST; beans go as the JSON body, strings as query
 * parameters. RetrofitUtils adds the base URL and the token header.
 */
public interface ApiService {

    /**
     * Login takes the platform account wrapped in User. LoginActivity saves the returned result
     * string as the token.
     */
    @POST("user/login")
    Observable<LoginResponse> login(@Body User bean);

    /**
     * This call has no body, so the account is identified only by the token header. LoginActivity
     * therefore calls it only after it has saved a token.
     */
    @POST("user/accountInformation")
    Observable<AccountInformationResponse> accountInformation();

    @POST("app/versionUpdata")
    Observable<VersionUpdataResponse> versionUpdata(@Body VersionUpdataBean bean);

    @POST("home/bannerList")
    Observable<BannerListResponse> bannerList();

    @POST("home/getResListBySub")
    Observable<ResListBySubResponse> getResListBySub(@Body ResListBySubBean bean);

    @POST("home/getResList")
    Observable<ResListResponse> getResList(@Body ResListBean bean);

    /**
     * Uses the same request bean as getResList but returns a different reply type, whose entries
     * also carry view counts.
     */
    @POST("home/getResVideoList")
    Observable<ResVideoListResponse> getResVideoList(@Body ResListBean bean);

    @POST("course/getCourseTree")
    Observable<VideoCourseResponse> getCourseTree(@Body CourseTreeBean bean);

    @POST("course/getNodeList")
    Observable<NodeListResponse> getNodeList(@Body NodeListBean bean);

    /**
     * resId is sent as a query parameter on a POST, not in the body.
     */
    @POST("course/getResInformation")
    Observable<ResInformationResponse> getResInformation(@Query("resId") String resId);

    @POST("user/enshrine")
    Observable<EnshrineResponse> enshrine(@Body EnshrineBean bean);

    @POST("user/deleteSc")
    Observable<BaseResponse> deleteSc(@Body DeleteScBean bean);

    @POST("user/learningTime")
    Observable<LearningTimeResponse> learningTime(@Body LearningTimeBean bean);

    @POST("user/share")
    Observable<BaseResponse> share(@Body ShareBean bean);

    /**
     * scList, shareList and gklsList take the same paging bean as noteList and share one reply
     * type. They differ only by path.
     */
    @POST("user/scList")
    Observable<ShareListResponse> scList(@Body NoteListBean bean);

    @POST("user/shareList")
    Observable<ShareListResponse> shareList(@Body NoteListBean bean);

    @POST("user/gklsList")
    Observable<ShareListResponse> gklsList(@Body NoteListBean bean);

    @POST("note/noteList")
    Observable<NoteListResponse> noteList(@Body NoteListBean bean);

    @POST("note/isUserNote")
    Observable<NoteToEditResponse> isUserNote(@Query("resId") String resId);

    @POST("note/saveNote")
    Observable<BaseResponse> saveNote(@Body SaveNoteBean bean);

    /**
     * Sends the note id as a query parameter and the new content as the body.
     */
    @POST("note/upNote")
    Observable<BaseResponse> upNote(@Query("id") String id, @Body UpNoteBean bean);

    @POST("note/deleteNote")
    Observable<BaseResponse> deleteNote(@Query("id") String id);

    @POST("user/statisticalLearningRecord")
    Observable<StatisticalLearningRecordResponse> statisticalLearningRecord(@Body StatisticalLearningBean bean);

    /**
     * This call has no body. SettingActivity clears the local login data whatever this call
     * returns.
     */
    @POST("user/logOut")
    Observable<BaseResponse> logOut();

    @POST("user/feedBack")
    Observable<BaseResponse> feedBack(@Body FeedBackBean bean);

    @POST("vip/vipList")
    Observable<VipListResponse> vipList();

    /**
     * The orderId in this reply is what VipActivity passes to the payment step.
     */
    @POST("vip/createOrder")
    Observable<OrderResponse> createOrder(@Body OrderBean bean);
}
