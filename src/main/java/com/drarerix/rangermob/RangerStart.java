package com.drarerix.rangermob;

/**
 * Holds the listener through which the library's caller hears what its ads do.
 */
public class RangerStart
{
  public static AdsListener adsListener;

  /**
   * Implemented by the library's caller. adShow names the placement; param is what the caller
   * handed in with the ad.
   */
  public interface AdsListener
  {
    void OnOpendListener(String adShow, String param);

    void OnDismissListener(String adShow, String param);

    void OnFailedListener(String adShow, String param, String reason);
  }
}
