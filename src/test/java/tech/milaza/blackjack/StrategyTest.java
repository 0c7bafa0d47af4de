/*
 * Grades every answer for each strategy row on one trainer. The rules and cards are written
 * straight into MainActivity's fields, and checkPlayerMove is called once for each possible
 * action; only the row's answer must read Correct. Some rows differ in a single rule to pin that
 * rule's effect: for example, a pair of 2s against a 3 without doubling after split is split on
 * one deck and hit on six.
 */
package tech.milaza.blackjack;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * checkPlayerMove's strategy: each row is decks, soft 17, doubling after split, dealer's card,
 * player's two cards (1 is an ace) and the one answer graded correct.
 */
@RunWith(RobolectricTestRunner.class)
public class StrategyTest {

    /**
     * For example, {"1", "hit", "yes", "4", "1", "2", "double"} means one deck, the dealer hits
     * soft 17, doubling after split is allowed, the dealer shows a 4 and the player holds an ace
     * and a 2; only double is graded correct.
     */
    private static final String[][] ROWS = {
            {"6", "hit", "yes", "10", "1", "1", "split"},
            {"1", "hit", "yes", "4", "1", "2", "double"},
            {"2", "hit", "yes", "4", "2", "1", "hit"},
            {"1", "stay", "yes", "4", "1", "3", "double"},
            {"2", "hit", "yes", "4", "3", "1", "double"},
            {"2", "stay", "yes", "4", "1", "3", "hit"},
            {"1", "hit", "no", "3", "2", "2", "split"},
            {"6", "hit", "no", "3", "2", "2", "hit"},
            {"6", "hit", "yes", "2", "2", "2", "split"},
            {"6", "hit", "yes", "8", "2", "2", "hit"},
            {"1", "hit", "yes", "8", "3", "3", "split"},
            {"6", "hit", "yes", "8", "3", "3", "hit"},
            {"6", "hit", "no", "4", "3", "3", "split"},
            {"6", "hit", "yes", "5", "4", "1", "double"},
            {"6", "hit", "yes", "7", "1", "4", "hit"},
            {"6", "hit", "yes", "6", "2", "3", "hit"},
            {"6", "hit", "yes", "4", "5", "1", "double"},
            {"6", "hit", "yes", "2", "1", "6", "hit"},
            {"1", "hit", "yes", "2", "6", "1", "double"},
            {"6", "hit", "yes", "5", "4", "4", "split"},
            {"1", "hit", "no", "5", "4", "4", "double"},
            {"6", "hit", "no", "5", "4", "4", "hit"},
            {"2", "hit", "yes", "2", "1", "7", "double"},
            {"6", "stay", "yes", "2", "7", "1", "stand"},
            {"1", "stay", "yes", "1", "1", "7", "stand"},
            {"6", "hit", "yes", "9", "1", "7", "hit"},
            {"1", "hit", "yes", "5", "3", "5", "double"},
            {"6", "hit", "yes", "5", "2", "6", "hit"},
            {"1", "stay", "yes", "6", "1", "8", "double"},
            {"6", "hit", "yes", "6", "8", "1", "double"},
            {"6", "stay", "yes", "6", "1", "8", "stand"},
            {"2", "hit", "yes", "2", "4", "5", "double"},
            {"6", "hit", "yes", "2", "4", "5", "hit"},
            {"6", "hit", "yes", "6", "1", "9", "stand"},
            {"6", "hit", "yes", "9", "4", "6", "double"},
            {"6", "hit", "yes", "10", "5", "5", "hit"},
            {"6", "hit", "yes", "10", "10", "1", "stand"},
            {"6", "stay", "yes", "1", "5", "6", "hit"},
            {"6", "hit", "yes", "1", "5", "6", "double"},
            {"6", "hit", "no", "2", "6", "6", "hit"},
            {"6", "hit", "yes", "2", "6", "6", "split"},
            {"2", "hit", "yes", "7", "6", "6", "split"},
            {"6", "hit", "yes", "4", "10", "2", "stand"},
            {"6", "hit", "yes", "3", "10", "2", "hit"},
            {"6", "hit", "yes", "6", "10", "3", "stand"},
            {"6", "hit", "yes", "7", "5", "10", "hit"},
            {"2", "hit", "yes", "8", "7", "7", "split"},
            {"6", "hit", "yes", "8", "7", "7", "hit"},
            {"1", "hit", "yes", "10", "7", "7", "stand"},
            {"6", "hit", "yes", "6", "10", "4", "stand"},
            {"6", "hit", "yes", "10", "8", "8", "split"},
            {"6", "hit", "yes", "6", "10", "6", "stand"},
            {"6", "hit", "yes", "7", "10", "6", "hit"},
            {"6", "hit", "yes", "10", "10", "7", "stand"},
            {"6", "hit", "yes", "8", "10", "10", "stand"},
            {"6", "hit", "yes", "7", "9", "9", "stand"},
            {"6", "hit", "yes", "8", "9", "9", "split"},
            {"6", "hit", "yes", "1", "9", "9", "stand"},
            {"1", "hit", "yes", "1", "9", "9", "split"},
            {"6", "hit", "yes", "1", "10", "8", "stand"},
    };

    @Test
    public void onlyTheStrategyAnswerIsCorrect() {
        MainActivity activity = Screens.start();
        for (String[] row : ROWS) {
            // The three rules are static fields, so each row sets all of them and nothing carries
            // over from the row before.
            MainActivity.deckCount = row[0];
            MainActivity.dealerHitsSoft = row[1];
            MainActivity.doubleAllowed = row[2];
            // Only the dealer's up card and the player's two cards are set; the deck and the dealt
            // images stay as the start left them.
            activity.firstCardValue = Integer.valueOf(row[3]);
            activity.secondCardValue = Integer.valueOf(row[4]);
            activity.thirdCardValue = Integer.valueOf(row[5]);
            // handTotal is the plain sum with an ace counted as 1, so a row with an ace and a 7
            // gives 8.
            activity.handTotal = activity.secondCardValue + activity.thirdCardValue;
            for (String action : new String[] {"hit", "stand", "double", "split"}) {
                activity.playerAction = action;
                // checkPlayerMove reads playerAction with the values above, and its verdict is
                // then read back from correctTextView.
                activity.checkPlayerMove();
                // The message names the row and the action, e.g. "6 hit yes 10 1 1 split split",
                // so a failure shows which case broke.
                assertEquals(String.join(" ", row) + " " + action, action.equals(row[6]) ? "Correct" : "Incorrect",
                        activity.binding.correctTextView.getText().toString());
            }
        }
    }
}
