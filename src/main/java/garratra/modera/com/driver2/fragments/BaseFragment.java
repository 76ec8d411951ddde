/*
 * Base for the app's fragments. It gives each one a disposable container, made in onCreate and
 * cleared in onDestroy. It also holds one progress dialog, which progress opens and
 * progressDismiss or onDestroy closes.
 */
package garratra.modera.com.driver2.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment {

	public static final String TAG = BaseFragment.class.getSimpleName();

	public CompositeDisposable disposableContainer;
	protected ProgressDialog mDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The container exists only from onCreate on, so addDisposible and subclasses must not use
		// it earlier.
		disposableContainer = new CompositeDisposable();
	}

	public void progressDismiss() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	public void progress(final int title, final int message,
						 final boolean isCancelable) {

		// title and message are string resource ids. Each call replaces mDialog with a new
		// indeterminate dialog.
		mDialog = ProgressDialog.show(getActivity(), getString(title),
				getString(message), true, isCancelable);
		mDialog.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		// clear disposes the held subscriptions but leaves the container usable for later adds.
		disposableContainer.clear();
	}

	public void addDisposible(Disposable o) {
		disposableContainer.add(o);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void logDebug(String form) {
	}
}
