/*
 * Loads each saved setting into its control when the screen opens, and writes a control's new
 * value back to "totals" as soon as it is tapped, always as strings. Taps arrive in doClick,
 * except the sign-in button, whose reply comes back in onActivityResult. Sign-in state decides
 * which of two layouts shows. A signed-in player's Play Games clients go into static fields that
 * the achievements and leaderboard taps use.
 */
package tech.milaza.blackjack;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;

import tech.milaza.blackjack.binding.SubBinding;

/**
 * Settings screen: the deck count, the dealer's soft-17 rule, doubling and timed mode, the saved
 * streaks, the card designs and the Play Games account. Everything is saved to the "totals"
 * preferences, which the trainer reads when it starts.
 */
public class SubActivity extends AppCompatActivity {

    /**
     * onActivityResult uses this code to tell the sign-in reply apart from any other result.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * The Play Games clients of the signed-in player.
     */
    public static AchievementsClient achievementsClient;
    /**
     * Both clients are set only in showSignedIn, and as statics they outlive this screen.
     */
    public static LeaderboardsClient leaderboardsClient;

    SubBinding binding;
    private SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sub);
        binding.setActivity(this);
        pref = getSharedPreferences("totals", MODE_PRIVATE);
        // The same defaults as the trainer's.
        showDecks(pref.getString("howmanydecks", "2"));
        // A switch is checked when its saved word matches, so with nothing saved soft 17 is hit,
        // doubling is on and timed mode is off.
        binding.firstSwitch.setChecked(pref.getString("hitsoftyesno", "hit").equals("hit"));
        binding.secondSwitch.setChecked(pref.getString("doubleyesno", "yes").equals("yes"));
        binding.thirdSwitch.setChecked(pref.getString("timemodeyesno", "no").equals("yes"));
        showStreaks(pref.getString("currentstreak", "0"), pref.getString("beststreak", "0"),
                pref.getString("timedstreak", "0"));
        // The sign-in button gets its listener here in code. The listener opens Google's sign-in
        // with the Games options and waits for a result under RC_SIGN_IN.
        binding.signinButton.setOnClickListener(view -> startActivityForResult(GoogleSignIn.getClient(this,
                GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent(), RC_SIGN_IN));
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            showSignedIn(account);
        } else {
            showSignedOut();
        }
    }

    public void doClick(View view) {
        switch (view.getId()) {
            // A tapped box has already toggled itself, so all three boxes are redrawn from the
            // chosen count; a second tap on the checked box therefore leaves it checked.
            case R.id.onedeckCheckBox:
                showDecks("1");
                save("howmanydecks", "1");
                break;
            case R.id.twodeckCheckBox:
                showDecks("2");
                save("howmanydecks", "2");
                break;
            case R.id.sixdeckCheckBox:
                showDecks("6");
                save("howmanydecks", "6");
                break;
            case R.id.hitsoftSwitch:
                // The switch has flipped before doClick runs, so isChecked gives the new state:
                // one tap on the hit switch from its default saves "stay".
                save("hitsoftyesno", binding.firstSwitch.isChecked() ? "hit" : "stay");
                break;
            case R.id.doubleSwitch:
                save("doubleyesno", binding.secondSwitch.isChecked() ? "yes" : "no");
                break;
            case R.id.timedSwitch:
                save("timemodeyesno", binding.thirdSwitch.isChecked() ? "yes" : "no");
                break;
            case R.id.resetButton:
                // One edit resets all three streaks together, and the labels show the zeros
                // without reloading.
                pref.edit().putString("currentstreak", "0").putString("beststreak", "0")
                        .putString("timedstreak", "0").apply();
                showStreaks("0", "0", "0");
                break;
            case R.id.cardsButton:
                startActivity(new Intent(this, CardsActivity.class));
                break;
            case R.id.achievementsButton:
                startActivity(achievementsClient.getAchievementsIntent());
                break;
            case R.id.leaderboardButton:
                startActivity(leaderboardsClient.getLeaderboardIntent(getString(R.string.leaderboard_timed_leaderboard)));
                break;
            case R.id.signoutButton:
                // The layouts switch at once, without waiting for the sign-out task to finish.
                GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
                showSignedOut();
                break;
            case R.id.doneButton:
                onBackPressed();
                break;
        }
    }

    /**
     * The trainer reads the settings only when it starts, and its screen depends on timed mode,
     * so leaving starts it afresh in place of the one below.
     */
    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP finishes the trainer already in the task, together with the
        // screens above it, and creates a new one whose onCreate reads the saved settings. The
        // default Back handling is never called.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            try {
                // getResult throws ApiException when sign-in did not succeed, as with a cancelled
                // screen and no data, so a failure only shows a toast and leaves the signed-out
                // layout in place.
                showSignedIn(GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class));
            } catch (ApiException e) {
                Toast.makeText(this, R.string.signin_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void save(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    /**
     * Exactly one deck count is checked.
     */
    private void showDecks(String decks) {
        // "6" matches the third box; any other string leaves all three unchecked.
        binding.firstCheckBox.setChecked(decks.equals("1"));
        binding.secondCheckBox.setChecked(decks.equals("2"));
        binding.thirdCheckBox.setChecked(decks.equals("6"));
    }

    private void showStreaks(String current, String best, String bestTimed) {
        // The saved text is the format argument, so a current streak of "2" reads "Current streak:
        // 2".
        binding.currentstreakTextView.setText(getString(R.string.currentStreakString, current));
        binding.beststreakTextView.setText(getString(R.string.bestStreakString, best));
        binding.timedstreakTextView.setText(getString(R.string.besttimedStreakString, bestTimed));
    }

    private void showSignedIn(GoogleSignInAccount account) {
        binding.nameTextView.setText(account.getDisplayName());
        binding.signinLayout.setVisibility(View.GONE);
        binding.signoutLayout.setVisibility(View.VISIBLE);
        achievementsClient = Games.getAchievementsClient(this, account);
        leaderboardsClient = Games.getLeaderboardsClient(this, account);
        // Play Games popups then appear inside this screen's gps_popup view.
        Games.getGamesClient(this, account).setViewForPopups(findViewById(R.id.gps_popup));
    }

    private void showSignedOut() {
        binding.nameTextView.setText("");
        binding.signinLayout.setVisibility(View.VISIBLE);
        binding.signoutLayout.setVisibility(View.GONE);
    }
}
