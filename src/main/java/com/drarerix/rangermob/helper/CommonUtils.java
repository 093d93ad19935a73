package com.drarerix.rangermob.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.pingstart.adsdk.a.a;

import java.util.ArrayList;
import java.util.Random;

public class CommonUtils
{
  private static final String TAG = "RangerMob";
  private static final Random random = new Random();

  public static String getStringExtra(Intent intent, String name, String defaultValue)
  {
    String value = intent.getStringExtra(name);
    return value == null ? defaultValue : value;
  }

  public static void log(String message)
  {
    Log.d(TAG, message);
  }

  /**
   * Keeps the ads whose app is not installed yet.
   */
  public static ArrayList<a> filterPingAds(Context context, ArrayList list)
  {
    ArrayList<a> result = new ArrayList<a>();
    PackageManager packageManager = context.getPackageManager();
    for (int i = 0; i < list.size(); i++)
    {
      a ad = (a)list.get(i);
      try
      {
        packageManager.getPackageInfo(ad.e(), 0);
      }
      catch (PackageManager.NameNotFoundException e)
      {
        result.add(ad);
      }
    }
    return result;
  }

  /**
   * Both min and max can be returned.
   */
  public static int randomInt(int min, int max)
  {
    return min + random.nextInt(max - min + 1);
  }

  /**
   * An "exit" ad is loaded ahead in the caller's own activity and shown when the user leaves it;
   * every other placement shows as soon as it is loaded.
   */
  public static boolean shouldShowOnLoad(String adShow)
  {
    return !"exit".equals(adShow);
  }

  /**
   * Every placement but "exit" runs in the ad's own activity, which closes with the ad; for "exit"
   * the caller decides what closes.
   */
  public static boolean shouldCloseActivity(String adShow)
  {
    return !"exit".equals(adShow);
  }
}
