/*
 * Runs one real-time session from start to end. It sends signaling requests through RTSService,
 * then starts a data engine (RtsEngine) for the DATA tunnel and an audio engine (IRtcEngine) for
 * the AUDIO tunnel, and reports results to callbacks and registered observers. A caller goes
 * through startSession and then waits for onCalleeAck, which starts the channels; a callee gets
 * onIncomingSession and starts its channels after acceptSession succeeds; a multi-user member uses
 * joinSession, which starts only the data engine. Server events arrive through rtsEventObserver,
 * which filters them by channel id, and engine events arrive through rtsListener and
 * rtcEventHandler. All of these paths share the session field, the account-to-uid map and the
 * state flags, and the four timer runnables run on one main-looper handler. closeSession is the
 * common exit: it unregisters from the manager, cancels the timers and listeners, releases both
 * engines and resets state.
 */
package com.netease.nimlib.rts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.AppContextProvider;
import com.netease.nimlib.rts.config.RtcConfigBuilder;
import com.netease.nimlib.rts.internal.RtsEngine;
import com.netease.nimlib.rts.internal.RtsEngineConfig;
import com.netease.nimlib.rts.internal.RtsEngineListener;
import com.netease.nimlib.rts.protocol.packet.model.tunnel.TunnelInfo;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.rts.RTSCallback;
import com.netease.nimlib.sdk.rts.RTSChannelStateObserver;
import com.netease.nimlib.sdk.rts.constant.RTSEventType;
import com.netease.nimlib.sdk.rts.constant.RTSTimeOutEvent;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSCalleeAckEvent;
import com.netease.nimlib.sdk.rts.model.RTSCommonEvent;
import com.netease.nimlib.sdk.rts.model.RTSControlEvent;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSNetworkProxy;
import com.netease.nimlib.sdk.rts.model.RTSNotifyOption;
import com.netease.nimlib.sdk.rts.model.RTSOnlineAckEvent;
import com.netease.nimlib.sdk.rts.model.RTSOptions;
import com.netease.nimlib.sdk.rts.model.RTSTunData;
import com.netease.nrtc.engine.rawapi.IRtcEngine;
import com.netease.nrtc.engine.rawapi.IRtcEventHandler;
import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.engine.rawapi.RtcNetworkProxy;
import com.netease.nrtc.engine.rawapi.RtcParameters;
import com.netease.nrtc.sdk.audio.AudioFrame;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.common.VideoFrame;
import com.netease.nrtc.sdk.common.statistics.NetStats;
import com.netease.nrtc.sdk.common.statistics.RtcStats;
import com.netease.nrtc.sdk.common.statistics.SessionStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * RTS会话，管理信令通道与音视频通道
 */
class RtsSession {
    private final String tag = "Session";
    /**
     * Gap between keep-calling notifications. It is used both for the first post in
     * startKeepCallingNotify and for each re-post after a successful response, so with 5000 ms
     * sends occur at about 5 s, 10 s, 15 s and so on.
     */
    private final int callNotifyIntervalMs = 5 * 1000;
    /**
     * Delay after a successful createSession1 before outgoingTimeoutTask hangs up. onCalleeAck or
     * closeSession cancels it earlier.
     */
    private final int outgoingTimeoutMs = 40 * 1000;
    /**
     * Delay after onIncomingSession before incomingTimeoutTask closes the session. acceptSession,
     * a reject in hangUp, or closeSession removes it first.
     */
    private final int incomingTimeoutMs = 40 * 1000;
    private SessionManager sessionManager;
    /**
     * Main-looper handler that carries every delayed task of this class: the two timeouts, the
     * keep-calling chain and the account query. closeSession removes all four runnables from it.
     */
    private Handler handler;
    private String localSessionId;
    /**
     * Current signaling session; null means there is none. It is set only by setSession and
     * cleared only by resetSessionState. hasAudioTunnel and hasDataTunnel dereference it without a
     * check, so they may run only while it is set.
     */
    private SessionInfo session;
    private RTSOptions options;// 允许开发者设置是否需要录制
    private RTSNetworkProxy networkProxy;// 代理

    /**
     * accid -> uid
     */
    private Map<String, Long> accountIds = new ConcurrentHashMap<>();
    /**
     * Uids reported by onUserJoin that have no entry in the account-to-uid map. queryUserTask asks
     * the server for them every second, and onAccountIdMapping removes each uid the answer maps.
     * Vector gives synchronized add, remove and removeAll.
     */
    private List<Long> pendingAccountIds = new Vector<>();

    /**
     * True only on the side that received the invitation, until the state is reset. hangUp
     * combines it with the two established flags to choose between rejecting and hanging up.
     */
    private boolean isIncoming = false;
    /**
     * Set by joinSession. A multi-user session uses only the data tunnel, refuses acceptSession
     * and hangUp, and keeps its channels open when a peer leaves.
     */
    private boolean isMultiUser = false;// 是否多人会话
    /**
     * Data-channel established flag. In multi-user mode the first auth result of 200 sets it; in
     * one-to-one mode the first onUserJoin with a known account sets it. Each path therefore
     * reports onChannelEstablished once for as long as the flag stays true.
     */
    private boolean isChannelEstablished = false;
    /**
     * True between the joinSession2 request and its answer. A second joinSession in this window
     * queues its callback instead of sending another request.
     */
    private boolean isJoining = false;
    // 通道状态监听
    private List<RTSChannelStateObserver> channelStateObservers = new ArrayList<>(1);
    /**
     * The observer lists are filled by the register methods. notifyObservers iterates over a copy,
     * so an observer may unregister itself inside its own callback.
     */
    private List<Observer<RTSCalleeAckEvent>> calleeAckObservers = new ArrayList<>();
    private List<Observer<RTSOnlineAckEvent>> onlineAckObservers = new ArrayList<>();
    private List<Observer<RTSCommonEvent>> hangUpObservers = new ArrayList<>();
    private List<Observer<RTSControlEvent>> controlObservers = new ArrayList<>();
    private List<Observer<RTSTimeOutEvent>> timeoutObservers = new ArrayList<>();
    private List<Observer<RTSTunData>> tunDataObservers = new ArrayList<>();

    // 其它相关
    private AbortableFuture<SessionInfo> pendingSessionFuture;// 请求发起后，等待请求返回前将其记录下来，用以在需要时abort掉
    // 音视频通道
    private IRtcEngine rtcEngine;// 音视频引擎
    /**
     * joinRtcChannel replaces this with a freshly built config each time the audio engine starts.
     */
    private RtcConfig rtcConfig = new RtcConfig();// 音视频参数配置
    /**
     * Set in onCallEstablished. Until then muteLocalAudio and setSpeakerphoneOn only record the
     * request in the pending bytes.
     */
    private boolean isCallEstablished = false;//标记音视频通话已连接
    /**
     * -1 means no pending request, 1 means on and 0 means off, and the same applies to the mute
     * byte below. onCallEstablished applies both and sets them back to -1, and resetSessionState
     * also clears them.
     */
    private byte pendingSpeakerState = -1;// 标记呼叫建立前对音视频引擎的要求的speaker状态
    private byte pendingMuteState = -1;// 标记呼叫建立前对音视频引擎的要求的mute状态
    // 信令通道
    private RtsEngine rtsEngine;// 信令引擎
    /**
     * startRtsEngine builds a new instance from the session's DATA tunnel info on every start.
     */
    private RtsEngineConfig rtsConfig;

