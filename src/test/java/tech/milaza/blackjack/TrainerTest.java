/*
 * Robolectric tests drive MainActivity through the Screens helpers. start is given alternating
 * keys and values of saved settings and returns the launched activity. The tests then replace
 * activity.deck with a StackedDeck, click buttons, open menu items or send key events, and check
 * the card image names, texts, toasts and the values saved in totals(). Timed tests advance the
 * main looper to move the run's clock. The Play Games stub clients keep static state, so the
 * sign-in test clears it first and signs out in finally.
 */
package tech.milaza.blackjack;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.milaza.blackjack.Screens.menu;
import static tech.milaza.blackjack.Screens.opened;
import static tech.milaza.blackjack.Screens.shown;
import static tech.milaza.blackjack.Screens.start;
import static tech.milaza.blackjack.Screens.totals;

import android.app.AlertDialog;
import android.app.UiModeManager;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tech.milaza.blackjack.binding.MainBinding;

@RunWith(RobolectricTestRunner.class)
public class TrainerTest {

    @Test
    public void startDealsAnUntimedHandAndShowsTheSavedStreaks() {
        // With CCDeck saved as "2", every dealt card's image name must be letters followed by 2,
        // as the loop checks. An untimed start hides the start-timer button and deals a hand at
        // once.
        MainBinding b = start("currentstreak", "3", "beststreak", "7", "CCDeck", "2").binding;
        assertEquals("Current streak: 3", b.currentstreakTextView.getText().toString());
        assertEquals("Best streak: 7", b.beststreakTextView.getText().toString());
        assertEquals(View.GONE, b.starttimerButton.getVisibility());
        for (ImageView card : new ImageView[] {b.dealerCard1ImageView, b.playerCard1ImageView, b.playerCard2ImageView}) {
            assertTrue(shown(card), shown(card).matches("[a-z]+2"));
        }
        assertTrue(b.hitButton.isEnabled());
    }

    @Test
    public void answersAreGradedAndStreaksSavedAndNextHandDeals() {
        MainActivity activity = start();
        MainBinding b = activity.binding;
        // The deck is replaced before the click so the next hand is known: the dealer shows ten3
        // and the player holds 16, which makes hit the right answer.
        activity.deck = new Screens.StackedDeck(110, 110, 106, 110, 110, 106);
        b.nexthandButton.performClick();
        assertEquals("ten3", shown(b.dealerCard1ImageView));
        assertEquals("six3", shown(b.playerCard2ImageView));
        b.hitButton.performClick(); // hit on 16 against a 10
        assertEquals("Correct", b.correctTextView.getText().toString());
        assertEquals("Current streak: 1", b.currentstreakTextView.getText().toString());
        assertFalse(b.standButton.isEnabled());
        // The best streak is saved as soon as the current streak reaches 1, before the next hand
        // is dealt.
        assertEquals("1", totals().getString("beststreak", null));
        b.nexthandButton.performClick();
        // Dealing clears the verdict and enables the answer buttons again.
        assertEquals("", b.correctTextView.getText().toString());
        assertTrue(b.standButton.isEnabled());
        b.standButton.performClick(); // stand on 16 against a 10
        assertEquals("Incorrect", b.correctTextView.getText().toString());
        // A wrong answer resets only the current streak to 0. The saved best streak stays at 1.
        assertEquals("Current streak: 0", b.currentstreakTextView.getText().toString());
        assertEquals("0", totals().getString("currentstreak", null));
        assertEquals("1", totals().getString("beststreak", null));
    }

