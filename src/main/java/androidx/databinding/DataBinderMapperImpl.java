/*
 * Turns a layout resource id into a new binding object built on the inflated view, with one
 * binding class for each of the app's three layouts: main, sub and cards. Any other layout id
 * yields null, so no binding exists for it.
 */
package androidx.databinding;

import android.view.View;

import tech.milaza.blackjack.R;
import tech.milaza.blackjack.binding.CardsBindingImpl;
import tech.milaza.blackjack.binding.MainBindingImpl;
import tech.milaza.blackjack.binding.SubBindingImpl;

/**
 * The app's layout-to-binding table, which data binding's compiler would generate under this name
 * for DataBindingUtil.
 */
public class DataBinderMapperImpl {

	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
		switch (layoutId) {
			case R.layout.activity_main:
				return new MainBindingImpl(bindingComponent, view);
			case R.layout.activity_sub:
				return new SubBindingImpl(bindingComponent, view);
			case R.layout.activity_cards:
				return new CardsBindingImpl(bindingComponent, view);
			default:
				return null;
		}
	}
}
