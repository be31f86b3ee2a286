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
      
      
      public void setText(String text)
      {
    	  this.text=text;
      }
      
      
      public String getTag(){
    	  return tag;
      }
      
      
      
      public void setTag(String tag){
    	  this.tag=tag; 
      }
      
      
      public void setSecondary(String secondary){
    	  this.secondary=secondary;
      }
      
      public String getSecondary(){
    	  return secondary;
      }
      
      public String getHint(){
    	  
    	  return  hint;  
      }
      
      
      public void  setHint(String  hint){
    	  
    	  this.hint= hint; 
      }
      
      
      public String getSubtitle(){
    	  
    	return subtitle;
    	  
      }
      
      
      public void  setPrompt(String  prompt){
    	  
    	  this.prompt = prompt;
    	  
      }
      
      public String getPrompt(){
    	  
    	  return prompt;
      }
      
}
