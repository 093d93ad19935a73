package com.drarerix.rangermob.ads;

import com.pingstart.adsdk.a_2;
import com.drarerix.rangermob.RangerStart;
import com.drarerix.rangermob.helper.GATracker;

/**
 * Error-only callback. Clicks are ignored.
 */
class AdAct$7 implements a_2
{
  final AdAct adAct;

  AdAct$7(AdAct adAct)
  {
    this.adAct = adAct;
  }

  public void a()
  {
  }

  public void b()
  {
    // The listener hears "onError" as the reason before the failure is tracked.
    if (RangerStart.adsListener != null)
      RangerStart.adsListener.OnFailedListener(AdAct.getAdShow(this.adAct), "", "onError");
    GATracker.tracker(this.adAct, AdAct.getGaID(this.adAct), AdAct.getAdShow(this.adAct) + "Failed", AdAct.getAdType(this.adAct), this.adAct.getPackageName(), null);
  }
}
