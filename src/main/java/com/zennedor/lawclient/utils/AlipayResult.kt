/*
 * Extracts the text inside resultStatus={...} from a raw Alipay result, or null.
 */
package com.zennedor.lawclient.utils

/**
 * 支付宝支付结果: PayTask.pay returns "resultStatus={9000};memo={…};result={…}".
 */
class AlipayResult(rawResult: String?) {
    val resultStatus: String? =
        rawResult?.let { Regex("resultStatus=\\{(.*?)\\}").find(it)?.groupValues?.get(1) }
}
