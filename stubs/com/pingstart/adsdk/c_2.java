// Stand-in for the PingStart ad SDK, which no registry here serves: not the service itself.
package com.pingstart.adsdk;

import android.content.Context;

import com.pingstart.adsdk.a.a;

import java.util.ArrayList;

/**
 * One ad slot. It serves the ads of inventory, which only a test fills; nothing is fetched.
 */
public class c_2
{
  public static final ArrayList<a> inventory = new ArrayList<a>();
  private final Context context;
  private ArrayList<a> loaded;

  public c_2(Context context, int publisherId, int slotId)
  {
    this.context = context;
  }

  public void a(b_2 listener)
  {
    if (inventory.isEmpty())
    {
      listener.a();
      return;
    }
    this.loaded = new ArrayList<a>(inventory);
    listener.a(this.loaded);
  }

  /**
   * Shows the SDK's own ad: the first one loaded opens as a click.
   */
  public void a(a_2 listener)
  {
    if ((this.loaded == null) || this.loaded.isEmpty())
      listener.b();
    else
      this.loaded.get(0).a(this.context, listener);
  }
}
