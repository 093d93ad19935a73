// Stand-in for the PingStart ad SDK, which no registry here serves: not the service itself.
package com.pingstart.adsdk;

/**
 * Hears what a shown ad did. The SDK calls onAdsClicked and onError; a caller may implement
 * those or their short names a and b.
 */
public interface a_2
{
  default void a()
  {
  }

  default void b()
  {
  }

  default void onAdsClicked()
  {
    a();
  }

  default void onError()
  {
    b();
  }
}
