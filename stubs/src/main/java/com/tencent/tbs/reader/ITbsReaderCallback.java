// Stand-in for the Tencent TBS file reader's ITbsReaderCallback (com.tencent.tbs.reader, not served): the reader's
// actions. The stand-in's plain view has no toolbar, so it reports none.
package com.tencent.tbs.reader;

public interface ITbsReaderCallback {
    void onCallBackAction(Integer actionType, Object data, Object obj);
}
