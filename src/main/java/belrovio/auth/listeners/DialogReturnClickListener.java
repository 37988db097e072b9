/*
 * Click handler that reports a return tap to the dialog theme listener, passing the Context
 * captured in the constructor rather than the view's.
 */
package belrovio.auth.listeners;

import android.content.Context;
import android.view.View;

import com.example.cfYun.themeconfig.OnenessAuthThemeDialogConfig;

public final class DialogReturnClickListener implements View.OnClickListener {
  public final Context context;

  public DialogReturnClickListener(Context context) {
    this.context = context;
  }
  @Override
  public void onClick(View v) {
    OnenessAuthThemeDialogConfig.getAuthThemListener().onReturnClick(context);

  }
}
