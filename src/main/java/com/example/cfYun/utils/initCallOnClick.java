/*
 * Lazily creates one shared instance holding a single initCallBack that callers store and read
 * back; each set replaces the previous callback.
 */
package com.example.cfYun.utils;

public class initCallOnClick {
    public initCallBack getOnclickCallBack() {
        return onclickCallBack;
    }

    public void setOnclickCallBack(initCallBack onclickCallBack) {
        this.onclickCallBack = onclickCallBack;
    }

    private initCallBack onclickCallBack;

    private initCallOnClick(){}

    //唯一实例
    private static initCallOnClick initCallclick;

    public static initCallOnClick getInstance(){
        if (initCallclick == null){
            synchronized (initCallOnClick.class) {
                // Rechecked under the lock so two threads cannot both create an instance.
                if (initCallclick == null){
                    initCallclick = new initCallOnClick();
                }
            }
        }

        return initCallclick;
    }
}
