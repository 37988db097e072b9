// Stand-in for JPush's CustomMessage (cn.jpush.android.api, not served): a custom (pass-through) message.
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{" + message + ", " + extra + "}";
    }
}
