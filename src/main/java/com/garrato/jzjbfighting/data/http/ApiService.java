/*
 * Declares the server endpoints for Retrofit, which generates the implementation from these
 * annotations. Relative paths are resolved against the client's base URL, and @Body objects are
 * serialized to JSON by the Gson converter the client installs. Each method returns an observable
 * that issues the request when subscribed.
 */
package com.garrato.jzjbfighting.data.http;

import com.garrato.jzjbfighting.data.base.BaseResponse;
import com.garrato.jzjbfighting.data.bean.AppVersionBean;
import com.garrato.jzjbfighting.data.bean.StudentBean;
import com.garrato.jzjbfighting.target.db.body.BaNoBody;
import com.garrato.jzjbfighting.target.db.body.ShootDataGameUpateBody;
import com.garrato.jzjbfighting.target.db.body.ShootDataNewBody;
import com.garrato.jzjbfighting.target.db.body.TianJinBody;
import com.garrato.jzjbfighting.target.db.body.ZSShootBody;
import com.garrato.jzjbfighting.target.db.body.ZSTargetListBody;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The two studentTerminal methods differ only in their annotations: GET with the code as a
 * URL-encoded path segment, or POST with the code in a body.
 */
public interface ApiService {

    /**
     * 获取最新版本信息
     */
    @GET("game/app/get-last")
    Observable<BaseResponse<AppVersionBean>> appGetLast();
    /**
     * 根据终端编号获取学员信息
     *
     * @param code 终端编号
     */
    @GET("teaching/v2/student/terminal/{code}")
    Observable<BaseResponse<StudentBean>> studentTerminal(@Path("code") String code);
    /**
     * 获取学员信息（请求体方式）
     */
    @POST("teaching/v2/student/terminal")
    Observable<BaseResponse<StudentBean>> studentTerminal(@Body TianJinBody body);
    /**
     * 更新游戏成绩
     */
    @POST("teaching/shootscore/terminal")
    Observable<BaseResponse<String>> shootscoreUpdate(@Body ShootDataGameUpateBody body);

    /**
     * 更新一发子弹信息
     */
    @POST("teaching/shootscore/one-shoot")
    Observable<BaseResponse<String>> shootOneDataUpdate(@Body ShootDataNewBody body);

    /**
     * 更新靶号
     */
    @POST("teaching/shootscore/target-num")
    Observable<BaseResponse<String>> baNoUpdate(@Body BaNoBody body);

    /**
     * 批量上传钢板随机开启
     */
    @POST("teaching/shootscore/batch-upload-steel-plate")
    Observable<BaseResponse<String>> batchUploadSteelPlate(@Body ZSTargetListBody body);

    /**
     * 上传钢板射击数据
     */
    @POST("teaching/shootscore/upload-steel-plate-shoot")
    Observable<BaseResponse<String>> zsShootUpdate(@Body ZSShootBody body);



    /**
     * 通用POST请求
     *
     * @param userAgent user-agent 请求头
     * @param url       完整的API地址
     * @param bodyMap   Body Map
     * @return Observable<ResponseBody>
     */
    @POST
    Observable<ResponseBody> makePostRequest(@Header("user-agent") String userAgent,
                                             @Url String url,
                                             @Body Map<String, String> bodyMap);
    @GET
    Observable<ResponseBody> makeRequest(@Header("user-agent") String userAgent,
                                         @Url String url,
                                         @QueryMap Map<String, String> bodyMap);
}
