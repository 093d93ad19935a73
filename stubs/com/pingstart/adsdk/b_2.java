// Stand-in for the PingStart ad SDK, which no registry here serves: not the service itself.
package com.pingstart.adsdk;

import java.util.ArrayList;

/**
 * Hears how a load ended. The SDK calls onLoadError and onLoadSucceeded; a caller may implement
 * those or their short names a() and a(ArrayList).
 */
public interface b_2
{
  default void a()
  {
  }

  default void a(ArrayList list)
  {
  }

  default void onLoadError()
  {
    a();
  }

  default void onLoadSucceeded(ArrayList list)
  {
    a(list);
  }
}
