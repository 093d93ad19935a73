package com.drarerix.rangermob.helper;

import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;

public class GATracker
{
  /**
   * Sends one event hit to the Google Analytics property gaID.
   */
  public static void tracker(Context context, String gaID, String category, String action, String label, Long value)
  {
    GoogleAnalytics.getInstance(context).getTracker(gaID).send(MapBuilder.createEvent(category, action, label, value).build());
  }
}
