// Stand-in for the PingStart ad SDK, which no registry here serves: not the service itself.
package com.pingstart.adsdk.a;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pingstart.adsdk.a_2;

/**
 * One ad: an app to install from the market.
 */
public class a
{
  private final double rating;
  private final String title;
  private final String description;
  private final String iconUrl;
  private final String packageName;

  public a(double rating, String title, String description, String iconUrl, String packageName)
  {
    this.rating = rating;
    this.title = title;
    this.description = description;
    this.iconUrl = iconUrl;
    this.packageName = packageName;
  }

  public double a()
  {
    return this.rating;
  }

  public String b()
  {
    return this.title;
  }

  public String c()
  {
    return this.description;
  }

  public String d()
  {
    return this.iconUrl;
  }

  public String e()
  {
    return this.packageName;
  }

  /**
   * Opens the app's market page and reports the click, or the error when nothing can open it.
   */
  public void a(Context context, a_2 listener)
  {
    try
    {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.packageName)));
      listener.a();
    }
    catch (ActivityNotFoundException e)
    {
      listener.b();
    }
  }
}
