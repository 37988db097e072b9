/*
 * When the SDK's checkbox callback fires, reports the unchecked state to the dialog theme
 * listener; the JSON argument is ignored.
 */
package belrovio.auth.listeners;

import android.content.Context;

import com.cmic.gen.sdk.view.GenCheckBoxListener;
import com.example.cfYun.themeconfig.OnenessAuthThemeDialogConfig;

import org.json.JSONObject;

public final class DialogUncheckedListener implements GenCheckBoxListener {
  @Override
  public void onLoginClick(Context context, JSONObject j) {
    OnenessAuthThemeDialogConfig.getAuthThemListener().onUnCheckedState(context);
  }
}
