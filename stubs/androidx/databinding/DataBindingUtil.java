/*
 * Stand-in for DataBindingUtil of androidx.databinding:databinding-runtime, which no registry here
 * serves: setContentView only, with the binding built by the app's DataBinderMapperImpl.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

public class DataBindingUtil {

	private static final DataBinderMapperImpl MAPPER = new DataBinderMapperImpl();

	/**
	 * Sets the activity's layout and returns that layout's binding.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
		activity.setContentView(layoutId);
		ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
		// Only the first child of content is bound. The library binds every added child when a
		// layout has several roots.
		return (T) MAPPER.getDataBinder(null, content.getChildAt(0), layoutId);
	}
}
