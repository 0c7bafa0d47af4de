/*
 * Puts the Robolectric app into a wanted state and follows it as a user would: saving settings
 * before a start, choosing menu items, catching the screen a tap started and naming the images
 * shown. Preferences outlive each start within a test, so a later start sees what earlier screens
 * saved. StackedDeck lets a test fix the next cards a trainer deals.
 */
package tech.milaza.blackjack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the "totals" preferences, the app's start and the shown card images.
 */
final class Screens {

    private Screens() {
    }

    static SharedPreferences totals() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("totals", Context.MODE_PRIVATE);
    }

    /** Saves settings as key, value pairs, then starts the app. */
    static MainActivity start(String... settings) {
        // Pairs are read two at a time, so "CCDeck", "2" saves one setting; an odd count throws on
        // the missing value.
        SharedPreferences.Editor editor = totals().edit();
        for (int i = 0; i < settings.length; i += 2) {
            editor.putString(settings[i], settings[i + 1]);
        }
        // commit writes synchronously, so the trainer's onCreate already sees the values.
        editor.commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Chooses an item of the trainer's menu. */
    static void menu(MainActivity activity, int itemId) {
        // A fresh menu is inflated each time, so this works on a trainer whose menu was never
        // shown.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(itemId));
    }

    /** Opens, as Android would, the screen that activity has just started. */
    static <T extends Activity> T opened(Activity activity, Class<T> screen) {
        // The recorded start is taken off the record, so each start can be opened only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("opened " + intent);
        }
        // setup runs the new screen through create, start and resume with the started intent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Keeps a Play Games player signed in, as Google sign-in does. */
    static void signIn() {
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", null, "player@example.com", "Test Player",
                null, null, null, Long.MAX_VALUE, "1", new HashSet<>());
        zbn.zbc(RuntimeEnvironment.getApplication()).zbe(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN, account);
    }

    static void signOut() {
        GoogleSignIn.getClient(RuntimeEnvironment.getApplication(), GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
    }

    /** The name of the drawable an image view shows. */
    static String shown(ImageView view) {
        // Robolectric records which resource a drawable was built from; the entry name is the bare
        // name without package or type, which is what the CardsTest patterns match.
        return view.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /**
     * A deck whose next cards are dealt in the given order (codes 101 to 113), whatever the
     * shuffle does: startRound deals each card with get(0), which the shuffle never calls.
     */
    static class StackedDeck extends ArrayList<Integer> {
        private final Deque<Integer> next;

        StackedDeck(Integer... next) {
            super(Arrays.asList(101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113));
            this.next = new ArrayDeque<>(Arrays.asList(next));
        }

        @Override
        public Integer get(int index) {
            // Only index 0 is stacked: StackedDeck(102, 101, 106) answers the first three get(0)
            // calls with 102, 101 and 106, and after that with whatever the list holds at 0.
            return index == 0 && !next.isEmpty() ? next.pop() : super.get(index);
        }
    }
}
