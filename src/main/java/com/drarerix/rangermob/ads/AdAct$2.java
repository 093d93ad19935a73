package com.drarerix.rangermob.ads;

import com.pingstart.adsdk.a_2;
import com.drarerix.rangermob.helper.GATracker;

/**
 * PingStart click/error callback for AdAct. It reports adShow with a "Clicked" or "Failed" suffix
 * to GATracker.
 */
class AdAct$2 implements a_2
{
  final AdAct adAct;

  AdAct$2(AdAct adAct)
  {
    this.adAct = adAct;
  }

  public void a()
  {
    GATracker.tracker(this.adAct, AdAct.getGaID(this.adAct), AdAct.getAdShow(this.adAct) + "Clicked", AdAct.getAdType(this.adAct), this.adAct.getPackageName(), null);
  }

  public void b()
  {
    GATracker.tracker(this.adAct, AdAct.getGaID(this.adAct), AdAct.getAdShow(this.adAct) + "Failed", AdAct.getAdType(this.adAct), this.adAct.getPackageName(), null);
  }
}
