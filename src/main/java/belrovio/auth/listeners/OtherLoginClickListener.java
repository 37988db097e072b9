/*
 * Click handler that tells the OnenessAuthThemeConfig listener the user chose another login
 * option, passing the Context captured at construction.
 */
package belrovio.auth.listeners;

import android.content.Context;
import android.view.View;

import com.example.cfYun.themeconfig.OnenessAuthThemeConfig;

public final class OtherLoginClickListener implements View.OnClickListener {
  public final Context context;
  public OtherLoginClickListener(Context context) {
    this.context = context;
  }
  @Override
  public void onClick(View v) {
    OnenessAuthThemeConfig.getAuthThemListener().onOtherLogin(context);

  }
}
