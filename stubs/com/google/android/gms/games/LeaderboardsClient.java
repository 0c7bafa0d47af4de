/*
 * Stand-in for the Play Games leaderboards client (play-services-games is not served here): it
 * keeps the best score submitted to each leaderboard.
 */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {

    public static final Map<String, Long> bestScores = new HashMap<>();

    /** Submits a score; a leaderboard keeps the highest. */
    public void submitScore(String leaderboardId, long score) {
        // The larger score is always kept, even for leaderboards that Play Games ranks with
        // smaller scores as better.
        bestScores.merge(leaderboardId, score, Math::max);
    }

    /** The Play Games screen that shows one leaderboard. */
    public Intent getLeaderboardIntent(String leaderboardId) {
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                .putExtra("leaderboardId", leaderboardId);
    }
}
