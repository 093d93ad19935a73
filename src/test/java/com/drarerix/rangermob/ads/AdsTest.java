/*
 * Robolectric tests that drive AdAct, PingStart and GATracker through whole ad flows. Each
 * listener call is recorded as a line in heard, and analytics hits are read back from the GAv3 log
 * tag, so every test checks both what the caller heard and what was tracked. setUp resets the
 * static state that AdAct, the PingStart SDK and the listener share, because those statics would
 * otherwise carry over from one test to the next.
 */
package com.drarerix.rangermob.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import com.drarerix.rangermob.RangerStart;
import com.drarerix.rangermob.helper.GATracker;
import com.pingstart.adsdk.a.a;
import com.pingstart.adsdk.c_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics lets the icon test encode a real PNG and read back the decoded bitmap's width.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
  /**
   * Tests compare the whole list as a string, so both the order and the count of listener calls
   * matter.
   */
  private final List<String> heard = new ArrayList<String>();

  @Before
  public void setUp()
  {
    // Both are static. A leftover non-null pingAdsList would send AdAct straight to its show path
    // and skip loading.
    c_2.inventory.clear();
    AdAct.setPingAdsList(null);
    // A fresh listener is set for each test, so calls land in this instance's heard list.
    RangerStart.adsListener = new RangerStart.AdsListener()
    {
      public void OnOpendListener(String adShow, String param)
      {
        AdsTest.this.heard.add("opened " + adShow + " " + param);
      }

      public void OnDismissListener(String adShow, String param)
      {
        AdsTest.this.heard.add("dismissed " + adShow + " " + param);
      }

      public void OnFailedListener(String adShow, String param, String reason)
      {
        AdsTest.this.heard.add("failed " + adShow + " " + param + " " + reason);
      }
    };
  }

  // Two ads on offer, the second already installed.
  private void seed(String icon)
  {
    // Only the first ad survives filterPingAds, because the second one's package is installed
    // below, which is why loading leaves one ad.
    c_2.inventory.add(new a(4.5, "Game", "<b>Fun</b>", icon, "com.example.game"));
    c_2.inventory.add(new a(3, "Mail", "Post", "", "com.example.mail"));
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.example.mail";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
  }

  private static Intent adIntent(String adShow, String adType, boolean showDialog)
  {
    // AdAct never reads "param" and passes "" to the listener, so AdAct tests expect a trailing
    // space, while PingStart tests expect p.
    return new Intent().putExtra("ads_show", adShow).putExtra("ads_type", adType).putExtra("ads_id", "2").putExtra("dev_id", "1").putExtra("ga_id", "UA-1").putExtra("param", "p").putExtra("show_dialog", showDialog);
  }

  private static String tracked()
  {
    StringBuilder hits = new StringBuilder();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv3"))
      hits.append(item.msg).append('\n');
    return hits.toString();
  }

  private static void idle()
  {
    // Runs the tasks posted to the main looper, such as work that follows a dialog click.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private AdAct loadAndRelaunch(boolean showDialog)
  {
    // setup runs onCreate. With no list yet, AdAct loads, and the test expects the load callback
    // to have filtered, tracked and relaunched before setup returns.
    AdAct loader = Robolectric.buildActivity(AdAct.class, adIntent("inters", "pingstart", showDialog)).setup().get();
    assertEquals(1, AdAct.getPingAdsList().size());
    assertEquals("com.example.game", AdAct.getPingAdsList().get(0).e());
    assertTrue(tracked().contains("category=intersReceived, action=pingstart"));
    Intent relaunch = shadowOf(loader).getNextStartedActivity();
    assertEquals(AdAct.class.getName(), relaunch.getComponent().getClassName());
    assertEquals("2", relaunch.getStringExtra("ads_id"));
    assertEquals("1", relaunch.getStringExtra("dev_id"));
    assertEquals("inters", relaunch.getStringExtra("ads_show"));
    assertEquals("pingstart", relaunch.getStringExtra("ads_type"));
    // The default is the opposite value, so this fails if the extra was dropped from the relaunch.
    assertEquals(showDialog, relaunch.getBooleanExtra("show_dialog", !showDialog));
    // The relaunched AdAct sees the non-null static list and takes the show path.
    return Robolectric.buildActivity(AdAct.class, relaunch).setup().get();
  }

  @Test
  public void adActLoadsRelaunchesAndOpensTheChosenAd()
  {
    seed("");
    AdAct shown = loadAndRelaunch(true);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Game", shadowOf(dialog).getTitle());
    assertEquals("Fun", shadowOf(dialog).getMessage().toString());
    // -2 is BUTTON_NEGATIVE, labelled OK, handled by OpenAdListener, which opens the ad and then
    // closes.
    dialog.getButton(-2).performClick();
    idle();
    assertEquals("market://details?id=com.example.game", shadowOf(shown).getNextStartedActivity().getDataString());
    // A click is reported as a dismiss, not an open, and AdAct passes "" as param.
    assertEquals("[dismissed inters ]", this.heard.toString());
    assertTrue(tracked().contains("UA-1 {type=event, category=intersClicked"));
    assertTrue(shown.isFinishing());
    // closePingAds drops the list, so the next AdAct would load afresh.
    assertNull(AdAct.getPingAdsList());
  }

  @Test
  public void adActCancelClosesAsDismissed()
  {
    seed("");
    AdAct shown = loadAndRelaunch(true);
    // -1 is BUTTON_POSITIVE, labelled Cancel: it closes and reports through AdCl.OnDismissed.
    ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
    idle();
    assertEquals("[dismissed inters ]", this.heard.toString());
    assertTrue(tracked().contains("intersDismissed"));
    assertTrue(shown.isFinishing());
  }

  @Test
  public void adActWithoutDialogLetsTheSdkShowAndReportsItsError()
  {
    seed("");
    // Robolectric then refuses intents that no activity resolves, and the test expects the show to
    // end in ShowErrorCallback with reason onError.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    AdAct shown = loadAndRelaunch(false);
    // Two spaces: an empty param, then the reason.
    assertEquals("[failed inters  onError]", this.heard.toString());
    assertTrue(tracked().contains("intersFailed"));
    assertTrue(shown.isFinishing());
  }

  @Test
  public void adActShowsTheMobileCoreOfferWall()
  {
    // Mixed case still selects the offer wall, since the type is compared ignoring case.
    Intent intent = adIntent("inters", "MobileCore", true);
    AdAct first = Robolectric.buildActivity(AdAct.class, intent).setup().get();
    // A second wall while one is showing is expected to answer ALREADY_SHOWING, which counts as
    // opened, and the activity finishes.
    AdAct second = Robolectric.buildActivity(AdAct.class, intent).setup().get();
    assertTrue(second.isFinishing());
    // Cancelling the wall is expected to come back as a back or quit response, which counts as
    // dismissed.
    ShadowDialog.getLatestDialog().cancel();
    idle();
    assertTrue(first.isFinishing());
    ConnectivityManager connectivity = (ConnectivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network the wall is expected to report NO_CONNECTION, which the listener
    // receives as the failure reason.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    assertTrue(Robolectric.buildActivity(AdAct.class, intent).setup().get().isFinishing());
    assertEquals("[opened inters , dismissed inters , failed inters  OFFERWALL_NO_CONNECTION]", this.heard.toString());
    assertTrue(tracked().matches("(?s).*intersOpened, action=MobileCore.*intersDismissed.*intersFailed.*"));
  }

  private static AlertDialog awaitDialog() throws InterruptedException
  {
    // Polls because the dialog shows only after work outside the test's control finishes. 500
    // tries of 10 ms give it about five seconds.
    for (int i = 0; i < 500; i++)
    {
      idle();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      if ((dialog != null) && dialog.isShowing())
        return dialog;
      Thread.sleep(10);
    }
    throw new AssertionError("no dialog shown");
  }

  @Test
  public void pingStartInTheCallersActivityShowsOnLoadWithItsIcon() throws Exception
  {
    // A 20 by 20 PNG in a temp file serves as the icon through its file: URI, which
    // ImageUtils.loadBitmap can read.
    File icon = File.createTempFile("icon", ".png");
    FileOutputStream out = new FileOutputStream(icon);
    Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    out.close();
    seed(icon.toURI().toString());
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    new PingStart(adIntent("inters", "pingstart", true)).loadAds(host);
    AlertDialog dialog = awaitDialog();
    assertEquals("Game", shadowOf(dialog).getTitle());
    BitmapDrawable drawable = (BitmapDrawable)((ImageView)dialog.findViewById(android.R.id.icon)).getDrawable();
    // The 20-pixel icon is expected back at 350 pixels wide.
    assertEquals(350, drawable.getBitmap().getWidth());
    // PingStart shows on load for "inters", reports the open and passes the intent's param p.
    assertEquals("[opened inters p]", this.heard.toString());
    dialog.getButton(-2).performClick();
    idle();
    assertEquals("market://details?id=com.example.game", shadowOf(host).getNextStartedActivity().getDataString());
    assertEquals("[opened inters p, dismissed inters p]", this.heard.toString());
    assertTrue(tracked().matches("(?s).*intersReceived.*intersOpened.*intersClicked.*"));
    // Every placement but "exit" closes the caller's activity with the ad.
    assertTrue(host.isFinishing());
  }

  @Test
  public void pingStartExitAdWaitsForShowAdsAndLeavesTheCallerOpen() throws Exception
  {
    seed("");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    PingStart pingStart = new PingStart(adIntent("exit", "pingstart", true));
    pingStart.loadAds(host);
    assertTrue(tracked().contains("exitReceived"));
    // An "exit" ad is only loaded here; nothing shows until showAds.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    pingStart.showAds(host);
    awaitDialog().getButton(-1).performClick();
    idle();
    assertEquals("[opened exit p, dismissed exit p]", this.heard.toString());
    assertTrue(tracked().contains("exitDismissed"));
    // For "exit" the caller's activity stays open.
    assertFalse(host.isFinishing());
  }

  @Test
  public void pingStartWithoutDialogLetsTheSdkShow()
  {
    seed("");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    new PingStart(adIntent("inters", "pingstart", false)).loadAds(host);
    // Without the dialog, the SDK opens the store link itself and the caller hears a dismiss.
    assertEquals("market://details?id=com.example.game", shadowOf(host).getNextStartedActivity().getDataString());
    assertEquals("[dismissed inters p]", this.heard.toString());
    assertTrue(host.isFinishing());
  }

  @Test
  public void pingStartFailsOnALoadErrorOrWhenEveryAdIsInstalled()
  {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // The inventory is empty here, so this load fails. The next ad points to the host's own
    // package, which is installed, so filtering leaves nothing and that load fails too.
    new PingStart(adIntent("exit", "pingstart", true)).loadAds(host);
    c_2.inventory.add(new a(3, "Mail", "Post", "", host.getPackageName()));
    new PingStart(adIntent("inters", "pingstart", true)).loadAds(host);
    // Both failures are expected with an empty reason, hence the trailing space.
    assertEquals("[failed exit p , failed inters p ]", this.heard.toString());
    assertTrue(tracked().matches("(?s).*exitFailed.*intersFailed.*"));
    assertTrue(host.isFinishing());
  }

  @Test
  public void pingStartBackPressDismissesAndCloses()
  {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // A back press is expected to report a dismiss and close the host.
    new PingStart(adIntent("inters", "pingstart", true)).onBackPressed(host);
    assertEquals("[dismissed inters p]", this.heard.toString());
    assertTrue(tracked().contains("intersDismissed"));
    assertTrue(host.isFinishing());
  }

  @Test
  public void gaTrackerSendsTheEventWithItsId()
  {
    GATracker.tracker(RuntimeEnvironment.getApplication(), "UA-7", "cat", "act", "lab", 3L);
    // The hit is logged as the tracking id followed by the event map. value appears only because
    // 3L is not null.
    assertEquals("UA-7 {type=event, category=cat, action=act, label=lab, value=3}", ShadowLog.getLogsForTag("GAv3").get(0).msg);
  }
}
