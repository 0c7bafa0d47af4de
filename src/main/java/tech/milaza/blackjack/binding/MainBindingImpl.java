/*
 * Binds the game layout and routes clicks on its six buttons to the activity. A static table maps
 * view ids to slots in the array that mapBindings fills, and the private constructor casts those
 * slots into the base class and keeps the root layout. dirtyFlags, guarded by the object's lock,
 * carries pending work from setActivity and invalidateAll to executeBindings. Each binding pass
 * points one shared listener at the activity and installs it on all six buttons, or removes their
 * listeners when the activity is null.
 */
package tech.milaza.blackjack.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.milaza.blackjack.MainActivity;
import tech.milaza.blackjack.R;

public class MainBindingImpl extends MainBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots 0 to 6 are absent because the constructor reads the root and the six buttons from
		// them directly; the highest slot here is 38, so mapBindings is asked for 39.
		sViewsWithIds.put(R.id.TopLayout, 7);
		sViewsWithIds.put(R.id.DealerPlayerLayout, 8);
		sViewsWithIds.put(R.id.DealerLayout, 9);
		sViewsWithIds.put(R.id.DealerTitleLayout, 10);
		sViewsWithIds.put(R.id.DealerTitle, 11);
		sViewsWithIds.put(R.id.DealerCardLayout, 12);
		sViewsWithIds.put(R.id.dealercard1Layout, 13);
		sViewsWithIds.put(R.id.dealercard1ImageView, 14);
		sViewsWithIds.put(R.id.dealercard1TextView, 15);
		sViewsWithIds.put(R.id.dealercard2Layout, 16);
		sViewsWithIds.put(R.id.dealercard2ImageView, 17);
		sViewsWithIds.put(R.id.PlayerLayout, 18);
		sViewsWithIds.put(R.id.PlayerTitle, 19);
		sViewsWithIds.put(R.id.PlayerCardLayout, 20);
		sViewsWithIds.put(R.id.playercard1Layout, 21);
		sViewsWithIds.put(R.id.playercard1ImageView, 22);
		sViewsWithIds.put(R.id.playercard1TextView, 23);
		sViewsWithIds.put(R.id.playercard2Layout, 24);
		sViewsWithIds.put(R.id.playercard2ImageView, 25);
		sViewsWithIds.put(R.id.playercard2TextView, 26);
		sViewsWithIds.put(R.id.correctTextView, 27);
		sViewsWithIds.put(R.id.BottomLayout, 28);
		sViewsWithIds.put(R.id.progressBar, 29);
		sViewsWithIds.put(R.id.ScoreLayout, 30);
		sViewsWithIds.put(R.id.currentstreakTextView, 31);
		sViewsWithIds.put(R.id.beststreakTextView, 32);
		sViewsWithIds.put(R.id.currenttimedstreakTextView, 33);
		sViewsWithIds.put(R.id.besttimedstreakTextView, 34);
		sViewsWithIds.put(R.id.horzLinea, 35);
		sViewsWithIds.put(R.id.ButtonBSLayout, 36);
		sViewsWithIds.put(R.id.TopButtonLayout, 37);
		sViewsWithIds.put(R.id.BottomButtonLayout, 38);
	}

	/**
	 * Made on the first binding pass that has an activity and reused afterwards, so later passes
	 * only repoint it.
	 */
	private MainClickListener clickListener;

	/**
	 * Pending work for executeBindings, touched only inside synchronized(this); zero means nothing
	 * is pending.
	 */
	private long dirtyFlags;
	private final RelativeLayout rootLayout;

	public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes,
				sViewsWithIds));
	}

	private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot numbers do not follow the button names: doubleButton is slot 4, hitButton 2,
		// nexthandButton 6, splitButton 5, standButton 3, starttimerButton 1. Keep each cast in
		// step with the static table and the MainBinding parameter order.
		super(bindingComponent, root, 0, (LinearLayout) bindings[38], (LinearLayout) bindings[28],
				(LinearLayout) bindings[36],
				(LinearLayout) bindings[12], (LinearLayout) bindings[9], (LinearLayout) bindings[8],
				(TextView) bindings[11], (LinearLayout) bindings[10],
				(LinearLayout) bindings[20], (LinearLayout) bindings[18],
				(TextView) bindings[19], (LinearLayout) bindings[30], (LinearLayout) bindings[37],
				(LinearLayout) bindings[7], (TextView) bindings[32],
				(TextView) bindings[34], (TextView) bindings[27], (TextView) bindings[31],
				(TextView) bindings[33], (ImageView) bindings[14],
				(LinearLayout) bindings[13], (TextView) bindings[15],
				(ImageView) bindings[17], (LinearLayout) bindings[16], (Button) bindings[4],
				(Button) bindings[2],
				(View) bindings[35], (Button) bindings[6], (ImageView) bindings[22],
				(LinearLayout) bindings[21], (TextView) bindings[23],
				(ImageView) bindings[25], (LinearLayout) bindings[24],
				(TextView) bindings[26], (ProgressBar) bindings[29], (Button) bindings[5],
				(Button) bindings[3], (Button) bindings[1]);
		// All bits set; invalidateAll() below replaces this with 2.
		this.dirtyFlags = -1L;
		// The buttons' and root's tags are reset to null once the views are in hand, and
		// setRootTag then ties the root to this binding.
		this.doubleButton.setTag(null);
		this.hitButton.setTag(null);
		// Slot 0 is the root RelativeLayout, kept here because the base constructor takes no
		// parameter for it.
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.nexthandButton.setTag(null);
		this.splitButton.setTag(null);
		this.standButton.setTag(null);
		this.starttimerButton.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long flags;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		MainClickListener listener = null;
		MainActivity currentActivity = this.activity;
		// Bit 0 marks a changed activity, bit 1 a full rebind
		long changed = flags & 3L;
		// Example: after construction flags is 2 and activity is null, so all six buttons get a
		// null listener. After setActivity(a), flags is 1 and the cached listener is aimed at a
		// and installed on each button.
		if (changed != 0L && currentActivity != null) {
			MainClickListener cached = this.clickListener;
			if (cached == null) {
				cached = new MainClickListener();
				this.clickListener = cached;
			}

			listener = cached.setActivity(currentActivity);
		}
		// Runs even when listener is null, so clearing the activity also strips the listeners from
		// all six buttons.
		if (changed != 0L) {
			this.doubleButton.setOnClickListener(listener);
			this.hitButton.setOnClickListener(listener);
			this.nexthandButton.setOnClickListener(listener);
			this.splitButton.setOnClickListener(listener);
			this.standButton.setOnClickListener(listener);
			this.starttimerButton.setOnClickListener(listener);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True for the -1 held before invalidateAll runs and for either pending bit.
			if (this.dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void setActivity(MainActivity activity) {
		// Assigned before bit 0 is set under the lock, so a pass that takes the flags under that
		// lock also sees this activity.
		this.activity = activity;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}
		this.notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs; a pending bit 0 is dropped without effect because
			// executeBindings handles either bit the same way.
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
			// An object that is not a MainActivity makes this cast throw ClassCastException; null
			// clears the buttons' listeners on the next pass.
			this.setActivity((MainActivity) variable);
			return true;
		}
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
	 * One instance serves all six buttons, so the activity's doClick must tell them apart by the
	 * view it receives.
	 */
	public static class MainClickListener implements View.OnClickListener {

		private MainActivity activity;

		public MainClickListener setActivity(MainActivity activity) {
			this.activity = activity;
			// Returning null for a null activity means executeBindings installs no listener
			// instead of one that would forward to nothing.
			return activity == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			// The activity is non-null here because this listener is installed only after a
			// non-null setActivity.
			this.activity.doClick(view);
		}
	}
}
