/*
 * Holds the server base address, image hosts and the relative endpoint paths that HttpService
 * annotations refer to. The values are const val because annotation arguments must be compile-time
 * constants. Turning one into a plain val or a computed value stops HttpService from compiling.
 * Paths carry no leading slash, so Retrofit appends them to a base URL that ends in '/'.
 */
package com.zennedor.lawclient.http

object HttpUrl {

    /**
     * The trailing '/' keeps the law-abiding segment when relative paths are resolved against this
     * address. Without it, resolution would replace that last segment with the endpoint path.
     */
    const val BASE_PATH = "https://api.example/law-abiding/"
    /**
     * 测试图片
     */
    const val TEST_IMG_URL = "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1549421027," +
            "32526523&fm=26&gp=0.jpg"

    /**
     * 基础图片路径oss
     */
    const val BASE_IMG_URL = "https://oss.example/"

    //app/common模块
    const val API_VERIFICATION_CODE = "app/common/getSecurityCode"        //获取验证码
    const val API_TIMESTAMP = "app/common/getTimestamp"        //获取验证码前的时间戳

    //plugins模块
    const val API_OSS_INFO = "plugins/oss/getOssInfo"         //获取oss信息

    const val API_UNREAD_NUM = "app/common/getGroupUnreadNum"        //获取未读消息数量
    const val API_SYS_CODE = "app/code/findCodeList"        //获取系统编码列表

    const val API_INFORMATION_LIST = "app/userHome/getInformationListPage"
    const val API_INFORMATION_DETAIL = "app/userHome/getInformationInfo"
    const val OSS_FORNT_URL = "https://oss.example/"//oss前缀
    const val API_CONTRACT_WORK_LIST= "app/workOrder/getContractWorkList"//合同工单列表
    const val API_CONTRACT_SERVER_LIST = "app/contract/getUserContractList"        //查询用户签约合同
    /**
     * Lives under im/manage rather than app/contract, unlike API_CONTRACT_SERVER_LIST, yet
     * HttpService decodes both into List<ServerBean>.
     */
    const val API_CONTRACT_SERVER_LIST2 = "im/manage/getJoinContractList"        //查询用户签约合同
    const val API_CONTRACT_DETAIL= "app/contract/getContractInfo"
    const val API_CONTRACT_LIST= "app/contract/getContractVersionsList"
    const val API_CONTRACT_CREATE= "app/contract/createContractOrder"//签约合同
    const val API_CONTRACT_WORK_DETAIL = "app/workOrder/getUserWorkOrderInfo"
    const val API_USER_INFO = "app/account/getLoginInfo"
    /**
     * HttpService uses this path with a GET, so login parameters are sent as query parameters, not
     * as a form body.
     */
    const val API_LOGIN = "app/account/loginSecurityCode"
    const val API_CHANGE_USER_INFO = "app/account/changeUserInfo"
    const val API_CHANGE_ACCOUNT = "app/account/changeAccountApp"
    const val API_MY_WORK_LIST= "app/workOrder/getUserAllWorkPage"
    const val API_FLOW_LOG_LIST = "app/workOrder/getFlowLogList"
    const val API_HOME_DATA = "app/userHome/getUserHomeInfo"
    const val API_FLOW_PAY = "app/workOrder/payFlowExpenses"
    const val API_URGENT_PAY = "app/workOrder/payUrgentExpenses"
    const val API_LAWYER_DETAIL = "app/userHome/getAttorneyInfo"
    const val API_LAWYER_LIST = "app/userHome/getMoreAttorneyPage"
    const val API_MSG_LIST= "app/common/getGroupMessageListPage"
    const val API_MSG_DETAIL = "app/common/getMessageInfo"
    const val API_CONTRACT_WORK_NUM = "app/contract/getOrderNumber"
    const val API_CONTRACT_RENEW = "app/contract/contractRenew"
    const val API_CATE_LIST = "app/common/getTreeInfoByType"        //查询分类

    const val API_COLLECT = "app/collect/changeCollectLog"
    /**
     * Shared by collectList and collectLawList, which parse the same response into different bean
     * types.
     */
    const val API_COLLECT_LIST = "app/collect/getCollectListPage"
    const val API_OBJ_SERVER_LIST = "app/service/getServiceList"
    const val API_OBJ_SERVER_DEL = "app/service/deleteService"
    const val API_ADD_OBJ_SERVER = "app/service/changeService"
    const val API_FEEDBACK = "app/common/submitFeedback"
    const val API_SAVE_RECORD = "im/manage/getChattingLogList"
    const val API_SAVE_RECORD_SEARCH = "im/manage/getSearchChattingLogListPage"
    const val API_SAVE_RECORD_PIC_SEARCH = "im/manage/getSearchChattingPicLogListPage"
    const val API_SAVE_EVALUATE = "im/manage/saveForumEvaluate"
    const val API_LOOK_EVALUATE = "im/manage/getForumEvaluate"
    const val API_TEAM_USER_LIST = "im/member/getTeamMember"
    const val API_TEAM_USER_DETAIL= "im/member/getMemberInfo"
    const val API_LOGOUT= "app/account/exitLoginApp"
    const val API_REPORT_USER= "im/member/complainTeamMember"
    //以下V2
    const val API_V2_MSG_GROUP = "app/userHome/getGroupMessageInfo"
    const val API_V2_HOTINFO = "app/userHome/getHotInformationList"
    const val API_ADVERT= "app/userHome/getAdvertisement"
    const val API_V2_SERVER_INFO= "app/userHome/getServiceStatistics"
    const val API_V2_KNOWLEDGE= "app/userHome/getUserKnowLedgePage"
    const val API_V2_KNOWLEDGE_INFO= "app/userHome/getUserKnowLedgeInfo"
    /**
     * Used by two HttpService methods, one with query parameters and one without.
     */
    const val API_V2_INVOICE_NOT= "app/invoice/getAwaitInvoiceList"
    const val API_V2_INVOICE_FINISH= "app/invoice/getInvoiceLogList"
    const val API_V2_INVOICE_APPLY= "app/invoice/addInvoiceLog"
    const val API_V2_LINKFW= "app/contract/getLegalInfo"
    const val API_TEST= "app/common/getTest"
    //以下V3
    const val API_V3_CREAT_ORDER= "app/contract/v3/createSingleContractOrder"//创建单次服务工单
    const val API_V3_LEGAL_LIST= "app/contract/v3/getContractList"//我的法务列表
    const val API_V3_NAV_INFO= "app/userHome/v3/getConsultInfo"//咨询导航信息


}
