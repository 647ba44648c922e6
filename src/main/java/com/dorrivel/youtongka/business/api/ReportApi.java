/*
 * Declares Retrofit POST endpoints under Business_report for orders, card openings and bills. Each
 * of these has a paged list call and a single-record detail call, and cards and bills also have a
 * sum call. Every call posts form-encoded fields: params carries the query, and the list calls add
 * a separate pageinfo field. Responses are parsed into BaseResponse envelopes, except the benefit
 * report.
 */
package com.dorrivel.youtongka.business.api;

import io.reactivex.Observable;

import com.dorrivel.youtongka.business.data.BaseResponse;
import com.dorrivel.youtongka.business.data.PageResult;
import com.dorrivel.youtongka.business.data.bill.BillDetail;
import com.dorrivel.youtongka.business.data.bill.BillItem;
import com.dorrivel.youtongka.business.data.bill.BillSum;
import com.dorrivel.youtongka.business.data.opencard.OpenCardDetail;
import com.dorrivel.youtongka.business.data.opencard.OpenCardItem;
import com.dorrivel.youtongka.business.data.opencard.OpenCardSum;
import com.dorrivel.youtongka.business.data.order.OrderDetail;
import com.dorrivel.youtongka.business.data.order.OrderList;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReportApi {

    /**
     * List calls return a PageResult whose page field holds the paging state. For orders, each
     * list element is itself an OrderList wrapping a data_list array, so the order records sit two
     * levels deep.
     */
    @FormUrlEncoded
    @POST("Business_report/get_order_list")
    Observable<BaseResponse<PageResult<OrderList>>>
    getOrderList(@Field(value = "params") String params,
                 @Field(value = "pageinfo") String pageInfo);

    @FormUrlEncoded
    @POST("Business_report/get_order_detail")
    Observable<BaseResponse<OrderDetail>>
    getOrderDetail(@Field(value = "params") String params);

    @FormUrlEncoded
    @POST("Business_report/get_opencard_list")
    Observable<BaseResponse<PageResult<OpenCardItem>>>
    getOpencardList(@Field(value = "params") String params,
                    @Field(value = "pageinfo") String pageinfo);

    @FormUrlEncoded
    @POST("Business_report/get_opencard_detail")
    Observable<BaseResponse<OpenCardDetail>>
    getOpencardDetail(@Field(value = "params") String params);

    @FormUrlEncoded
    @POST("Business_report/get_opencard_sum")
    Observable<BaseResponse<OpenCardSum>>
    getOpencardSum(@Field(value = "params") String params);

    @FormUrlEncoded
    @POST("Business_report/get_bill_list")
    Observable<BaseResponse<PageResult<BillItem>>>
    getBillList(@Field(value = "params") String params,
                @Field(value = "pageinfo") String pageInfo);

    @FormUrlEncoded
    @POST("Business_report/get_bill_detail")
    Observable<BaseResponse<BillDetail>>
    getBillDetail(@Field(value = "params") String params);

    @FormUrlEncoded
    @POST("Business_report/get_bill_sum")
    Observable<BaseResponse<BillSum>>
    getBillSum(@Field(value = "params") String params);

    /**
     * Returns the raw ResponseBody instead of a BaseResponse, so no Gson conversion happens and
     * the caller must read and close the body itself.
     */
    @FormUrlEncoded
    @POST("Business_report/get_benefit_report")
    Observable<ResponseBody>
    getBenefitReport(@Field(value = "params") String params);

}
