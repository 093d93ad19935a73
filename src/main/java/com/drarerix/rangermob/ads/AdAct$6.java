package com.drarerix.rangermob.ads;

import com.ironsource.mobilcore.CallbackResponse;
import com.drarerix.rangermob.RangerStart;
import com.drarerix.rangermob.helper.CommonUtils;
import com.drarerix.rangermob.helper.GATracker;

/**
 * Maps a mobileCore confirmation to a listener call and a GATracker event.
 */
class AdAct$6 implements CallbackResponse
{
  final AdAct adAct;

  AdAct$6(AdAct adAct)
  {
    this.adAct = adAct;
  }

  public void onConfirmation(CallbackResponse.TYPE type)
  {
    // The activity finishes first, whatever the response is.
    this.adAct.finish();
    String responseName = AdAct.getResponseName(this.adAct, type);
    String event = "";
    // ALREADY_SHOWING counts as Opened, BACK/QUIT as Dismissed, and NO_CONNECTION/SHOW_ERROR as
    // Failed.
    if (responseName.equals("OFFERWALL_ALREADY_SHOWING"))
    {
      event = "Opened";
      if (RangerStart.adsListener != null)
      {
        RangerStart.adsListener.OnOpendListener(AdAct.getAdShow(this.adAct), "");
        event = "Opened";
      }
    }
    else if ((!responseName.equals("OFFERWALL_NO_CONNECTION")) && (!responseName.equals("OFFERWALL_SHOW_ERROR")))
    {
      if ((responseName.equals("OFFERWALL_BACK")) || (responseName.equals("OFFERWALL_QUIT")))
      {
        event = "Dismissed";
        if (RangerStart.adsListener != null)
          RangerStart.adsListener.OnDismissListener(AdAct.getAdShow(this.adAct), "");
      }
    }
    else
    {
      event = "Failed";
      if (RangerStart.adsListener != null)
      {
        RangerStart.adsListener.OnFailedListener(AdAct.getAdShow(this.adAct), "", responseName);
        event = "Failed";
      }
    }
    // The event is tracked even when no adsListener is registered.
    if (!event.equalsIgnoreCase(""))
    {
      GATracker.tracker(this.adAct, AdAct.getGaID(this.adAct), AdAct.getAdShow(this.adAct) + event, AdAct.getAdType(this.adAct), this.adAct.getPackageName(), null);
      CommonUtils.log("Mobilecore " + event);
    }
  }
}
