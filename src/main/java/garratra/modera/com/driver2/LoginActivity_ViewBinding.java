/*
 * Connects a LoginActivity to its layout. The constructor looks up the username, password,
 * vehicle, progress and toolbar views by id and routes clicks on the sign-in button to the
 * activity's login method. unbind undoes all of this.
 */
package garratra.modera.com.driver2;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.ui.InstantAutoComplete;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296344;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the content view
    // must already be set, because every lookup here is required.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserNameView'", InstantAutoComplete.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", EditText.class);
    target.mCarNumberView = Utils.findRequiredViewAsType(source, R.id.vehicle, "field 'mCarNumberView'", EditText.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.login_progress, "field 'mProgressView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.email_sign_in_button, "method 'login'");
    view2131296344 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call login
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameView = null;
    target.mPasswordView = null;
    target.mCarNumberView = null;
    target.mProgressView = null;
    target.toolbar = null;

    // The listener is cleared through the kept view, because the activity holds no field for the
    // sign-in button.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
