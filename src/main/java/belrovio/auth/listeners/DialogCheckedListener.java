/*
 * Relays checkbox state changes like the full-screen checkbox listener, but routes them through
 * OnenessAuthThemeDialogConfig, fetching its listener again on every change.
 */
package belrovio.auth.listeners;

import android.content.Context;

import com.cmic.gen.sdk.view.GenCheckedChangeListener;
import com.example.cfYun.themeconfig.OnenessAuthThemeDialogConfig;

public final class DialogCheckedListener implements GenCheckedChangeListener {
  public final Context context;

  public DialogCheckedListener(Context context) {
    this.context = context;
  }
  @Override
  public void onCheckedChanged(boolean isChecked) {
    OnenessAuthThemeDialogConfig.getAuthThemListener().onCheckedStateChange(context, isChecked);

  }
}
