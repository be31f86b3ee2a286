/*
 * Runs one login attempt on its own thread and moves the app on from its result. run builds a
 * request from the encoded user id and password, stores it on the owner screen, and sends it
 * through a ServerRequest built from the owner's shared objects. A connection-error reply shows an
 * error alert, "LoginSuccess" loads the saved city and starts registration, and any other reply
 * shows an authentication alert and opens a new LoginScreen.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class LoginTask extends Thread {

	    private final String userId;
	private final String userPassword;	   											
	/**
	 * Screen shown after the connection-error alert and after the exception alert, and handed on
	 * to startRegisterTask.
	 */
	private final LoginScreen2 listener;
	private final LoginScreen2 owner;

	LoginTask(LoginScreen2 owner,String userId, String userPassword,										
                LoginScreen2 listener) {
	        this.userId = userId;
	        this.userPassword = userPassword;	        		        
	        this.listener = listener;
	        this.owner = owner; 
	    }

	    public void run() {
	        try {	                       
	            System.out.println("Enter Into MakeTry");

	            // The request is stored on the owner first, because the send below reads it back
	            // through getUserName.
	            LoginScreen2.setUserName(owner, "http://dealhub.example/dealhub/comm.mx?apv=1.1&sid=auth&userid="+RegisterThread.encode(userId)+"&passwd="+RegisterThread.encode(userPassword));
	            ServerRequest server = new ServerRequest(LoginScreen2.getMidlet(owner),LoginScreen2.getDeals(owner),LoginScreen2.getLoginInfo(owner),LoginScreen2.getProfile(owner));
				// Raised before the blocking send, so other code can see that a login is under
				// way.
				AppState.loginPending = true;
				System.out.println("****");
				String result = server.sendRequest(LoginScreen2.getUserName(owner),LoginScreen2.getMidlet(owner),"login");
		    	
				// The reply is matched ignoring case; a null reply would throw here and end up in
				// the catch block below.
				if(result.equalsIgnoreCase("Please Check Ur PacketData Connection")){
					TimedMessageAlert alert = new TimedMessageAlert(
						     "Error","Please Check Ur PacketData Connection",null,AlertType.ERROR);
						alert.setTimeout(1000);
						LoginScreen2.getDisplay(owner).show(alert,listener);
				}else{	    		
		    	
		    		if(result.equalsIgnoreCase("LoginSuccess")){

		    		 	
		    		 	// loadSavedCity runs before getCityName is read for the register task.
		    		 	owner.loadSavedCity();
		    		 	owner.startRegisterTask(LoginScreen2.getCityName(owner), LoginScreen2.getEmail(owner), listener);		    		 		
		    		 	
		    	        
		    		}else{

			   		 	TimedMessageAlert alert = new TimedMessageAlert(
					     "Error","Authentication failed",null,AlertType.ERROR);				   		 	
					
				    		  LoginScreen2.getDisplay(owner).show(alert,
										  					new LoginScreen("UserLogin", LoginScreen2.getMidlet(owner), 
												    				LoginScreen2.getDeals(owner),
												    				LoginScreen2.getLoginInfo(owner),
												    				LoginScreen2.getProfile(owner)));			 
				    		}
		    	
				}
		    	System.out.println("-----");
	        } catch (Exception ex) {	        	
	        	TimedMessageAlert alert = new TimedMessageAlert("Exception", ex.toString(), null, AlertType.WARNING);
	        	LoginScreen2.getDisplay(owner).show(alert, listener);
	        }
	    }
	  }
