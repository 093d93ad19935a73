// Stand-in for the PingStart ad SDK, which no registry here serves: not the service itself.
package com.pingstart.adsdk;

import java.util.ArrayList;

/**
 * Hears how a load ended: a() on an error, a(ArrayList) with the ads loaded.
 */
public interface b_2
{
  void a();

  void a(ArrayList list);
}
