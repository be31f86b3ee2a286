/*
 * Shows one fetched coupon as a text item or as an image, chosen by its content type. A BACK
 * command leaves by building a new ScanTypeMenu from the same context objects. The constructor
 * registers itself as command listener and puts itself on the display.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import javax.microedition.lcdui.Image;

public class CouponScreen extends BaseScreen implements CommandListener2
{

  private TextItem couponText;

  private DisplayManager display;

  private UAHOY_MIDLET midlet;

  private AppContext deals;

  private StringSettings loginInfo;

  private ProfileInfo userProfile;

  /**
   * Static, so each new CouponScreen replaces it, and onCommand compares against the latest one.
   */
  private static ProfileCommand backCommand;

  private Image couponImage;

  private Item couponItem;

  public CouponScreen(String title, UAHOY_MIDLET midlet, AppContext deals,
      StringSettings loginInfo, ProfileInfo userProfile, String couponType, String couponData,Image couponImage)
  {

    super(title, UiStyles.mainScreen3);
    this.midlet = midlet;
    this.couponImage = couponImage;
    display = DisplayManager.getInstance(this.midlet);
    this.deals = deals;
    this.loginInfo = loginInfo;
    this.userProfile = userProfile;

    couponText = new TextItem("COUPON TEXT : ", couponData, 0);

    // Only "text/html" and "image/png" add an item, so any other type leaves the screen holding
    // just the BACK command.
    if(couponType == "text/html")
    {
      this.addItem(couponText);
    }
    if(couponType == "image/png")
    {
      System.out.println("Enter Into Image Coupon Type");
      couponItem = new ImageItem2(null, this.couponImage, 0, null);
      this.addItem(couponItem);
    }

    backCommand = new ProfileCommand("BACK", 2, 0);
    addCommand(backCommand);
    setCommandListener(this);
    display.show(this);
  }

  public void onCommand(ProfileCommand command, SizeChangeListener sizeList)
  {

    if (command == this.backCommand)
    {

      System.out.println("Deal Fields" + this.deals.getNames());
      // No reference to the new menu is kept here; navigation depends on building it.
      new ScanTypeMenu("Coupon", midlet, deals, loginInfo, userProfile);

    }
  }
}
