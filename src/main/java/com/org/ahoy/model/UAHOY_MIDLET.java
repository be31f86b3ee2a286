/*
 * Reads the saved city and login email from two record stores each time the app starts. With no
 * saved city it opens the city entry form; otherwise it sets AppState.state to 1 and hands the
 * first city record to a DealsSearchThread2 worker. Static accessors that take the midlet give
 * other classes the private deals context, login settings, profile, deals URL and stored email,
 * which the worker and screens share.
 */
package com.org.ahoy.model;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

import unnamed.AppContext;
import unnamed.AppState;
import unnamed.CityEntryForm;
import unnamed.DisplayManager;
import unnamed.DealsSearchThread2;
import unnamed.RecordStoreHelper;
import unnamed.ProfileInfo;
import unnamed.SessionReporter;
import unnamed.StringSettings;

public class UAHOY_MIDLET extends MIDlet {
  public DisplayManager display;

  private String emailId = "";

  private AppContext deals;
  private StringSettings loginInfo;
  private ProfileInfo profile;

  private String dealsUrl;
  private String response;
  private Thread worker;

  /**
   * The platform also calls startApp when the app resumes after a pause, so each resume creates
   * new context objects and reads the stores again.
   */
  protected void startApp() {
    display = DisplayManager.getInstance(this);

    SessionReporter.initialize(this, "YOUR_ANALYTICS_API_KEY");

    deals = new AppContext();
    loginInfo = new StringSettings();
    profile = new ProfileInfo();

    Vector record = getCityDataRecord();
    // An empty vector also comes back when reading the stores throws, so a store failure leads to
    // the city entry form as well.
    if (record.size() == 0) {
      new CityEntryForm("DEALAPP-CityEntry", this, deals, loginInfo,
          profile);
    } else {
      String locationId = record.elementAt(0).toString();
      System.out.println(locationId);
      AppState.state = 1;
      makeConnection(locationId, this);
    }
  }

  /**
   * Runs the destroy cleanup before notifyDestroyed, because the platform does not call destroyApp
   * when the MIDlet ends itself this way.
   */
  public void exitApp() throws MIDletStateChangeException {
      destroyApp(true);
      notifyDestroyed();
  }

  protected void pauseApp() {
    SessionReporter.onPause();
  }

  protected void destroyApp(boolean unconditional) {
    SessionReporter.onDestroy();
  }

  /**
   * Returns every record of the city store and, as a side effect, sets emailId from the first
   * login-store record. A RecordStoreException is printed, and the method then returns whatever it
   * had read before the failure, possibly nothing.
   */
  private Vector getCityDataRecord() {
    RecordStoreHelper rs = new RecordStoreHelper();
    RecordStore store;
    RecordStore rsLogInStatus;

    Vector serializedData = new Vector();
    Vector logInEmail = new Vector();

    try {
      store = rs.openStore("Uahoy City Select Name");
      rsLogInStatus = rs.openStore("Uahoy Login Email");

      System.out.println("Record Name : " + store.getName());

      if (store != null) {
        serializedData = rs.readRecords(store);
        System.out.println("Before Data Send : " + serializedData);
      }

      if (rsLogInStatus != null) {
        logInEmail = rs.readRecords(rsLogInStatus);

        if (logInEmail.size() > 0) {
          // When the login store is empty, emailId keeps its previous value, which starts as "".
          emailId = (String) logInEmail.elementAt(0);
        }

        System.out.println("EMAIL in RMS : " + logInEmail);
      }

      rs.closeStore(store);
      rs.closeStore(rsLogInStatus);
    } catch (RecordStoreFullException e) {
      e.printStackTrace();
    } catch (RecordStoreNotFoundException e) {
      e.printStackTrace();
    } catch (RecordStoreException e) {
      e.printStackTrace();
    }

    return serializedData;
  }

  /**
   * Runs the search on its own thread so that startApp returns without waiting on the network.
   * Each call starts a new worker and replaces the stored reference.
   */
  public void makeConnection(String locationId, UAHOY_MIDLET midlet) {
      
    worker = new DealsSearchThread2(this, locationId, midlet);
    worker.start();

  }

  public static String getUid(UAHOY_MIDLET midlet) {
    return midlet.emailId;
  }

  /**
   * Returns the value it just assigned.
   */
  public static String setDealsUrl(UAHOY_MIDLET midlet, String value) {
    return midlet.dealsUrl = value;
  }

  public static String getDealsUrl(UAHOY_MIDLET midlet) {
    return midlet.dealsUrl;
  }

  public static AppContext getDeals(UAHOY_MIDLET midlet) {
    return midlet.deals;
  }

  public static StringSettings getLoginInfo(UAHOY_MIDLET midlet) {
    return midlet.loginInfo;
  }

  public static ProfileInfo getProfile(UAHOY_MIDLET midlet) {
    return midlet.profile;
  }

  public static AppContext setDeals(UAHOY_MIDLET midlet, AppContext value) {
    return midlet.deals = value;
  }
}
