/*
 * Loads a batch of native ads for the identifiers carried in an Intent and keeps the entries that
 * pass CommonUtils.filterPingAds. Later it shows one of them, picked at random, in a
 * non-cancelable dialog whose button labels are also picked at random. Each lifecycle step
 * (loaded, opened, failed, dismissed) is reported through AdCl, and clicks go to GATracker.
 * loadAds must run before showAds, because showAds reads pingAds and listPingAds, which the load
 * path sets. Closing clears that state and may finish the hosting activity, depending on adShow.
 */
package com.drarerix.rangermob.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.pingstart.adsdk.a.a;
import com.pingstart.adsdk.a_2;
import com.pingstart.adsdk.b_2;
import com.pingstart.adsdk.c_2;
import com.drarerix.rangermob.RangerStart;
import com.drarerix.rangermob.helper.CommonUtils;
import com.drarerix.rangermob.helper.GATracker;
import com.drarerix.rangermob.helper.ImageUtils;

import java.util.ArrayList;

public class PingStart
{
  /**
   * One label from each array is chosen at random every time the dialog is built.
   */
  private String[] btnCancelStr = { "Cancel", "Not now", "Later", "No" };
  private String[] btnOKStr = { "Yes", "OK", "Get it!", "Get Free!", "Try now" };
  private String adID;
  private String adShow;
  private String adType;
  private AlertDialog alertDialogPingAds;
  private c_2 pingAds;
  private String devID;
  private String gaID;
  private ArrayList<a> listPingAds;
  private String paramInters;
  /**
   * When false, showAds skips the filtered list and the dialog entirely; it defaults to true, also
   * when the intent has no "show_dialog" extra.
   */
  public boolean showDialog = true;

  /**
   * Each string setting is read with "" passed as its default, so a missing extra leaves an empty
   * string rather than null.
   */
  public PingStart(Intent intent)
  {
    this.adShow = CommonUtils.getStringExtra(intent, "ads_show", "");
    this.adType = CommonUtils.getStringExtra(intent, "ads_type", "");
    this.adID = CommonUtils.getStringExtra(intent, "ads_id", "");
    this.devID = CommonUtils.getStringExtra(intent, "dev_id", "");
    this.paramInters = CommonUtils.getStringExtra(intent, "param", "");
    this.showDialog = intent.getBooleanExtra("show_dialog", true);
    this.gaID = CommonUtils.getStringExtra(intent, "ga_id", "");
  }

  /**
   * The callback's two methods send GATracker events named adShow plus a suffix, so an adShow of
   * "X" yields "XClicked" or "XFailed".
   */
  private void adsClickEvent(final Activity activity, a ad)
  {
    ad.a(activity, new a_2()
    {
      @Override
      public void a()
      {
        GATracker.tracker(activity, PingStart.this.gaID, PingStart.this.adShow + "Clicked", PingStart.this.adType, activity.getPackageName(), null);
      }

      @Override
      public void b()
      {
        GATracker.tracker(activity, PingStart.this.gaID, PingStart.this.adShow + "Failed", PingStart.this.adType, activity.getPackageName(), null);
      }
    });
  }

  /**
   * Drops the loaded ads and the dialog reference, so a later showAds with showDialog true reports
   * failure instead of reusing them, then hands off to closeAds.
   */
  private void closePingAds(Activity activity)
  {
    this.pingAds = null;
    this.listPingAds = null;
    if (this.alertDialogPingAds != null)
    {
      this.alertDialogPingAds.dismiss();
      this.alertDialogPingAds = null;
    }
    closeAds(activity);
  }

  public void closeAds(Activity activity)
  {
    // The activity is finished only when CommonUtils.shouldCloseActivity accepts adShow; otherwise
    // it stays open.
    if (CommonUtils.shouldCloseActivity(this.adShow))
      activity.finish();
  }

  public void loadAds(final Activity activity)
  {
    // devID and adID must hold decimal integers, since Integer.valueOf throws
    // NumberFormatException on an empty or non-numeric string before any callback is registered.
    this.pingAds = new c_2(activity, Integer.valueOf(this.devID), Integer.valueOf(this.adID));
    this.pingAds.a(new b_2()
    {
      @Override
      public void a()
      {
        // The no-argument callback reports a load failure through AdCl with an empty final
        // argument.
        AdCl.OnFailed(activity, PingStart.this.adShow, PingStart.this.adType, PingStart.this.gaID, PingStart.this.paramInters, "");
      }

      @Override
      public void a(ArrayList list)
      {
        PingStart.this.listPingAds = new ArrayList();
        // This loop only logs each raw entry; the list actually kept is the one returned by
        // filterPingAds below.
        for (int i = 0; i < list.size(); i++)
        {
          String title = ((a)list.get(i)).b();
          String description = ((a)list.get(i)).c();
          String icon = ((a)list.get(i)).d();
          double rating = ((a)list.get(i)).a();
          CommonUtils.log("Test Ping Starttttttt : packageName = " + ((a)list.get(i)).e() + ", title = " + title + ", des = " + description + ", icon = " + icon + ", rating = " + rating);
        }
        PingStart.this.listPingAds = CommonUtils.filterPingAds(activity, list);
        // Logs kept over returned, e.g. "3/5" when the filter drops two of five ads.
        CommonUtils.log("number ping used / ping return = " + PingStart.this.listPingAds.size() + "/" + list.size());
        AdCl.OnLoaded(activity, PingStart.this.adShow, PingStart.this.adType, PingStart.this.gaID, PingStart.this.paramInters);
        // Shows at once only when shouldShowOnLoad accepts adShow; otherwise the caller must
        // invoke showAds later.
        if (CommonUtils.shouldShowOnLoad(PingStart.this.adShow))
          PingStart.this.showAds(activity);
      }
    });
  }

