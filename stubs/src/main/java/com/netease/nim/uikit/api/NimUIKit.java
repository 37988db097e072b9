// Stand-in for NetEase's IM UI kit (com.netease.nim.uikit), written from the app's callers.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFileDef;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The UI kit's settings: context, account, providers (backed by the IM server), session customizations, view holders. */
public class NimUIKit {
    private static Context context;
    private static String account;
    private static SessionCustomization commonP2PSessionCustomization = new SessionCustomization();
    private static SessionCustomization commonTeamSessionCustomization = new SessionCustomization();
    private static final TeamProvider teamProvider = NimCore.INSTANCE::team;
    private static final UserInfoProvider userInfoProvider = NimCore.INSTANCE::user;
    private static final Map<Class<?>, Class<? extends MsgViewHolderBase>> viewHolders = new ConcurrentHashMap<>();

    /** Call from Application.onCreate after NIMClient.init. */
    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext();
        account = null;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static void logout() {
        account = null;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return commonP2PSessionCustomization;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static SessionCustomization getCommonTeamSessionCustomization() {
        return commonTeamSessionCustomization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        commonTeamSessionCustomization = customization;
    }

    /** Messages whose attachment is of this class (or a subclass) are shown by this view holder. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    /** The view holder for a message: the registered one, else the kit's own file or text holder. */
    public static Class<? extends MsgViewHolderBase> getViewHolder(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        for (Class<?> c = attachment == null ? null : attachment.getClass(); c != null; c = c.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = viewHolders.get(c);
            if (holder != null) return holder;
        }
        // The real kit has a dedicated holder for each built-in message type (picture, audio,
        // video, location and others); this stub falls back to only the file and text holders, so
        // any other unregistered attachment shows as text.
        return attachment instanceof FileAttachment ? MsgViewHolderFileDef.class : MsgViewHolderText.class;
    }
}
