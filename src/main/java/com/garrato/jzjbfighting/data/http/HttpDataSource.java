/*
 * Contract for the app's server calls, implemented by DataRepository. Each method except
 * makeRequest returns an observable of the server's BaseResponse envelope holding a typed payload.
 * studentTerminal and studentTerminalTJ take the same code but differ in how the implementation
 * sends it.
 */
package com.garrato.jzjbfighting.data.http;

import com.garrato.jzjbfighting.data.base.BaseResponse;
import com.garrato.jzjbfighting.data.bean.AppVersionBean;
import com.garrato.jzjbfighting.data.bean.StudentBean;
import com.garrato.jzjbfighting.target.db.body.ShootDataGameUpateBody;
import com.garrato.jzjbfighting.target.db.body.ShootDataNewBody;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public interface HttpDataSource {

    //版本更新
    Observable<BaseResponse<AppVersionBean>> appGetLast();

    //获取学员信息
    Observable<BaseResponse<StudentBean>> studentTerminal(String code);

    //获取学员信息
    Observable<BaseResponse<StudentBean>> studentTerminalTJ(String code);

    //提交成绩
    Observable<BaseResponse<String>> shootscoreUpdate(ShootDataGameUpateBody body);

    //更新一发实时成绩
    Observable<BaseResponse<String>> shootOneDataUpdate(ShootDataNewBody body);

    //更新靶号
    Observable<BaseResponse<String>> baNoUpdate(int id,String name,String studentId);

    //批量上传钢板随机开启
    Observable<BaseResponse<String>> batchUploadSteelPlate(int metalPlayoutId, int[] targetIds);

    // 上传钢板射击数据
    Observable<BaseResponse<String>> zsShootUpdate(int metalPlayoutId, int ring, long shootTime, String metalPlayoutRecord);

    /**
     * Returns the raw OkHttp body with no BaseResponse envelope, leaving parsing to the caller.
     */
    Observable<ResponseBody> makeRequest(String baseurl, String userAgent, String requestType, JSONObject jsonObject);
}
