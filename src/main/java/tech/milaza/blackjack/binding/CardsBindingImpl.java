/*
 * Binds the three-toggle card layout and sends every toggle click to the activity. A static table
 * maps view ids to slots in the array that mapBindings fills, and the private constructor casts
 * those slots into the base class and keeps the root layout. setActivity, invalidateAll and
 * executeBindings share the bit set in dirtyFlags, which is written and read under the object's
 * lock. Each setter requests a rebind, and executeBindings then installs one shared listener on
 * the toggles, or none when the activity is null.
 */
package tech.milaza.blackjack.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.milaza.blackjack.CardsActivity;
import tech.milaza.blackjack.R;

public class CardsBindingImpl extends CardsBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Each entry maps a view id to its slot in the bindings array. Slots 0 to 3 are absent
		// because the constructor reads the root and the three toggles from those slots directly
		// and then clears their tags.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.scrollview, 4);
		sViewsWithIds.put(R.id.CC1Layout, 5);
		sViewsWithIds.put(R.id.CC1CardLayout, 6);
		sViewsWithIds.put(R.id.CC1LeftLayout, 7);
		sViewsWithIds.put(R.id.CC1Card1Layout, 8);
		sViewsWithIds.put(R.id.CC1Card1Pic, 9);
		sViewsWithIds.put(R.id.CC1Card1Text, 10);
		sViewsWithIds.put(R.id.CC1Card2Layout, 11);
		sViewsWithIds.put(R.id.CC1Card2Pic, 12);
		sViewsWithIds.put(R.id.CC1Card2Text, 13);
		sViewsWithIds.put(R.id.CC1Card3Layout, 14);
		sViewsWithIds.put(R.id.CC1Card3Pic, 15);
		sViewsWithIds.put(R.id.CC1Card3Text, 16);
		sViewsWithIds.put(R.id.spacer, 17);
		sViewsWithIds.put(R.id.CC1RightLayout, 18);
		sViewsWithIds.put(R.id.CC1Card4Layout, 19);
		sViewsWithIds.put(R.id.CC1Card4Pic, 20);
		sViewsWithIds.put(R.id.CC1Card4Text, 21);
		sViewsWithIds.put(R.id.CC1Card5Layout, 22);
		sViewsWithIds.put(R.id.CC1Card5Pic, 23);
		sViewsWithIds.put(R.id.CC1Card5Text, 24);
		sViewsWithIds.put(R.id.CC1Card6Layout, 25);
		sViewsWithIds.put(R.id.CC1Card6Pic, 26);
		sViewsWithIds.put(R.id.CC1Card6Text, 27);
		sViewsWithIds.put(R.id.CC2Layout, 28);
		sViewsWithIds.put(R.id.CC2CardLayout, 29);
		sViewsWithIds.put(R.id.CC2LeftLayout, 30);
		sViewsWithIds.put(R.id.CC2Card1Layout, 31);
		sViewsWithIds.put(R.id.CC2Card1Pic, 32);
		sViewsWithIds.put(R.id.CC2Card1Text, 33);
		sViewsWithIds.put(R.id.CC2Card2Layout, 34);
		sViewsWithIds.put(R.id.CC2Card2Pic, 35);
		sViewsWithIds.put(R.id.CC2Card2Text, 36);
		sViewsWithIds.put(R.id.CC2Card3Layout, 37);
		sViewsWithIds.put(R.id.CC2Card3Pic, 38);
		sViewsWithIds.put(R.id.CC2Card3Text, 39);
		sViewsWithIds.put(R.id.spacer2, 40);
		sViewsWithIds.put(R.id.CC2RightLayout, 41);
		sViewsWithIds.put(R.id.CC2Card4Layout, 42);
		sViewsWithIds.put(R.id.CC2Card4Pic, 43);
		sViewsWithIds.put(R.id.CC2Card4Text, 44);
		sViewsWithIds.put(R.id.CC2Card5Layout, 45);
		sViewsWithIds.put(R.id.CC2Card5Pic, 46);
		sViewsWithIds.put(R.id.CC2Card5Text, 47);
		sViewsWithIds.put(R.id.CC2Card6Layout, 48);
		sViewsWithIds.put(R.id.CC2Card6Pic, 49);
		sViewsWithIds.put(R.id.CC2Card6Text, 50);
		sViewsWithIds.put(R.id.CC3Layout, 51);
		sViewsWithIds.put(R.id.CC3CardLayout, 52);
		sViewsWithIds.put(R.id.CC3LeftLayout, 53);
		sViewsWithIds.put(R.id.CC3Card1Layout, 54);
		sViewsWithIds.put(R.id.CC3Card1Pic, 55);
		sViewsWithIds.put(R.id.CC3Card1Text, 56);
		sViewsWithIds.put(R.id.CC3Card2Layout, 57);
		sViewsWithIds.put(R.id.CC3Card2Pic, 58);
		sViewsWithIds.put(R.id.CC3Card2Text, 59);
		sViewsWithIds.put(R.id.CC3Card3Layout, 60);
		sViewsWithIds.put(R.id.CC3Card3Pic, 61);
		sViewsWithIds.put(R.id.CC3Card3Text, 62);
		sViewsWithIds.put(R.id.spacer3, 63);
		sViewsWithIds.put(R.id.CC3RightLayout, 64);
		sViewsWithIds.put(R.id.CC3Card4Layout, 65);
		sViewsWithIds.put(R.id.CC3Card4Pic, 66);
		sViewsWithIds.put(R.id.CC3Card4Text, 67);
		sViewsWithIds.put(R.id.CC3Card5Layout, 68);
		sViewsWithIds.put(R.id.CC3Card5Pic, 69);
		sViewsWithIds.put(R.id.CC3Card5Text, 70);
		sViewsWithIds.put(R.id.CC3Card6Layout, 71);
		sViewsWithIds.put(R.id.CC3Card6Pic, 72);
		sViewsWithIds.put(R.id.CC3Card6Text, 73);
	}

	/**
	 * Created on the first binding pass that has an activity and reused afterwards, so later
	 * passes only repoint it at the current activity.
	 */
	private CardsClickListener clickListener;
	/**
	 * Pending work for executeBindings, touched only inside synchronized(this); zero means no
	 * rebind is pending, which is what hasPendingBindings reports.
	 */
	private long dirtyFlags;
	private final LinearLayout rootLayout;

	public CardsBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 74 slots cover indexes 0 to 73, and 73 is the highest slot in the id table.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 74, sIncludes,
				sViewsWithIds));
	}

	private CardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (CheckedTextView) bindings[1],
				(LinearLayout) bindings[8], (ImageView) bindings[9], (TextView) bindings[10],
				(LinearLayout) bindings[11],
				(ImageView) bindings[12], (TextView) bindings[13],
				(LinearLayout) bindings[14], (ImageView) bindings[15], (TextView) bindings[16],
				(LinearLayout) bindings[19],
				(ImageView) bindings[20], (TextView) bindings[21],
				(LinearLayout) bindings[22], (ImageView) bindings[23],
				(TextView) bindings[24], (LinearLayout) bindings[25],
				(ImageView) bindings[26],
				(TextView) bindings[27], (LinearLayout) bindings[6],
				(LinearLayout) bindings[5], (LinearLayout) bindings[7],
				(LinearLayout) bindings[18], (CheckedTextView) bindings[2],
				(LinearLayout) bindings[31],
				(ImageView) bindings[32], (TextView) bindings[33],
				(LinearLayout) bindings[34],
				(ImageView) bindings[35], (TextView) bindings[36],
				(LinearLayout) bindings[37],
				(ImageView) bindings[38], (TextView) bindings[39],
				(LinearLayout) bindings[42],
				(ImageView) bindings[43], (TextView) bindings[44],
				(LinearLayout) bindings[45],
				(ImageView) bindings[46], (TextView) bindings[47],
				(LinearLayout) bindings[48],
				(ImageView) bindings[49], (TextView) bindings[50],
				(LinearLayout) bindings[29],
				(LinearLayout) bindings[28], (LinearLayout) bindings[30],
				(LinearLayout) bindings[41], (CheckedTextView) bindings[3],
				(LinearLayout) bindings[54],
				(ImageView) bindings[55], (TextView) bindings[56],
				(LinearLayout) bindings[57],
				(ImageView) bindings[58], (TextView) bindings[59],
				(LinearLayout) bindings[60],
				(ImageView) bindings[61], (TextView) bindings[62],
				(LinearLayout) bindings[65],
				(ImageView) bindings[66], (TextView) bindings[67],
				(LinearLayout) bindings[68],
				(ImageView) bindings[69], (TextView) bindings[70],
				(LinearLayout) bindings[71],
				(ImageView) bindings[72], (TextView) bindings[73],
				(LinearLayout) bindings[52],
				(LinearLayout) bindings[51], (LinearLayout) bindings[53],
				(LinearLayout) bindings[64], (ScrollView) bindings[4],
				(Space) bindings[17],
				(Space) bindings[40], (Space) bindings[63]);
		// All bits set so nothing counts as clean yet. invalidateAll() below overwrites this with 2.
		this.dirtyFlags = -1L;
		// The toggles' tags are reset to null once the views are in hand, and the root view is
		// later tagged with this binding through setRootTag.
		this.firstToggle.setTag(null);
		this.secondToggle.setTag(null);
		this.thirdToggle.setTag(null);
		// Slot 0 is the root LinearLayout, kept here because the base constructor takes no
		// parameter for it.
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.setRootTag(root);
		// Sets dirtyFlags to 2 and requests a rebind, so a first binding pass runs even before any
		// activity is set and leaves the toggles with no listener.
		this.invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long flags;
		// Reading and zeroing the flags together under the lock means a setActivity call during
		// this pass raises a fresh bit for the next pass instead of being lost.
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		// Read once into a local so the listener setup and the listener install below see the same
		// activity.
		CardsActivity currentActivity = this.activity;
		CardsClickListener listener = null;
		// Bit 0 marks a changed activity, bit 1 a full rebind
		long changed = flags & 3L;
		// Example: right after construction flags is 2 and activity is null, so changed is 2, this
		// block is skipped and the toggles get a null listener. After setActivity(a), flags is 1,
		// so changed is 1 and the cached listener is pointed at a and installed.
		if (changed != 0L && currentActivity != null) {
			CardsClickListener cached = this.clickListener;
			if (cached == null) {
				cached = new CardsClickListener();
				this.clickListener = cached;
			}

			// The listener returns itself for a non-null activity, so listener is non-null after
			// this line.
			listener = cached.setActivity(currentActivity);
		}

		// Runs even when listener is null, which removes any earlier listener so clicks no longer
		// reach an activity that was cleared.
		if (changed != 0L) {
			this.firstToggle.setOnClickListener(listener);
			this.secondToggle.setOnClickListener(listener);
			this.thirdToggle.setOnClickListener(listener);
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True for the -1 held before invalidateAll runs and for any bit left by setActivity
			// or invalidateAll.
			if (this.dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void setActivity(CardsActivity activity) {
		// Assigned before bit 0 is set under the lock, so a pass that takes the flags under that
		// lock also sees the new activity.
		this.activity = activity;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}

		// Property id 1 is the same id setVariable accepts for the activity.
		this.notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so a pending bit 0 is replaced; nothing is lost because
			// executeBindings treats either bit the same way.
			this.dirtyFlags = 2L;
		}

		this.requestRebind();
	}

	/**
	 * Variable 1 is the activity, the id setActivity notifies.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (variableId == 1) {
			// An object that is not a CardsActivity makes this cast throw ClassCastException; null
			// passes the cast and clears the toggles' listeners on the next pass.
			this.setActivity((CardsActivity) variable);
			return true;
		}
		// Any other variable id is not one this layout declares, so false tells the caller it was
		// not taken.
		return false;
	}

	/**
	 * The layout observes no fields, so no change needs a rebind.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * One instance serves all three toggles, so the activity's doClick must tell them apart by the
	 * view it receives.
	 */
	public static class CardsClickListener implements View.OnClickListener {

		private CardsActivity activity;

		public CardsClickListener setActivity(CardsActivity activity) {
			this.activity = activity;
			// Returning null for a null activity lets executeBindings install no listener rather
			// than one with nothing to forward to.
			return activity == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			// The activity is non-null here because executeBindings installs this listener only
			// after a non-null setActivity.
			this.activity.doClick(view);
		}
	}
}
