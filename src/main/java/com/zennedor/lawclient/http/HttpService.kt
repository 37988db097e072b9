package com.zennedor.lawclient.http

import com.zennedor.baselib.bean.ResultBean
import com.zennedor.lawclient.bean.AdvertBean
import com.zennedor.lawclient.bean.BaseBean
import com.zennedor.lawclient.bean.CateBean
import com.zennedor.lawclient.bean.ChatRecord
import com.zennedor.lawclient.bean.ChatRecordBean
import com.zennedor.lawclient.bean.EvaluateBean
import com.zennedor.lawclient.bean.FawuInfoBean
import com.zennedor.lawclient.bean.FlowBean
import com.zennedor.lawclient.bean.InformationBean
import com.zennedor.lawclient.bean.InvoicedBean
import com.zennedor.lawclient.bean.KnowLedgeBean
import com.zennedor.lawclient.bean.KnowLedgeInfoBean
import com.zennedor.lawclient.bean.LawyerBean
import com.zennedor.lawclient.bean.MsgBean
import com.zennedor.lawclient.bean.MyLegalBean
import com.zennedor.lawclient.bean.NavigationInfoBean
import com.zennedor.lawclient.bean.ObjBean
import com.zennedor.lawclient.bean.ServerBean
import com.zennedor.lawclient.bean.ServerObjBean
import com.zennedor.lawclient.bean.ServerStatisticsBean
import com.zennedor.lawclient.bean.SysBean
import com.zennedor.lawclient.bean.UserBean
import com.zennedor.lawclient.bean.WorkBean
import com.zennedor.fglawstaff.entity.IMPicObjBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Retrofit service for the app's endpoints. Each call returns an RxJava Observable that sends
 * nothing until subscribed, and sends again on each new subscription. Paths carry no leading
 * slash; with one, Retrofit would resolve from the host root and drop any path on the base URL.
 */
interface HttpService {
    /**
     * Query maps are encoded as URL parameters; an empty map sends the request with none.
     */
    @GET(HttpUrl.API_TEST)
    fun test(@QueryMap map:Map<String,String>): Observable<ResultBean<String>>

    @GET(HttpUrl.API_TIMESTAMP)
    fun getTimestamp(@QueryMap map:Map<out String?, @JvmSuppressWildcards Any?>): Observable<ResultBean<String>>

    @GET(HttpUrl.API_VERIFICATION_CODE)
    fun getVerifyCode(@QueryMap map:Map<String,String>): Observable<ResultBean<String>>

    @GET(HttpUrl.API_UNREAD_NUM)
    fun unReadNum(@QueryMap map:Map<String,String>): Observable<ResultBean<MsgBean>>

    @GET(HttpUrl.API_OSS_INFO)
    fun getOssInfo(): Observable<ResultBean<ObjBean>>

    @GET(HttpUrl.API_CONTRACT_SERVER_LIST)
    fun serverOrderList(@QueryMap map:Map<String,String>): Observable<ResultBean<List<ServerBean>>>

    /**
     * Same result type as serverOrderList, but served from the im/manage module.
     */
    @GET(HttpUrl.API_CONTRACT_SERVER_LIST2)
    fun serverOrderList2(@QueryMap map:Map<String,String>): Observable<ResultBean<List<ServerBean>>>

    @GET(HttpUrl.API_V3_LEGAL_LIST)
    fun getMyLegalList(): Observable<ResultBean<List<MyLegalBean>>>

    /**
     * Paged list result is wrapped in BaseBean; the detail call below returns the bean directly.
     */
    @GET(HttpUrl.API_INFORMATION_LIST)
    fun informationList(@QueryMap map:Map<out String?, @JvmSuppressWildcards Any?>): Observable<ResultBean<BaseBean<InformationBean>>>

    @GET(HttpUrl.API_INFORMATION_DETAIL)
    fun informationDetail(@QueryMap map:Map<String,String>): Observable<ResultBean<InformationBean>>

    @GET(HttpUrl.API_COLLECT_LIST)
    fun collectList(@QueryMap map:Map<out String?, @JvmSuppressWildcards Any?>): Observable<ResultBean<BaseBean<InformationBean>>>

