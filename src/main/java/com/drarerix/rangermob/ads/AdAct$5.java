package com.drarerix.rangermob.ads;

import android.content.Intent;

import com.pingstart.adsdk.a.a;
import com.pingstart.adsdk.b_2;
import com.drarerix.rangermob.helper.CommonUtils;
import com.drarerix.rangermob.helper.GATracker;

import java.util.ArrayList;

/**
 * PingStart load callback for AdAct. A load failure (the no-arg a()) is ignored here.
 */
class AdAct$5 implements b_2
{
  final AdAct adAct;

  AdAct$5(AdAct adAct)
  {
    this.adAct = adAct;
  }

  public void a()
  {
  }

  public void a(ArrayList list)
  {
    // The list is reset before the logging loop and then replaced by the filtered result.
    AdAct.setPingAdsList(new ArrayList());
    for (int i = 0; i < list.size(); i++)
    {
      // Every element is cast to a, so the list must hold only a instances.
      String title = ((a)list.get(i)).b();
      String description = ((a)list.get(i)).c();
      String icon = ((a)list.get(i)).d();
      double rating = ((a)list.get(i)).a();
      CommonUtils.log("Test Ping Starttttttt : packageName = " + ((a)list.get(i)).e() + ", title = " + title + ", des = " + description + ", icon = " + icon + ", rating = " + rating);
    }
    // The filtered list may be smaller than what was returned, which the next log line reports.
    AdAct.setPingAdsList(CommonUtils.filterPingAds(this.adAct, list));
    CommonUtils.log("number ping used / ping return = " + AdAct.getPingAdsList().size() + "/" + list.size());
    GATracker.tracker(this.adAct, AdAct.getGaID(this.adAct), AdAct.getAdShow(this.adAct) + "Received", AdAct.getAdType(this.adAct), this.adAct.getPackageName(), null);
    // Relaunches AdAct carrying the same ad settings, including the show_dialog flag.
    Intent intent = new Intent(this.adAct, AdAct.class);
    intent.putExtra("ads_id", AdAct.getAdID(this.adAct));
    intent.putExtra("dev_id", AdAct.getDevID(this.adAct));
    intent.putExtra("ads_show", AdAct.getAdShow(this.adAct));
    intent.putExtra("ads_type", AdAct.getAdType(this.adAct));
    intent.putExtra("show_dialog", AdAct.isShowDialog(this.adAct));
    intent.putExtra("ga_id", AdAct.getGaID(this.adAct));
    this.adAct.startActivity(intent);
  }
}
