/*
 * Looks up views inside a HostFragment's view. Callers can check hasView first to avoid the logged
 * error and the null result.
 */
package unnamed;

import android.view.View;

public final class FragmentViewProvider extends ViewProvider {

	public FragmentViewProvider(HostFragment fragment) {
		this.fragment = fragment;
	}

	public final HostFragment fragment;

	@Override
	public final View findViewById(int id) {
		// With no fragment view, it logs an error and returns null.
		View view = fragment.view;
		if (view != null) {
			return view.findViewById(id);
		} else {
			Logger.error("Fragment " + fragment + " does not have a view");
			return null;
		}
	}

	@Override
	public final boolean hasView() {
		return fragment.view != null;
	}
}