    @Test
    public void timedRunCountsDownAndEndsByTimeOrByAWrongAnswer() {
        MainActivity activity = start("timemodeyesno", "yes");
        MainBinding b = activity.binding;
        // In time mode no hand is dealt until the timer starts, so the cards show their backs and
        // the answer buttons are disabled.
        assertEquals("cardback", shown(b.playerCard1ImageView));
        assertFalse(b.hitButton.isEnabled());
        activity.deck = new Screens.StackedDeck(110, 110, 106, 110, 110, 110, 110, 110, 106);
        b.starttimerButton.performClick();
        assertEquals(View.GONE, b.starttimerButton.getVisibility());
        // Idling the main looper for 30 seconds moves the run's clock. The bar reads 6 here and 12
        // after another 30 seconds, so it rises by 6 for each 30 seconds of the run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Less than 30 seconds left!", ShadowToast.getTextOfLatestToast());
        assertEquals(6, b.progressBar.getProgress());
        b.hitButton.performClick();
        assertEquals("Timed streak: 1", b.currenttimedstreakTextView.getText().toString());
        assertEquals("Best timed streak: 1", b.besttimedstreakTextView.getText().toString());
        assertEquals("1", totals().getString("timedstreak", null));
        // A timed answer raises the timed streak and also the saved untimed best streak, here to
        // 1.
        assertEquals("1", totals().getString("beststreak", null));
        b.nexthandButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The second 30 seconds end the run. The start button comes back, the answer buttons are
        // disabled and the cards turn face down, while the saved current streak keeps its value of
        // 1.
        assertEquals("Time's up!", ShadowToast.getTextOfLatestToast());
        assertEquals(12, b.progressBar.getProgress());
        assertEquals(View.VISIBLE, b.starttimerButton.getVisibility());
        assertFalse(b.hitButton.isEnabled());
        assertEquals("cardback", shown(b.dealerCard1ImageView));
        assertEquals("1", totals().getString("currentstreak", null));

        // The toasts are reset so that the "Time's up!" checked below can only come from this
        // second run.
        ShadowToast.reset();
        b.starttimerButton.performClick();
        // Starting a new run sets the timed streak back to 0 but keeps the best timed streak.
        assertEquals("Timed streak: 0", b.currenttimedstreakTextView.getText().toString());
        // A wrong answer ends the run at once and shows the same toast as running out of time.
        b.standButton.performClick(); // stand on 16 against a 10
        assertEquals("Time's up!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, b.starttimerButton.getVisibility());
        assertEquals("cardback", shown(b.playerCard2ImageView));
        assertEquals("Best timed streak: 1", b.besttimedstreakTextView.getText().toString());
    }

    @Test
    public void helpShowsTheChartOfTheSettings() {
        // Each row holds the howmanydecks, hitsoftyesno and doubleyesno values, then the chart
        // image that the help dialog must show. All three settings together decide which chart is
        // shown.
        String[][] cases = {
                {"1", "hit", "yes", "odhitdoublecard"},
                {"2", "stay", "no", "tdstaynodoublecard"},
                {"6", "stay", "yes", "sdstaydoublecard"},
        };
        for (String[] c : cases) {
            MainActivity activity = start("howmanydecks", c[0], "hitsoftyesno", c[1], "doubleyesno", c[2]);
            menu(activity, R.id.action_help);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Help", shadowOf(dialog).getTitle().toString());
            assertEquals(c[3], shown((ImageView) shadowOf(dialog).getView()));
        }
    }

    @Test
    public void settingsMenuOpensSettingsExceptDuringATimedRun() {
        MainActivity activity = start("timemodeyesno", "yes");
        menu(activity, R.id.action_settings);
        // Outside a timed run, the settings item starts SubActivity.
        opened(activity, SubActivity.class);
        activity.binding.starttimerButton.performClick();
        menu(activity, R.id.action_settings);
        // Once the timer is running, the same item starts nothing and shows a toast instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Settings can't be opened during a timed run", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gamePadKeysAnswerOnceAndDealOnce() {
        MainActivity activity = start();
        MainBinding b = activity.binding;
        // The stacked deck covers several hands, so each deal can be told apart by the dealer card
        // it brings.
        activity.deck = new Screens.StackedDeck(110, 110, 106, 105, 110, 106, 110, 110, 110);
        b.nexthandButton.performClick();
        b.hitButton.setFocusableInTouchMode(true);
        assertTrue(b.hitButton.requestFocus());
        // Button A is pressed while hit has focus. A streak of 1 rather than 2 shows that the
        // answer was graded only once.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        assertEquals("Current streak: 1", b.currentstreakTextView.getText().toString());
        b.nexthandButton.setFocusableInTouchMode(true);
        assertTrue(b.nexthandButton.requestFocus());
        // L1 deals while next hand has focus, and it must deal only one hand.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L1));
        assertEquals("five3", shown(b.dealerCard1ImageView));
        // B gives the other answer, and it is graded right for this hand, so the streak rises to
        // 2.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B));
        assertEquals("Current streak: 2", b.currentstreakTextView.getText().toString());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R1));
        assertEquals("ten3", shown(b.dealerCard1ImageView));
        // R1 also deals. The empty verdict shows that the new hand is waiting for an answer.
        assertEquals("", b.correctTextView.getText().toString());
    }

    @Test
    public void aSignedInPlayersProgressReachesPlayGames() {
        // The stub clients keep unlocks and scores in static collections. They are cleared before
        // the test, and sign-out runs in finally so that other tests start signed out.
        Screens.signIn();
        try {
            AchievementsClient.unlocked.clear();
            LeaderboardsClient.bestScores.clear();
            MainActivity activity = start("currentstreak", "99", "beststreak", "99");
            // When signed in, the activity sets its gps_popup view as the view for Play Games
            // popups.
            assertSame(activity.findViewById(R.id.gps_popup), GamesClient.popupView);
            activity.deck = new Screens.StackedDeck(110, 110, 110);
            activity.binding.nexthandButton.performClick();
            activity.binding.standButton.performClick();
            // With saved streaks of 99, this one stand must unlock the streak achievement.
            assertTrue(AchievementsClient.unlocked.contains("achievement_streak_placeholder"));
            activity = start("timemodeyesno", "yes");
            activity.deck = new Screens.StackedDeck(110, 110, 110);
            activity.binding.starttimerButton.performClick();
            activity.binding.standButton.performClick();
            // One right answer in a timed run submits a score of 1 to the timed leaderboard.
            assertEquals(Long.valueOf(1), LeaderboardsClient.bestScores.get("leaderboard_timed_placeholder"));
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void onATelevisionTheScreenIsLandscapeAndDoneTakesFocus() {
        // The UI mode is set before start so that the activity sees a television when it is
        // created.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UiModeManager.class))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        MainActivity activity = start();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        menu(activity, R.id.action_help);
        // Idling runs the posted work, so focus has settled before it is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).hasFocus());
    }

    @Test
    public void phonesArePortraitOnly() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, start().getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletsTurn() {
        // A smallest width of 600dp stands for a tablet here, and the orientation is left
        // unspecified so the screen can turn.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, start().getRequestedOrientation());
    }
}