    /**
     * Same endpoint as collectList; only the parse type differs, so the parameters must select
     * records shaped like LawyerBean.
     */
    @GET(HttpUrl.API_COLLECT_LIST)
    fun collectLawList(@QueryMap map:Map<String,String>): Observable<ResultBean<BaseBean<LawyerBean>>>

    @GET(HttpUrl.API_CONTRACT_WORK_DETAIL)
    fun contractWorkDetail(@QueryMap map:Map<String, @JvmSuppressWildcards Any?>): Observable<ResultBean<WorkBean>>

    @GET(HttpUrl.API_CONTRACT_WORK_LIST)
    fun contractWorkList(@QueryMap map:Map<String,String>): Observable<ResultBean<ObjBean>>

    @GET(HttpUrl.API_CONTRACT_WORK_NUM)
    fun contractWorkNum(): Observable<ResultBean<ObjBean>>

    /**
     * Form-encoded POST: map entries go in the request body, not the URL.
     */
    @FormUrlEncoded
    @POST(HttpUrl.API_CONTRACT_CREATE)
    fun createContractOrder(@FieldMap map:Map<String,String>): Observable<ResultBean<Any>>

    @FormUrlEncoded
    @POST(HttpUrl.API_V3_CREAT_ORDER)
    fun creatSingOrder(@FieldMap parms:HashMap<String,String>): Observable<ResultBean<Any>>

    @GET(HttpUrl.API_SYS_CODE)
    fun getSysList(@QueryMap map:Map<out String?, @JvmSuppressWildcards Any?>): Observable<ResultBean<List<SysBean>>>

