package com.drarerix.rangermob.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.pingstart.adsdk.a.a;
import com.pingstart.adsdk.c_2;
import com.drarerix.rangermob.helper.CommonUtils;

import java.util.ArrayList;

/**
 * Shows an ad in its own activity: mobileCore's offer wall, or PingStart ads, which are loaded
 * first and then shown by a relaunched AdAct, in a dialog or by the SDK, depending on show_dialog.
 */
public class AdAct extends Activity
{
  // Static, so the relaunched AdAct shows what the loading one received.
  private static c_2 pingAds;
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
    this.showDialog = getIntent().getBooleanExtra("show_dialog", true);
    this.gaID = CommonUtils.getStringExtra(getIntent(), "ga_id", "");
    if (this.adType.equalsIgnoreCase("mobilecore"))
    {
      MobileCore.showOfferWall(this, new AdAct$6(this));
      return;
    }
    if (pingAdsList == null)
    {
      pingAds = new c_2(this, Integer.valueOf(this.devID), Integer.valueOf(this.adID));
      pingAds.a(new AdAct$5(this));
      return;
    }
    if (!this.showDialog)
    {
      pingAds.a(new AdAct$7(this));
      closePingAds(this);
      return;
    }
    if (pingAdsList.size() == 0)
    {
      closePingAds(this);
      return;
    }
    a ad = pingAdsList.get(CommonUtils.randomInt(0, -1 + pingAdsList.size()));
    this.alertDialogPingAds = new AlertDialog.Builder(this).create();
    this.alertDialogPingAds.setCancelable(false);
    this.alertDialogPingAds.setTitle(ad.b());
    this.alertDialogPingAds.setMessage(Html.fromHtml(ad.c()));
    this.alertDialogPingAds.setButton(-2, "OK", new AdAct$8(this, ad));
    // The only anonymous class here: javac names it AdAct$1, clear of the callback classes.
    this.alertDialogPingAds.setButton(-1, "Cancel", new DialogInterface.OnClickListener()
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

  static String getResponseName(AdAct adAct, CallbackResponse.TYPE type)
  {
    return type.name();
  }

  static void adsClickEvent(AdAct adAct, a ad)
  {
    ad.a(adAct, new AdAct$2(adAct));
  }

  /**
   * Drops the SDK object and the list, so the next AdAct loads afresh.
   */
  static void closePingAds(AdAct adAct)
  {
    pingAds = null;
    pingAdsList = null;
    if (adAct.alertDialogPingAds != null)
    {
      adAct.alertDialogPingAds.dismiss();
      adAct.alertDialogPingAds = null;
    }
    if (CommonUtils.shouldCloseActivity(adAct.adShow))
      adAct.finish();
  }
}
