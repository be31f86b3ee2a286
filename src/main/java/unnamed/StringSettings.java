package unnamed;

/**
 * The login answer: email, first name, session token, status and its description. email and
 * authDescription default to an empty string and the others to a single space. lastName is only
 * read here, so it stays at its default.
 */
public class  StringSettings 
{
	  private String email  ="";
      private String firstName =" ";
      private String lastName =" ";
      private String tokenId =" ";
      private String spare=" ";
      private String authStatus=" ";
      private String authDescription="";
      
      public String getEmail(){
    	  return email;  
      }
      
      
      public void setEmail(String email)
      {
    	  this.email=email;
      }
      
      
      public String getAuthDescription(){
    	  return authDescription;
      }
      
      
      
      public void setAuthDescription(String authDescription){
    	  this.authDescription=authDescription; 
      }
      
      
      public void setAuthStatus(String authStatus){
    	  this.authStatus=authStatus;
      }
      
      public String getAuthStatus(){
    	  return authStatus;
      }
      
      public String getFirstName(){
    	  
    	  return  firstName;  
      }
      
      
      public void  setFirstName(String  firstName){
    	  
    	  this.firstName= firstName; 
      }
      
      
      public String getLastName(){
    	  
    	return lastName;
    	  
      }
      
      
      public void  setTokenId(String  tokenId){
    	  
    	  this.tokenId = tokenId;
    	  
      }
      
      public String getTokenId(){
    	  
    	  return tokenId;
      }
      
}
