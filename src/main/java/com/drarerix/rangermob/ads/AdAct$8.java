package com.drarerix.rangermob.ads;

import android.content.DialogInterface;

import com.pingstart.adsdk.a.a;
import com.drarerix.rangermob.RangerStart;
import com.drarerix.rangermob.helper.GATracker;

/**
 * Dialog button handler that opens the chosen ad, then tears down the ad UI.
 */
class AdAct$8
  implements DialogInterface.OnClickListener
{
  final AdAct adAct;
  final a ad;

  AdAct$8(AdAct adAct, a ad)
  {
    this.adAct = adAct;
    this.ad = ad;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    AdAct.adsClickEvent(adAct, ad);
    // Clears the ad state and may finish the activity before the listener and tracking run.
    AdAct.closePingAds(adAct);
    if (RangerStart.adsListener != null)
      RangerStart.adsListener.OnDismissListener(AdAct.getAdShow(adAct), "");
    GATracker.tracker(adAct, AdAct.getGaID(adAct), AdAct.getAdShow(adAct) + "Clicked", AdAct.getAdType(adAct), adAct.getPackageName(), null);
  }
}
