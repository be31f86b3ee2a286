package unnamed;

/**
 * Holder of display strings. text and tag default to an empty string and the others to a single
 * space. subtitle is only read here, so it stays at its default.
 */
public class  StringSettings 
{
	  private String text  ="";
      private String hint =" ";
      private String subtitle =" ";
      private String prompt =" ";
      private String spare=" ";
      private String secondary=" ";
      private String tag="";
      
      public String getText(){
    	  return text;  
      }
      
      
      public void setText(String url)
      {
    	  this.text=url;
      }
      
      
      public String getTag(){
    	  return tag;
      }
      
      
      
      public void setTag(String tag){
    	  this.tag=tag; 
      }
      
      
      public void setSecondary(String setsecondary){
    	  this.secondary=setsecondary;
      }
      
      public String getSecondary(){
    	  return secondary;
      }
      
      public String getHint(){
    	  
    	  return  hint;  
      }
      
      
      public void  setHint(String  sethint){
    	  
    	  this.hint= sethint; 
      }
      
      
      public String getSubtitle(){
    	  
    	return subtitle;
    	  
      }
      
      
      public void  setPrompt(String  setpropmt){
    	  
    	  this.prompt = setpropmt;
    	  
      }
      
      public String getPrompt(){
    	  
    	  return prompt;
      }
      
}