    /**
     * Holds the callback of each joinSession call made while a join is pending. It is cleared
     * after the dispatcher has answered them, or by closeSession when a join is interrupted.
     */
    private final List<RTSCallback<RTSData>> joinCallbacks = new ArrayList<>();
    /**
     * Sends one join result to every queued callback, so concurrent joinSession callers all
     * receive the same outcome in the order they queued.
     */
    private final RTSCallback<RTSData> joinCallbackDispatcher = new RTSCallback<RTSData>() {
        @Override
        public void onSuccess(RTSData param) {
            for (RTSCallback<RTSData> joinCallback : joinCallbacks) {
                joinCallback.onSuccess(param);
            }
        }

        @Override
        public void onFailed(int code) {
            for (RTSCallback<RTSData> joinCallback : joinCallbacks) {
                joinCallback.onFailed(code);
            }
        }

        @Override
        public void onException(Throwable exception) {
            for (RTSCallback<RTSData> joinCallback : joinCallbacks) {
                joinCallback.onException(exception);
            }
        }
    };

    /**
     * **************************************** 音视频会话生命周期 *******************************************
     */
    // 主动方：创建session -> 发起呼叫 -> 通话 ->结束（挂断、超时）
    // 被叫方：接收Invitation -> 应答接听或者拒绝（挂断、超时） -> 通话 -> 结束（挂断、超时）

    private RtsSession(Context context, String localSessionId, SessionManager sessionManager) {
        // Timers and callbacks posted through this handler run on the main thread of the given
        // context.
        this.handler = new Handler(context.getMainLooper());
        this.localSessionId = localSessionId;
        this.sessionManager = sessionManager;
    }

    /**
     * Builds a session for the given local id from the application context; its handler is bound
     * to that context's main looper.
     */
    static RtsSession create(String sessionId, SessionManager sessionManager) {
        return new RtsSession(AppContextProvider.getAppContext(), sessionId, sessionManager);
    }

    // 设置网络代理
    void setNetworkProxy(RTSNetworkProxy options) {
        // Only read when an engine starts. A proxy set after startRtsEngine or joinRtcChannel has
        // run does not reach the running engine.
        this.networkProxy = options;
    }

    //发送数据
    boolean sendTunData(RTSTunData data) {
        // Without a data engine, either before start or after close, nothing can be sent.
        if (rtsEngine == null) {
            return false;
        }

        boolean uidGot = false;
        long uid = -1;
        // A null account sends with uid 0, and a mapped account sends to its uid. An account
        // missing from the map leaves uidGot false, so the method returns false without sending.
        if (data.getAccount() == null) {
            uidGot = true;
            uid = 0;
        } else if (accountIds.containsKey(data.getAccount())) {
            uidGot = true;
            uid = getUid(data.getAccount());
        }

        // Sending also needs DATA among the session's tunnel types. The result is whatever
        // rtsEngine.sendData returns.
        if (uidGot && hasDataTunnel()) {
            return rtsEngine.sendData(data.getData(), data.getLength(), uid);
        }

        return false;
    }

    void joinSession(RTSCallback<RTSData> callback, boolean externalRecord) {
        com.netease.nimlib.log.NimLog.debug(tag, "joinSession called");

        // Already in a session: the current session is returned through a main-looper post rather
        // than joining again, so the callback never runs inside this call.
        if (hasSession()) {
            com.netease.nimlib.log.NimLog.debug(tag, "joinSession when isCurrentChatValid");
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> notifySuccess(callback, getSession()));
            return;
        }

        // A join is in flight: the callback waits in the queue and the dispatcher answers it when
        // joinSession2 responds.
        if (isJoining) {
            com.netease.nimlib.log.NimLog.debug(tag, "joinSession when joining");
            this.joinCallbacks.add(callback);
            return;
        }

        isIncoming = false;
        isMultiUser = true;
        // Only a true externalRecord replaces options. With false, options keeps whatever an
        // earlier call stored.
        if (externalRecord) {
            options = new RTSOptions().setRecordDataTun(externalRecord);
        }
        isJoining = true;

