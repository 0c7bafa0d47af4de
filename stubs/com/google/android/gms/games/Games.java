/*
 * Stand-in for the Play Games service of com.google.android.gms:play-services-games, which no
 * registry here serves. It hands out the three clients the app uses; they keep what they are told
 * on this device instead of sending it to Play Games.
 */
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {

    private Games() {
    }

    /** The achievements client for the signed-in account. */
    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        // The context and account are ignored. Each call returns a new client, and all clients
        // share static state that is not kept per account.
        return new AchievementsClient();
    }

    /** The games client for the signed-in account. */
    public static GamesClient getGamesClient(Context context, GoogleSignInAccount account) {
        return new GamesClient();
    }

    /** The leaderboards client for the signed-in account. */
    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient();
    }
}
