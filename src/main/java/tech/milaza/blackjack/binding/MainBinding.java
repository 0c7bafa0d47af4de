/*
 * Base binding for the game screen: it holds the dealer and player card views, the streak and
 * result texts, the progress bar and the action buttons as public fields, plus the activity their
 * clicks go to. The subclass casts each slot of the mapped view array and passes the views in this
 * constructor's fixed order. The constructor gives the binding component, root and local field
 * count to ViewDataBinding and stores the views that callers use. Setting the activity through
 * setActivity leads to a binding pass that wires the buttons to it.
 */
package tech.milaza.blackjack.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tech.milaza.blackjack.MainActivity;

public abstract class MainBinding extends ViewDataBinding {

	public final TextView beststreakTextView;

	public final TextView besttimedstreakTextView;

	public final TextView correctTextView;

	public final TextView currentstreakTextView;

	public final TextView currenttimedstreakTextView;

	public final ImageView dealerCard1ImageView;

	public final TextView dealerCard1TextView;

	public final Button doubleButton;

	public final Button hitButton;

	/**
	 * Written by setActivity in the subclass and read on each binding pass to decide whether the
	 * buttons get a listener or none.
	 */
	protected MainActivity activity;

	public final Button nexthandButton;

	public final ImageView playerCard1ImageView;

	public final ImageView playerCard2ImageView;

	public final TextView playerCard1TextView;

	public final TextView playerCard2TextView;

	public final ProgressBar progressBar;

	public final Button splitButton;
	public final Button standButton;
	public final Button starttimerButton;

	/**
	 * Parameters are positional and many share a type, so two LinearLayouts or Buttons swapped in
	 * the caller still compile but bind the wrong views; the order must match the casts in
	 * MainBindingImpl.
	 */
	protected MainBinding(Object dataBindingComponent, View root, int localFieldCount
			, LinearLayout BottomButtonLayout, LinearLayout BottomLayout, LinearLayout
					ButtonBSLayout, LinearLayout DealerCardLayout, LinearLayout DealerLayout,
			LinearLayout DealerPlayerLayout,
			TextView DealerTitle, LinearLayout DealerTitleLayout, LinearLayout PlayerCardLayout,
			LinearLayout PlayerLayout, TextView PlayerTitle, LinearLayout ScoreLayout,
			LinearLayout TopButtonLayout, LinearLayout TopLayout, TextView beststreakTextView,
			TextView besttimedstreakTextView, TextView correctTextView,
			TextView currentstreakTextView, TextView currenttimedstreakTextView,
			ImageView dealercard1ImageView, LinearLayout dealercard1Layout, TextView
					dealercard1TextView,
			ImageView dealercard2ImageView, LinearLayout dealercard2Layout, Button doubleButton,
			Button hitButton, View horzLinea, Button nexthandButton, ImageView playercard1ImageView
			, LinearLayout playercard1Layout, TextView playercard1TextView, ImageView
					playercard2ImageView, LinearLayout playercard2Layout, TextView playercard2TextView
			, ProgressBar progressBar, Button splitButton, Button standButton, Button starttimerButton) {
		super(dataBindingComponent, root, localFieldCount);
		this.beststreakTextView = beststreakTextView;
		this.besttimedstreakTextView = besttimedstreakTextView;
		this.correctTextView = correctTextView;
		this.currentstreakTextView = currentstreakTextView;
		this.currenttimedstreakTextView = currenttimedstreakTextView;
		// The dealercard and playercard parameters are stored in fields spelled dealerCard and
		// playerCard, and callers must use the field spelling.
		this.dealerCard1ImageView = dealercard1ImageView;
		this.dealerCard1TextView = dealercard1TextView;
		this.doubleButton = doubleButton;
		this.hitButton = hitButton;
		this.nexthandButton = nexthandButton;
		this.playerCard1ImageView = playercard1ImageView;
		this.playerCard2ImageView = playercard2ImageView;
		this.playerCard1TextView = playercard1TextView;
		this.playerCard2TextView = playercard2TextView;
		this.progressBar = progressBar;
		this.splitButton = splitButton;
		this.standButton = standButton;
		this.starttimerButton = starttimerButton;
	}

	/**
	 * Implementations store the activity and flag it changed so the next pass installs a click
	 * listener on the buttons, or removes it when the activity is null.
	 */
	public abstract void setActivity(MainActivity activity);

}
