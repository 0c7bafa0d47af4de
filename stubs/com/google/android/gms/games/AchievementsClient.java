/*
 * Stand-in for the Play Games achievements client (play-services-games is not served here): it
 * keeps the unlocked achievement ids.
 */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class AchievementsClient {

    public static final Set<String> unlocked = new HashSet<>();

    /** Unlocks an achievement. */
    public void unlock(String achievementId) {
        // Unlocks go into a static set shared by all clients, and nothing is sent to Play Games.
        unlocked.add(achievementId);
    }

    /** The Play Games screen that lists the achievements. */
    public Intent getAchievementsIntent() {
        return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }
}
