/*
 * Gives out the app's DataRepository, built with a Retrofit-created ApiService; init just calls
 * the provider and ignores the repository it returns.
 */
package com.garrato.jzjbfighting;

import com.garrato.jzjbfighting.data.DataRepository;
import com.garrato.jzjbfighting.data.http.ApiService;
import com.garrato.jzjbfighting.data.http.RetrofitClient;

public class Injection {

    public static void init(){
        provideDataRepository();
    }

    public static DataRepository provideDataRepository() {
        return DataRepository.getInstance(RetrofitClient.getInstance().create(ApiService.class));
    }

}
