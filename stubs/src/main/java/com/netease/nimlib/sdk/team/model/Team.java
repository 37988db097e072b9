// Stand-in for NetEase's IM SDK (com.netease.nimlib.sdk), written from the app's callers.
package com.netease.nimlib.sdk.team.model;

public interface Team {
    String getId();

    String getName();

    String getIcon();

    /** The JSON the server keeps for the team (the app reads contractId and supportPhone from it). */
    String getExtServer();

    /** Whether the logged-in account is a member. */
    boolean isMyTeam();
}
