/*
 * Sends a change-password request on a background thread and picks the next screen from the reply.
 * It builds the URL from the owner's token id and both passwords, stores it on the owning
 * ChangePasswordScreen, and sends it with a ServerRequest built from the owner's midlet, deals,
 * login info and profile. "Success" leads to an AccountMenuScreen. "Incorrect OldPassword" and any
 * other reply each lead to a new ChangePasswordScreen, with their own messages. Each alert is
 * given a 1000 ms timeout and is shown ahead of its next screen. An exception ends the thread with
 * no change on screen.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class PasswordChangeThread extends Thread {
   private final String oldPassword;
   private final String newPassword;
   private final ChangePasswordScreen owner;

   PasswordChangeThread(ChangePasswordScreen owner, String oldPassword, String newPassword) {
      this.owner = owner;
      this.oldPassword = oldPassword;
      this.newPassword = newPassword;
   }

   public void run() {
      try {
         System.out.println("Enter Into MakeTry");
         // Both passwords are encoded before they go into the query string, so characters such as
         // '&' or '=' cannot split the parameters.
         ChangePasswordScreen.setRequestUrl(this.owner, "http://service.example/service/comm.mx?apv=1.1&sid=cpwd&tid=" + ChangePasswordScreen.getTokenId(this.owner) + "&opwd=" + RegisterThread.encode(this.oldPassword) + "&npwd=" + RegisterThread.encode(this.newPassword));
         ServerRequest request = new ServerRequest(ChangePasswordScreen.getMidlet(this.owner), ChangePasswordScreen.getDeals(this.owner), ChangePasswordScreen.getLoginInfo(this.owner), ChangePasswordScreen.getProfile(this.owner));
         System.out.println("****");
         String result = request.sendRequest(ChangePasswordScreen.getRequestUrl(this.owner), ChangePasswordScreen.getMidlet(this.owner), "Change Password");
         if (result.equalsIgnoreCase("Success")) {
            System.out.print("Successfully Password Changed");
            TimedMessageAlert successAlert = new TimedMessageAlert("Error", "Successfully Password Changed", null, AlertType.ERROR);
            successAlert.setTimeout(1000);
            AccountMenuScreen settingsScreen = new AccountMenuScreen("Settings", ChangePasswordScreen.getMidlet(this.owner), ChangePasswordScreen.getDeals(this.owner), ChangePasswordScreen.getLoginInfo(this.owner), ChangePasswordScreen.getProfile(this.owner));
            ChangePasswordScreen.getDisplay(this.owner).show(successAlert, settingsScreen);
         } else if (result.equalsIgnoreCase("Incorrect OldPassword")) {
            TimedMessageAlert wrongPasswordAlert = new TimedMessageAlert("Error", "Incorrect OldPassword", null, AlertType.ERROR);
            wrongPasswordAlert.setTimeout(1000);
            // A new ChangePasswordScreen is built with the owner's shared objects instead of
            // showing the owner again.
            ChangePasswordScreen retryScreen = new ChangePasswordScreen("Change Password", ChangePasswordScreen.getMidlet(this.owner), ChangePasswordScreen.getDeals(this.owner), ChangePasswordScreen.getLoginInfo(this.owner), ChangePasswordScreen.getProfile(this.owner));
            ChangePasswordScreen.getDisplay(this.owner).show(wrongPasswordAlert, retryScreen);
         } else {
            TimedMessageAlert retryAlert = new TimedMessageAlert("Error", "Please Try Again", null, AlertType.ERROR);
            retryAlert.setTimeout(1000);
            ChangePasswordScreen retryScreen = new ChangePasswordScreen("Change Password", ChangePasswordScreen.getMidlet(this.owner), ChangePasswordScreen.getDeals(this.owner), ChangePasswordScreen.getLoginInfo(this.owner), ChangePasswordScreen.getProfile(this.owner));
            ChangePasswordScreen.getDisplay(this.owner).show(retryAlert, retryScreen);
         }

         System.out.println("-----");
      } catch (Exception e) {
      }

   }
}
