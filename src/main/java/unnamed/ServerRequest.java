/*
 * Runs one HTTP request per sendRequest call and turns the response into a short status string for
 * the caller. The command name picks both the method, POST only for "Add New Deal", and the branch
 * that reads the body. Most branches feed the body to a kXML pull parser from parserFor, whose
 * handlers leave their results in AppState static fields or in the objects exposed by the getters.
 * Some branches show alerts or screens themselves. writeRms and clearRms keep each login or city
 * value as a store holding one record.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ServerRequest
{

    private UAHOY_MIDLET midlet;
    private DisplayManager navigator;
    private DealsXmlParser dealParser;
    private AppContext appState;
    private ProfileInfo profile;
    private StringSettings loginInfo;
    private ProfileXmlParser loginParser;
    private ForgotPasswordParser forgotPasswordParser;
    private ChangePasswordParser changePasswordParser;
    private LogoutParser logoutParser;
    private ProfileXmlParser2 profileParser;
    private StatusXmlHandler profileChangeParser;
    private DealXmlHandler addDealParser;
    private RegisterParser registerParser;
    /**
     * Set only for the "1deal" command, to that command without its first character.
     */
    private String command;
    /**
     * Body stream of the current response; branches read and close it, and the cleanup after
     * dispatch closes it again.
     */
    public InputStream input = null;
    private HttpConnection connection;
    DataInputStream dataInput = null;
    private WaitScreen busyScreen;
    /**
     * Value returned by sendRequest. A branch that sets nothing returns whatever was left from an
     * earlier call, which is empty for a new object.
     */
    private String message = "";
    /**
     * When it equals "LocationDeal" ignoring case, the deal branch uses the location-aware parser
     * constructor.
     */
    private String location = "";
    /**
     * Not reset per call, so after a failed open it keeps its previous value; for a new object it
     * stays 0 and all response handling is skipped.
     */
    private int responseCode = 0;
    /**
     * Used by flows that need the login and profile objects; location stays empty.
     */
    public ServerRequest(UAHOY_MIDLET midlet,
            AppContext appState, StringSettings loginInfo, ProfileInfo profile)
    {
        this.midlet = midlet;
        this.appState = appState;
        this.loginInfo = loginInfo;
        this.profile = profile;

        navigator = DisplayManager.getInstance(this.midlet);
    }

    /**
     * Used for deal lookups tied to a place; login and profile objects stay null here.
     */
    public ServerRequest(UAHOY_MIDLET midlet,
            AppContext appState, String location)
    {
        this.midlet = midlet;
        this.appState = appState;
        this.location = location;

        navigator = DisplayManager.getInstance(this.midlet);
    }

    /**
     * Blocks until the response is handled. The midlet and navigator given here replace those from
     * the constructor, and a new WaitScreen is made for every call.
     */
    public String sendRequest(String url, UAHOY_MIDLET midlet,
            String cmd)
    {
     
         System.out.println("In SENDURLCONN");
        this.midlet = midlet;
        System.out.println("***");
        navigator = DisplayManager.getInstance(midlet);
        System.out.println("****");
        busyScreen = new WaitScreen(midlet);
        // "1deal" marks a place-based deal request: location is forced to "LocationDeal" and the
        // command becomes "deal" (characters 1 to end), so the deal branch below handles it.
        if (cmd.equalsIgnoreCase("1deal"))
        {
            location = "LocationDeal";
        }
        if (cmd.equalsIgnoreCase("1deal"))
        {
            command = cmd.substring(1, cmd.length());
            cmd = command;
            System.out.println("Command" + command);

        }

        System.out.println("URL" + url);
     
        try
        {
            System.out.println("********");
            connection = (HttpConnection) Connector.open(url);
            // Only adding a deal posts; every other command uses the connection's default method.
            if (cmd.equalsIgnoreCase("Add New Deal"))
            {
                System.out.println("Enter Into POST Method");
                connection.setRequestMethod(HttpConnection.POST);
            }

            // Opening the input stream sends the request, so the response code is read only after
            // it.
            input = connection.openInputStream();
            System.out.println("---------");
           
            responseCode = connection.getResponseCode();
            
            System.out.println("RC" + responseCode);
        } 
        catch (Exception e)
        {
            // Any failure up to here sets the connection hint as the result and stops the wait
            // screen; the branches below are then skipped unless an earlier call left the code at
            // 200.
            e.printStackTrace();

            message = "Please Check Ur PacketData Connection";
            busyScreen.cancelAutoAdvance();

        }

        // Non-200 responses fall straight through to cleanup with message unchanged and the wait
        // screen still running.
        if (responseCode == HttpConnection.HTTP_OK)
        {
            String contentType = connection.getType();
            System.out.println("Type" + contentType);

            System.out.println("Print Normal Command" + cmd);
            System.out.println("Print This Command" + command);

            if (cmd == "deal")
                System.out.println("Success");
            try
            {
                if (cmd.equalsIgnoreCase("deal"))
                {
                    System.out.println("In CMD_DEAL1");

                    // The location may come from the constructor or from the "1deal" prefix above.
                    if (location.equalsIgnoreCase("LocationDeal"))
                    {
                        dealParser = new DealsXmlParser(appState, location);
                    } 
                    else
                    {
                        System.out.println("In Else");
                        dealParser = new DealsXmlParser(appState);
                    }
                    System.out.println("In CMD_DEAL2");
                    InputStreamReader reader = new InputStreamReader(input);
                    System.out.println("After Reader in CMD_DEAL");
                    XmlPullParser xpp = parserFor(reader);
                    System.out.println("After PullParser");
                    // The parser returns the context that replaces appState, so getAppState
                    // reflects this response.
                    appState = dealParser.loadXml(xpp);
                    System.out.println("After PullParser1");
                    input.close();
                    System.out.println("After Input Close");
                    connection.close();
                    System.out.println("Before Canvas Stop");
                  
                    busyScreen.cancelAutoAdvance();
                    System.out.println("After Canvas Stop");

                    // Status "0" means the deals loaded; the current AppState location is then
                    // saved as the chosen city.
                    if (appState.getStatusCode().equalsIgnoreCase("0"))
                    {

                        writeRms("Uahoy City Select Name",
                                AppState.location);

                                System.out.println("After InsertDataIntoRMS");
                        System.out.println("After Canvas");
                        System.out.println("After HttpClose");
                         message = "Success";
                    } 
                    else
                    {

                        message = "Failure";
                    }
                }
                if (cmd == "login")
                {
                    System.out.println("" + "Input2" + input);

                    busyScreen.cancelAutoAdvance();


                    InputStreamReader reader = new InputStreamReader(input);

                    XmlPullParser xpp = parserFor(reader);

                    loginParser = new ProfileXmlParser();

                    loginInfo = loginParser.loadXml(xpp);

                    input.close();

                    connection.close();



                    System.out.println("AuthDesc" + loginInfo.getAuthDescription());

                    // The outcome is chosen by the start of the server's description text. Any
                    // other description leaves message untouched.
                    if (loginInfo.getAuthDescription().startsWith("UserId or Password not correct"))
                    {

                        message = "Loginfailed";

                    } 
                    else if (loginInfo.getAuthDescription().startsWith("LOGIN SUCCESS"))
                    {
                        try
                        {
                            System.out.println("................Login Success................");
                            // the session token itself is not written to the log
                            System.out.println("TokenId-EmailId-FirstName-LastName" + "****" + "-" + loginInfo.getEmail() + "-" + loginInfo.getFirstName() + "-" + loginInfo.getLastName());
                            // The login flag is set before persisting. If a write throws, the flag
                            // is cleared again and message is not set to LoginSuccess.
                            AppState.loggedIn = true;
                            writeRms("Uahoy Login Email", loginInfo.getEmail());
                            writeRms("Uahoy Login TokenId",loginInfo.getTokenId());
                            writeRms("Uahoy Login FirstName",
                                    loginInfo.getFirstName());
                            writeRms("Uahoy Login LastName",
                                    loginInfo.getLastName());
                            message = "LoginSuccess";

                        } catch (Exception ex)
                        {
                            AppState.loggedIn = false;
                        }
                    }

                }

                if (cmd == "GetCoupon")
                {
                    System.out.println("Enter Into CMD_COUPON");


                    // Only HTML and PNG coupons are shown; other content types are read no further
                    // and just closed.
                    if (contentType.startsWith("text/html"))
                    {
                        System.out.println("Enter here");


                        busyScreen.cancelAutoAdvance();
                        System.out.println("Enter Into CMD_Coupon");
                        StringBuffer body = new StringBuffer();
                       
                        // The body is decoded as ISO-8859-1 unless the Content-Type header
                        // mentions UTF-8 in any letter case.
                        String enc = "ISO-8859-1";
                        String contentTypeHeader = connection.getHeaderField("Content-Type");
                        if (contentTypeHeader != null && contentTypeHeader.toUpperCase().indexOf("UTF-8") != -1)
                        {
                            enc = "UTF-8";
                        }
                        InputStreamReader ir = new InputStreamReader(input, enc);

                        int ch;
                        // Read one char at a time until end of stream, so the whole page is held
                        // in memory before the screen is built.
                        while ((ch = ir.read()) != -1)
                        {
                            body.append((char) ch);
                        }
                         String Result = body.toString();
                        System.out.println("Result"+ Result);
                            System.out.println("*****Result Of hchResult******" + Result);
                           System.out.println("*****hchResult.length()******" +  Result.length());
                           System.out.println("*****hchResult.toString().length()******" +  Result.toString().length());
                           System.out.println("*****hchResult.toString().trim().length()*****" +  Result.toString().trim().length());
                           System.out.println("Id In HTTP  " + appState.getId());
                           busyScreen.cancelAutoAdvance(); 
                            // The coupon screen is given the text and no image; the PNG case below
                            // does the reverse.
                            new CouponScreen("CouponDisplay", midlet,  appState, loginInfo, profile, "text/html", Result,null);
                           
                      

                    }
                    if (contentType.equalsIgnoreCase("image/png"))
                    {
                        System.out.println("*****");
                        Image image = null;

                        System.out.println("*****-----");

                        dataInput = new DataInputStream(input);

                        ByteArrayOutputStream imageBytes = new ByteArrayOutputStream();
                        // Copied in chunks of up to 1024 bytes until end of stream, because the
                        // image is decoded from one complete byte array.
                        byte[] chunk = new byte[1024];
                        int read;
                        while ((read = dataInput.read(chunk)) != -1)
                        {
                            imageBytes.write(chunk, 0, read);
                        }
                        byte[] raw = imageBytes.toByteArray();

                         System.out.println("*****-----&&&&");

                        image = Image.createImage(raw, 0, raw.length);

                        busyScreen.cancelAutoAdvance();
                        new CouponScreen("CouponDisplay", midlet, appState, loginInfo, profile, "image/png", null, image);

                      
                    }
                    
                    input.close();
                    connection.close();
                }
                if(cmd ==  "Forget Password")
                {
                    busyScreen.cancelAutoAdvance();
                    forgotPasswordParser = new ForgotPasswordParser();

                    InputStreamReader is = new InputStreamReader(input);

                    // cretae XMLPullreader
                    XmlPullParser reader = parserFor(is);

                    // start loading the response
                    forgotPasswordParser.parse(reader);

                    input.close();

                    connection.close();

                  
                    // Both outcomes show an alert and then return to a new login screen; message
                    // is not set by this branch.
                    if(AppState.forgotPasswordStatus.equalsIgnoreCase("SUCCESS"))
                    {
                                                System.out.println("Password successfully reset and sent to your E-mail &nbsp;");
                                                TimedMessageAlert alert = new TimedMessageAlert("Message", "Password successfully reset and sent to your E-mail", null, AlertType.INFO);
                                                navigator.show(alert,new LoginScreen("UserLogin", midlet, appState, loginInfo, profile));

                    }
                    else
                    {
                            System.out.println("incorrect user id");
                            TimedMessageAlert alert = new TimedMessageAlert("Error", "Incorrect User Id", null, AlertType.ERROR);
                            navigator.show(alert,new LoginScreen("UserLogin", midlet, appState, loginInfo, profile));

                    }

                }
                 if(cmd ==  "DealLike")
                 {
                     System.out.println("Input" + input);
                     StringBuffer body = new StringBuffer();
                    
                     String enc = "ISO-8859-1";
                     String contentTypeHeader = connection.getHeaderField("Content-Type");
                     if (contentTypeHeader != null && contentTypeHeader.toUpperCase().indexOf("UTF-8") != -1)
                     {
                      enc = "UTF-8";
                     }
                     InputStreamReader ir = new InputStreamReader(input, enc);
                     
                    
                     int ch;
                     while ((ch = ir.read()) != -1) {
                         body.append((char) ch);
                     }
                     String result = body.toString();
                     System.out.println("Result"+ result);

                     busyScreen.cancelAutoAdvance();
                    
                     ir.close();
                     input.close();
                     connection.close();
                     // A body of "0" means the user already liked the deal; any other body is
                     // shown as the like count. Both return to the details of
                     // AppState.selectedDeal.
                     if(result.equalsIgnoreCase("0"))
                     {
                          TimedMessageAlert alert = new TimedMessageAlert("Error","You have already Liked this deal", null, AlertType.INFO);
                          navigator.show(alert, new DealDetailScreen("Details", midlet, appState, loginInfo, profile, AppState.selectedDeal));
                     }
                     else
                     {
                         TimedMessageAlert alert = new TimedMessageAlert("LIKES", "Total Number Of Likes : " + result, null, AlertType.INFO);
                         navigator.show(alert, new DealDetailScreen("Details", midlet, appState, loginInfo, profile, AppState.selectedDeal));

                     }
                 }
                if(cmd ==  "Logout")
                {
                    busyScreen.cancelAutoAdvance();
                    InputStreamReader is = new InputStreamReader(input);

                    // cretae XMLPullreader
                    XmlPullParser reader = parserFor(is);

                    logoutParser = new LogoutParser();

                    // start loading the response
                    logoutParser.parse(reader);

                    input.close();

                    connection.close();

                    

                    if(AppState.logoutStatus.equalsIgnoreCase("SUCCESS"))
                    {
                        try
                        {
                            
                            // The in-memory session is cleared before the stored login values, so
                            // a failing store step still leaves the app logged out in memory.
                            AppState.selectedDeal = null;
                            AppState.loginTokenId = null;          
                            // clearRms handles record store errors itself, so the catch below only
                            // sees other exceptions, and then message stays unset.
                            clearRms("Uahoy Login Email");
                            clearRms("Uahoy Login FirstName");
                            clearRms("Uahoy Login LastName");
                            clearRms("Uahoy Login TokenId");
                            message = "Success";
                        }
                        catch(Exception e)
                        {
                            System.out.println("Exception in Close RMS Try Block" +e);
                        }
                    }
                    else
                    {
                        message = "Failure";
                    }

                }
                 if (cmd == "Change Password") 
                {
                    busyScreen.cancelAutoAdvance();
                    System.out.println( "Input" + input);
                    InputStreamReader is = new InputStreamReader(input);
                    XmlPullParser reader = parserFor(is);
                    changePasswordParser = new ChangePasswordParser();
                    changePasswordParser.parse(reader);
                    input.close();
                    connection.close();

                    // "0" is success and "513" is a wrong old password; any other status is a
                    // general failure.
                    if (AppState.changePasswordStatus.equalsIgnoreCase("0")) 
                    {
                        message = "Success";
                    } 
                    else if (AppState.changePasswordStatus.equalsIgnoreCase("513")) 
                    {
                        message = "Incorrect OldPassword";
                    } 
                    else 
                    {
                        message = "Failure";
                        System.out.print(AppState.errorMessage);
                    }
                    
                }
                 if(cmd ==  "Profile View")
                {
                    busyScreen.cancelAutoAdvance();
                    InputStreamReader is = new InputStreamReader(input);

                    XmlPullParser reader = parserFor(is);

                    profileParser = new ProfileXmlParser2();
                    
                    // The empty profile is replaced at once by the parser's result, which
                    // getProfile then returns.
                    profile = new ProfileInfo();
                    profile = profileParser.parse(reader);
                    input.close();
                    connection.close();
                    System.out.println("After LoadXML");

                    System.out.println("PF GETEMAIL" + profile.getEmail());
                    // A profile with no email, missing or empty, counts as not found.
                    if (profile.getEmail() == null || profile.getEmail().length() == 0)
                    {
                        message = "UnSuccess";
                    }
                     
                   else
                    {
                     message = "Success";
                   
                    }
                }
                if (cmd == "Profile Change")
                {
                    busyScreen.cancelAutoAdvance();
                    InputStreamReader is = new InputStreamReader(input);
                    XmlPullParser reader = parserFor(is);
                    profileChangeParser = new StatusXmlHandler();

                    profileChangeParser.parse(reader);
                    input.close();
                    System.out.println("After Load XML");
                    connection.close();
                    // An update status other than "0" is a refused update.
                    if (AppState.profileUpdateResult.equalsIgnoreCase("0")) 
                    {
                        System.out.print("Profile Updated Successfully");
                        message = "Success";
                    } 
                    else
                    {
                        System.out.print(AppState.errorMessage);
                        message = "Failure";
                        System.out.print("Try Again");
                    }
                }

                if (cmd == "Add New Deal")
                {
                    busyScreen.cancelAutoAdvance();
                    System.out.println("Input" + input);
                    addDealParser = new DealXmlHandler();
                    InputStreamReader is = new InputStreamReader(input);
                    XmlPullParser reader = parserFor(is);
                    addDealParser.loadXml(reader);
                    connection.close();

                    // The parser's result is compared ignoring case; anything but "Success" is a
                    // failure.
                    if (AppState.addDealResult.equalsIgnoreCase("Success")) 
                    {
                        message = "Success";
                    } 
                    else 
                    {
                        message = "Failure";
                    }
                }
                if (cmd == "register")
                {

                    InputStreamReader is = new InputStreamReader(input);

                    XmlPullParser reader = parserFor(is);

                    registerParser = new RegisterParser();
                    registerParser.parse(reader);
                    // Unlike other branches, the wait screen is stopped only after parsing here. A
                    // result matching none of the prefixes below leaves message unchanged.
                    System.out.println("Register Display" + AppState.registerResult.toString());
                    busyScreen.cancelAutoAdvance();
                    


                    if(AppState.registerResult.startsWith("Invalid Email-Id"))
                    {
                        message = "Invalid Email-Id";
                    }
                    else if(AppState.registerResult.startsWith("Invalid Mobile Number"))
                    {
                    message = "Invalid Mobile Number";
                    }
                    else if(AppState.registerResult.startsWith("User already exist. Please try with different Email-ID"))
                    {
                         message = "User Exists Different Email";
                    }
                    else if(AppState.registerResult.startsWith("User already exist. Please try with different Mobile number !"))
                    {
                      message = "User Exists Different Mobile";
                    }
                    else if(AppState.registerResult.startsWith("Invalid year of Birth"))
                    {
                        message = "Invalid year of Birth";
                    }

                    else if(AppState.registerResult.startsWith("Registration successful"))
                    {
                        message = "Successfull";
                    }

                }
            } 
            catch (Exception e)
            {
                e.printStackTrace();

               // Any failure while reading or parsing a 200 response becomes a warning alert with
               // the exception text. message keeps whatever the branch had set before the failure.
               TimedMessageAlert alert = new TimedMessageAlert("Exception", e.toString(), null, AlertType.WARNING);
               navigator.show(alert);
               busyScreen.cancelAutoAdvance();

            }
        }

        // the stream and the connection are closed whatever the outcome
        try
        {
            // Exceptions from closing twice or from a connection that never opened are ignored
            // here, so cleanup never changes the returned message.
            if (input != null) input.close();
            if (connection != null) connection.close();
        }
        catch (Exception e)
        {
        }
        System.out.println("Response" + message);
            return message;
    }

    public ProfileInfo getProfile()
    {
        return profile;
    }

    /**
     * @return the loginInfo
     */
    public StringSettings getLoginInfo()
    {

        return loginInfo;
    }

    /**
     * @return the appState
     */
    public AppContext getAppState()
    {

        return appState;
    }


    /**
     * Keeps one value per named store: an empty value writes nothing and keeps the old record, and
     * a store that already has records is deleted and reopened so only the new record remains.
     * Record store errors are printed, not thrown.
     */
    public static void writeRms(String name, String data)
    {
        System.out.println("Rms is in Writing process "+name);
        RecordStoreHelper helper = new RecordStoreHelper();
        try 
        {
           if(data.length() > 0) 
           {
                RecordStore rs = helper.open(name);
                if (rs.getNumRecords() > 0) 
                {
                    helper.close(rs);
                    helper.deleteStore(name);
                    rs = helper.open(name);
                }
                // The value is stored as the bytes of the platform default encoding, so readers
                // must decode it the same way.
                helper.writeRecord(rs, data.getBytes());
                helper.close(rs);
           }
                
        } 
        catch (RecordStoreFullException e) 
        {
            e.printStackTrace();
        } 
        catch (RecordStoreNotFoundException e) 
        {
            e.printStackTrace();
        } 
        catch (RecordStoreException e) 
        {
            e.printStackTrace();
        } 
    }


    /**
     * The store is deleted only when it holds at least one record, else it is closed. Record store errors are
     * printed, not thrown.
     */
    public static void clearRms(String name)
    {
        System.out.println("In Close RMS" +name);
         RecordStoreHelper helper = new RecordStoreHelper();
        try 
        {
            RecordStore rs = helper.open(name);
            if (rs.getNumRecords() > 0) 
            {
                 helper.close(rs);
                 helper.deleteStore(name);
            }
            else
            {
                 helper.close(rs);
            }
        } 
        catch (RecordStoreFullException e) 
        {
            e.printStackTrace();
        } 
        catch (RecordStoreNotFoundException e) 
        {
            e.printStackTrace();
        } 
        catch (RecordStoreException e) 
        {
            e.printStackTrace();
        } 
    }

    /** A pull parser over one response body. */
    static XmlPullParser parserFor(Reader reader) throws XmlPullParserException
    {
        XmlPullParser parser = new KXmlParser();
        // The reader is not closed here; each caller closes the underlying stream after parsing.
        parser.setInput(reader);
        return parser;
    }
}
