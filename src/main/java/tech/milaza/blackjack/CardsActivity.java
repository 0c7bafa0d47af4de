/*
 * Shows the chosen card-design set as the single checked toggle. Each toggle tap switches the
 * running trainer to that set through its static ccDeckCount and saves the set for later starts.
 */
package tech.milaza.blackjack;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import tech.milaza.blackjack.binding.CardsBinding;

/**
 * Card-designs screen: one toggle per artwork set. The chosen set, "1", "2" or "3", is saved under
 * "CCDeck" in the "totals" preferences and picks the artwork in the trainer's showCard.
 */
public class CardsActivity extends AppCompatActivity {

    CardsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cards);
        binding.setActivity(this);
        // The same default as the trainer's.
        showChecked(getSharedPreferences("totals", MODE_PRIVATE).getString("CCDeck", "3"));
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.design1Toggle:
                // Updating the static field lets a trainer that is already open deal the new
                // artwork at its next hand without restarting; the saved value covers later
                // starts.
                MainActivity.ccDeckCount = "1";
                break;
            case R.id.design2Toggle:
                MainActivity.ccDeckCount = "2";
                break;
            case R.id.design3Toggle:
                MainActivity.ccDeckCount = "3";
                break;
            default:
                return;
        }
        getSharedPreferences("totals", MODE_PRIVATE).edit().putString("CCDeck", MainActivity.ccDeckCount).apply();
        // A toggle flips its own checked state before doClick runs, so a tap on the set already
        // chosen would uncheck it; redrawing from the chosen value keeps exactly that one checked.
        showChecked(MainActivity.ccDeckCount);
    }

    /**
     * Only the toggle of the given set is checked.
     */
    private void showChecked(String ccDeck) {
        binding.firstToggle.setChecked(ccDeck.equals("1"));
        binding.secondToggle.setChecked(ccDeck.equals("2"));
        binding.thirdToggle.setChecked(ccDeck.equals("3"));
    }
}
