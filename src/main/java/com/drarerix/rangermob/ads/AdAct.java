/*
 * Shows one ad placement per launch. It reads its settings from intent extras, then either hands
 * off to mobileCore's offer wall or runs PingStart in two passes. In the first pass, with no ads
 * loaded yet, it starts a load; LoadCallback stores the filtered ads in the static pingAdsList and
 * starts a new AdAct carrying the same extras. The second pass finds that list set, shows an ad,
 * and then calls closePingAds, which clears both statics. Every outcome is sent to
 * RangerStart.adsListener, when one is set, and to GATracker.
 */
package com.drarerix.rangermob.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.drarerix.rangermob.RangerStart;
import com.drarerix.rangermob.helper.CommonUtils;
import com.drarerix.rangermob.helper.GATracker;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.pingstart.adsdk.a.a;
import com.pingstart.adsdk.a_2;
import com.pingstart.adsdk.b_2;
import com.pingstart.adsdk.c_2;

import java.util.ArrayList;

/**
 * Shows an ad in its own activity: mobileCore's offer wall, or PingStart ads, which are loaded
 * first and then shown by a relaunched AdAct, in a dialog or by the SDK, depending on show_dialog.
 */
public class AdAct extends Activity
{
  // Static, so the relaunched AdAct shows what the loading one received.
  private static c_2 pingAds;
  /**
   * Null means nothing has been loaded yet, so onCreate starts a load. An empty list means the
   * load finished but every ad was filtered out, so onCreate closes without showing anything.
   */
  private static ArrayList<a> pingAdsList;
  private String adID;
  private String adShow;
  private String adType;
  private AlertDialog alertDialogPingAds;
  private String devID;
  private String gaID;
  private boolean showDialog = true;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.adShow = CommonUtils.getStringExtra(getIntent(), "ads_show", "");
    this.adType = CommonUtils.getStringExtra(getIntent(), "ads_type", "");
    this.adID = CommonUtils.getStringExtra(getIntent(), "ads_id", "");
    this.devID = CommonUtils.getStringExtra(getIntent(), "dev_id", "");
    // When the extra is absent this defaults to true, so the ad is shown in this activity's own
    // dialog.
    this.showDialog = getIntent().getBooleanExtra("show_dialog", true);
    this.gaID = CommonUtils.getStringExtra(getIntent(), "ga_id", "");
    // The match ignores case, so "MobileCore" also takes this path; any other value, including the
    // empty default, goes to PingStart.
    if (this.adType.equalsIgnoreCase("mobilecore"))
    {
      MobileCore.showOfferWall(this, new OfferWallCallback(this));
      return;
    }
    if (pingAdsList == null)
    {
      // Integer.valueOf throws NumberFormatException when dev_id or ads_id is empty (the default)
      // or not numeric.
      pingAds = new c_2(this, Integer.valueOf(this.devID), Integer.valueOf(this.adID));
      // If the load ends in error, LoadCallback.a() does nothing, so the list stays null and
      // nothing finishes this activity.
      pingAds.a(new LoadCallback(this));
      return;
    }
    // The SDK shows the ad through the static pingAds created by the loading instance. That call
    // must come before closePingAds, which sets pingAds to null.
    if (!this.showDialog)
    {
      pingAds.a(new ShowErrorCallback(this));
      closePingAds(this);
      return;
    }
    if (pingAdsList.size() == 0)
    {
      closePingAds(this);
      return;
    }
    // randomInt includes both ends, so a list of 3 gives an index from 0 to 2.
    a ad = pingAdsList.get(CommonUtils.randomInt(0, -1 + pingAdsList.size()));
    this.alertDialogPingAds = new AlertDialog.Builder(this).create();
    // With cancel turned off, Back can't close the dialog; only one of its two buttons can.
    this.alertDialogPingAds.setCancelable(false);
    this.alertDialogPingAds.setTitle(ad.b());
    this.alertDialogPingAds.setMessage(Html.fromHtml(ad.c()));
    // The button labeled OK is placed at BUTTON_NEGATIVE and opens the ad; Cancel, at
    // BUTTON_POSITIVE, closes without opening it.
    this.alertDialogPingAds.setButton(DialogInterface.BUTTON_NEGATIVE, "OK", new OpenAdListener(this, ad));
    this.alertDialogPingAds.setButton(DialogInterface.BUTTON_POSITIVE, "Cancel", new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        AdAct.closePingAds(AdAct.this);
        AdCl.OnDismissed(AdAct.this, AdAct.this.adShow, AdAct.this.adType, AdAct.this.gaID, "");
      }
    });
    this.alertDialogPingAds.show();
  }

  /**
   * These static accessors let the nested callback classes read the instance fields they were
   * given.
   */
  static String getGaID(AdAct adAct)
  {
    return adAct.gaID;
  }

  static String getAdShow(AdAct adAct)
  {
    return adAct.adShow;
  }

  static String getAdType(AdAct adAct)
  {
    return adAct.adType;
  }

  static String getAdID(AdAct adAct)
  {
    return adAct.adID;
  }

  static String getDevID(AdAct adAct)
  {
    return adAct.devID;
  }

  static boolean isShowDialog(AdAct adAct)
  {
    return adAct.showDialog;
  }

  static ArrayList<a> getPingAdsList()
  {
    return pingAdsList;
  }

  static void setPingAdsList(ArrayList<a> list)
  {
    pingAdsList = list;
  }

  /**
   * Returns the constant's name, for example OFFERWALL_BACK gives "OFFERWALL_BACK", which
   * onConfirmation then compares as a string.
   */
  static String getResponseName(AdAct adAct, CallbackResponse.TYPE type)
  {
    return type.name();
  }

  static void adsClickEvent(AdAct adAct, a ad)
  {
    // The SDK opens the ad, and ClickCallback records either Clicked or Failed depending on how
    // that went.
    ad.a(adAct, new ClickCallback(adAct));
  }

  /**
   * Drops the SDK object and the list, so the next AdAct loads afresh.
   */
  static void closePingAds(AdAct adAct)
  {
    // Both fields are static, so clearing them here makes the next AdAct's onCreate start a new
    // load.
    pingAds = null;
    pingAdsList = null;
    if (adAct.alertDialogPingAds != null)
    {
      adAct.alertDialogPingAds.dismiss();
      adAct.alertDialogPingAds = null;
    }
    // For the "exit" placement the activity stays open.
    if (CommonUtils.shouldCloseActivity(adAct.adShow))
      adAct.finish();
  }

  static class ClickCallback implements a_2
  {
    final AdAct adAct;

    ClickCallback(AdAct adAct)
    {
      this.adAct = adAct;
    }

    public void a()
    {
      // The event category is the placement plus a suffix (adShow "exit" gives "exitClicked"); the
      // action is the ad type and the label is the host app's package name.
      GATracker.tracker(this.adAct, AdAct.getGaID(this.adAct), AdAct.getAdShow(this.adAct) + "Clicked", AdAct.getAdType(this.adAct), this.adAct.getPackageName(), null);
    }

    public void b()
    {
      GATracker.tracker(this.adAct, AdAct.getGaID(this.adAct), AdAct.getAdShow(this.adAct) + "Failed", AdAct.getAdType(this.adAct), this.adAct.getPackageName(), null);
    }
  }

  static class LoadCallback implements b_2
  {
    final AdAct adAct;

    LoadCallback(AdAct adAct)
    {
      this.adAct = adAct;
    }

    /**
     * A load error is neither reported nor tracked.
     */
    public void a()
    {
    }

    public void a(ArrayList list)
    {
      AdAct.setPingAdsList(new ArrayList());
      for (int i = 0; i < list.size(); i++)
      {
        String title = ((a)list.get(i)).b();
        String description = ((a)list.get(i)).c();
        String icon = ((a)list.get(i)).d();
        double rating = ((a)list.get(i)).a();
        CommonUtils.log("Test Ping Starttttttt : packageName = " + ((a)list.get(i)).e() + ", title = " + title + ", des = " + description + ", icon = " + icon + ", rating = " + rating);
      }
      // Keeps only ads whose app is not installed. For example, if 5 are returned and 2 are
      // installed, 3 are kept and the next line logs "3/5".
      AdAct.setPingAdsList(CommonUtils.filterPingAds(this.adAct, list));
      CommonUtils.log("number ping used / ping return = " + AdAct.getPingAdsList().size() + "/" + list.size());
      GATracker.tracker(this.adAct, AdAct.getGaID(this.adAct), AdAct.getAdShow(this.adAct) + "Received", AdAct.getAdType(this.adAct), this.adAct.getPackageName(), null);
      // All six extras are copied, so the new instance reads the same settings and, now that
      // pingAdsList is set, goes to the show path. This loading instance is not finished here.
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

  static class OfferWallCallback implements CallbackResponse
  {
    final AdAct adAct;

    OfferWallCallback(AdAct adAct)
    {
      this.adAct = adAct;
    }

    public void onConfirmation(CallbackResponse.TYPE type)
    {
      // The activity finishes first; its fields stay readable, so the getters below still work.
      this.adAct.finish();
      String responseName = AdAct.getResponseName(this.adAct, type);
      String event = "";
      // OFFERWALL_ALREADY_SHOWING maps to Opened; BACK or QUIT map to Dismissed; NO_CONNECTION or
      // SHOW_ERROR map to Failed, with the response name as the reason. Any other name leaves the
      // event empty.
      if (responseName.equals("OFFERWALL_ALREADY_SHOWING"))
      {
        event = "Opened";
        if (RangerStart.adsListener != null)
        {
          RangerStart.adsListener.OnOpendListener(AdAct.getAdShow(this.adAct), "");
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
        }
      }
      // An empty event means no listener call was made above, and no hit is sent here either.
      if (!event.equalsIgnoreCase(""))
      {
        GATracker.tracker(this.adAct, AdAct.getGaID(this.adAct), AdAct.getAdShow(this.adAct) + event, AdAct.getAdType(this.adAct), this.adAct.getPackageName(), null);
        CommonUtils.log("Mobilecore " + event);
      }
    }
  }

  static class ShowErrorCallback implements a_2
  {
    final AdAct adAct;

    ShowErrorCallback(AdAct adAct)
    {
      this.adAct = adAct;
    }

    public void a()
    {
    }

    /**
     * Only the error path reports anything; a click on an SDK-shown ad goes unrecorded here.
     */
    public void b()
    {
      if (RangerStart.adsListener != null)
        RangerStart.adsListener.OnFailedListener(AdAct.getAdShow(this.adAct), "", "onError");
      GATracker.tracker(this.adAct, AdAct.getGaID(this.adAct), AdAct.getAdShow(this.adAct) + "Failed", AdAct.getAdType(this.adAct), this.adAct.getPackageName(), null);
    }
  }

  static class OpenAdListener
    implements DialogInterface.OnClickListener
  {
    final AdAct adAct;
    final a ad;

    OpenAdListener(AdAct adAct, a ad)
    {
      this.adAct = adAct;
      this.ad = ad;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
      // The ad is opened before closePingAds dismisses the dialog and clears the statics. The
      // listener then hears a dismissal, and a Clicked hit is sent regardless of ClickCallback's
      // result.
      AdAct.adsClickEvent(adAct, ad);
      AdAct.closePingAds(adAct);
      if (RangerStart.adsListener != null)
        RangerStart.adsListener.OnDismissListener(AdAct.getAdShow(adAct), "");
      GATracker.tracker(adAct, AdAct.getGaID(adAct), AdAct.getAdShow(adAct) + "Clicked", AdAct.getAdType(adAct), adAct.getPackageName(), null);
    }
  }
}
