package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import javax.microedition.lcdui.Image;

public class CouponScreen extends BaseScreen implements CommandListener2
{

  private TextItem couponText;

  private DisplayManager display;

  private UAHOY_MIDLET midlet;

  private AppContext user;

  private StringSettings dealInfo;

  private ProfileInfo session;

  private static ProfileCommand backCommand;

  private Image couponImage;

  private Item couponItem;

  public CouponScreen(String aTitle, UAHOY_MIDLET midlet, AppContext user,
      StringSettings dealInfo, ProfileInfo session, String couponType, String couponData,Image couponImage)
  {

    super(aTitle, UiStyles.mainScreen3);
    this.midlet = midlet;
    this.couponImage = couponImage;
    display = DisplayManager.getInstance(this.midlet);
    this.user = user;
    this.dealInfo = dealInfo;
    this.session = session;

    couponText = new TextItem("COUPON TEXT : ", couponData, 0);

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

      System.out.println("Deal Fields" + this.user.getNames());
      new ScanTypeMenu("Coupon", midlet, user, dealInfo, session);

    }
  }
}
