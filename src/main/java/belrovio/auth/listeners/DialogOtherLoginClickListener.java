/*
 * Click handler that tells the dialog theme listener the user chose another login option, passing
 * the Context captured when the handler was built.
 */
package belrovio.auth.listeners;

import android.content.Context;
import android.view.View;

import com.example.cfYun.themeconfig.OnenessAuthThemeDialogConfig;

public final class DialogOtherLoginClickListener implements View.OnClickListener {
  public final Context context;

  public DialogOtherLoginClickListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    OnenessAuthThemeDialogConfig.getAuthThemListener().onOtherLogin(context);

  }
}