        joinCallbacks.add(callback);
        // The future is stored so that leaveSession can abort the request before the server
        // answers.
        this.pendingSessionFuture = NIMClient.getService(RTSService.class).joinSession2(localSessionId);
        this.pendingSessionFuture.setCallback(new RequestCallback<SessionInfo>() {
            @Override
            public void onSuccess(SessionInfo param) {
                isJoining = false;
                pendingSessionFuture = null;
                // 补全本地会话信息，多人会话只使用数据通道
                param.setLocalSessionId(localSessionId);
                // A multi-user session keeps only the DATA tunnel and clears the account.
                // hasAudioTunnel is then false, so no audio engine is ever started for it.
                param.setTunnelTypes(Collections.singletonList(RTSTunnelType.DATA));
                param.setAccount(null);
                setSession(param);

                // Server events and kick-out notices are observed only once the session exists.
                // closeSession unregisters both.
                NIMClient.getService(RTSObserver.class).observeEvent(rtsEventObserver, true);
                NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
                // The join counts as successful only if the data engine also starts. Otherwise
                // every queued caller gets failure code -1, and the session set above is not
                // closed here.
                if (startRts()) {
                    notifySuccess(joinCallbackDispatcher, param);
                    com.netease.nimlib.log.NimLog.debug(tag, "joinSession success");
                } else {
                    notifyFailed(joinCallbackDispatcher, -1);
                    com.netease.nimlib.log.NimLog.debug(tag, "joinSession failed");
                }
                // Cleared after the notification so the next join starts with an empty queue.
                joinCallbacks.clear();
            }

            @Override
            public void onFailed(int code) {
                isJoining = false;
                pendingSessionFuture = null;
                // isJoining was set to false just before, so closeSession skips its own clearing
                // of joinCallbacks. That lets the queued callbacks still receive this failure code
                // before the list is cleared.
                closeSession();
                notifyFailed(joinCallbackDispatcher, code);
                joinCallbacks.clear();
                com.netease.nimlib.log.NimLog.debug(tag, "joinSession failed " + code);
            }

            @Override
            public void onException(Throwable exception) {
                isJoining = false;
                pendingSessionFuture = null;
                closeSession();
                notifyException(joinCallbackDispatcher, exception);
                joinCallbacks.clear();
            }
        });

    }

    boolean leaveSession(RTSCallback<Void> callback) {
        com.netease.nimlib.log.NimLog.debug(tag, "leaveSession");

        // Without a session, checkSession already answers the callback with onFailed(-1).
        if (!checkSession(callback, "current session info is null when invoke leaveSession")) {
            return false;
        }

        // Only sessions created by joinSession can be left. One-to-one sessions end through hangUp
        // instead.
        if (!isMultiUser) {
            notifyException(callback, new RuntimeException("leaveSession only work in multi user session!"));
            return false;
        }

        // A request still waiting for its answer is aborted before the session is torn down.
        if (pendingSessionFuture != null) {
            com.netease.nimlib.log.NimLog.debug(tag, "hang up before call has response, now abort call and hang up automatically");
            pendingSessionFuture.abort();
            pendingSessionFuture = null;
        }

        // Leaving is purely local: no server request is sent, the channels and session are closed,
        // and success is reported at once.
        closeSession();
        notifySuccess(callback, null);
        return true;
    }

    /**
     * 发起会话。请求成功后启动keepCalling消息发送和呼叫超时计时，超时会回调
     * {@link RTSTimeOutEvent#OUTGOING_TIMEOUT}。
     *
     * @param otherAccount 对方的account
     */
    public void startSession(String otherAccount, List<RTSTunnelType> tunnelTypes, RTSOptions options, RTSNotifyOption notifyOption, RTSCallback<RTSData> callback) {
        // The stored options are read later by startRtsEngine and joinRtcChannel for their
        // recording flags.
        this.isIncoming = false;
        this.options = options;
        // 发起呼叫
        pendingSessionFuture = NIMClient.getService(RTSService.class).createSession1(tunnelTypes, otherAccount, notifyOption);
        pendingSessionFuture.setCallback(new RequestCallback<SessionInfo>() {
            @Override
            public void onSuccess(SessionInfo param) {
                pendingSessionFuture = null;

                // 补全本地会话信息
                param.setLocalSessionId(localSessionId);
                param.setTunnelTypes(tunnelTypes);
                param.setAccount(otherAccount);
                setSession(param);

                // Keep-calling starts only if the server returned targets. It then repeats every 5
                // s until the server says stop or the session closes.
                startKeepCallingNotify();// 启动keepCalling消息发送
                NIMClient.getService(RTSObserver.class).observeEvent(rtsEventObserver, true);
                NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);// 监听踢人通知
                // 回调给开发者
                notifySuccess(callback, param);

                // The 40 s answer timer starts after the caller has been notified. If onCalleeAck
                // does not cancel it, outgoingTimeoutTask hangs up and reports OUTGOING_TIMEOUT.
                startOutgoingTimeout();// 启动呼叫超时
                com.netease.nimlib.log.NimLog.debug(tag, "start success");
            }

            @Override
            public void onFailed(int code) {
                pendingSessionFuture = null;
                closeSession();
                notifyFailed(callback, code);
                com.netease.nimlib.log.NimLog.debug(tag, "start failed " + code);
            }

            @Override
            public void onException(Throwable exception) {
                pendingSessionFuture = null;
                closeSession();
                notifyException(callback, exception);
            }
        });
    }

    /**
     * 接听呼叫。接听请求发送成功后启动所有通道，并将通道是否启动成功回调给开发者。
     */
    public void acceptSession(RTSOptions options, RTSCallback<Boolean> callback) {
        this.options = options;
        // The incoming timer is cancelled before the session check, so even an accept that fails
        // at once stops the countdown.
        handler.removeCallbacks(incomingTimeoutTask);
        if (!checkSession(callback, "current session info is null when invoke accept")) {
            return;
        }

        if (isMultiUser) {
            notifyException(callback, new RuntimeException("accept don't work in multi user session!"));
            return;
        }
        // 发起接听请求，并启动音视频
        NIMClient.getService(RTSService.class).acceptSession1(session).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // A hang-up, timeout or kick-out may have closed the session while the accept was
                // pending.
                if (!checkSession(callback, "current session info is null when accept request has response")) {
                    return;
                }

                boolean success = startAllChannel();
                com.netease.nimlib.log.NimLog.debug(tag, "startAllChannel " + success);
                // 触发开发者的接听回调，参数为通道是否启动成功
                notifySuccess(callback, success);
                com.netease.nimlib.log.NimLog.debug(tag, "accept success");
            }

            @Override
            public void onFailed(int code) {
                // A failed or thrown accept ends the session locally before the caller hears about
                // it.
                closeSession();
                notifyFailed(callback, code);
                com.netease.nimlib.log.NimLog.debug(tag, "accept failed " + code);
            }

            @Override
            public void onException(Throwable exception) {
                closeSession();
                notifyException(callback, exception);
            }
        });
    }

    /**
     * 挂断已建立的呼叫，或取消一个正在呼叫的呼叫，或拒绝接听。
     */
    void hangUp(RTSCallback<Void> callback) {
        if (!checkSession(callback, "current session info is null when invoke hang up")) {
            return;
        }

        if (isMultiUser) {
            notifyException(callback, new RuntimeException("hangUp don't work in multi user session!"));
            return;
        }

        // The status is 1 once either tunnel has reported establishment, otherwise 0. For example,
        // an incoming session not yet accepted gives 0 with isIncoming true, so the branch below
        // rejects it.
        int hangUpStatus = (isCallEstablished || isChannelEstablished) ? 1 : 0;
        // 拒绝接听：在被叫方已经存在session，但尚未接听时，有权调用拒绝接听接口
        if (isIncoming && hangUpStatus == 0) {
            handler.removeCallbacks(incomingTimeoutTask);// 停止callee超时倒计时
            // Rejecting the call also stops the callee countdown, so the countdown cannot fire
            // after the session below is closed.
            NIMClient.getService(RTSService.class).rejectSession1(session).setCallback(new OperationCallback(callback, "reject"));
        } else { // 取消呼叫：在呼叫方已经存在session，但对方尚未接听时，有权调用取消呼叫接口
            // The caller is still waiting for createSession1: the request is aborted and the
            // method returns. No hang-up is sent, the callback gets nothing, and closeSession is
            // skipped on this path.
            if (pendingSessionFuture != null) {
                com.netease.nimlib.log.NimLog.debug(tag, "hang up before session has response, now abort session and hang up automatically");
                pendingSessionFuture.abort();
                pendingSessionFuture = null;
                return;
            }
            //挂断呼叫，无论是主动方还是被动方，也无论是呼叫中还是刚刚来电/呼出，均可调用此接口
            NIMClient.getService(RTSService.class).hangUpSession1(session.getChannelId()).setCallback(new OperationCallback(callback, "hang up"));
        }
        // The session is closed locally right away. The callback is answered later by
        // OperationCallback when the server replies.
        closeSession();
    }

    /**
     * 发送信息
     *
     * @param commandInfo
     * @param callback
     */
    void sendControlCommand2(String commandInfo, RTSCallback<Void> callback) {
        if (!checkSession(callback, "current session info is null when invoke send control command")) {
            return;
        }

        // The command is sent on the session's channel, and OperationCallback forwards the
        // server's answer to the callback.
        NIMClient.getService(RTSService.class).sendControlCommand(session.getChannelId(), (byte) 0, commandInfo).setCallback(new OperationCallback(callback, "send control command"));
    }

    /**
     * 在断网重连之后做一次rts的重连操作
     */
    void reconnect() {
        // Without a session there is nothing to do. Only the data engine is reconnected, and only
        // when the session has a DATA tunnel and the engine exists.
        if (session == null) {
            return;
        }
        com.netease.nimlib.log.NimLog.debug(tag, "reconnect...");
        if (hasDataTunnel()) {
            // 信令引擎重连
            if (rtsEngine != null) {
                rtsEngine.reconnect();
                com.netease.nimlib.log.NimLog.debug(tag, "rtsEngine reconnect");
            }
        }
    }

    private void onAccountIdMapping(AccountIdMappingEvent event) {
        // New mappings are merged first, then the now-known uids leave the pending list. Once that
        // list is empty, queryUserTask stops re-posting itself.
        if (event.getAccountIds() != null) {
            putAccountIds(event.getAccountIds());
            pendingAccountIds.removeAll(event.getAccountIds().values());
        }
    }

    /**
     * 收到被叫方的应答
     *
     * @param event 来自被叫方的应答事件
     */
    private void onCalleeAck(RTSCalleeAckEvent event) {
        // Any answer from the callee, agree or reject, ends the outgoing countdown.
        handler.removeCallbacks(outgoingTimeoutTask);// 停止呼叫超时倒计时

        boolean acceptAck = event.getEvent() == RTSEventType.CALLEE_ACK_AGREE;// true表示接听，false表示拒绝
        // 收到 accept ack 后启动音视频服务
        if (acceptAck) {
            // On agree, the caller starts its channels and the event carries whether that worked,
            // before observers see it.
            event.setChannelIsReady(startAllChannel());
            com.netease.nimlib.log.NimLog.debug(tag, "startEngine " + event.isTunReady());
        } else {
            // On reject, the session is closed before observers are told.
            closeSession();
        }

        notifyObservers(calleeAckObservers, event);
        com.netease.nimlib.log.NimLog.debug(tag, "received callee ack " + (acceptAck ? "agree" : "reject"));
    }

    private void onOnlineAck(RTSOnlineAckEvent event) {
        // Another client of the callee has answered, so this session is closed before observers
        // hear about it.
        closeSession();
        notifyObservers(onlineAckObservers, event);
        com.netease.nimlib.log.NimLog.debug(tag, "received online client " + event.getClientType() + " ack " +
                (event.getEvent() == RTSEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE ? "agree" : "reject"));
    }

    private void onHangUp(RTSCommonEvent event) {
        // The raw cast lets null pass as the generic callback. A missing session is then only
        // logged.
        if (!checkSession((RTSCallback) null, "current session info is null when received a hang up notify")) {
            return;
        }

        closeSession();
        notifyObservers(hangUpObservers, event);
        com.netease.nimlib.log.NimLog.debug(tag, "received hang up notification");
    }

    private void onControlNotification(RTSControlEvent event) {
        com.netease.nimlib.log.NimLog.debug(tag, "received control notification, commandInfo=" + event.getCommandInfo());
        notifyObservers(controlObservers, event);
    }

    // 根据session的TunnelTypes启动音视频引擎和信令引擎
    private boolean startAllChannel() {
        // An engine whose tunnel is not requested counts as started, so success needs every
        // requested engine. For example, tunnels [AUDIO, DATA] with a failing data start give true
        // && false = false. Any exception from either start also yields false.
        boolean success = false;
        try {
            boolean rtcStarted = true, rtsStarted = true;
            // 启动音视频引擎
            if (hasAudioTunnel()) {
                // createRtcEngine first releases any audio engine that already exists, then joins
                // the channel.
                rtcStarted = createRtcEngine();
                if (!rtcStarted) {
                    com.netease.nimlib.log.NimLog.debug(tag, "start rtc failed");
                } else {
                    com.netease.nimlib.log.NimLog.debug(tag, "start rtc success");
                }
            }
            // 启动信令引擎
            if (hasDataTunnel()) {
                // startRts creates a new data engine and configures it from the session's DATA
                // tunnel info.
                rtsStarted = startRts();
                if (!rtsStarted) {
                    com.netease.nimlib.log.NimLog.debug(tag, "start rts failed");
                } else {
                    com.netease.nimlib.log.NimLog.debug(tag, "start rtc success");
                }
            }

            success = rtcStarted && rtsStarted;
        } catch (Exception exception) {
            com.netease.nimlib.log.NimLog.debug(tag, "start all channel exception:" + exception.getMessage());
        }

        com.netease.nimlib.log.NimLog.debug(tag, "start all channel" + success);
        return success;
    }

    private void closeAllChannel() {
        // Both close methods do nothing when their engine is null, so this can run repeatedly, for
        // example from a peer leave and then closeSession.
        closeRtc();
        closeRts();
        com.netease.nimlib.log.NimLog.debug(tag, "closeAllChannel completed");
    }

    void onIncomingSession(SessionInfo sessionInfo) {
        // The session is stored before the observers are registered, so server events for its
        // channel id can be matched as soon as they arrive.
        setSession(sessionInfo);
        this.isIncoming = true;
        NIMClient.getService(RTSObserver.class).observeEvent(rtsEventObserver, true);// 监听通话状态消息回调
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);// 监听踢人通知
        // The callee has 40 s to accept or reject before incomingTimeoutTask closes the session
        // and reports INCOMING_TIMEOUT.
        startIncomingTimeout();// 启动被叫方超时倒计时
        com.netease.nimlib.log.NimLog.debug(tag, "received incoming session, session info = " + sessionInfo.toString());
    }

    // 会话维度的关闭，包括通道关闭和状态变量复原
    private void closeSession() {
        // The manager forgets this id first. Then the four timers, both listeners and both engines
        // are released.
        sessionManager.removeSession(localSessionId);

        handler.removeCallbacks(queryUserTask);
        handler.removeCallbacks(incomingTimeoutTask);// 清除倒计时
        handler.removeCallbacks(outgoingTimeoutTask);// 清除倒计时
        handler.removeCallbacks(keepCallingTask);// 清除倒计时
        NIMClient.getService(RTSObserver.class).observeEvent(rtsEventObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);

        closeAllChannel();// 关闭音视频引擎和信令引擎
        // resetSessionState returns early when the session is already null, so the flags are
        // cleared only while a session exists.
        resetSessionState();// 复原会话的状态变量

        // Only reached with isJoining true when another path closes the session during a join. The
        // join's own failure callbacks reset the flag before calling here.
        if (isJoining) {
            isJoining = false;
            joinCallbacks.clear();
        }

        com.netease.nimlib.log.NimLog.debug(tag, "close session");
    }

    private boolean hasAudioTunnel() {
        // Both tunnel checks assume the session and its tunnel list are not null.
        return session.getTunnelTypes().contains(RTSTunnelType.AUDIO);
    }

    private boolean hasDataTunnel() {
        return session.getTunnelTypes().contains(RTSTunnelType.DATA);
    }

    /**
     * ********************************* 信令引擎相关 *********************************
     */

    // 启动信令引擎
    private boolean startRts() {
        com.netease.nimlib.log.NimLog.debug(tag, "startRTS");
        // A new engine is created on every start, wired to rtsListener and logging under the log
        // storage directory.
        rtsEngine = RtsEngine.create(AppContextProvider.getAppContext(), rtsListener, null, com.netease.nimlib.storage.dir.StorageUtil.getDirectoryPath(com.netease.nimlib.storage.dir.StorageType.TYPE_LOG));
        return startRtsEngine();
    }

    // 关闭信令引擎
    private void closeRts() {
        if (rtsEngine != null) {
            rtsEngine.stop();
            rtsEngine.release();
            rtsEngine = null;
            com.netease.nimlib.log.NimLog.debug(tag, "closeRTS completed");
        }
    }

    // 启动信令引擎
    private boolean startRtsEngine() {
        // Fails without a session or without DATA tunnel info. Otherwise the uid, addresses, token
        // and channel id are copied into a fresh config.
        final SessionInfo sessionInfo = session;
        if (sessionInfo == null) {
            return false;
        }
        TunnelInfo tunnelInfo = sessionInfo.getTunnelInfo(RTSTunnelType.DATA);
        if (tunnelInfo == null) {
            return false;
        }

        rtsConfig = new RtsEngineConfig();
        rtsConfig.uid = Long.toString(sessionInfo.getUid());
        rtsConfig.serverAddresses = tunnelInfo.getServerAddresses();
        rtsConfig.token = tunnelInfo.getToken();
        rtsConfig.channelId = sessionInfo.getChannelId();
        // The encrypt token is the decimal text of the channel id as bytes; channel 123 gives the
        // bytes of "123".
        rtsConfig.encryptToken = Long.toString(sessionInfo.getChannelId()).getBytes();
        rtsConfig.encryptType = 0;
        // Data recording is set only when options were given; otherwise the config keeps its
        // default.
        if (options != null) {
            rtsConfig.recordData = options.isRecordDataTun();
        }

        // 代理情况
        if (networkProxy != null) {
            RtsEngineConfig.ProxyConfig proxyConfig = new RtsEngineConfig.ProxyConfig();
            proxyConfig.scheme = networkProxy.scheme;
            proxyConfig.userName = networkProxy.userName;
            proxyConfig.userPassword = networkProxy.userPassword;
            proxyConfig.host = networkProxy.host;
            proxyConfig.port = networkProxy.port;
            rtsConfig.proxy = proxyConfig;
        }

        long start = System.currentTimeMillis();
        // The start time is measured only for the log line.
        boolean success = rtsEngine.start(rtsConfig);
        com.netease.nimlib.log.NimLog.debug(tag, "startRtsEngine " + success + ", using time =" + (System.currentTimeMillis() - start));
        return success;
    }

    // 信令引擎的事件回调
    private RtsEngineListener rtsListener = new RtsEngineListener() {
        @Override
        public void onConnected() {
            com.netease.nimlib.log.NimLog.debug(tag, "rts onConnected success");
        }

        @Override
        public void onConnectError(int code) {
            com.netease.nimlib.log.NimLog.error(tag, "rts onConnectError, code=" + code);
            for (RTSChannelStateObserver observer : channelStateObservers) {
                // Channel id 0 is reported when the session has already been cleared.
                observer.onConnectResult(localSessionId, RTSTunnelType.DATA, session == null ? 0 : session.getChannelId(), code, null);
            }
        }

        @Override
        public void onAuthResult(int code, String extra0, String extra1) {
            com.netease.nimlib.log.NimLog.debug(tag, "rts onAuthResult, code=" + code);
            // In multi-user mode the first auth result of 200 marks the data channel established.
            // One-to-one sessions wait for the peer in onUserJoin instead.
            boolean established = isMultiUser && !isChannelEstablished && code == 200;
            if (established) {
                isChannelEstablished = true;
            }
            for (RTSChannelStateObserver observer : channelStateObservers) {
                observer.onConnectResult(localSessionId, RTSTunnelType.DATA, session == null ? 0 : session.getChannelId(), code, extra1);

                // 信令引擎是多人通道中是否就绪的标记
                if (established) {
                    observer.onChannelEstablished(localSessionId, RTSTunnelType.DATA);
                }
            }

            // Any auth code other than 200 releases the data engine; the session itself stays.
            if (code != 200) {
                closeRts();
            }
        }

        @Override
        public void onUserJoin(long uid) {
            com.netease.nimlib.log.NimLog.debug(tag, "rts onUserJoin, id=" + uid);
            // getAccount looks the uid up by value among the known mappings.
            String account = getAccount(uid);
            // 未知账号，延迟查询其account
            if (TextUtils.isEmpty(account)) {
                // Unknown uid: it is queued and the 500 ms query delay restarts. Several joins
                // close together therefore lead to a single first query.
                pendingAccountIds.add(uid);
                handler.removeCallbacks(queryUserTask);
                handler.postDelayed(queryUserTask, 500);
            } else {
                // One-to-one only: the peer's first known join marks the channel established, and
                // observers hear that before the join itself.
                boolean established = !isMultiUser && !isChannelEstablished;
                if (established) {
                    isChannelEstablished = true;
                }
                for (RTSChannelStateObserver observer : channelStateObservers) {
                    if (established) {
                        observer.onChannelEstablished(localSessionId, RTSTunnelType.DATA);
                    }
                    observer.onUserJoin(localSessionId, RTSTunnelType.DATA, account);
                }
            }

        }

        @Override
        public void onUserLeave(long uid, int reasonCode) {
            com.netease.nimlib.log.NimLog.debug(tag, "rts onUserLeave, account=" + uid + ", event=" + reasonCode);
            String account = getAccount(uid);
            // Leave notifications for unmapped uids are dropped, but the close below still runs.
            if (!TextUtils.isEmpty(account)) {
                for (RTSChannelStateObserver observer : channelStateObservers) {
                    observer.onUserLeave(localSessionId, RTSTunnelType.DATA, account, reasonCode);
                }
            }

            // In a one-to-one session the peer leaving closes both engines. The session and its
            // timers stay until closeSession.
            if (!isMultiUser) { // 非多人会话，对方离开则关闭自己的通道
                closeAllChannel();
            }
        }

        @Override
        public void onDisconnectServer() {
            com.netease.nimlib.log.NimLog.error(tag, "rts onDisconnectServer");
            for (RTSChannelStateObserver observer : channelStateObservers) {
                observer.onDisconnectServer(localSessionId, RTSTunnelType.DATA);
            }
        }

        @Override
        public void onReceiveData(byte[] data, int length, long timestamp, long uid) {
            String account = getAccount(uid);
            // Data is discarded when no one observes it or when the sender's uid has no known
            // account.
            if (tunDataObservers.size() > 0 && !TextUtils.isEmpty(account)) {
                RTSTunData tunData = new RTSTunData(localSessionId, account, data, length);
                notifyObservers(tunDataObservers, tunData);
            }
        }
    };

    /**
     * ********************************* 音视频引擎相关 *********************************
     */

    private boolean createRtcEngine() {
        // Any earlier audio engine is released first. If creation throws, the method returns false
        // without joining.
        closeRtc();
        try {
            rtcEngine = IRtcEngine.create(AppContextProvider.getAppContext(), AppContextProvider.getAppKey(), com.netease.nimlib.storage.dir.StorageUtil.getDirectoryPath(com.netease.nimlib.storage.dir.StorageType.TYPE_LOG),
                    false, 1, null, rtcEventHandler);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // The overall result is that of joining the channel.
        return joinRtcChannel();
    }

    private boolean joinRtcChannel() {
        // Fails without a session or without AUDIO tunnel info.
        SessionInfo sessionInfo = session;
        if (sessionInfo == null) {
            return false;
        }
        TunnelInfo tunnelInfo = sessionInfo.getTunnelInfo(RTSTunnelType.AUDIO);
        if (tunnelInfo == null) {
            return false;
        }

        // 配置
        RtcConfigBuilder configBuilder = new RtcConfigBuilder();
        // Engine and server settings come from the session. Channel, user id and encryption fields
        // are then written over the built config.
        configBuilder.setEngineConfig(sessionInfo.getEngineConfig());
        configBuilder.setServerConfig(tunnelInfo.getServerConfig());
        rtcConfig = configBuilder.build();
        // Same token scheme as the data engine: the decimal text of the channel id as bytes.
        rtcConfig.encryptToken = Long.toString(sessionInfo.getChannelId()).getBytes();
        rtcConfig.channel = sessionInfo.getChannelId();
        rtcConfig.encrypt_type = 0;
        rtcConfig.userType = 2;
        rtcConfig.peerUserType = 2;
        rtcConfig.userId = sessionInfo.getUid();

        // 配置扩展参数
        RtcParameters parameters = new RtcParameters();
        // Extra engine parameters: multi mode off, multi mode role 0 and proximity off.
        parameters.setBoolean("key_session_multi_mode", false);
        parameters.setInteger("key_session_multi_mode_user_role", 0);
        parameters.setBoolean("key_audio_call_proximity", false);
        // 服务端音频录制
        if (options != null) {
            // Server audio recording needs both the caller's option and the server support
            // reported by the builder.
            parameters.setBoolean("key_server_audio_record", options.isRecordAudioTun() && configBuilder.isServerRecordEnabled());
        }

        // 代理情况
        if (networkProxy != null) {
            RtcNetworkProxy networkProxy1 = new RtcNetworkProxy();
            networkProxy1.scheme = networkProxy.scheme;
            networkProxy1.userName = networkProxy.userName;
            networkProxy1.userPassword = networkProxy.userPassword;
            networkProxy1.host = networkProxy.host;
            networkProxy1.port = networkProxy.port;
            rtcConfig.networkProxy = networkProxy1;
        }

        // 启动
        boolean success = false;
        // Only IllegalArgumentException is caught here. Other exceptions reach the catch in
        // startAllChannel.
        try {
            rtcEngine.setParameters(parameters);// 设置参数
            success = rtcEngine.joinChannel(rtcConfig, 0) == 0;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        com.netease.nimlib.log.NimLog.debug(tag, "startRtcEngine " + success);
        return success;
    }

    private void closeRtc() {
        if (rtcEngine != null) {
            // The engine leaves the channel before it is disposed, and the field is nulled so
            // later calls see no engine.
            rtcEngine.leaveChannel();
            rtcEngine.dispose();
            rtcEngine = null;
            com.netease.nimlib.log.NimLog.debug(tag, "closeRTC completed");
        }
    }

    // 音视频引擎的回调
    private IRtcEventHandler rtcEventHandler = new IRtcEventHandler() {

        // cid carries the join result code. Anything other than 200 releases the audio engine
        // after observers have been told.
        @Override
        public void onJoinedChannel(int cid, String s, String s2, int i) {
            com.netease.nimlib.log.NimLog.debug(tag, "rtc onConnectedServer, code=" + cid);
            for (RTSChannelStateObserver observer : channelStateObservers) {
                observer.onConnectResult(localSessionId, RTSTunnelType.AUDIO, session == null ? 0 : session.getChannelId(), cid, s);
            }

            if (cid != 200) {
                closeRtc();
            }
        }

        @Override
        public void onLeaveChannel(SessionStats sessionStats) {
            com.netease.nimlib.log.NimLog.error(tag, "rtc onDisconnectServer");
            for (RTSChannelStateObserver observer : channelStateObservers) {
                observer.onDisconnectServer(localSessionId, RTSTunnelType.AUDIO);
            }
        }

        @Override
        public void onUserJoined(long uid) {
            com.netease.nimlib.log.NimLog.debug(tag, "rtc onUserJoin, id=" + uid);

            // Each audio peer join reports onChannelEstablished under the DATA tunnel, then the
            // join under AUDIO. The account may be null for an unmapped uid.
            for (RTSChannelStateObserver observer : channelStateObservers) {
                observer.onChannelEstablished(localSessionId, RTSTunnelType.DATA);
                observer.onUserJoin(localSessionId, RTSTunnelType.AUDIO, getAccount(uid));
            }
        }

        @Override
        public void onUserLeave(long uid, RtcStats rtcStats, int reasonCode) {
            com.netease.nimlib.log.NimLog.debug(tag, "rtc onUserLeave, account=" + uid + ", event=" + reasonCode);

            for (RTSChannelStateObserver observer : channelStateObservers) {
                observer.onUserLeave(localSessionId, RTSTunnelType.AUDIO, getAccount(uid), reasonCode);
            }
            // As with the data engine, a peer leaving a one-to-one session closes both engines.
            if (!isMultiUser) { // 非多人会话，对方离开则关闭自己的通道
                closeAllChannel();
            }
        }

        // The empty handlers below ignore engine events this session does not use.
        @Override
        public void onConnectionTypeChanged(int i) {

        }

        @Override
        public void onReloginCallback(int zero, RtcConfig rtcConfig) {

        }

        @Override
        public void onSessionStats(SessionStats sessionStats) {

        }

        @Override
        public void onNetworkQuality(long uid, int status, NetStats netStats) {
            com.netease.nimlib.log.NimLog.debug(tag, "rtc onNetworkStatusChange " + status);
            for (RTSChannelStateObserver observer : channelStateObservers) {
                observer.onNetworkStatusChange(localSessionId, RTSTunnelType.AUDIO, status);
            }
        }

        @Override
        public void onLiveEvent(int event) {

        }

        @Override
        public void onReportSpeaker(int audioLevel, long[] speakers, int[] energys, int volatile_value) {

        }

        @Override
        public void onProtocolIncompatible(int status) {
            com.netease.nimlib.log.NimLog.error(tag, "rtc onProtocolIncompatible " + status);
            // A status of 0 reaches observers as error 50, and any other status as 51.
            if (status == 0) {
                for (RTSChannelStateObserver observer : channelStateObservers) {
                    observer.onError(localSessionId, RTSTunnelType.AUDIO, 50);
                }
            } else {
                for (RTSChannelStateObserver observer : channelStateObservers) {
                    observer.onError(localSessionId, RTSTunnelType.AUDIO, 51);
                }
            }
        }

        @Override
        public void onDisconnectServer(int reason) {
            com.netease.nimlib.log.NimLog.error(tag, "rtc onDisconnectServer");
            for (RTSChannelStateObserver observer : channelStateObservers) {
                observer.onDisconnectServer(localSessionId, RTSTunnelType.AUDIO);
            }
        }

        @Override
        public void onCallEstablished() {
            com.netease.nimlib.log.NimLog.debug(tag, "rtc onCallEstablished");

            for (RTSChannelStateObserver observer : channelStateObservers) {
                observer.onChannelEstablished(localSessionId, RTSTunnelType.AUDIO);
            }

            // 应用呼叫建立前保存的mute和speaker状态
            if (pendingMuteState != -1) {
                rtcEngine.muteLocalAudioStream(pendingMuteState == 1);
                pendingMuteState = -1;
            }
            if (pendingSpeakerState != -1) {
                rtcEngine.setSpeakerphoneOn(pendingSpeakerState == 1);
                pendingSpeakerState = -1;
            }
            isCallEstablished = true;
        }

        @Override
        public void onDeviceEvent(int code, String desc) {
            com.netease.nimlib.log.NimLog.debug(tag, "rtc onDeviceEvent－>" + code);
            // Only device codes 3002 and 3003 are forwarded, both as error 1 on the AUDIO tunnel.
            if (code == 3002 || code == 3003) {
                for (RTSChannelStateObserver observer : channelStateObservers) {
                    observer.onError(localSessionId, RTSTunnelType.AUDIO, 1);
                }
            }
        }

        @Override
        public void onPublishVideoResult(int result) {

        }

        @Override
        public void onUnpublishVideoResult(int result) {

        }

        @Override
        public void onSubscribeAudioResult(int result) {

        }

        @Override
        public boolean onVideoFrameFilter(VideoFrame frame, boolean rotate) {
            // The frame filter callbacks return fixed values and do not touch the frames.
            return true;
        }

        @Override
        public boolean onVideoFrameFilter(com.netease.nrtc.sdk.video.VideoFrame frame, com.netease.nrtc.sdk.video.VideoFrame[] output, VideoFilterParameter filterParameter) {
            return false;
        }

        @Override
        public boolean onAudioFrameFilter(AudioFrame audioFrame) {
            return true;
        }

        @Override
        public void onUnsubscribeAudioResult(int result) {

        }

        @Override
        public void onSubscribeVideoResult(long account, int result, int frame) {

        }

        @Override
        public void onUnsubscribeVideoResult(long account, int result, int frame) {

        }

        @Override
        public void onUserEnableVideo(long account, boolean framesPerSecond) {

        }

        @Override
        public void onUserMuteVideo(long account, boolean framesPerSecond) {

        }

        @Override
        public void onUserMuteAudio(long account, boolean fps) {

        }

        @Override
        public void onFirstVideoFrameAvailable(long account) {

        }

        @Override
        public void onFirstVideoFrameRendered(long account) {

        }

        @Override
        public void onVideoFpsReported(long account, int mute) {

        }

        @Override
        public void onVideoFrameResolutionChanged(long account, int width, int height, int rotate) {

        }

        @Override
        public void onAudioRecordingStart(String reason) {

        }

        @Override
        public void onAudioRecordingCompletion(String duration) {

        }

        @Override
        public void onAVRecordingStart(long account, String filePath) {

        }

        @Override
        public void onAVRecordingCompletion(long account, String filePath) {

        }

        @Override
        public void onTakeSnapshotResult(long account, boolean code, String filePath) {

        }

        @Override
        public void onRemoteUnpublishVideo(long account) {

        }

        @Override
        public void onLowStorageSpaceWarning(long account) {

        }

        @Override
        public void onAudioEffectPlayEvent(int id, int code) {

        }

        @Override
        public void onAudioEffectPreload(int id, int code) {

        }

        @Override
        public void onAudioMixingEvent(int code) {

        }

        @Override
        public void onVideoCapturerStarted(boolean result) {

        }

        @Override
        public void onVideoCapturerStopped() {

        }

        @Override
        public void onAudioMixingProgressUpdated(long processed, long total) {

        }

        @Override
        public void onAudioDeviceChanged(int selectedDevice, Set<Integer> availableDevices, boolean isMute) {

        }

        @Override
        public void onRemotePublishVideo(long account, int[] videoProfiles) {

        }
    };

    void muteLocalAudio(boolean mute) {
        // Before establishment the request is stored (1 mute, 0 unmute) and applied in
        // onCallEstablished; only the latest call counts.
        if (!isCallEstablished) {
            this.pendingMuteState = mute ? (byte) 1 : 0;
            return;
        }

        // After establishment the request needs both an engine and a session; otherwise it is
        // ignored.
        if (rtcEngine != null && session != null) {
            rtcEngine.muteLocalAudioStream(mute);
        }
    }

    public boolean isLocalAudioMuted() {
        // Reports false when there is no engine or no session.
        if (!(rtcEngine == null || session == null)) {
            return rtcEngine.localAudioStreamMuted();
        }

        return false;
    }

    public boolean isSpeakerphoneOn() {
        return rtcEngine == null ? false : rtcEngine.isSpeakerphoneOn();
    }

    void setSpeakerphoneOn(boolean isOn) {
        com.netease.nimlib.log.NimLog.debug(tag, "set speaker ->" + isOn);

        // Same pattern as muteLocalAudio: the value is stored until onCallEstablished applies it.
        if (!isCallEstablished) {
            com.netease.nimlib.log.NimLog.debug(tag, "save speaker status");
            this.pendingSpeakerState = isOn ? (byte) 1 : 0;
            return;
        }

        if (rtcEngine != null) {
            rtcEngine.setSpeakerphoneOn(isOn);
        }
    }

    /**
     * ***************************** 监听事件 *****************************
     */

    // 通道状态
    void registerChannelStateObserver(RTSChannelStateObserver observer, boolean register) {
        // Null observers are ignored. Registering the same observer twice adds it twice, since the
        // list allows duplicates.
        if (observer == null) {
            return;
        }
        com.netease.nimlib.log.NimLog.debug(tag, "register rts channel observer :" + register);
        if (register) {
            channelStateObservers.add(observer);
        } else {
            channelStateObservers.remove(observer);
        }
    }

    // 接听事件监听
    void registerCalleeAckObserver(Observer<RTSCalleeAckEvent> observer, boolean register) {
        com.netease.nimlib.log.NimLog.debug(tag, "register callee ack notification observer :" + register);
        // updateObservers ignores null observers and does not check for duplicates.
        updateObservers(calleeAckObservers, observer, register);
    }

    // 其它端应答
    void registerOnlineAckObserver(Observer<RTSOnlineAckEvent> observer, boolean register) {
        com.netease.nimlib.log.NimLog.debug(tag, "register online ack notification observer :" + register);
        updateObservers(onlineAckObservers, observer, register);
    }

    // 挂断事件
    void registerHangUpObserver(Observer<RTSCommonEvent> observer, boolean register) {
        com.netease.nimlib.log.NimLog.debug(tag, "register hangup notification observer :" + register);
        updateObservers(hangUpObservers, observer, register);
    }

    // 控制事件
    void registerControlObserver(Observer<RTSControlEvent> observer, boolean register) {
        com.netease.nimlib.log.NimLog.debug(tag, "register control observer :" + register);
        updateObservers(controlObservers, observer, register);
    }

    // 超时事件监听
    void registerTimeoutObserver(Observer<RTSTimeOutEvent> observer, boolean register) {
        com.netease.nimlib.log.NimLog.debug(tag, "register timeout observer :" + register);
        updateObservers(timeoutObservers, observer, register);
    }

    //tun data事件监听
    void registerTunDataObserver(Observer<RTSTunData> observer, boolean register) {
        com.netease.nimlib.log.NimLog.debug(tag, "register receive data observer :" + register);
        updateObservers(tunDataObservers, observer, register);
    }

    /**
     * ***************************** 呼叫内部回调 *****************************
     */
    private Observer<ChannelEvent> rtsEventObserver = new Observer<ChannelEvent>() {
        @Override
        public void onEvent(ChannelEvent param) {
            // 会话是否已经存在
            if (session == null) {
                com.netease.nimlib.log.NimLog.debug(tag, "on rts event , but session is null");
                return;
            }

            // channelId是否匹配
            long channelId = param.getChannelId();
            if (session.getChannelId() != channelId) {
                return;
            }

            // 派发到业务逻辑
            RTSCommonEvent event = param.getEvent();
            // Each event is stamped with the local session id before dispatch, so observers can
            // tell sessions apart.
            event.setLocalSessionId(localSessionId);
            RTSEventType type = event.getEvent();
            if (type == RTSEventType.CALLEE_ACK_AGREE || type == RTSEventType.CALLEE_ACK_REJECT) {
                // The casts rely on each event type being delivered as the matching event
                // subclass.
                onCalleeAck((RTSCalleeAckEvent) event);
            } else if (type == RTSEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE || type == RTSEventType.CALLEE_ONLINE_CLIENT_ACK_REJECT) {
                onOnlineAck((RTSOnlineAckEvent) event);
            } else if (type == RTSEventType.PEER_HANG_UP) {
                onHangUp(event);
            } else if (type == RTSEventType.CONTROL_NOTIFICATION) {
                onControlNotification((RTSControlEvent) event);
            } else if (type == RTSEventType.NOTIFY_ACCOUNT_ID_MAPPING) {
                onAccountIdMapping((AccountIdMappingEvent) event);
            }
        }
    };

    private Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode param) {
            // Only the two kick-out statuses end the session; every other status is ignored.
            switch (param) {
                case KICKOUT:
                case KICK_BY_OTHER_CLIENT:
                    com.netease.nimlib.log.NimLog.debug(tag, "received kick out");
                    closeSession();
                    break;
            }
        }
    };

    /**
     * 呼叫超时的任务
     */
    private Runnable outgoingTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // hangUp with a null callback cancels or hangs up and closes the session, then
            // observers get OUTGOING_TIMEOUT.
            hangUp(null);
            notifyObservers(timeoutObservers, RTSTimeOutEvent.OUTGOING_TIMEOUT);
            com.netease.nimlib.log.NimLog.debug(tag, "outgoing timeout");
        }
    };
    /**
     * keepCalling任务
     */
    private Runnable keepCallingTask = new Runnable() {
        @Override
        public void run() {
            // Any queued copy is removed first so only one chain exists. The next post happens
            // only in the response to this send.
            handler.removeCallbacks(keepCallingTask);
            sendKeepCallingNotify();
        }
    };
    /**
     * 被呼叫超时任务
     */
    private Runnable incomingTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // The callee session closes without telling the server, then observers get
            // INCOMING_TIMEOUT.
            closeSession();
            notifyObservers(timeoutObservers, RTSTimeOutEvent.INCOMING_TIMEOUT);
            com.netease.nimlib.log.NimLog.debug(tag, "incoming timeout");
        }
    };

    private void startOutgoingTimeout() {
        handler.postDelayed(outgoingTimeoutTask, outgoingTimeoutMs);
    }

    private void startKeepCallingNotify() {
        // No targets means no keep-calling chain is started.
        if (session.getKeepCallingTargets() == null || session.getKeepCallingTargets().size() <= 0) {
            return;
        }

        handler.postDelayed(keepCallingTask, callNotifyIntervalMs);
    }

    private void sendKeepCallingNotify() {
        // The chain also stops when the session has closed or the target list has become empty.
        if (session == null || session.getKeepCallingTargets() == null || session.getKeepCallingTargets().isEmpty()) {
            return;
        }

        NIMClient.getService(RTSService.class).sendKeepCallingNotifyToIOS(session).setCallback(new RequestCallback<KeepCallingResponse>() {
            @Override
            public void onSuccess(KeepCallingResponse param) {
                if (!checkSession((RTSCallback) null, "current chat info is null when send keep calling notify has response")) {
                    return;
                }
                // The server decides whether to continue. Its target list replaces the old one and
                // the next send is 5 s later. A failure or exception ends the chain, since nothing
                // re-posts the task then.
                if (param.shouldContinue()) {
                    session.setKeepCallingTargets(param.getKeepCallingTargets());
                    handler.postDelayed(keepCallingTask, callNotifyIntervalMs);
                } else {
                    handler.removeCallbacks(keepCallingTask);
                }

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    private void startIncomingTimeout() {
        handler.postDelayed(incomingTimeoutTask, incomingTimeoutMs);
    }

    private void setSession(SessionInfo session) {
        this.session = session;

        // The session's mappings are added without clearing older ones; resetSessionState clears
        // the map.
        accountIds.putAll(session.getAccountIds());
    }

    /**
     * 查询未知uid对应的account，直到全部获取
     */
    private Runnable queryUserTask = new Runnable() {
        @Override
        public void run() {
            // Stops once every pending uid is mapped or the session is gone; otherwise it asks
            // again every 1 s. Answers come back as NOTIFY_ACCOUNT_ID_MAPPING events handled by
            // onAccountIdMapping.
            if (pendingAccountIds.size() == 0) {
                return;
            }

            if (session == null) {
                return;
            }

            NIMClient.getService(RTSService.class).queryUserAccounts(session.getLocalSessionId(), pendingAccountIds);

            handler.postDelayed(this, 1000);
        }
    };

    private void resetSessionState() {
        // Returns early when there is no session, so the flags and map are left as they are.
        if (session == null) {
            return;
        }
        accountIds.clear();
        session = null;
        isIncoming = false;
        isCallEstablished = false;
        pendingMuteState = -1;
        pendingSpeakerState = -1;
    }

    private boolean hasSession() {
        return session != null;
    }

    /**
     * ***************************** 其它私有方法 *****************************
     */

    private <T> boolean checkSession(RTSCallback<T> callback, String message) {
        // A missing session sends -1 to the callback, if there is one, and logs the message as an
        // error.
        boolean isValid = hasSession();
        if (!isValid) {
            notifyFailed(callback, -1);
            com.netease.nimlib.log.NimLog.error(tag, message);
        }

        return isValid;
    }

    boolean isRtcEngineReady() {
        return rtcEngine != null;
    }

    SessionInfo getSession() {
        return session;
    }

    /**
     * Returns null for an unknown account. sendTunData checks containsKey first, because unboxing
     * null into its long would throw.
     */
    private Long getUid(String account) {
        return accountIds.get(account);
    }

    /**
     * Linear scan in which the first match wins. The comparison unboxes the Long, so it compares
     * values rather than references.
     */
    private String getAccount(long uid) {
        for (Map.Entry<String, Long> entry : accountIds.entrySet()) {
            if (entry.getValue() == uid) {
                return entry.getKey();
            }
        }

        return null;
    }

    private void putAccountIds(Map<String, Long> accountIds) {
        this.accountIds.putAll(accountIds);
    }

    /**
     * The three notify helpers accept a null callback and then do nothing.
     */
    private <T> void notifySuccess(RTSCallback<T> callback, T param) {
        if (callback != null) {
            callback.onSuccess(param);
        }
    }

    private <T> void notifyFailed(RTSCallback<T> callback, int code) {
        if (callback != null) {
            callback.onFailed(code);
        }
    }

    private <T> void notifyException(RTSCallback<T> callback, Throwable exception) {
        if (callback != null) {
            callback.onException(exception);
        }
    }


    private <T> void updateObservers(List<Observer<T>> observerList, Observer<T> observer, boolean register) {
        if (observerList == null || observer == null) {
            return;
        }
        if (register) {
            observerList.add(observer);
        } else {
            observerList.remove(observer);
        }
    }

    /**
     * A copy is iterated so observers can register or unregister during their callbacks without a
     * concurrent modification error.
     */
    private <T> void notifyObservers(List<Observer<T>> observerList, T param) {
        if (observerList == null || observerList.isEmpty()) {
            return;
        }

        List<Observer<T>> temp = new ArrayList<>(observerList.size());
        temp.addAll(observerList);
        for (Observer<T> o : temp) {
            o.onEvent(param);
        }
    }

    /**
     * Adapts a server request without a result to the caller's RTSCallback and logs the outcome
     * under the operation name.
     */
    private class OperationCallback implements RequestCallback<Void> {
        private RTSCallback<Void> callback;
        private String operationName;

        OperationCallback(RTSCallback<Void> callback, String operationName) {
            this.callback = callback;
            this.operationName = operationName;
        }

        @Override
        public void onSuccess(Void param) {
            notifySuccess(callback, null);

            // An empty operation name skips the log line, here and in the two methods below.
            if (!TextUtils.isEmpty(operationName)) {
                com.netease.nimlib.log.NimLog.debug(tag, operationName + " success");
            }
        }

        @Override
        public void onFailed(int code) {
            notifyFailed(callback, code);

            if (!TextUtils.isEmpty(operationName)) {
                com.netease.nimlib.log.NimLog.error(tag, operationName + " failed, code=" + code);
            }
        }

        @Override
        public void onException(Throwable exception) {
            notifyException(callback, exception);

            if (!TextUtils.isEmpty(operationName)) {
                com.netease.nimlib.log.NimLog.debug(tag, operationName + " throws exception, e=" + exception.getMessage());
            }
        }
    }
}
