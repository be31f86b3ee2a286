/*
 * Splits a string into the non-empty pieces between delimiters and stores them in order in tokens,
 * with all the work done from the public constructor.
 */
package unnamed;

import java.util.Vector;

public class DelimitedSplitter
{

   public DelimitedSplitter(String text, String delimiter)
   {
      offset = 0;
      length = text.length();
      tokens = new Vector();
      this.text = text;
      this.delimiter = delimiter;
      normalize();
   }

   private DelimitedSplitter()
   {
      offset = 0;
      length = 0;
      tokens = new Vector();
   }

   private void normalize()
   {
      if (!text.endsWith(delimiter))
      {
         text = text.concat(delimiter);
      }
      split();
   }

   private void split()
   {
      int k = 0;
      k = text.indexOf(delimiter);
      String s;
      s = text.substring(0, k);
      if (!s.equals(""))
      {
         tokens.addElement(s);
      }
      // Because normalize appended a trailing delimiter, each remaining piece ends in one; e.g.
      // "a,,b" with "," becomes "a,,b," and yields "a" and "b", with the empty piece between the
      // commas skipped.
      for (; !(text = text.substring(k + 1)).equals("");)
      {
         k = text.indexOf(delimiter);
         s = text.substring(0, k);
         if (!s.equals(""))
         {
            tokens.addElement(s);
         }
      }

   }

   private int offset;
   private int length;
   public Vector tokens;
   private String text;
   private String delimiter;
}
