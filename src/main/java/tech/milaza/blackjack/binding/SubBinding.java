/*
 * Base binding for the settings screen: it holds the switches, check boxes, buttons, the sign-in
 * button, the sign-in and sign-out layouts and the streak and name texts, plus the activity that
 * clicks go to. The subclass casts each slot of the mapped view array and passes the views in this
 * constructor's fixed order. The constructor gives the binding component, root and local field
 * count to ViewDataBinding and keeps the views callers use. Supplying the activity through
 * setActivity leads to a binding pass that wires the clickable views to it.
 */
package tech.milaza.blackjack.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.common.SignInButton;

import tech.milaza.blackjack.SubActivity;

public abstract class SubBinding extends ViewDataBinding {

	public final Button cardsButton;

	public final TextView beststreakTextView;

	public final Button doneButton;

	public final TextView currentstreakTextView;

	public final SwitchCompat firstSwitch;

	/**
	 * Written by setActivity in the subclass and read on each binding pass to choose between
	 * installing a listener and clearing it.
	 */
	protected SubActivity activity;
	public final SwitchCompat secondSwitch;

	public final Button achievementsButton;

	public final TextView nameTextView;

	public final CheckBox firstCheckBox;
	public final Button leaderboardButton;

	public final SignInButton signinButton;

	public final LinearLayout signinLayout;
	public final Button resetButton;

	public final LinearLayout signoutLayout;
	public final CheckBox secondCheckBox;

	public final Button signoutButton;
	public final TextView timedstreakTextView;

	public final SwitchCompat thirdSwitch;

	public final CheckBox thirdCheckBox;

	/**
	 * Parameters are positional, and the Buttons, CheckBoxes, SwitchCompats and Views each come in
	 * runs of the same type, so a swap in the caller compiles but binds the wrong view; the order
	 * must match the casts in SubBindingImpl.
	 */
	protected SubBinding(Object dataBindingComponent, View root, int localFieldCount
			, Button cardsButton, TextView beststreakTextView, LinearLayout buttonLayout, Button
					doneButton, TextView currentstreakTextView,
			SwitchCompat firstSwitch, FrameLayout gps_popup, SwitchCompat secondSwitch, View
					horzLine_1, View horzLine_2,
			View horzLine_3, View horzLine_4, Button achievementsButton, TextView nameTextView, LinearLayout
					numdeckslayout,
			CheckBox firstCheckBox, LinearLayout optionslayout, Button leaderboardButton, LinearLayout
					scorelayout,
			SignInButton signinButton, LinearLayout signinLayout, Button resetButton, LinearLayout
					signoutLayout,
			CheckBox secondCheckBox, Button signoutButton, TextView timedstreakTextView, SwitchCompat
					thirdSwitch, LinearLayout topLayout,
			CheckBox thirdCheckBox) {
		super(dataBindingComponent, root, localFieldCount);
		this.cardsButton = cardsButton;
		this.beststreakTextView = beststreakTextView;
		this.doneButton = doneButton;
		this.currentstreakTextView = currentstreakTextView;
		this.firstSwitch = firstSwitch;
		this.secondSwitch = secondSwitch;
		this.achievementsButton = achievementsButton;
		this.nameTextView = nameTextView;
		this.firstCheckBox = firstCheckBox;
		this.leaderboardButton = leaderboardButton;
		this.signinButton = signinButton;
		this.signinLayout = signinLayout;
		this.resetButton = resetButton;
		this.signoutLayout = signoutLayout;
		this.secondCheckBox = secondCheckBox;
		this.signoutButton = signoutButton;
		this.timedstreakTextView = timedstreakTextView;
		this.thirdSwitch = thirdSwitch;
		this.thirdCheckBox = thirdCheckBox;
	}

	/**
	 * Implementations store the activity and mark it changed so the next pass rewires the
	 * clickable views; null removes their listeners.
	 */
	public abstract void setActivity(SubActivity activity);

}