    @GET(HttpUrl.API_USER_INFO)
    fun userInfo(): Observable<ResultBean<ObjBean>>
    /**
     * Login is a GET, so the map is sent as URL query parameters.
     */
    @GET(HttpUrl.API_LOGIN)
    fun login(@QueryMap map:Map<String,String>): Observable<ResultBean<ObjBean>>
    @FormUrlEncoded
    @POST(HttpUrl.API_CHANGE_USER_INFO)
    fun changeUserInfo(@FieldMap map:Map<out String?, @JvmSuppressWildcards Any?>): Observable<ResultBean<Any>>
    @FormUrlEncoded
    @POST(HttpUrl.API_CHANGE_ACCOUNT)
    fun changeUser(@FieldMap map:Map<String,String>): Observable<ResultBean<Any>>
    @FormUrlEncoded
    @POST(HttpUrl.API_CONTRACT_RENEW)
    fun contractOrderRenew(@FieldMap map:Map<String,String>): Observable<ResultBean<Any>>
    @GET(HttpUrl.API_CONTRACT_DETAIL)
    fun contractDetail(@QueryMap map:Map<String,String>): Observable<ResultBean<ServerBean>>
    @GET(HttpUrl.API_CONTRACT_LIST)
    fun contractList(@QueryMap map:Map<out String?, @JvmSuppressWildcards Any?>): Observable<ResultBean<ObjBean>>
    @FormUrlEncoded
    @POST(HttpUrl.API_COLLECT)
    fun collect(@FieldMap map:Map<String,String>): Observable<ResultBean<Any>>
    @GET(HttpUrl.API_MSG_LIST)
    fun msgList(@QueryMap map:Map<String,String>): Observable<ResultBean<BaseBean<MsgBean>>>
    @GET(HttpUrl.API_MSG_DETAIL)
    fun msgDetail(@QueryMap map:Map<String,String>): Observable<ResultBean<MsgBean>>
    @GET(HttpUrl.API_MY_WORK_LIST)
    fun myWorkList(@QueryMap map:Map<String,String>): Observable<ResultBean<BaseBean<WorkBean>>>
    @GET(HttpUrl.API_FLOW_LOG_LIST)
    fun flowList(@QueryMap map:Map<String,String>): Observable<ResultBean<List<FlowBean>>>
    @GET(HttpUrl.API_HOME_DATA)
    fun homeData(@QueryMap map:Map<String,String>): Observable<ResultBean<ObjBean>>
    @GET(HttpUrl.API_CATE_LIST)
    fun getCateList(@QueryMap map:Map<String,String>): Observable<ResultBean<List<CateBean>>>
    @FormUrlEncoded
    @POST(HttpUrl.API_FLOW_PAY)
    fun payFlow(@FieldMap map:Map<out String?, @JvmSuppressWildcards Any?>): Observable<ResultBean<Any>>
    @FormUrlEncoded
    @POST(HttpUrl.API_URGENT_PAY)
    fun payUrgent(@FieldMap map:Map<out String?, @JvmSuppressWildcards Any?>): Observable<ResultBean<Any>>
    @GET(HttpUrl.API_LAWYER_DETAIL)
    fun lawyerDetail(@QueryMap map:Map<String,String>): Observable<ResultBean<LawyerBean>>
    @GET(HttpUrl.API_LAWYER_LIST)
    fun getMoreLawyerList(@QueryMap map:Map<String,String>): Observable<ResultBean<BaseBean<LawyerBean>>>
    @GET(HttpUrl.API_OBJ_SERVER_LIST)
    fun objServerList(): Observable<ResultBean<List<ServerObjBean>>>
    @FormUrlEncoded
    @POST(HttpUrl.API_ADD_OBJ_SERVER)
    fun addObjServer(@FieldMap map:Map<String,String>): Observable<ResultBean<Any>>
    /**
     * DELETE with a query map: parameters travel in the URL, as no form body is declared.
     */
    @DELETE(HttpUrl.API_OBJ_SERVER_DEL)
    fun delObjServer(@QueryMap map:Map<String,String>): Observable<ResultBean<Any>>
    @FormUrlEncoded
    @POST(HttpUrl.API_FEEDBACK)
    fun feedback(@FieldMap map:Map<String,String>): Observable<ResultBean<Any>>
    /**
     * Reads im/manage/getChattingLogList through the API_SAVE_RECORD constant.
     */
    @GET(HttpUrl.API_SAVE_RECORD)
    fun getChattingLogList(@QueryMap map:Map<String,String>): Observable<ResultBean<ChatRecord>>
    @FormUrlEncoded
    @POST(HttpUrl.API_SAVE_EVALUATE)
    fun saveForumEvaluate(@FieldMap map:Map<String,String>): Observable<ResultBean<Any>>
    /**
     * GET with a HashMap query; unlike saveForumEvaluate it sends no body.
     */
    @GET(HttpUrl.API_LOOK_EVALUATE)
    fun getForumEvaluate(@QueryMap parms:HashMap<String,String>): Observable<ResultBean<EvaluateBean>>
    @GET(HttpUrl.API_TEAM_USER_LIST)
    fun getTeamUserList(@QueryMap map:Map<String,String>): Observable<ResultBean<List<UserBean>>>
    @GET(HttpUrl.API_TEAM_USER_DETAIL)
    fun getTeamUserDetail(@QueryMap map:Map<String,String>): Observable<ResultBean<LawyerBean>>
    /**
     * No parameters and no body annotation, so the POST goes out with an empty body.
     */
    @POST(HttpUrl.API_LOGOUT)
    fun logout(): Observable<ResultBean<Any>>
    @FormUrlEncoded
    @POST(HttpUrl.API_REPORT_USER)
    fun reportUser(@FieldMap map:Map<String,String>): Observable<ResultBean<Any>>
    @GET(HttpUrl.API_SAVE_RECORD_SEARCH)
    fun getSearchChattingLogListPage(@QueryMap map:Map<String, @JvmSuppressWildcards Any?>): Observable<ResultBean<BaseBean<ChatRecordBean>>>
    @GET(HttpUrl.API_SAVE_RECORD_PIC_SEARCH)
    fun getSearchChattingPicLogListPage(@QueryMap map:Map<String,String>): Observable<ResultBean<BaseBean<IMPicObjBean>>>
    //以下V2
    @GET(HttpUrl.API_V2_MSG_GROUP)
    fun getGroupMessageInfo():Observable<ResultBean<List<MsgBean>>>
    @GET(HttpUrl.API_V2_HOTINFO)
    fun getHotInformationList():Observable<ResultBean<List<InformationBean>>>
    @GET(HttpUrl.API_ADVERT)
    fun getAdvertisement():Observable<ResultBean<List<AdvertBean>>>
    @GET(HttpUrl.API_V2_SERVER_INFO)
    fun getServiceStatistics():Observable<ResultBean<ServerStatisticsBean>>
    @GET(HttpUrl.API_V2_KNOWLEDGE)
    fun getUserKnowLedgePage(@QueryMap parms:HashMap<String,String>):Observable<ResultBean<BaseBean<KnowLedgeBean>>>
    @GET(HttpUrl.API_V2_KNOWLEDGE_INFO)
    fun getUserKnowLedgeInfo(@QueryMap parms:HashMap<String,String>):Observable<ResultBean<KnowLedgeInfoBean>>
    @GET(HttpUrl.API_V2_INVOICE_NOT)
    fun getAwaitInvoiceList():Observable<ResultBean<List<InvoicedBean>>>
    @GET(HttpUrl.API_V2_INVOICE_FINISH)
    fun getInvoiceLogList():Observable<ResultBean<List<InvoicedBean>>>
    @FormUrlEncoded
    @POST(HttpUrl.API_V2_INVOICE_APPLY)
    fun addInvoiceLog(@FieldMap map:HashMap<String,String>):Observable<ResultBean<String>>
    /**
     * Same endpoint as getAwaitInvoiceList, with query parameters added.
     */
    @GET(HttpUrl.API_V2_INVOICE_NOT)
    fun getAwaitInvoiceList2(@QueryMap map:HashMap<String,String>):Observable<ResultBean<List<InvoicedBean>>>
    /**
     * Named as a getter, yet a form-encoded POST, so the parameters go in the body.
     */
    @FormUrlEncoded
    @POST(HttpUrl.API_V2_LINKFW)
    fun getLegalInfo(@FieldMap parms:HashMap<String,String>):Observable<ResultBean<FawuInfoBean>>
    @GET(HttpUrl.API_V3_NAV_INFO)
    fun getNavigationInfo(@QueryMap map:HashMap<String,String>):Observable<ResultBean<NavigationInfoBean>>

