package com.zennedor.baselib.callback;

import java.util.List;

/**
 * Progress and results of several OSS uploads: onNum counts the finished ones, onResultData gets
 * the object keys of all of them once every upload has succeeded.
 */
public interface OssMultiCallbackListener<Req, Res> extends OssCallbackListener<Req, Res> {
    void onResultData(List<String> keys);

    void onNum(Integer num);
}
