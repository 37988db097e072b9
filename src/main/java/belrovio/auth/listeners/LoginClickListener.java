/*
 * Forwards the start of a login-button click to the OnenessAuthThemeConfig listener with the
 * Context the SDK supplies; completion does nothing.
 */
package belrovio.auth.listeners;

import android.content.Context;

import com.cmic.gen.sdk.view.GenLoginClickListener;
import com.example.cfYun.themeconfig.OnenessAuthThemeConfig;

import org.json.JSONObject;

public final class LoginClickListener implements GenLoginClickListener {
  @Override
  public void onLoginClickStart(Context context, JSONObject j) {
    OnenessAuthThemeConfig.getAuthThemListener().setLogBtnClickListener(context);
  }

  @Override
  public void onLoginClickComplete(Context context, JSONObject j) {
  }
}
