package unnamed;

/**
 * Pulls the text of the changepwdStatus element into AppState.changePasswordStatus.
 */
public class  ChangePasswordParser
{

	  private String currentTag = "";

      private boolean inText = false;

      private String statusText;

      private String placeholder = null;

      
      
      /**
       * Reads the change-password response and stores the status text in AppState.
       * @param parser parser positioned on the response document
       */
      public void parse(XmlParser parser)
      {
    	  int token;
    	  System.out.println("Enter Into LoadXML ProfileChangePasswordParser");
    	  token = parser.getEventType();
    	    do
    	    {
    	      // event codes: 0 start document, 1 end document, 2 start tag, 3 end tag, 4 text
    	      if (token == 0)
    	        System.out.println("Start document");
    	      else if (token == 1) {
    	        System.out.println("End document");
    	      }
    	      else if (token == 2) {
    	        this.currentTag = parser.getName();
    	        if (this.currentTag.equalsIgnoreCase("changepwdStatus")) {
    	          this.statusText = "";
    	          this.inText = true;
    	        }
    	      }
    	      else if (token == 3) {
    	        // the changepwdStatus end tag publishes statusText
    	        this.currentTag = parser.getName();
    	        if (this.currentTag.equalsIgnoreCase("changepwdStatus")) {
    	          AppState.changePasswordStatus = this.statusText;
    	          	 System.out.println("EnD");
    	        }
    	      }
    	      else if (token == 4) {
    	        // Every text event overwrites statusText, so the last text before the end tag is
    	        // what gets stored.
    	        this.inText = true;
    	        if (this.inText == true) {
    	          this.statusText = parser.getText();
    	          this.inText = false;
    	        }

    	      }

    	      // The loop stops once next() returns the end-document code 1.
    	      token = parser.next();
    	    }while (token != 1);


     }
      
   
       }
