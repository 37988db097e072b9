/*
 * Forwards the start of a login-button click to the dialog theme listener, using the Context the
 * SDK supplies rather than a stored one.
 */
package belrovio.auth.listeners;

import android.content.Context;

import com.cmic.gen.sdk.view.GenLoginClickListener;
import com.example.cfYun.themeconfig.OnenessAuthThemeDialogConfig;

import org.json.JSONObject;

public final class DialogLoginClickListener implements GenLoginClickListener {
  @Override
  public void onLoginClickStart(Context context, JSONObject j) {
    OnenessAuthThemeDialogConfig.getAuthThemListener().setLogBtnClickListener(context);
  }

  /**
   * Completion does nothing, and the JSON argument is ignored here as at start.
   */
  @Override
  public void onLoginClickComplete(Context context, JSONObject j) {

  }
}
