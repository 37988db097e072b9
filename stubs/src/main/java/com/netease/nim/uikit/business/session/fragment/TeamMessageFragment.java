// Stand-in for NetEase's IM UI kit (com.netease.nim.uikit), written from the app's callers.
package com.netease.nim.uikit.business.session.fragment;

public class TeamMessageFragment extends MessageFragment {
}
