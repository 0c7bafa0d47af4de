/*
 * Drives the card-design screen from the trainer, the way a player reaches it through the menu and
 * settings. It checks that a chosen design changes the dealt images both at once and after a
 * restart, and that exactly one toggle stays checked.
 */
package tech.milaza.blackjack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tech.milaza.blackjack.Screens.menu;
import static tech.milaza.blackjack.Screens.opened;
import static tech.milaza.blackjack.Screens.shown;
import static tech.milaza.blackjack.Screens.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.milaza.blackjack.binding.CardsBinding;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /**
     * Each call opens a new settings screen and a new design screen from the given trainer, taking
     * the start each screen recorded.
     */
    private static CardsActivity cards(MainActivity trainer) {
        menu(trainer, R.id.action_settings);
        SubActivity settings = opened(trainer, SubActivity.class);
        settings.binding.cardsButton.performClick();
        return opened(settings, CardsActivity.class);
    }

    @Test
    public void theChosenDesignIsDealt() {
        MainActivity trainer = start();
        cards(trainer).binding.firstToggle.performClick();
        trainer.binding.nexthandButton.performClick();
        // With design 1 the drawable names carry no digit. After design 2 is chosen, a fresh start
        // reads "2" from the saved preferences and its names end in 2.
        assertTrue(shown(trainer.binding.dealerCard1ImageView).matches("[a-z]+"));
        cards(trainer).binding.secondToggle.performClick();
        trainer = start();
        assertTrue(shown(trainer.binding.playerCard1ImageView).matches("[a-z]+2"));
    }

    @Test
    public void onlyOneDesignIsChecked() {
        CardsBinding b = cards(start("CCDeck", "2")).binding;
        assertTrue(b.secondToggle.isChecked());
        assertFalse(b.firstToggle.isChecked() || b.thirdToggle.isChecked());
        b.thirdToggle.performClick();
        // The second tap on the already checked toggle would uncheck it, but showChecked restores
        // it.
        b.thirdToggle.performClick();
        assertTrue(b.thirdToggle.isChecked());
        assertFalse(b.firstToggle.isChecked() || b.secondToggle.isChecked());
        assertEquals("3", Screens.totals().getString("CCDeck", null));
    }
}
