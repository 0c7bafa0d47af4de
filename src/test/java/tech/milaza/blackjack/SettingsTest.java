/*
 * Checks the settings screen against the "totals" preferences: each control saves its value at
 * once, streaks show and reset, and the design screen opens. Leaving by Done or Back replaces the
 * trainer with one that follows the new settings. The Play Games tests cover a failed sign-in and
 * a player saved by Screens.signIn, then sign out again so that later tests start signed out.
 */
package tech.milaza.blackjack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.milaza.blackjack.Screens.menu;
import static tech.milaza.blackjack.Screens.opened;
import static tech.milaza.blackjack.Screens.shown;
import static tech.milaza.blackjack.Screens.start;
import static tech.milaza.blackjack.Screens.totals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tech.milaza.blackjack.binding.SubBinding;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SubActivity settings(String... saved) {
        // The saved pairs are written before the trainer starts, so the settings screen opens
        // showing them.
        MainActivity trainer = start(saved);
        menu(trainer, R.id.action_settings);
        return opened(trainer, SubActivity.class);
    }

    /** The trainer that leaving the settings screen starts in place of the old one. */
    private static MainActivity left(SubActivity settings) {
        // onBackPressed both finishes this screen and starts a trainer that clears the top of the
        // task; peek leaves that start recorded so that opened can take it.
        assertTrue(settings.isFinishing());
        Intent intent = shadowOf(settings).peekNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        return opened(settings, MainActivity.class);
    }

    @Test
    public void exactlyOneDeckCountIsCheckedAndSaved() {
        SubBinding b = settings().binding;
        // With nothing saved, two decks is the default.
        assertTrue(b.secondCheckBox.isChecked());
        b.thirdCheckBox.performClick();
        assertEquals("6", totals().getString("howmanydecks", null));
        // A second tap on the checked box must not uncheck it.
        b.thirdCheckBox.performClick();
        assertTrue(b.thirdCheckBox.isChecked());
        b.firstCheckBox.performClick();
        assertTrue(b.firstCheckBox.isChecked());
        assertFalse(b.secondCheckBox.isChecked() || b.thirdCheckBox.isChecked());
        assertEquals("1", totals().getString("howmanydecks", null));
    }

    @Test
    public void switchesSaveTheTableRules() {
        SubBinding b = settings().binding;
        // Every switch starts at its default of hit, doubling on and timed off, so one tap saves
        // the other word and a second tap saves the default back.
        b.firstSwitch.performClick();
        b.secondSwitch.performClick();
        b.thirdSwitch.performClick();
        assertEquals("stay", totals().getString("hitsoftyesno", null));
        assertEquals("no", totals().getString("doubleyesno", null));
        assertEquals("yes", totals().getString("timemodeyesno", null));
        b.firstSwitch.performClick();
        b.secondSwitch.performClick();
        b.thirdSwitch.performClick();
        assertEquals("hit", totals().getString("hitsoftyesno", null));
        assertEquals("yes", totals().getString("doubleyesno", null));
        assertEquals("no", totals().getString("timemodeyesno", null));
    }

    @Test
    public void doneStartsATrainerThatUsesTheNewSettings() {
        SubActivity settings = settings();
        // One deck, standing on soft 17 and no doubling are saved before Done.
        settings.binding.firstCheckBox.performClick();
        settings.binding.firstSwitch.performClick();
        settings.binding.secondSwitch.performClick();
        settings.binding.doneButton.performClick();
        MainActivity trainer = left(settings);
        menu(trainer, R.id.action_help);
        // The help image's name reflects the three settings just saved, so the new trainer must
        // have read them.
        assertEquals("odstaynodoublecard", shown((ImageView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()));
        // The stacked deck fixes the hand, so the answer graded depends only on the saved rules.
        trainer.deck = new Screens.StackedDeck(102, 101, 106);
        trainer.binding.nexthandButton.performClick();
        trainer.binding.doubleButton.performClick(); // soft 17 against a 2 on one deck
        assertEquals("Correct", trainer.binding.correctTextView.getText().toString());
    }

    @Test
    public void backStartsATrainerInTheNewMode() {
        SubActivity settings = settings();
        settings.binding.thirdSwitch.performClick();
        settings.onBackPressed();
        MainActivity trainer = left(settings);
        // In timed mode the new trainer shows the start-timer button and keeps hit disabled, which
        // shows it was built with the new mode.
        assertEquals(View.VISIBLE, trainer.binding.starttimerButton.getVisibility());
        assertFalse(trainer.binding.hitButton.isEnabled());
    }

    @Test
    public void streaksAreShownAndReset() {
        SubBinding b = settings("currentstreak", "2", "beststreak", "9", "timedstreak", "4").binding;
        assertEquals("Current streak: 2", b.currentstreakTextView.getText().toString());
        assertEquals("Best streak: 9", b.beststreakTextView.getText().toString());
        assertEquals("Best timed streak: 4", b.timedstreakTextView.getText().toString());
        b.resetButton.performClick();
        assertEquals("Best streak: 0", b.beststreakTextView.getText().toString());
        assertEquals("0", totals().getString("beststreak", null));
        assertEquals("0", totals().getString("timedstreak", null));
        assertEquals("0", totals().getString("currentstreak", null));
    }

    @Test
    public void cardDesignsOpen() {
        SubActivity settings = settings();
        settings.binding.cardsButton.performClick();
        assertNotNull(opened(settings, CardsActivity.class));
    }

    @Test
    public void signInThatFailsLeavesTheScreenSignedOut() {
        SubActivity settings = settings();
        assertEquals(View.VISIBLE, settings.binding.signinLayout.getVisibility());
        assertEquals(View.GONE, settings.binding.signoutLayout.getVisibility());
        // The sign-in button's first child takes the tap, and its click reaches the listener set
        // in onCreate.
        settings.binding.signinButton.getChildAt(0).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(settings).getNextStartedActivityForResult();
        // A cancelled result with no data makes getResult throw, which shows the failure toast.
        shadowOf(settings).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Sign-in failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, settings.binding.signinLayout.getVisibility());
    }

    @Test
    public void aSignedInPlayerSeesPlayGamesAndCanSignOut() {
        // The saved player makes getLastSignedInAccount return it, so the screen opens signed in.
        Screens.signIn();
        try {
            SubActivity settings = settings();
            SubBinding b = settings.binding;
            assertEquals("Test Player", b.nameTextView.getText().toString());
            assertEquals(View.GONE, b.signinLayout.getVisibility());
            assertEquals(View.VISIBLE, b.signoutLayout.getVisibility());
            // showSignedIn gave the games client this screen's gps_popup view for its popups.
            assertEquals(settings.findViewById(R.id.gps_popup), GamesClient.popupView);
            b.achievementsButton.performClick();
            // The started intents are checked rather than shown: the achievements action and the
            // leaderboard id extra.
            assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS",
                    shadowOf(settings).getNextStartedActivity().getAction());
            b.leaderboardButton.performClick();
            assertEquals("leaderboard_timed_placeholder",
                    shadowOf(settings).getNextStartedActivity().getStringExtra("leaderboardId"));
            b.signoutButton.performClick();
            assertEquals(View.VISIBLE, b.signinLayout.getVisibility());
            assertEquals(View.GONE, b.signoutLayout.getVisibility());
            // Signing out clears the stored account as well as switching the layouts.
            assertNull(GoogleSignIn.getLastSignedInAccount(RuntimeEnvironment.getApplication()));
        } finally {
            // Signing out in finally means that a failed assertion still leaves no player signed
            // in.
            Screens.signOut();
        }
    }
}
