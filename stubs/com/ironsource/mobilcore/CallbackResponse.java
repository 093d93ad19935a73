// Stand-in for the mobileCore offer-wall SDK, which no registry here serves: not the service itself.
package com.ironsource.mobilcore;

/**
 * Hears how an offer wall ended.
 */
public interface CallbackResponse
{
  void onConfirmation(TYPE type);

  enum TYPE
  {
    OFFERWALL_ALREADY_SHOWING, OFFERWALL_BACK, OFFERWALL_QUIT, OFFERWALL_NO_CONNECTION, OFFERWALL_SHOW_ERROR
  }
}
