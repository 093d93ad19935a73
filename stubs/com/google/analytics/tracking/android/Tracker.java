// Stand-in for the Google Analytics v3 SDK, which no registry here serves: not the service itself.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

/**
 * Writes each hit, with its tracking id, to the log instead of sending it.
 */
public class Tracker
{
  private final String trackingId;

  Tracker(String trackingId)
  {
    this.trackingId = trackingId;
  }

  public void send(Map<String, String> hit)
  {
    Log.i("GAv3", this.trackingId + " " + hit);
  }
}
