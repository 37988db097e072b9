package com.zennedor.baselib.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

/**
 * Progress and result of one OSS upload.
 */
public interface OssCallbackListener<Req, Res> {
    void onSuccess(Req request, Res result);

    void onProgress(Integer progress);

    void onFailure(Req request, ClientException clientException, ServiceException serviceException);
}
