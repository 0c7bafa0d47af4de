/*
 * Base binding for a screen with three checkable toggles: it keeps those toggles and the activity
 * their clicks go to, and leaves the click wiring to a subclass. The subclass casts each slot of
 * the mapped view array and passes the views in this constructor's fixed order. The constructor
 * hands the binding component, root and local field count to ViewDataBinding. Callers supply the
 * activity through setActivity, and the next binding pass then installs or clears the toggles'
 * listeners.
 */
package tech.milaza.blackjack.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tech.milaza.blackjack.CardsActivity;

public abstract class CardsBinding extends ViewDataBinding {

	public final CheckedTextView firstToggle;

	/**
	 * Written only through setActivity in the subclass and read on each binding pass to decide
	 * whether the toggles get a listener or none.
	 */
	protected CardsActivity activity;
	public final CheckedTextView secondToggle;
	public final CheckedTextView thirdToggle;

	/**
	 * Parameters are positional and many share a type, so swapping two LinearLayouts or TextViews
	 * in the caller still compiles but binds the wrong view; the order must match the casts in
	 * CardsBindingImpl.
	 */
	protected CardsBinding(Object _bindingComponent, View _root, int _localFieldCount
			, CheckedTextView firstToggle, LinearLayout CC1Card1Layout, ImageView CC1Card1Pic
			, TextView CC1Card1Text, LinearLayout CC1Card2Layout, ImageView CC1Card2Pic, TextView
					CC1Card2Text, LinearLayout CC1Card3Layout, ImageView CC1Card3Pic,
			TextView CC1Card3Text, LinearLayout CC1Card4Layout, ImageView CC1Card4Pic, TextView
					CC1Card4Text, LinearLayout CC1Card5Layout, ImageView CC1Card5Pic,
			TextView CC1Card5Text, LinearLayout CC1Card6Layout, ImageView CC1Card6Pic, TextView
					CC1Card6Text, LinearLayout CC1CardLayout, LinearLayout CC1Layout,
			LinearLayout CC1LeftLayout, LinearLayout CC1RightLayout, CheckedTextView secondToggle,
			LinearLayout CC2Card1Layout, ImageView CC2Card1Pic, TextView CC2Card1Text,
			LinearLayout CC2Card2Layout,
			ImageView CC2Card2Pic, TextView CC2Card2Text, LinearLayout CC2Card3Layout,
			ImageView CC2Card3Pic, TextView CC2Card3Text, LinearLayout CC2Card4Layout,
			ImageView CC2Card4Pic, TextView CC2Card4Text, LinearLayout CC2Card5Layout,
			ImageView CC2Card5Pic, TextView CC2Card5Text, LinearLayout CC2Card6Layout,
			ImageView CC2Card6Pic, TextView CC2Card6Text, LinearLayout CC2CardLayout,
			LinearLayout CC2Layout, LinearLayout CC2LeftLayout, LinearLayout CC2RightLayout,
			CheckedTextView thirdToggle, LinearLayout CC3Card1Layout, ImageView CC3Card1Pic,
			TextView CC3Card1Text, LinearLayout CC3Card2Layout, ImageView CC3Card2Pic,
			TextView CC3Card2Text, LinearLayout CC3Card3Layout, ImageView CC3Card3Pic,
			TextView CC3Card3Text, LinearLayout CC3Card4Layout, ImageView CC3Card4Pic,
			TextView CC3Card4Text, LinearLayout CC3Card5Layout, ImageView CC3Card5Pic, TextView
					CC3Card5Text, LinearLayout CC3Card6Layout, ImageView CC3Card6Pic,
			TextView CC3Card6Text
			, LinearLayout CC3CardLayout, LinearLayout CC3Layout, LinearLayout CC3LeftLayout
			, LinearLayout CC3RightLayout, ScrollView scrollview, Space spacer, Space spacer2,
			Space spacer3) {
		super(_bindingComponent, _root, _localFieldCount);
		this.firstToggle = firstToggle;
		this.secondToggle = secondToggle;
		this.thirdToggle = thirdToggle;
	}

	/**
	 * Implementations store the activity and mark it changed so the next binding pass rewires the
	 * toggles; passing null removes their listeners on that pass.
	 */
	public abstract void setActivity(CardsActivity activity);

}