    /**
     * Paths from here on are literals rather than HttpUrl constants, so change them here.
     */
    @FormUrlEncoded
    @POST("app/contract/v5/contractRenewUserV5")
    fun contractRenewUserV5(@FieldMap parms:HashMap<String,String>):Observable<ResultBean<Any>>

    @FormUrlEncoded
    @POST("app/workOrder/v3/getUrgeResetNum")
    fun getUrgeResetNum(@FieldMap map:Map<out String?, @JvmSuppressWildcards Any?>):Observable<ResultBean<Int>>

    /**
     * Returns ServerBean, the same type contractDetail returns.
     */
    @GET("app/contract/v5/getRenewInfo")
    fun getRenewInfo(@QueryMap parms: Map<out String?, @JvmSuppressWildcards Any?>):Observable<ResultBean<ServerBean>>
    /**
     * 第三方登录获取用户token
     */
    @FormUrlEncoded
    @POST("app/account/v5/loginThird")
    fun loginThird(@FieldMap parms: Map<out String?, @JvmSuppressWildcards Any?>):Observable<ResultBean<ObjBean>>
    /**
     *注销用户
     */
    @DELETE("app/account/v3/del")
    fun unregUser():Observable<ResultBean<String>>
    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST("app/account/loginFast")
    fun oneKeyLogin(@FieldMap parms: Map<out String?, @JvmSuppressWildcards Any?>):Observable<ResultBean<ObjBean>>

    /**
     * 第三方登录绑定账号
     */
    @FormUrlEncoded
    @POST("app/account/v5/bindThird")
    fun loginThirdBind(@FieldMap parms:HashMap<String,String>):Observable<ResultBean<ObjBean>>

    @FormUrlEncoded
    @POST("app/workOrder/preUrge")
    fun preUrge(@FieldMap parms: Map<out String?, @JvmSuppressWildcards Any?>):Observable<ResultBean<String>>
}
