/*
 * Click handler that reports a return tap to the OnenessAuthThemeConfig listener, passing the
 * Context captured at construction.
 */
package belrovio.auth.listeners;

import android.content.Context;
import android.view.View;

import com.example.cfYun.themeconfig.OnenessAuthThemeConfig;

public final class ReturnClickListener implements View.OnClickListener {
  public final Context context;

  public ReturnClickListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    OnenessAuthThemeConfig.getAuthThemListener().onReturnClick(context);
  }
}
