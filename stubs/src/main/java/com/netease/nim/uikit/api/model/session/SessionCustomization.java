// Stand-in for NetEase's IM UI kit (com.netease.nim.uikit), written from the app's callers.
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/** What a chat screen offers beyond text: the actions of its "+" panel. */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
}
