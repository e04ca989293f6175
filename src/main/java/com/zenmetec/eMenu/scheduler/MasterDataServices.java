/*
 * Retrofit endpoints that take a full URL through @Url, so callers pick the host and path at call
 * time. The master data call is a POST that sends the merchant and version keys only as query
 * parameters. Stock in and stock out each come in two forms for the same item and merchant keys.
 * One returns a Flowable for reactive background use, and the other returns a Call that the caller
 * runs or enqueues.
 */
package com.zenmetec.eMenu.scheduler;

import com.zenmetec.eMenu.model.ResultData;
import com.zenmetec.eMenu.model.response.StockResponse;

import io.reactivex.Flowable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MasterDataServices {

    @POST
    Flowable<ResultData> loadMasterDataFlowable(@Url String requestUrl, @Query("merchant_key") String merchant_key,
                                                @Query("version_key") String version_key);

    @GET
    Flowable<StockResponse> sendStockInBG(@Url String requestUrl,
                                          @Query("item_id") String itemId,
                                          @Query("merchant_key") String merchantKey);

    @GET
    Call<StockResponse> sendStockInItem(@Url String requestUrl,
                                        @Query("item_id") String itemId,
                                        @Query("merchant_key") String merchantKey);

    @GET
    Flowable<StockResponse> sendStockOUTBG(@Url String requestUrl,
                                           @Query("item_id") String itemId,
                                           @Query("merchant_key") String merchantKey);

    @GET
    Call<StockResponse> sendStockOutItem(@Url String requestUrl,
                                         @Query("item_id") String itemId,
                                         @Query("merchant_key") String merchantKey);
}
