/*
 * When the SDK's checkbox callback fires, reports the unchecked state to the
 * OnenessAuthThemeConfig listener; the JSON argument is ignored.
 */
package belrovio.auth.listeners;

import android.content.Context;

import com.cmic.gen.sdk.view.GenCheckBoxListener;
import com.example.cfYun.themeconfig.OnenessAuthThemeConfig;

import org.json.JSONObject;

public final class UncheckedListener implements GenCheckBoxListener {
  @Override
  public void onLoginClick(Context context, JSONObject j) {
    OnenessAuthThemeConfig.getAuthThemListener().onUnCheckedState(context);
  }
}
