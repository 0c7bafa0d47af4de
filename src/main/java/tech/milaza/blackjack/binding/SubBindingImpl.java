/*
 * Binds the settings layout and sends clicks on its switches, check boxes and buttons to the
 * activity. A static table maps view ids to slots in the array that mapBindings fills, and the
 * private constructor casts those slots into the base class and keeps the root layout. Under the
 * object's lock, dirtyFlags carries pending work from setActivity and invalidateAll to
 * executeBindings. Each binding pass installs one shared listener on the twelve clickable views,
 * or removes their listeners when the activity is null.
 */
package tech.milaza.blackjack.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.common.SignInButton;

import tech.milaza.blackjack.R;
import tech.milaza.blackjack.SubActivity;

public class SubBindingImpl extends SubBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots 0 to 12 are absent because the constructor reads the root and the twelve clickable
		// views from them directly; the highest slot here is 29, so mapBindings is asked for 30.
		sViewsWithIds.put(R.id.topLayout, 13);
		sViewsWithIds.put(R.id.optionslayout, 14);
		sViewsWithIds.put(R.id.horzLine_1, 15);
		sViewsWithIds.put(R.id.numdeckslayout, 16);
		sViewsWithIds.put(R.id.horzLine_2, 17);
		sViewsWithIds.put(R.id.scorelayout, 18);
		sViewsWithIds.put(R.id.horzLine_3, 19);
		sViewsWithIds.put(R.id.currentstreakTextView, 20);
		sViewsWithIds.put(R.id.beststreakTextView, 21);
		sViewsWithIds.put(R.id.timedstreakTextView, 22);
		sViewsWithIds.put(R.id.horzLine_4, 23);
		sViewsWithIds.put(R.id.nameTextView, 24);
		sViewsWithIds.put(R.id.signinLayout, 25);
		sViewsWithIds.put(R.id.signinButton, 26);
		sViewsWithIds.put(R.id.signoutLayout, 27);
		sViewsWithIds.put(R.id.buttonLayout, 28);
		sViewsWithIds.put(R.id.gps_popup, 29);
	}

	/**
	 * Made on the first binding pass that has an activity and reused afterwards, so later passes
	 * only repoint it.
	 */
	private SubClickListener clickListener;

	/**
	 * Pending work for executeBindings, touched only inside synchronized(this); zero means nothing
	 * is pending.
	 */
	private long dirtyFlags;
	private final LinearLayout rootLayout;

	public SubBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes,
				sViewsWithIds));
	}

	private SubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// firstCheckBox is slot 1, thirdCheckBox 2, secondCheckBox 3, secondSwitch 4, firstSwitch
		// 5 and signoutButton 12. Names do not follow slot order, so keep each cast tied to the
		// static table.
		super(bindingComponent, root, 0, (Button) bindings[8], (TextView) bindings[21],
				(LinearLayout) bindings[28],
				(Button) bindings[11], (TextView) bindings[20], (SwitchCompat) bindings[5],
				(FrameLayout) bindings[29],
				(SwitchCompat) bindings[4], (View) bindings[15], (View) bindings[17],
				(View) bindings[19], (View) bindings[23], (Button) bindings[9],
				(TextView) bindings[24], (LinearLayout) bindings[16], (CheckBox) bindings[1],
				(LinearLayout) bindings[14], (Button) bindings[10], (LinearLayout) bindings[18],
				(SignInButton) bindings[26], (LinearLayout) bindings[25],
				(Button) bindings[7], (LinearLayout) bindings[27], (CheckBox) bindings[3],
				(Button) bindings[12], (TextView) bindings[22], (SwitchCompat) bindings[6],
				(LinearLayout) bindings[13], (CheckBox) bindings[2]);
		// All bits set; invalidateAll() below replaces this with 2.
		this.dirtyFlags = -1L;
		// The clickable views' and root's tags are reset to null once the views are in hand, and
		// setRootTag then ties the root to this binding.
		this.cardsButton.setTag(null);
		this.doneButton.setTag(null);
		this.firstSwitch.setTag(null);
		this.secondSwitch.setTag(null);
		this.achievementsButton.setTag(null);
		// Slot 0 is the root LinearLayout, kept here because the base constructor takes no
		// parameter for it.
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.firstCheckBox.setTag(null);
		this.leaderboardButton.setTag(null);
		this.resetButton.setTag(null);
		this.secondCheckBox.setTag(null);
		this.signoutButton.setTag(null);
		this.thirdSwitch.setTag(null);
		this.thirdCheckBox.setTag(null);
		this.setRootTag(root);
		// Sets dirtyFlags to 2 and requests a rebind, so a first pass runs with no activity and
		// leaves the clickable views without a listener.
		this.invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long flags;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		SubClickListener listener = null;
		SubActivity currentActivity = this.activity;
		// Bit 0 marks a changed activity, bit 1 a full rebind
		long changed = flags & 3L;
		// Example: after setActivity(a) flags is 1, changed is 1, and the cached listener is aimed
		// at a; with a null activity the block is skipped and listener stays null.
		if (changed != 0L && currentActivity != null) {
			SubClickListener cached = this.clickListener;
			if (cached == null) {
				cached = new SubClickListener();
				this.clickListener = cached;
			}

			listener = cached.setActivity(currentActivity);
		}
		// Runs even when listener is null, so clearing the activity strips the listener from each
		// of these twelve views.
		if (changed != 0L) {
			this.cardsButton.setOnClickListener(listener);
			this.doneButton.setOnClickListener(listener);
			this.firstSwitch.setOnClickListener(listener);
			this.secondSwitch.setOnClickListener(listener);
			this.achievementsButton.setOnClickListener(listener);
			this.firstCheckBox.setOnClickListener(listener);
			this.leaderboardButton.setOnClickListener(listener);
			this.resetButton.setOnClickListener(listener);
			this.secondCheckBox.setOnClickListener(listener);
			this.signoutButton.setOnClickListener(listener);
			this.thirdSwitch.setOnClickListener(listener);
			this.thirdCheckBox.setOnClickListener(listener);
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
	public void setActivity(SubActivity activity) {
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
			// An object that is not a SubActivity makes this cast throw ClassCastException; null
			// clears the listeners on the next pass.
			this.setActivity((SubActivity) variable);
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
	 * One instance serves all twelve views, so the activity's doClick must tell switches, check
	 * boxes and buttons apart by the view it receives.
	 */
	public static class SubClickListener implements View.OnClickListener {

		private SubActivity activity;

		public SubClickListener setActivity(SubActivity activity) {
			this.activity = activity;
			// Returning null for a null activity means executeBindings installs no listener rather
			// than one that would forward to nothing.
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
