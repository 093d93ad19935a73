// Stand-in for the PingStart ad SDK, which no registry here serves: not the service itself.
package com.pingstart.adsdk;

/**
 * Hears what a shown ad did: a on a click, b on an error.
 */
public interface a_2
{
  void a();

  void b();
}
