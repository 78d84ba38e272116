/*
 * Implements the HTTP data source as one shared object that turns each call into a Retrofit
 * request on the held ApiService. Methods that take loose arguments pack them into request body
 * objects first, and the others pass their body or code straight through. Each request observable
 * goes through common, so the network work runs on the RxJava IO scheduler and results reach
 * subscribers on the Android main thread. Nothing is sent until a caller subscribes.
 */
package com.garrato.jzjbfighting.data;

import com.garrato.jzjbfighting.data.base.BaseResponse;
import com.garrato.jzjbfighting.data.bean.AppVersionBean;
import com.garrato.jzjbfighting.data.bean.StudentBean;
import com.garrato.jzjbfighting.data.http.ApiService;
import com.garrato.jzjbfighting.data.http.HttpDataSource;
import com.garrato.jzjbfighting.target.db.body.BaNoBody;
import com.garrato.jzjbfighting.target.db.body.ShootDataGameUpateBody;
import com.garrato.jzjbfighting.target.db.body.ShootDataNewBody;
import com.garrato.jzjbfighting.target.db.body.TianJinBody;
import com.garrato.jzjbfighting.target.db.body.ZSShootBody;
import com.garrato.jzjbfighting.target.db.body.ZSTargetListBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DataRepository implements HttpDataSource {
    /**
     * volatile makes the fully built instance visible to other threads before they skip the lock
     * in getInstance.
     */
    private volatile static DataRepository INSTANCE = null;
    private ApiService mApiService;

    private DataRepository(ApiService apiService) {
        this.mApiService = apiService;
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads from both building an instance. Only the ApiService
     * passed on the first call is kept; arguments to later calls are ignored.
     */
    public static DataRepository getInstance(ApiService apiService) {
        if (INSTANCE == null) {
            synchronized (DataRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataRepository(apiService);
                }
            }
        }

        return INSTANCE;
    }

    @Override
    public Observable<BaseResponse<AppVersionBean>> appGetLast() {
        return common(mApiService.appGetLast());

    }

    @Override
    public Observable<BaseResponse<String>> zsShootUpdate(int metalPlayoutId, int ring, long shootTime, String metalPlayoutRecord) {
        return common(mApiService.zsShootUpdate(new ZSShootBody(metalPlayoutId, ring, shootTime, metalPlayoutRecord)));
    }

    @Override
    public Observable<BaseResponse<String>> batchUploadSteelPlate(int metalPlayoutId, int[] targetIds) {
        return common(mApiService.batchUploadSteelPlate(new ZSTargetListBody(metalPlayoutId, targetIds)));
    }

    @Override
    public Observable<BaseResponse<String>> baNoUpdate(int id, String name, String studentId) {
        return common(mApiService.baNoUpdate(new BaNoBody(id, name, studentId)));

    }

    @Override
    public Observable<BaseResponse<String>> shootOneDataUpdate(ShootDataNewBody sd) {
        return common(mApiService.shootOneDataUpdate(sd));

    }

    @Override
    public Observable<BaseResponse<String>> shootscoreUpdate(ShootDataGameUpateBody sd) {
        return common(mApiService.shootscoreUpdate(sd));

    }


    @Override
    public Observable<BaseResponse<StudentBean>> studentTerminal(String shootActionId) {
        return common(mApiService.studentTerminal(shootActionId));
    }

    @Override
    public Observable<BaseResponse<StudentBean>> studentTerminalTJ(String shootActionId) {
        // Overload resolution picks the POST variant of studentTerminal here, which sends the code
        // in a TianJinBody instead of in the URL path as studentTerminal above does.
        return common(mApiService.studentTerminal(new TianJinBody(shootActionId)));
    }




    @Override
    public Observable<ResponseBody> makeRequest(String baseurl, String userAgent, String requestType, JSONObject jsonObject){

        return null;
    }


    /**
     * 公共线程切换：IO线程订阅，主线程观察
     *
     * @param observable 实体Observable
     * @return Observable
     */
    private Observable common(Observable observable) {
        // subscribeOn decides where the Retrofit call executes and observeOn where onNext and
        // onError run; the raw types let one helper serve every response type through an unchecked
        // conversion at each return.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 公共线程切换：IO线程订阅，主线程观察
     *
     * @param observable 实体Observable
     * @return Observable
     */
    private Observable commonThread(Observable observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
