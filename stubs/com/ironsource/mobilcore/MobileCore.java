// Stand-in for the mobileCore offer-wall SDK, which no registry here serves: not the service itself.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Shows a plain offer wall with no offers in it.
 */
public class MobileCore
{
  private static AlertDialog offerWall;

  public static void showOfferWall(Activity activity, final CallbackResponse callback)
  {
    NetworkInfo network = ((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    if ((network == null) || !network.isConnected())
    {
      callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_NO_CONNECTION);
      return;
    }
    if ((offerWall != null) && offerWall.isShowing())
    {
      callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_ALREADY_SHOWING);
      return;
    }
    offerWall = new AlertDialog.Builder(activity).setTitle("Offers").create();
    offerWall.setOnCancelListener(new DialogInterface.OnCancelListener()
    {
      @Override
      public void onCancel(DialogInterface dialog)
      {
        callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_BACK);
      }
    });
    offerWall.show();
  }
}
