/*
 * Relays each checkbox state change from the SDK to the listener returned by
 * OnenessAuthThemeConfig.getAuthThemListener(), fetched anew on every change, along with the
 * Context stored at construction.
 */
package belrovio.auth.listeners;

import android.content.Context;

import com.cmic.gen.sdk.view.GenCheckedChangeListener;
import com.example.cfYun.themeconfig.OnenessAuthThemeConfig;

public final class CheckedListener implements GenCheckedChangeListener {
  public final Context context;

  public CheckedListener(Context context) {
    this.context = context;
  }

  @Override
  public void onCheckedChanged(boolean isChecked) {
    OnenessAuthThemeConfig.getAuthThemListener().onCheckedStateChange(context, isChecked);
  }
}
