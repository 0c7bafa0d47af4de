/*
 * Stand-in for ViewDataBinding of androidx.databinding:databinding-runtime, which no registry here
 * serves. It holds only what the project's bindings call or implement: mapBindings finds the
 * bound views in an inflated layout, and requestRebind runs executeBindings on the main thread.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

	private boolean pendingRebind;

	/**
	 * All the arguments are ignored. The library keeps the root view and sets up localFieldCount
	 * change listeners.
	 */
	protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
	}

	protected abstract void executeBindings();

	public abstract boolean hasPendingBindings();

	public abstract void invalidateAll();

	public abstract boolean setVariable(int variableId, Object value);

	protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

	/**
	 * Runs executeBindings once on the main thread for any number of requests made before it runs.
	 */
	protected void requestRebind() {
		if (pendingRebind) {
			return;
		}
		pendingRebind = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			pendingRebind = false;
			if (hasPendingBindings()) {
				executeBindings();
			}
		});
	}

	/**
	 * No property callbacks can be registered here, so there is no one to tell.
	 */
	public void notifyPropertyChanged(int fieldId) {
	}

	protected void setRootTag(View view) {
		// This sets the plain view tag, which replaces any string tag the view had. The library
		// stores the binding under a separate tag key instead.
		view.setTag(this);
	}

	/**
	 * Returns the bound views by slot: 0 for the root tagged "layout/...", N for a view tagged
	 * "binding_N", and the slot viewsWithIds gives for a view's id.
	 */
	protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
			int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
		Object[] bindings = new Object[numBindings];
		// The includes argument is ignored, so views inside included layouts are never mapped.
		mapBindings(root, bindings, viewsWithIds, true);
		return bindings;
	}

	private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
			boolean isRoot) {
		String tag = view.getTag() instanceof String ? (String) view.getTag() : "";
		int index = -1;
		if (isRoot && tag.startsWith("layout/")) {
			index = 0;
		} else if (tag.startsWith("binding_")) {
			index = Integer.parseInt(tag.substring("binding_".length()));
		} else if (view.getId() != View.NO_ID && viewsWithIds != null) {
			index = viewsWithIds.get(view.getId(), -1);
		}
		if (index >= 0 && bindings[index] == null) {
			bindings[index] = view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
			}
		}
	}

	/**
	 * The layouts a bound layout includes; the project's layouts include none.
	 */
	protected static class IncludedLayouts {
	}
}
