// Stand-in for the Google Play Games SDK's Games entry point. Achievement unlocks and the best
// submitted score per leaderboard are kept in memory for the life of the process (nothing is
// sent anywhere). The intents only name what they would show: the achievements intent has the
// action "com.google.android.gms.games.SHOW_ACHIEVEMENTS"; the leaderboard intent has the action
// "com.google.android.gms.games.SHOW_LEADERBOARD" and the leaderboard id in the string extra
// "com.google.android.gms.games.LEADERBOARD_ID".
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Games {

    private static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    private static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    private static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

    public static final Api API = new Api();
    public static final Scope SCOPE_GAMES = new Scope();

    public static final AchievementsApi Achievements = new AchievementsApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

    private static final Set<String> unlocked = new LinkedHashSet<>();
    private static final Map<String, Long> bestScores = new HashMap<>();

    private Games() {
    }

    /** The achievement ids unlocked so far in this process. */
    public static synchronized Set<String> getUnlockedAchievements() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(unlocked));
    }

    /** The best score submitted to the leaderboard in this process, or null if none was. */
    public static synchronized Long getBestScore(String leaderboardId) {
        return bestScores.get(leaderboardId);
    }

    public static final class AchievementsApi {

        private AchievementsApi() {
        }

        public void unlock(GoogleApiClient client, String id) {
            synchronized (Games.class) {
                unlocked.add(id);
            }
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS);
        }
    }

    public static final class LeaderboardsApi {

        private LeaderboardsApi() {
        }

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            synchronized (Games.class) {
                Long best = bestScores.get(leaderboardId);
                if (best == null || score > best) {
                    bestScores.put(leaderboardId, score);
                }
            }
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }
    }
}
