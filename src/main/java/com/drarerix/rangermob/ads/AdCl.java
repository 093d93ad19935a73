/*
 * Each of the four public calls reports one ad event. All but OnLoaded first notify the listener
 * when one is set, and every call then sends one event hit through track, so a listener always
 * hears before the hit goes out.
 */
package com.drarerix.rangermob.ads;

import android.content.Context;

import com.drarerix.rangermob.RangerStart;
import com.drarerix.rangermob.helper.GATracker;

/**
 * Tells the caller's RangerStart.adsListener, when one is set, what an ad did, and tracks it as
 * adShow + event, with adType as action and the package name as label.
 */
public class AdCl
{
  /**
   * Loading is only tracked, as Received: the listener has no load callback, and param goes
   * unused.
   */
  public static void OnLoaded(Context context, String adShow, String adType, String gaID, String param)
  {
    track(context, adShow, adType, gaID, "Received");
  }

  public static void OnOpened(Context context, String adShow, String adType, String gaID, String param)
  {
    if (RangerStart.adsListener != null)
      RangerStart.adsListener.OnOpendListener(adShow, param);
    track(context, adShow, adType, gaID, "Opened");
  }

  public static void OnDismissed(Context context, String adShow, String adType, String gaID, String param)
  {
    if (RangerStart.adsListener != null)
      RangerStart.adsListener.OnDismissListener(adShow, param);
    track(context, adShow, adType, gaID, "Dismissed");
  }

  public static void OnFailed(Context context, String adShow, String adType, String gaID, String param, String reason)
  {
    if (RangerStart.adsListener != null)
      RangerStart.adsListener.OnFailedListener(adShow, param, reason);
    track(context, adShow, adType, gaID, "Failed");
  }

  /**
   * For example, adShow "inters" with event "Opened" gives category "intersOpened", and gaID picks
   * the property.
   */
  private static void track(Context context, String adShow, String adType, String gaID, String event)
  {
    GATracker.tracker(context, gaID, adShow + event, adType, context.getPackageName(), null);
  }
}
