/*
 * Runs a blackjack basic-strategy drill. Each round deals a dealer upcard and two player cards,
 * the player taps hit, stand, double or split, and checkPlayerMove grades that choice against a
 * fixed decision table. The table depends on the deck count, dealerHitsSoft and doubleAllowed
 * settings. onCreate loads those settings and the saved streaks from the "totals" preferences, and
 * doClick records the tapped action and calls checkPlayerMove. checkPlayerMove routes to
 * onPlayerWin or onPlayerLose, and both end in saveStreaks, which writes records back and may push
 * them to Google Play Games. In timed mode a RoundTimer limits a run to one minute, nothing is
 * dealt until the start button is pressed, and onFinish or onPlayerLose ends the run.
 */
package tech.milaza.blackjack;

import android.app.AlertDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

import tech.milaza.blackjack.binding.MainBinding;

/**
 * Single screen holding the game state. Every method reads the shared fields below, so onCreate
 * must have filled binding, deck and the settings before any click or key is handled.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Generated binding for activity_main. Every method reaches its widgets through it, so it has
     * to be set in onCreate before anything else runs.
     */
    MainBinding binding;
    /**
     * Created only when the start button is pressed in timed mode. It stays null in untimed play,
     * which is why onDestroy checks it before cancelling.
     */
    RoundTimer roundTimer;
    /**
     * Holds the thirteen rank codes 101 to 113, one per rank. Draws shuffle it and read index 0
     * without removing anything, so every draw comes from a full set of ranks and repeats are
     * possible within one hand.
     */
    ArrayList<Integer> deck;
    /**
     * firstCardValue is the dealer upcard, and secondCardValue and thirdCardValue are the two
     * player cards, each a point value from 1 (ace) to 10. handTotal is the sum of the two player
     * cards only, so an ace always counts as 1 and ace plus 7 gives 8.
     */
    public Integer firstCardValue, secondCardValue, thirdCardValue, handTotal;
    /**
     * timedStreak counts correct answers in the current timed run and currentStreak those in
     * untimed play. lastCardValue is the value left by the latest showCard call, which startRound
     * must read before the next draw overwrites it.
     */
    public Integer timedStreak, lastCardValue, currentStreak;
    /**
     * True only between pressing the start button and the end of that run; it blocks the settings
     * screen meanwhile.
     */
    private Boolean timerRunning;
    /**
     * Rule settings read from preferences in onCreate. They are kept as strings and compared
     * against literals such as "1", "6", "yes", "hit" and "stay", so any other stored value
     * matches none of those branches.
     */
    public static String deckCount, dealerHitsSoft, doubleAllowed, timedMode, gameMode, ccDeckCount;
    /**
     * Streak records as decimal strings, parsed with Integer.parseInt wherever they are compared,
     * so they must always hold a whole number.
     */
    public static String currentStreakSaved, bestStreak, bestTimedStreak;
    /**
     * Used to detect a television UI mode, which changes the orientation in onCreate and the link
     * handling in showHelpDialog.
     */
    private UiModeManager uiModeManager;

    /**
     * The action last tapped: "hit", "stand", "double" or "split". doClick sets it just before
     * calling checkPlayerMove, which compares it against the expected move.
     */
    public String playerAction;

    /**
     * Countdown for one timed run. It moves the progress bar on each tick and locks the table when
     * time runs out.
     */
    public class RoundTimer extends CountDownTimer {
        RoundTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Turns the remaining time into whole 5-second steps; with 29,990 ms left, 29,990 /
            // 5000 gives 5.
            int progress = (int) (millisUntilFinished / 5000);
            // Progress 5 covers 25 to 30 seconds left of the one-minute run, so with the 5-second
            // interval set in doClick the toast normally appears once, near the halfway mark.
            if (progress == 5) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        R.string.toastcountdowntext, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            // Fills the bar as time runs out: each drop of progress by one raises the bar by one
            // step. The extra minus one keeps the last step for onFinish, which sets the bar to
            // its maximum.
            binding.progressBar.setProgress(binding.progressBar.getMax() - progress - 1);
        }

        @Override
        public void onFinish() {
            // Clearing the flag lets onOptionsItemSelected open the settings screen again.
            timerRunning = false;
            binding.progressBar.setProgress(binding.progressBar.getMax());
            // All five buttons are disabled, so no answer or deal is possible until a new run is
            // started.
            binding.nexthandButton.setEnabled(false);
            binding.hitButton.setEnabled(false);
            binding.standButton.setEnabled(false);
            binding.doubleButton.setEnabled(false);
            binding.splitButton.setEnabled(false);
            binding.starttimerButton.setVisibility(View.VISIBLE);
            //below is to ensure the new Start button can be activated by keyboard
            binding.starttimerButton.requestFocus();
            // Turning the three cards face down and clearing their labels hides the hand that was
            // on screen when the run ended.
            binding.dealerCard1ImageView.setImageResource(R.drawable.cardback);
            binding.playerCard1ImageView.setImageResource(R.drawable.cardback);
            binding.playerCard2ImageView.setImageResource(R.drawable.cardback);
            binding.dealerCard1TextView.setText("");
            binding.playerCard1TextView.setText("");
            binding.playerCard2TextView.setText("");
            Toast toast = Toast.makeText(getApplicationContext(),
                    R.string.toastfinishtext, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // Carries a timed run into currentStreak when it is longer, then saves. When
            // onPlayerLose calls this method it has already reset timedStreak to 0, so this branch
            // only runs when the countdown itself expires.
            if (timedStreak > currentStreak) {
                currentStreak = timedStreak;
                saveStreaks();
            }
        }
    }

    /**
     * Reports records to Google Play Games for the last signed-in account and does nothing when no
     * account is signed in. saveStreaks calls it each time a best value rises, so one save can
     * call it twice.
     */
    private void submitGameProgress() {
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            //Unlock the streak achievement
            if (Integer.parseInt(bestStreak) >= 100) {
                // The client is kept in a static field of SubActivity and rebuilt from the
                // signed-in account on each call.
                SubActivity.achievementsClient = Games.getAchievementsClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)));
                SubActivity.achievementsClient.unlock(getString(R.string.achievement_streak_of_100));
            }
            //Upload Leaderboard
            if (Integer.parseInt(bestTimedStreak)>0) {
                SubActivity.leaderboardsClient = Games.getLeaderboardsClient(MainActivity.this,
                        Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(MainActivity.this)));
                SubActivity.leaderboardsClient.submitScore(getString(R.string.leaderboard_timed_leaderboard),Integer.parseInt(bestTimedStreak));
            }
        }
    }

    /**
     * Deals one hand, a dealer upcard and two player cards, each drawn after a fresh shuffle of
     * the full deck, and re-enables the four action buttons. In timed mode it first disables the
     * next-hand button, so a new hand can only follow a correct answer, which onPlayerWin enables.
     */
    public void startRound() {
        if (timedMode.equals("yes")) {
            binding.nexthandButton.setEnabled(false);
        }
        // pick and show dealercard
        handTotal = 0;
        // Shuffling before each draw and always taking index 0 draws with replacement; a pair of
        // 8s comes from two separate draws of the code 108.
        Collections.shuffle(deck);
        showCard(deck.get(0), binding.dealerCard1ImageView, binding.dealerCard1TextView);
        // showCard leaves the drawn card's value in lastCardValue, so the value has to be copied
        // here before the next draw replaces it.
        firstCardValue = lastCardValue;
        // pick and show first playercard
        Collections.shuffle(deck);
        showCard(deck.get(0), binding.playerCard1ImageView, binding.playerCard1TextView);
        secondCardValue = lastCardValue;
        // pick and show second playercard
        Collections.shuffle(deck);
        showCard(deck.get(0), binding.playerCard2ImageView, binding.playerCard2TextView);
        thirdCardValue = lastCardValue;
        // The ace counts as 1, so two aces give 2 and an ace with a ten-card gives 11.
        // checkPlayerMove tells soft hands apart by looking for a 1 in either card.
        handTotal = secondCardValue + thirdCardValue;
        // The labels written by showCard are blanked here, leaving only the card images to show
        // the ranks. correctTextView also loses the previous verdict.
        binding.dealerCard1TextView.setText("");
        binding.playerCard1TextView.setText("");
        binding.playerCard2TextView.setText("");
        binding.correctTextView.setText("");
        // A timed-out run or a correct answer disables these buttons, so they are turned back on
        // for every new hand.
        binding.hitButton.setEnabled(true);
        binding.standButton.setEnabled(true);
        binding.doubleButton.setEnabled(true);
        binding.splitButton.setEnabled(true);
    }

    /**
     * Maps a rank code from 101 (ace) to 113 (king) to a label on texttocheck, a point value in
     * lastCardValue and an image on cardlocation. ccDeckCount "1", "2" or "3" picks the image set.
     * For any other value the label and lastCardValue are still set, but the method returns before
     * changing the image. A code outside 101 to 113 changes nothing.
     */
    public void showCard(int whichcard, ImageView cardlocation, TextView texttocheck) {
        int cardtoshow;
        // Shared point value for ten, jack, queen and king.
        Integer textValue = 10;
        switch (whichcard) {
            case 101:
                texttocheck.setText(R.string.Ace);
                // The ace is valued 1 here and nowhere raised to 11; the grading works only on
                // these raw values.
                lastCardValue = 1;
                // The default return also keeps cardtoshow definitely assigned when it is used at
                // the end of the method, as Java requires.
                switch (ccDeckCount) {
                    case "1" :
                        cardtoshow = R.drawable.ace;
                        break;
                    case "2" :
                        cardtoshow = R.drawable.ace2;
                        break;
                    case "3" :
                        cardtoshow = R.drawable.ace3;
                        break;
                    default:
                        return;
                }
                break;
            case 102:
                texttocheck.setText("2");
                lastCardValue = 2;
                switch (ccDeckCount) {
                    case "1" :
                        cardtoshow = R.drawable.two;
                        break;
                    case "2" :
                        cardtoshow = R.drawable.two2;
                        break;
                    case "3" :
                        cardtoshow = R.drawable.two3;
                        break;
                    default:
                        return;
                }
                break;
            case 103:
                texttocheck.setText("3");
                lastCardValue = 3;
                switch (ccDeckCount) {
                    case "1" :
                        cardtoshow = R.drawable.three;
                        break;
                    case "2" :
                        cardtoshow = R.drawable.three2;
                        break;
                    case "3" :
                        cardtoshow = R.drawable.three3;
                        break;
                    default:
                        return;
                }
                break;
            case 104:
                texttocheck.setText("4");
                lastCardValue = 4;
                switch (ccDeckCount) {
                    case "1" :
                        cardtoshow = R.drawable.four;
                        break;
                    case "2" :
                        cardtoshow = R.drawable.four2;
                        break;
                    case "3" :
                        cardtoshow = R.drawable.four3;
                        break;
                    default:
                        return;
                }
                break;
            case 105:
                texttocheck.setText("5");
                lastCardValue = 5;
                switch (ccDeckCount) {
                    case "1" :
                        cardtoshow = R.drawable.five;
                        break;
                    case "2" :
                        cardtoshow = R.drawable.five2;
                        break;
                    case "3" :
                        cardtoshow = R.drawable.five3;
                        break;
                    default:
                        return;
                }
                break;
            case 106:
                texttocheck.setText("6");
                lastCardValue = 6;
                switch (ccDeckCount) {
                    case "1" :
                        cardtoshow = R.drawable.six;
                        break;
                    case "2" :
                        cardtoshow = R.drawable.six2;
                        break;
                    case "3" :
                        cardtoshow = R.drawable.six3;
                        break;
                    default:
                        return;
                }
                break;
            case 107:
                texttocheck.setText("7");
                lastCardValue = 7;
                switch (ccDeckCount) {
                    case "1" :
                        cardtoshow = R.drawable.seven;
                        break;
                    case "2" :
                        cardtoshow = R.drawable.seven2;
                        break;
                    case "3" :
                        cardtoshow = R.drawable.seven3;
                        break;
                    default:
                        return;
                }
                break;
            case 108:
                texttocheck.setText("8");
                lastCardValue = 8;
                switch (ccDeckCount) {
                    case "1" :
                        cardtoshow = R.drawable.eight;
                        break;
                    case "2" :
                        cardtoshow = R.drawable.eight2;
                        break;
                    case "3" :
                        cardtoshow = R.drawable.eight3;
                        break;
                    default:
                        return;
                }
                break;
            case 109:
                texttocheck.setText("9");
                lastCardValue = 9;
                switch (ccDeckCount) {
                    case "1" :
                        cardtoshow = R.drawable.nine;
                        break;
                    case "2" :
                        cardtoshow = R.drawable.nine2;
                        break;
                    case "3" :
                        cardtoshow = R.drawable.nine3;
                        break;
                    default:
                        return;
                }
                break;
            case 110:
                texttocheck.setText(R.string.ten);
                // Ten, jack, queen and king all take textValue, so the decision table sees them as
                // the same card.
                lastCardValue = textValue;
                switch (ccDeckCount) {
                    case "1" :
                        cardtoshow = R.drawable.ten;
                        break;
                    case "2" :
                        cardtoshow = R.drawable.ten2;
                        break;
                    case "3" :
                        cardtoshow = R.drawable.ten3;
                        break;
                    default:
                        return;
                }
                break;
            case 111:
                texttocheck.setText(R.string.J);
                lastCardValue = textValue;
                switch (ccDeckCount) {
                    case "1" :
                        cardtoshow = R.drawable.jack;
                        break;
                    case "2" :
                        cardtoshow = R.drawable.jack2;
                        break;
                    case "3" :
                        cardtoshow = R.drawable.jack3;
                        break;
                    default:
                        return;
                }
                break;
            case 112:
                texttocheck.setText(R.string.Q);
                lastCardValue = textValue;
                switch (ccDeckCount) {
                    case "1" :
                        cardtoshow = R.drawable.queen;
                        break;
                    case "2" :
                        cardtoshow = R.drawable.queen2;
                        break;
                    case "3" :
                        cardtoshow = R.drawable.queen3;
                        break;
                    default:
                        return;
                }
                break;
            case 113:
                texttocheck.setText(R.string.K);
                lastCardValue = textValue;
                switch (ccDeckCount) {
                    case "1" :
                        cardtoshow = R.drawable.king;
                        break;
                    case "2" :
                        cardtoshow = R.drawable.king2;
                        break;
                    case "3" :
                        cardtoshow = R.drawable.king3;
                        break;
                    default:
                        return;
                }
                break;
            // Codes outside 101 to 113 leave the label, the value and the image untouched.
            default:
                return;
        }
        cardlocation.setImageResource(cardtoshow);
    }

    /**
     * Grades playerAction against one expected move, chosen by handTotal, the dealer upcard and
     * the three rule settings, then calls onPlayerWin on a match and onPlayerLose otherwise.
     * Within each total, pairs and soft hands (an ace valued 1 in either card) are tested before
     * the hard-hand rule. Many conditions mix && and || without brackets, and && binds tighter. So
     * 6 || 5 || 4 && oneDeck means 6 or 5 always, and 4 only with one deck.
     */
    public void checkPlayerMove() {
        switch (handTotal) {
            // Only two aces can make 2, and that pair is always split.
            case 2:
                if (playerAction.equals("split")) {
                    onPlayerWin();
                } else {
                    onPlayerLose();
                }
                break;
            case 3:
                // Ace plus 2 doubles against 5 or 6, and against 4 only with one deck; otherwise
                // it hits. A dealer 4 with two decks, for example, expects hit.
                if (firstCardValue == 6 || firstCardValue == 5 || firstCardValue == 4 && (deckCount.equals("1"))) {
                    if (playerAction.equals("double")) {
                        onPlayerWin();
                    } else {
                        onPlayerLose();
                    }
                } else {
                    if (playerAction.equals("hit")) {
                        onPlayerWin();
                    } else {
                        onPlayerLose();
                    }
                }
                break;
            case 4:
                // A pair of 2s against dealer 2 to 7 splits when the dealer shows 4 or more, 3
                // with one deck, or anything from 2 with doubleAllowed "yes". With two decks, "no"
                // and a dealer 3, every test fails and hit is expected. A dealer ace is 1, so it
                // passes the 7 check but fails all three split tests and also hits.
                if (secondCardValue == 2 && thirdCardValue == 2) {
                    if (firstCardValue <= 7) {
                        if ((firstCardValue >= 4) || (firstCardValue >= 3 && deckCount.equals("1"))
                                || firstCardValue >= 2 && doubleAllowed.equals("yes")) {
                            if (playerAction.equals("split")) {
                                onPlayerWin();
                            } else {
                                onPlayerLose();
                            }
                        } else {
                            if (playerAction.equals("hit")) {
                                onPlayerWin();
                            } else {
                                onPlayerLose();
                            }
                        }
                    } else {
                        // A dealer 8, 9 or ten-card against a pair of 2s expects hit.
                        if (playerAction.equals("hit")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    }
                } else {
                    // The remaining 4 is ace plus 3. It doubles against 5 or 6, and against 4 only
                    // with one deck or with two decks when dealerHitsSoft is "hit", so six decks
                    // never double against 4.
                    if (firstCardValue == 6 || firstCardValue == 5 || firstCardValue == 4 && (deckCount.equals("1")
                            || deckCount.equals("2") && dealerHitsSoft.equals("hit"))) {
                        if (playerAction.equals("double")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    } else {
                        if (playerAction.equals("hit")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    }
                }
                break;
            case 5:
                // A total of 5 is either ace plus 4, doubled against 4 to 6 and hit otherwise, or
                // 2 plus 3, which always hits.
                if (secondCardValue == 1 && thirdCardValue == 4 || secondCardValue == 4 && thirdCardValue == 1) {
                    if (firstCardValue >= 4 && firstCardValue <= 6) {
                        if (playerAction.equals("double")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    } else {
                        if (playerAction.equals("hit")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    }
                } else {
                    if (playerAction.equals("hit")) {
                        onPlayerWin();
                    } else {
                        onPlayerLose();
                    }
                }
                break;
            case 6:
                // Pair of 3s. With doubleAllowed "yes" the first test splits against 2 to 7, or 8
                // with one deck; the second test splits against 4 to 7 under any setting. So with
                // "no", a dealer 3 expects hit and a dealer 5 expects split.
                if (secondCardValue == 3 && thirdCardValue == 3) {
                    if (firstCardValue >= 2 && doubleAllowed.equals("yes")
                            && (firstCardValue <= 7 || (firstCardValue <= 8 && deckCount.equals("1"))) ||
                            firstCardValue <= 7 && firstCardValue >= 4) {
                        if (playerAction.equals("split")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    } else {
                        if (playerAction.equals("hit")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    }
                } else {
                    // Ace plus 5 doubles against 4 to 6 and hits otherwise; 2 plus 4 always hits.
                    if (secondCardValue == 1 && thirdCardValue == 5 || secondCardValue == 5 && thirdCardValue == 1) {
                        if (firstCardValue >= 4 && firstCardValue <= 6) {
                            if (playerAction.equals("double")) {
                                onPlayerWin();
                            } else {
                                onPlayerLose();
                            }
                        } else {
                            if (playerAction.equals("hit")) {
                                onPlayerWin();
                            } else {
                                onPlayerLose();
                            }
                        }
                    } else {
                        if (playerAction.equals("hit")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    }
                }
                break;
            case 7:
                // Ace plus 6 doubles against 3 to 6, or against 2 with one deck, and hits
                // otherwise; hard 7 always hits.
                if (secondCardValue == 1 && thirdCardValue == 6 || secondCardValue == 6 && thirdCardValue == 1) {
                    if (firstCardValue >= 3 && firstCardValue <= 6 || (firstCardValue == 2 && deckCount.equals("1"))) {
                        if (playerAction.equals("double")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    } else {
                        if (playerAction.equals("hit")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    }
                } else {
                    if (playerAction.equals("hit")) {
                        onPlayerWin();
                    } else {
                        onPlayerLose();
                    }
                }
                break;
            case 8:
                // A pair of 4s splits against 5 or 6, and 4 with one deck, only when doubleAllowed
                // is "yes". Without that, one deck doubles against 5 or 6, and every other case
                // hits.
                if (secondCardValue == 4 && thirdCardValue == 4) {
                    if (doubleAllowed.equals("yes") && (firstCardValue == 6 || firstCardValue == 5
                            || firstCardValue == 4 && deckCount.equals("1"))) {
                        if (playerAction.equals("split")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    } else {
                        if ((firstCardValue == 6 || firstCardValue == 5) && deckCount.equals("1") && doubleAllowed.equals("no")) {
                            if (playerAction.equals("double")) {
                                onPlayerWin();
                            } else {
                                onPlayerLose();
                            }
                        } else {
                            if (playerAction.equals("hit")) {
                                onPlayerWin();
                            } else {
                                onPlayerLose();
                            }
                        }
                    }
                } else {
                    // Ace plus 7 has three outcomes. It doubles against 3 to 6, or against 2 when
                    // dealerHitsSoft is "hit" with more than one deck. It stands against 7 or 8,
                    // against 2 in the other rule sets, and against an ace only with one deck
                    // where the dealer stays. It hits against 9, ten-cards and the remaining aces.
                    if ((secondCardValue == 1 && thirdCardValue == 7 || secondCardValue == 7 && thirdCardValue == 1)) {
                        if (firstCardValue >= 3 && firstCardValue <= 6 || firstCardValue == 2 && dealerHitsSoft.equals("hit") && !deckCount.equals("1")) {
                            if (playerAction.equals("double")) {
                                onPlayerWin();
                            } else {
                                onPlayerLose();
                            }
                        } else {
                            if ((firstCardValue == 7 || firstCardValue == 8) || (firstCardValue == 2 && (dealerHitsSoft.equals("stay") || deckCount.equals("1"))) ||
                                    (firstCardValue == 1 && deckCount.equals("1") && dealerHitsSoft.equals("stay"))) {
                                if (playerAction.equals("stand")) {
                                    onPlayerWin();
                                } else {
                                    onPlayerLose();
                                }
                            } else {
                                if (playerAction.equals("hit")) {
                                    onPlayerWin();
                                } else {
                                    onPlayerLose();
                                }
                            }
                        }
                    } else {
                        // Hard 8, such as 2 plus 6 or 3 plus 5, doubles against 5 or 6 with one
                        // deck and hits otherwise.
                        if ((firstCardValue == 5 || firstCardValue == 6) && deckCount.equals("1")) {
                            if (playerAction.equals("double")) {
                                onPlayerWin();
                            } else {
                                onPlayerLose();
                            }
                        } else {
                            if (playerAction.equals("hit")) {
                                onPlayerWin();
                            } else {
                                onPlayerLose();
                            }
                        }
                    }
                }
                break;
            case 9:
                // Ace plus 8 stands, except against a dealer 6 with one deck or with
                // dealerHitsSoft "hit", where double is expected.
                if (secondCardValue == 1 && thirdCardValue == 8 || secondCardValue == 8 && thirdCardValue == 1) {
                    if (firstCardValue == 6) {
                        if (deckCount.equals("1") || dealerHitsSoft.equals("hit")) {
                            if (playerAction.equals("double")) {
                                onPlayerWin();
                            } else {
                                onPlayerLose();
                            }
                        } else {
                            if (playerAction.equals("stand")) {
                                onPlayerWin();
                            } else {
                                onPlayerLose();
                            }
                        }
                    } else {
                        if (playerAction.equals("stand")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    }
                } else {
                    // Hard 9 doubles against 3 to 6, and against 2 unless six decks are used, so a
                    // dealer 2 with two decks expects double. Against 7 to 10 or an ace it hits.
                    if (firstCardValue >= 3 && firstCardValue <= 6 || (firstCardValue == 2 && !deckCount.equals("6"))) {
                        if (playerAction.equals("double")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    } else {
                        if (playerAction.equals("hit")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    }
                }
                break;
            case 10:
                // Ace plus 9 always stands. Other 10s double against 2 to 9 and hit against a
                // ten-card or an ace, which is valued 1 and so falls outside 2 to 9.
                if (secondCardValue == 1 && thirdCardValue == 9 || secondCardValue == 9 && thirdCardValue == 1) {
                    if (playerAction.equals("stand")) {
                        onPlayerWin();
                    } else {
                        onPlayerLose();
                    }
                } else {
                    if (firstCardValue >= 2 && firstCardValue <= 9) {
                        if (playerAction.equals("double")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    } else {
                        if (playerAction.equals("hit")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    }
                }
                break;
            case 11:
                // Ace plus a ten-card totals 11 here but is treated as a finished hand, so stand
                // is expected.
                if (secondCardValue == 1 && thirdCardValue == 10 || secondCardValue == 10 && thirdCardValue == 1) {
                    if (playerAction.equals("stand")) {
                        onPlayerWin();
                    } else {
                        onPlayerLose();
                    }
                } else {
                    // Hard 11 always doubles, except against an ace with six decks and
                    // dealerHitsSoft "stay", which expects hit.
                    if (firstCardValue == 1 && dealerHitsSoft.equals("stay") && deckCount.equals("6")) {
                        if (playerAction.equals("hit")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    } else {
                        if (playerAction.equals("double")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    }
                }
                break;
            case 12:
                // A pair of 6s splits against 3 to 6. Against 2 it splits unless doubleAllowed is
                // "no" and six decks are used together. Against 7 it splits only with
                // doubleAllowed "yes" and a deck setting other than "6". Everything else hits.
                if (secondCardValue == 6 && thirdCardValue == 6) {
                    if (firstCardValue >= 3 && firstCardValue <= 6 ||
                            (firstCardValue == 2 && (!doubleAllowed.equals("no") || !deckCount.equals("6"))) ||
                            firstCardValue == 7 && doubleAllowed.equals("yes") && !deckCount.equals("6")) {
                        if (playerAction.equals("split")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    } else {
                        if (playerAction.equals("hit")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    }
                } else {
                    // Other 12s stand against 4 to 6 and hit otherwise; two aces never land here
                    // because they total 2.
                    if (firstCardValue >= 4 && firstCardValue <= 6) {
                        if (playerAction.equals("stand")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    } else {
                        if (playerAction.equals("hit")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    }
                }
                break;
            // Hard 13 and hard 15 share one rule: stand against 2 to 6, hit otherwise. No ace hand
            // reaches these totals, because the ace counts 1 and the other card is at most 10.
            case 13:
            case 15:
                if (firstCardValue >= 2 && firstCardValue <= 6) {
                    if (playerAction.equals("stand")) {
                        onPlayerWin();
                    } else {
                        onPlayerLose();
                    }
                } else {
                    if (playerAction.equals("hit")) {
                        onPlayerWin();
                    } else {
                        onPlayerLose();
                    }
                }
                break;
            case 14:
                // A pair of 7s splits against 2 to 7, and against 8 with doubleAllowed "yes" and a
                // deck setting other than "6". Failing that, a dealer ten-card with one deck
                // expects stand, and the rest, including a dealer ace, hit.
                if (secondCardValue == 7 && thirdCardValue == 7) {
                    if (firstCardValue >= 2 && firstCardValue <= 7 ||
                            firstCardValue == 8 && doubleAllowed.equals("yes") && !deckCount.equals("6")) {
                        if (playerAction.equals("split")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    } else {
                        if (firstCardValue == 10 && deckCount.equals("1")) {
                            if (playerAction.equals("stand")) {
                                onPlayerWin();
                            } else {
                                onPlayerLose();
                            }
                        } else {
                            if (playerAction.equals("hit")) {
                                onPlayerWin();
                            } else {
                                onPlayerLose();
                            }
                        }
                    }
                } else {
                    // Other 14s stand against 2 to 6 and hit otherwise.
                    if (firstCardValue >= 2 && firstCardValue <= 6) {
                        if (playerAction.equals("stand")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    } else {
                        if (playerAction.equals("hit")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    }
                }
                break;
            case 16:
                // A pair of 8s is split against every upcard.
                if (secondCardValue == 8 && thirdCardValue == 8) {
                    if (playerAction.equals("split")) {
                        onPlayerWin();
                    } else {
                        onPlayerLose();
                    }
                } else {
                    // Other 16s stand against 2 to 6 and hit against 7 and above or an ace.
                    if (firstCardValue >= 2 && firstCardValue <= 6) {
                        if (playerAction.equals("stand")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    } else {
                        if (playerAction.equals("hit")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    }
                }
                break;
            // These totals always expect stand, including a pair of ten-cards at 20.
            case 17:
            case 19:
            case 20:
            case 21:
                if (playerAction.equals("stand")) {
                    onPlayerWin();
                } else {
                    onPlayerLose();
                }
                break;
            case 18:
                // A pair of 9s stands against 7, a ten-card or an ace. The ace is the exception in
                // one rule set, one deck with doubleAllowed "yes" and dealerHitsSoft "hit", where
                // it splits like the other upcards.
                if (secondCardValue == 9 && thirdCardValue == 9) {
                    if (firstCardValue == 7 || firstCardValue == 10 || (firstCardValue == 1 &&
                            (!deckCount.equals("1") || !doubleAllowed.equals("yes") || !dealerHitsSoft.equals("hit")))) {
                        if (playerAction.equals("stand")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    } else {
                        if (playerAction.equals("split")) {
                            onPlayerWin();
                        } else {
                            onPlayerLose();
                        }
                    }
                } else {
                    // Every other 18 stands.
                    if (playerAction.equals("stand")) {
                        onPlayerWin();
                    } else {
                        onPlayerLose();
                    }
                }
                break;
            // Totals outside 2 to 21 grade nothing and leave every button as it was.
            default:
                return;
        }
    }

    /**
     * Records a correct answer. It locks the four action buttons so the hand cannot be graded
     * twice, enables the next-hand button, and raises the streak of the current mode before
     * saving.
     */
    public void onPlayerWin() {
        binding.hitButton.setEnabled(false);
        binding.standButton.setEnabled(false);
        binding.doubleButton.setEnabled(false);
        binding.splitButton.setEnabled(false);
        binding.nexthandButton.setEnabled(true);
        binding.correctTextView.setText(R.string.correct);
        if (timedMode.equals("yes")) {
            timedStreak++;
            binding.currenttimedstreakTextView.setText(getResources().getString(R.string.currenttimedStreakString, timedStreak));
        } else {
            currentStreak++;
            binding.currentstreakTextView.setText(getResources().getString(R.string.currentStreakINTString, currentStreak));
        }
        saveStreaks();
    }

    /**
     * Records a wrong answer. In timed mode the run ends at once: timedStreak is zeroed, the
     * countdown is cancelled and onFinish is run directly to lock the table. In untimed mode only
     * the streak resets and the action buttons stay enabled, so the same hand can be answered
     * again.
     */
    public void onPlayerLose() {
        if (timedMode.equals("yes")) {
            timedStreak = 0;
            roundTimer.cancel();
            // cancel stops further ticks but does not itself call onFinish, so it is called here.
            roundTimer.onFinish();
        } else {
            currentStreak = 0;
            binding.currentstreakTextView.setText(getResources().getString(R.string.currentStreakINTString, currentStreak));
        }
        binding.correctTextView.setText(R.string.incorrect);
        // Saving after the reset writes the zeroed current streak; best values are never lowered,
        // because saveStreaks only replaces them when they are exceeded.
        saveStreaks();
    }

    /**
     * Writes the streaks to the "totals" preferences, the same file onCreate reads the settings
     * from. Best values only ever rise. bestStreak is compared with currentStreak, and if that
     * does not beat it, with timedStreak, so a long timed run also lifts the untimed best. For
     * example, bestStreak "4", currentStreak 2 and timedStreak 6 store "6".
     */
    public void saveStreaks() {
        currentStreakSaved = String.valueOf(currentStreak);
        SharedPreferences pref = getSharedPreferences("totals", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if (Integer.parseInt(bestStreak) < currentStreak) {
            bestStreak = String.valueOf(currentStreak);
            binding.beststreakTextView.setText(getResources().getString(R.string.bestStreakString, bestStreak));
            submitGameProgress();
            editor.putString("beststreak", bestStreak);
        } else {
            if (Integer.parseInt(bestStreak) < timedStreak) {
                bestStreak = String.valueOf(timedStreak);
                binding.beststreakTextView.setText(getResources().getString(R.string.bestStreakString, bestStreak));
                submitGameProgress();
                editor.putString("beststreak", bestStreak);
            }
        }
        // The timed best is tracked on its own and compared with timedStreak only.
        if (Integer.parseInt(bestTimedStreak) < timedStreak) {
            bestTimedStreak = String.valueOf(timedStreak);
            binding.besttimedstreakTextView.setText(getResources().getString(R.string.besttimedStreakString, bestTimedStreak));
            submitGameProgress();
            editor.putString("timedstreak", bestTimedStreak);
        }
        // The current streak is written on every call, so it survives a restart; apply commits the
        // edit in the background without blocking the UI thread.
        editor.putString("currentstreak", currentStreakSaved);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setActivity(this);
        uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
        // Television devices are forced to landscape. Elsewhere portrait is forced only where the
        // portrait_only resource is true, and other devices keep their default orientation.
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        SharedPreferences pref = getSharedPreferences("totals", MODE_PRIVATE);
        // Defaults apply when nothing is stored yet: two decks, dealerHitsSoft "hit",
        // doubleAllowed "yes", untimed play, image set "3" and streaks of "0".
        deckCount = pref.getString("howmanydecks", "2");
        dealerHitsSoft = pref.getString("hitsoftyesno", "hit");
        doubleAllowed = pref.getString("doubleyesno", "yes");
        timedMode = pref.getString("timemodeyesno", "no");
        gameMode = pref.getString("gamemodeBSCC", "BS");
        currentStreakSaved = pref.getString("currentstreak", "0");
        bestStreak = pref.getString("beststreak", "0");
        bestTimedStreak = pref.getString("timedstreak", "0");
        ccDeckCount = pref.getString("CCDeck", "3");
        // The saved current streak is restored, while the timed streak always starts from 0 on a
        // new screen.
        currentStreak = Integer.valueOf(currentStreakSaved);
        timedStreak = 0;
        binding.correctTextView.setText("");
        binding.beststreakTextView.setText(getResources().getString(R.string.bestStreakString, bestStreak));
        // currentStreakString is filled with the saved string here, whereas later updates use
        // currentStreakINTString with the integer.
        binding.currentstreakTextView.setText(getResources().getString(R.string.currentStreakString, currentStreakSaved));
        binding.besttimedstreakTextView.setText(getResources().getString(R.string.besttimedStreakString, bestTimedStreak));
        binding.currenttimedstreakTextView.setText(getResources().getString(R.string.currenttimedStreakString, timedStreak));
        timerRunning = false;
        // Play Games popups are routed to the gps_popup view, and only when an account is already
        // signed in.
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            Games.getGamesClient(MainActivity.this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(MainActivity.this))).setViewForPopups(findViewById(R.id.gps_popup));
        }
        // One code per rank; nothing removes entries, so the list always holds 13.
        deck = new ArrayList<>();
        deck.addAll(Arrays.asList(101, 102, 103, 104, 105, 106, 107, 108, 109, 110,
                111, 112, 113));
        // Timed mode shows the timed streak views and the start button and leaves every button
        // disabled with no hand dealt; the first hand comes from the start button in doClick.
        // Untimed mode enables everything and deals at once.
        if (timedMode.equals("yes")) {
            binding.currentstreakTextView.setVisibility(View.GONE);
            binding.beststreakTextView.setVisibility(View.GONE);
            binding.starttimerButton.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.currenttimedstreakTextView.setVisibility(View.VISIBLE);
            binding.besttimedstreakTextView.setVisibility(View.VISIBLE);
            binding.nexthandButton.setEnabled(false);
            binding.hitButton.setEnabled(false);
            binding.standButton.setEnabled(false);
            binding.doubleButton.setEnabled(false);
            binding.splitButton.setEnabled(false);
        } else {
            binding.starttimerButton.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
            binding.currenttimedstreakTextView.setVisibility(View.GONE);
            binding.besttimedstreakTextView.setVisibility(View.GONE);
            binding.currentstreakTextView.setVisibility(View.VISIBLE);
            binding.beststreakTextView.setVisibility(View.VISIBLE);
            binding.nexthandButton.setEnabled(true);
            binding.hitButton.setEnabled(true);
            binding.standButton.setEnabled(true);
            binding.doubleButton.setEnabled(true);
            binding.splitButton.setEnabled(true);
            startRound();
        }
    }

    /**
     * Shows, in a dialog, the strategy chart that matches the current rules. Deck settings "1" and
     * "6" each have their own images, and every other value, including the default "2", uses the
     * third set. Within each set, dealerHitsSoft "hit" and doubleAllowed "yes" choose among four
     * images.
     */
    public void showHelpDialog() {
        ImageView chartImage = new ImageView(this);
        int chartToShow;
        if (deckCount.equals("1")) {
            if (dealerHitsSoft.equals("hit")) {
                if (doubleAllowed.equals("yes")) {
                    chartToShow = R.drawable.odhitdoublecard;
                } else {
                    chartToShow = R.drawable.odhitnodoublecard;
                }
            } else {
                if (doubleAllowed.equals("yes")) {
                    chartToShow = R.drawable.odstaydoublecard;
                } else {
                    chartToShow = R.drawable.odstaynodoublecard;
                }
            }
        } else {
            if (deckCount.equals("6")) {
                if (dealerHitsSoft.equals("hit")) {
                    if (doubleAllowed.equals("yes")) {
                        chartToShow = R.drawable.sdhitdoublecard;
                    } else {
                        chartToShow = R.drawable.sdhitnodoublecard;
                    }
                } else {
                    if (doubleAllowed.equals("yes")) {
                        chartToShow = R.drawable.sdstaydoublecard;
                    } else {
                        chartToShow = R.drawable.sdstaynodoublecard;
                    }
                }
            } else {
                if (dealerHitsSoft.equals("hit")) {
                    if (doubleAllowed.equals("yes")) {
                        chartToShow = R.drawable.tdhitdoublecard;
                    } else {
                        chartToShow = R.drawable.tdhitnodoublecard;
                    }
                } else {
                    if (doubleAllowed.equals("yes")) {
                        chartToShow = R.drawable.tdstaydoublecard;
                    } else {
                        chartToShow = R.drawable.tdstaynodoublecard;
                    }
                }
            }
        }
        chartImage.setImageResource(chartToShow);
        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
                .setTitle(R.string.action_help)
                .setPositiveButton(R.string.alert_done, null)
                .setView(chartImage)
                .setMessage(R.string.help_dialogue)
                .create();
        // Focusing the Done button when the dialog appears lets a remote or keyboard close it with
        // one press.
        alertDialog.setOnShowListener(dialog -> {
            final Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setFocusable(true);
            button.setFocusableInTouchMode(true);
            button.requestFocus();
        });
        alertDialog.show();
        // The dialog's message view is only available after show, so the lookup comes after it; on
        // television the links in the message are not made clickable.
        if (uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
            TextView messageText = alertDialog.findViewById(android.R.id.message);
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Single click handler for the game buttons. The four action buttons grey the chosen one,
     * record playerAction, grade it and return without dealing. The next-hand and start buttons
     * fall through to startRound, and any other view returns without effect.
     */
    public void doClick (View view){
        switch (view.getId()) {
            case R.id.hitButton:
                // Greying the tapped button marks the choice until another action or a new hand
                // resets the colours.
                binding.hitButton.setTextColor(Color.GRAY);
                binding.standButton.setTextColor(Color.WHITE);
                binding.doubleButton.setTextColor(Color.WHITE);
                binding.splitButton.setTextColor(Color.WHITE);
                playerAction = "hit";
                checkPlayerMove();
                return;
            case R.id.standButton:
                binding.hitButton.setTextColor(Color.WHITE);
                binding.standButton.setTextColor(Color.GRAY);
                binding.doubleButton.setTextColor(Color.WHITE);
                binding.splitButton.setTextColor(Color.WHITE);
                playerAction = "stand";
                checkPlayerMove();
                return;
            case R.id.doubleButton:
                binding.hitButton.setTextColor(Color.WHITE);
                binding.standButton.setTextColor(Color.WHITE);
                binding.doubleButton.setTextColor(Color.GRAY);
                binding.splitButton.setTextColor(Color.WHITE);
                playerAction = "double";
                checkPlayerMove();
                return;
            case R.id.splitButton:
                binding.hitButton.setTextColor(Color.WHITE);
                binding.standButton.setTextColor(Color.WHITE);
                binding.doubleButton.setTextColor(Color.WHITE);
                binding.splitButton.setTextColor(Color.GRAY);
                playerAction = "split";
                checkPlayerMove();
                return;
            case R.id.nexthandButton:
                binding.hitButton.setTextColor(Color.WHITE);
                binding.standButton.setTextColor(Color.WHITE);
                binding.doubleButton.setTextColor(Color.WHITE);
                binding.splitButton.setTextColor(Color.WHITE);
                // Only the colours are reset here; startRound re-enables the action buttons for
                // the new hand.
                break;
            case R.id.starttimerButton:
                // A one-minute run with a tick every 5 seconds, matching the 5000 divisor in
                // onTick.
                roundTimer = new RoundTimer(60000, 5000);
                roundTimer.start();
                // A run that timed out keeps its count until here, so the counter is zeroed and
                // redrawn before the new run's first hand.
                timedStreak = 0;
                binding.currenttimedstreakTextView.setText(getResources().getString(R.string.currenttimedStreakString, timedStreak));
                binding.hitButton.setEnabled(true);
                binding.standButton.setEnabled(true);
                binding.doubleButton.setEnabled(true);
                binding.splitButton.setEnabled(true);
                binding.hitButton.setTextColor(Color.WHITE);
                binding.standButton.setTextColor(Color.WHITE);
                binding.doubleButton.setTextColor(Color.WHITE);
                binding.splitButton.setTextColor(Color.WHITE);
                binding.starttimerButton.setVisibility(View.GONE);
                // Focus goes to the next-hand button because the start button has just been
                // hidden.
                binding.nexthandButton.requestFocus();
                timerRunning = true;
                break;
            default:
                return;
        }
        // Reached only from the next-hand and start buttons, and deals a fresh hand.
        startRound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timed run left running would go on updating and saving from a screen that is gone.
        if (roundTimer != null) {
            roundTimer.cancel();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (binding.hitButton.hasFocus() || binding.standButton.hasFocus() || binding.doubleButton.hasFocus() || binding.splitButton.hasFocus() || binding.nexthandButton.hasFocus()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_BUTTON_A:
                    //play Hit case code here
                    if (binding.hitButton.isEnabled()) {
                        // performClick runs doClick; the setPressed and invalidate pair that
                        // follows gives a brief visual press.
                        binding.hitButton.performClick();
                        binding.hitButton.setPressed(true);
                        binding.hitButton.invalidate();
                        binding.hitButton.setPressed(false);
                        binding.hitButton.invalidate();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                case KeyEvent.KEYCODE_BUTTON_B:
                    //play Stand case code here
                    if (binding.hitButton.isEnabled()) {
                        binding.standButton.performClick();
                        binding.standButton.setPressed(true);
                        binding.standButton.invalidate();
                        binding.standButton.setPressed(false);
                        binding.standButton.invalidate();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                case KeyEvent.KEYCODE_BUTTON_X:
                    //play Double case code here
                    if (binding.hitButton.isEnabled()) {
                        binding.doubleButton.performClick();
                        binding.doubleButton.setPressed(true);
                        binding.doubleButton.invalidate();
                        binding.doubleButton.setPressed(false);
                        binding.doubleButton.invalidate();
                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_BUTTON_Y:
                    //play Split case code here
                    if (binding.hitButton.isEnabled()) {
                        binding.splitButton.performClick();
                        binding.splitButton.setPressed(true);
                        binding.splitButton.invalidate();
                        binding.splitButton.setPressed(false);
                        binding.splitButton.invalidate();
                    }
                    break;
                case KeyEvent.KEYCODE_BUTTON_L1:
                    //play Deal case here
                    if (binding.nexthandButton.isEnabled()) {
                        binding.nexthandButton.performClick();
                        binding.nexthandButton.setPressed(true);
                        binding.nexthandButton.invalidate();
                        binding.nexthandButton.setPressed(false);
                        binding.nexthandButton.invalidate();
                    }
                    break;
                case KeyEvent.KEYCODE_BUTTON_R1:
                    // forward as a D-pad center press
                    dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_DPAD_CENTER));
                    break;
                default:
                    // Keys not mapped here, including the D-pad keys, keep their default handling,
                    // so focus can still be moved between buttons.
                    return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        if (item.getItemId() == R.id.action_help) {
            showHelpDialog();
        }
        if (item.getItemId() == R.id.action_settings) {
            if (!timerRunning) {
                Intent intent = new Intent(this, SubActivity.class);
                startActivity(intent);
            } else {
                Toast toast = Toast.makeText(getApplicationContext(),
                        R.string.timed_dialogue, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
        return true;
    }
}