  public void loadAdsAct(Activity activity)
  {
    loadAds(activity);
  }

  public void onBackPressed(Activity activity)
  {
    // The dismissal is reported before closeAds may finish the activity.
    AdCl.OnDismissed(activity, this.adShow, this.adType, this.gaID, this.paramInters);
    closeAds(activity);
  }

  public void showAds(final Activity activity)
  {
    if (!this.showDialog)
    {
      // With the dialog disabled, only the callback's b() reports anything; the dismissal and
      // close below run at once, without waiting for its outcome.
      this.pingAds.a(new a_2()
      {
        @Override
        public void a()
        {
        }

        @Override
        public void b()
        {
          AdCl.OnFailed(activity, PingStart.this.adShow, PingStart.this.adType, PingStart.this.gaID, PingStart.this.paramInters, "");
        }
      });
      AdCl.OnDismissed(activity, this.adShow, this.adType, this.gaID, this.paramInters);
      closeAds(activity);
      return;
    }
    // Null means no load has completed or closePingAds has cleared the state; empty means the
    // filter kept no ads.
    if ((this.listPingAds == null) || (this.listPingAds.size() == 0))
    {
      AdCl.OnFailed(activity, this.adShow, this.adType, this.gaID, this.paramInters, "");
      closeAds(activity);
      return;
    }
    AdCl.OnOpened(activity, this.adShow, this.adType, this.gaID, this.paramInters);
    // Passes the first and last valid indexes, e.g. 0 and 3 for four ads.
    int index = CommonUtils.randomInt(0, -1 + this.listPingAds.size());
    final a adsReturn = this.listPingAds.get(index);
    // The constructor taking a theme exists only from API 11, so older devices get the default
    // theme.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
    {
      this.alertDialogPingAds = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT).create();
    }
    else
    {
      this.alertDialogPingAds = new AlertDialog.Builder(activity).create();
    }
    // With cancel disabled, the back key and outside touches cannot close the dialog; only its two
    // buttons do.
    this.alertDialogPingAds.setCancelable(false);
    // The negative button carries a random label from btnOKStr and opens the ad.
    this.alertDialogPingAds.setButton(DialogInterface.BUTTON_NEGATIVE, this.btnOKStr[CommonUtils.randomInt(0, -1 + this.btnOKStr.length)], new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        // adsReturn is a captured final local, so it stays usable after closePingAds clears
        // listPingAds.
        PingStart.this.adsClickEvent(activity, adsReturn);
        PingStart.this.closePingAds(activity);
        // The listener is a static field on RangerStart and may be unset.
        if (RangerStart.adsListener != null)
          RangerStart.adsListener.OnDismissListener(PingStart.this.adShow, PingStart.this.paramInters);
      }
    });
    // The positive button carries a random label from btnCancelStr and only closes.
    this.alertDialogPingAds.setButton(DialogInterface.BUTTON_POSITIVE, this.btnCancelStr[CommonUtils.randomInt(0, -1 + this.btnCancelStr.length)], new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();
        PingStart.this.closePingAds(activity);
        AdCl.OnDismissed(activity, PingStart.this.adShow, PingStart.this.adType, PingStart.this.gaID, PingStart.this.paramInters);
      }
    });
    String title = adsReturn.b();
    String description = adsReturn.c();
    final String iconUrl = adsReturn.d();
    TextView textView = new TextView(activity);
    // The description is treated as HTML, so its markup is rendered.
    textView.setText(Html.fromHtml(description));
    textView.setTextColor(Color.BLACK);
    textView.setPadding(10, 10, 10, 10);
    this.alertDialogPingAds.setView(textView);
    this.alertDialogPingAds.setTitle(title);
    // The icon is fetched off the UI thread; the dialog is shown afterwards either way
    new Thread()
    {
      @Override
      public void run()
      {
        try
        {
          // An empty URL skips the download, and the dialog opens without an icon.
          if (!iconUrl.equalsIgnoreCase(""))
          {
            final Bitmap iconBitmap = ImageUtils.loadBitmap(iconUrl);
            // Both runnables are posted from this worker thread in order, so the icon is set
            // before show runs.
            activity.runOnUiThread(new Runnable()
            {
              @Override
              public void run()
              {
                if (iconBitmap != null)
                {
                  // Scales to a fixed 350 by 350 pixels, whatever the source aspect ratio.
                  Bitmap bitmap = Bitmap.createScaledBitmap(iconBitmap, 350, 350, true);
                  BitmapDrawable drawable = new BitmapDrawable(bitmap);
                  PingStart.this.alertDialogPingAds.setIcon(drawable);
                }
              }
            });
          }
          activity.runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              try
              {
                // If show throws, for example because the activity's window is gone, the exception
                // is printed and dropped.
                PingStart.this.alertDialogPingAds.show();
                return;
              }
              catch (Exception e)
              {
                e.printStackTrace();
              }
            }
          });
          return;
        }
        catch (Exception e)
        {
        }
      }
    }
    .start();
  }
}
