/*
 * Runs the app by hand: the first screen is built, then each name in the "taps" system property is
 * tapped on the front screen and the result printed, e.g. taps="settings onedeck back". screens
 * acts as the back stack. tap does the input; follow opens the screens started and drops the
 * finished ones; print lists the front screen with any new toast or dialog.
 */
package tech.milaza.blackjack;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, with Robolectric as its host: launches MainActivity as Android does, taps the
 * controls or menu items named in the "taps" property in order, and prints after each what the
 * screen shows. Not part of the test run; see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * The top of the stack is the front screen; the first trainer stays at the bottom unless
     * CLEAR_TOP replaces it.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * The last toast and dialog printed are kept so that each is printed only once; they are
     * compared by identity.
     */
    private Toast lastToast;
    private Dialog lastDialog;

    @Test
    public void run() throws Exception {
        screens.push(Robolectric.buildActivity(MainActivity.class).setup().get());
        print("start");
        // An unset or blank property splits into a single empty name, which is skipped.
        for (String name : System.getProperty("taps", "").trim().split("\\s+")) {
            if (!name.isEmpty()) {
                tap(screens.peek(), name);
                print(name);
            }
        }
    }

    /**
     * Taps the first shown control whose id starts with name, or the menu item action_name; "back"
     * is the Back key.
     */
    private void tap(Activity screen, String name) throws Exception {
        if (name.equals("back")) {
            screen.onBackPressed();
        } else if (!click(screen.findViewById(android.R.id.content), name, false)) {
            MenuBuilder menu = new MenuBuilder(screen);
            screen.onCreateOptionsMenu(menu);
            // getIdentifier gives 0 when no such id exists, and a tap on an item the screen does
            // not handle also counts as nothing tapped.
            int id = screen.getResources().getIdentifier("action_" + name, "id", screen.getPackageName());
            if (id == 0 || menu.findItem(id) == null || !screen.onOptionsItemSelected(menu.findItem(id))) {
                System.out.println(name + ": nothing to tap");
            }
        }
        // Idling the main looper runs the work the tap posted before follow looks for started
        // screens.
        shadowOf(getMainLooper()).idle();
        follow(screen);
    }

    /**
     * Clicks view, or what it holds, where its id or a holder's starts with name.
     */
    private boolean click(View view, String name, boolean named) {
        // A hidden or disabled view is skipped together with everything inside it.
        if (!view.isShown() || !view.isEnabled()) {
            return false;
        }
        // Once a holder matches, named stays true for its children. performClick returns false
        // when no listener ran, so a matching container without one passes the tap to the first
        // child that handles it, as with the sign-in button.
        named |= view.getId() != View.NO_ID && view.getId() != -1
                && view.getResources().getResourceEntryName(view.getId()).startsWith(name);
        if (named && view.performClick()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), name, named)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The host's part: opens the app's screens that screen starts and drops the ones that finish.
     * Google's sign-in and Play Games screens need Google Play services, which is not here: one
     * started for a result gets RESULT_CANCELED.
     */
    private void follow(Activity screen) throws Exception {
        ShadowActivity.IntentForResult started;
        // Plain startActivity calls are recorded here too, with a request code below zero.
        while ((started = shadowOf(screen).getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            // Only this app's screens are opened; anything else, such as Google's sign-in, is
            // printed instead.
            if (intent.getComponent() != null
                    && intent.getComponent().getClassName().startsWith(screen.getPackageName())) {
                Class<?> target = Class.forName(intent.getComponent().getClassName());
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    // Pops from the top until no instance of the target is left. For a trainer
                    // started from settings, both settings and the old trainer are finished before
                    // the new one is pushed.
                    while (screens.stream().anyMatch(target::isInstance)) {
                        screens.pop().finish();
                    }
                }
                screens.push(Robolectric.buildActivity(target.asSubclass(Activity.class), intent)
                        .setup().get());
            } else {
                System.out.println("  opens " + intent);
                if (started.requestCode >= 0) {
                    // A cancelled result lets a screen that waits for one, such as sign-in, take
                    // its failure path.
                    shadowOf(screen).receiveResult(intent, Activity.RESULT_CANCELED, null);
                }
            }
        }
        // Screens that finished themselves, such as settings after Back, leave the stack; the
        // bottom one is kept so that there is always a front screen.
        while (screens.size() > 1 && screens.peek().isFinishing()) {
            screens.pop();
        }
        shadowOf(getMainLooper()).idle();
    }

    private void print(String step) {
        List<String> shown = new ArrayList<>();
        describe(screens.peek().findViewById(android.R.id.content), shown);
        System.out.println(step + " -> " + screens.peek().getClass().getSimpleName() + ": "
                + String.join(" | ", shown));
        if (ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        // A dialog that has already been dismissed is not printed.
        if (ShadowDialog.getLatestDialog() != lastDialog && ShadowDialog.getLatestDialog().isShowing()) {
            lastDialog = ShadowDialog.getLatestDialog();
            List<String> dialog = new ArrayList<>();
            describe(lastDialog.getWindow().getDecorView(), dialog);
            System.out.println("  dialog: " + String.join(" | ", dialog));
        }
    }

    /**
     * The shown texts (checkable ones marked [x] or [ ]) and the names of the shown images.
     */
    private void describe(View view, List<String> shown) {
        if (!view.isShown()) {
            return;
        }
        // Images whose drawable was not made from a resource have no name to print and are left
        // out.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            if (id != 0 && id != -1) {
                shown.add(view.getResources().getResourceEntryName(id));
            }
        } else if (view instanceof Checkable && view instanceof TextView) {
            shown.add((((Checkable) view).isChecked() ? "[x] " : "[ ] ") + ((TextView) view).getText());
        } else if (view instanceof TextView && !(view instanceof Button)
                && ((TextView) view).getText().length() > 0) {
            shown.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
