/*
 * Fetches a coupon on a background thread. It builds a request URL from the coupon type,
 * AppState.couponId and the form's email, and stores it on the form. It then reads that URL back
 * and sends it through ServerRequest under the tag "GetCoupon". A connection-error reply shows an
 * error alert, then nextScreen.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class CouponFetchThread extends Thread
{

  /**
   * Sent as the ctype query parameter.
   */
  private final int couponType;

  /**
   * Screen shown once the connection-error alert closes.
   */
  private final ScanTypeMenu nextScreen;

  /**
   * Supplies the email, midlet, context objects and display, and holds the built URL.
   */
  private final ScanTypeMenu couponForm;

  CouponFetchThread(ScanTypeMenu couponForm, int couponType,
      ScanTypeMenu nextScreen)
  {

    this.couponForm = couponForm;
    this.couponType = couponType;
    this.nextScreen = nextScreen;
  }

  public void run()
  {

    try
    {
      System.out.println("Enter Into MakeTry");
      System.out.println("CouponId" + ScanTypeMenu.getFirstName(couponForm));
      ScanTypeMenu.setCode(
          couponForm,
          ("http://user.coupons.example/app/couponFetch?ctype="
              + couponType
              + "&cstype=9&cid="
              + AppState.couponId
              + "&apv=1.1&&uid="+ScanTypeMenu.getEmail(couponForm)));

      ServerRequest request = new ServerRequest(
          ScanTypeMenu.getMidlet(couponForm), ScanTypeMenu.getDeals(couponForm), ScanTypeMenu.getLoginInfo(couponForm),
          ScanTypeMenu.getProfile(couponForm));
      System.out.println("****");
      String result = request.sendRequest(ScanTypeMenu.getCode(couponForm),
          ScanTypeMenu.getMidlet(couponForm), "GetCoupon");
      // Only this exact text, in any case, counts as a connection failure.
      if (result.equalsIgnoreCase("Please Check Ur PacketData Connection"))
      {
        TimedMessageAlert errorAlert = new TimedMessageAlert("Error",
            "Please Check Ur PacketData Connection", null, AlertType.ERROR);
        errorAlert.setTimeout(1000);
        ScanTypeMenu.getDisplay(couponForm).show(errorAlert, nextScreen);
      }
      System.out.println("-----");
    }
    catch (final Exception ex)
    {
    }
  }
}
