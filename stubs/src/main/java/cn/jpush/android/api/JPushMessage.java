// Stand-in for JPush's JPushMessage (cn.jpush.android.api, not served): the result of an alias or tag operation.
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

public class JPushMessage implements Serializable {
    public int sequence;
    public int errorCode;
    public String alias;
    public Set<String> tags;

    @Override
    public String toString() {
        return "JPushMessage{" + sequence + ", " + errorCode + ", " + alias + ", " + tags + "}";
    }
}
