/*
 * Splits text and wraps it into lines that fit pixel widths, adding each line and its width in
 * pixels to a RankedList. wrapText is the entry point. Text that fits the first line and has no
 * newline goes in whole. Text with newlines is cut at \n, \r\n or the end, and each piece is
 * either added or passed to wrapLine. Other text goes to wrapLine whole. Once the line limit is
 * reached, truncateLine puts the ellipsis into the last kept line and the extra lines are removed.
 * The first line may be narrower or wider than the lines after it.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class TextWrapper {
   /**
    * Cuts at each separator and keeps empty pieces: "a,,b," gives "a", "", "b", "". With no
    * separator, the array holds the original string; the list is only allocated once a separator
    * is found.
    */
   public static String[] split(String text, char separator) {
      char[] chars = text.toCharArray();
      int start = 0;
      UpdateList parts = null;

      for(int index = 0; index < chars.length; ++index) {
         if (chars[index] == separator) {
            if (parts == null) {
               parts = new UpdateList();
            }

            parts.add(new String(chars, start, index - start));
            start = index + 1;
         }
      }

      if (parts == null) {
         return new String[]{text};
      } else {
         parts.add(new String(chars, start, chars.length - start));
         return (String[])parts.toArray(new String[parts.size()]);
      }
   }

   public static void wrapText(String text, Font font, int firstLineWidth, int lineWidth, int maxLines, String ellipsis, int truncateMode, RankedList lines) {
      // A width of zero or less disables wrapping, and the whole text is added as one line.
      if (firstLineWidth > 0 && lineWidth > 0) {
         boolean hasNewline = text.indexOf('\n') != -1;
         int textWidth = font.stringWidth(text);
         if (textWidth <= firstLineWidth && !hasNewline) {
            lines.addEntry(text, textWidth);
         } else {
            if (hasNewline) {
               char[] chars = text.toCharArray();
               int lineStart = 0;
               char current = ' ';
               int lineCount = 0;

               for(int index = 0; index < chars.length; ++index) {
                  current = chars[index];
                  // A carriage return ends a line only when a line feed follows it; a lone '\r'
                  // stays in the text.
                  boolean crlf = current == '\r' && index < chars.length - 1 && chars[index + 1] == '\n';
                  if (current == '\n' || index == chars.length - 1 || crlf) {
                     ++lineCount;
                     String line;
                     // At the last character, the text up to the end is kept unless that character
                     // is '\n', which is never part of a line.
                     if (index == chars.length - 1 && current != '\n') {
                        line = new String(chars, lineStart, index + 1 - lineStart);
                     } else {
                        line = new String(chars, lineStart, index - lineStart);
                     }

                     int width = font.stringWidth(line);
                     if (width <= firstLineWidth) {
                        lines.addEntry(line, width);
                        // The limit is checked only for lines that fit here; wrapLine enforces
                        // maxLines for the pieces it splits.
                        if (lines.size() == maxLines) {
                           break;
                        }
                     } else {
                        wrapLine(line, font, width, firstLineWidth, lineWidth, lines, maxLines, truncateMode);
                     }

                     // Skipping the '\n' of a \r\n pair stops it from producing an extra empty
                     // line.
                     if (crlf) {
                        ++index;
                     }

                     lineStart = index + 1;
                     // lines after the first one use the regular width
                     firstLineWidth = lineWidth;
                  }
               }

               // Text with more than one line that ends in a line break gets a final empty line:
               // "a\nb\n" yields "a", "b", "".
               if (lineCount > 1 && (current == '\n' || current == '\r') && lines.size() != maxLines) {
                  lines.addEntry("", 0);
               }
            } else {
               wrapLine(text, font, textWidth, firstLineWidth, lineWidth, lines, maxLines, truncateMode);
            }

            // Reaching maxLines means content may have been cut, so the last allowed line, at
            // index maxLines - 1, gets the ellipsis; "..." is used when none is given.
            if (lines.size() >= maxLines) {
               if (ellipsis == null) {
                  ellipsis = "...";
               }

               truncateLine(font, firstLineWidth, ellipsis, truncateMode, maxLines - 1, lines);

               while(lines.size() > maxLines) {
                  lines.removeEntry(lines.size() - 1);
               }
            }

         }
      } else {
         lines.addEntry(text, font.stringWidth(text));
      }
   }

   /**
    * Adds up character widths and remembers the last space or tab and the width up to it. When the
    * running width reaches the current limit, the line breaks at that space, or exactly before the
    * current character if no space has been seen. Once the line count reaches maxLines - 1, the
    * rest of the text becomes one line. Truncate mode 1 with a single line skips wrapping, leaving
    * the start to be cut later.
    */
   public static void wrapLine(String text, Font font, int textWidth, int firstLineWidth, int lineWidth, RankedList lines, int maxLines, int truncateMode) {
      if (truncateMode == 1 && maxLines == 1) {
         lines.addEntry(text, textWidth);
      } else {
         int lastLineIndex = maxLines - 1;
         char[] chars = text.toCharArray();
         int lineStart = 0;
         int lastSpace = -1;
         int widthAtSpace = 0;
         int currentWidth = 0;
         int index = 0;

         while(index < chars.length) {
            char current = chars[index];
            currentWidth += font.charWidth(current);
            // An embedded line feed forces a break; the width count, the remembered space and the
            // limit all restart for the next line.
            if (current == '\n') {
               lines.addEntry(new String(chars, lineStart, index - lineStart), currentWidth);
               lastSpace = -1;
               lineStart = index + 1;
               currentWidth = 0;
               firstLineWidth = lineWidth;
               index = lineStart;
            } else {
               String line;
               int width;
               // The index > 0 test keeps a first character wider than the limit on its line
               // instead of producing an empty one.
               if (currentWidth >= firstLineWidth && index > 0) {
                  // the last allowed line takes the whole remaining text
                  if (lines.size() == lastLineIndex) {
                     line = new String(chars, lineStart, chars.length - lineStart);
                     lines.addEntry(line, font.stringWidth(line));
                     break;
                  }

                  if (current != ' ' && current != '\t') {
                     if (lastSpace == -1) {
                        line = new String(chars, lineStart, index - lineStart);
                        lines.addEntry(line, font.stringWidth(line));
                        lineStart = index;
                        currentWidth = font.charWidth(chars[index]);
                     } else {
                        // With 5 px characters and a 20 px limit, "ab cd" reaches 20 at 'c'. The
                        // space is at index 2, with 15 px up to it, so "ab" is emitted and 20 - 15
                        // = 5 px carries over for 'c', which starts the next line.
                        currentWidth -= widthAtSpace;
                        line = new String(chars, lineStart, lastSpace - lineStart);
                        lines.addEntry(line, font.stringWidth(line));
                        lineStart = lastSpace + 1;
                        lastSpace = -1;
                     }
                  } else {
                     line = new String(chars, lineStart, index - lineStart);
                     width = font.stringWidth(line);
                     // When the measured string is wider than the sum of its characters, the line
                     // breaks at the earlier space and steps back one character. Otherwise the
                     // line ends before this whitespace, which is dropped.
                     if (lastSpace != -1 && width > currentWidth) {
                        if (index > lineStart + 1) {
                           --index;
                        }

                        line = new String(chars, lineStart, lastSpace - lineStart);
                        lines.addEntry(line, font.stringWidth(line));
                        lineStart = lastSpace;
                        currentWidth -= widthAtSpace;
                        lastSpace = index;
                        widthAtSpace = currentWidth;
                     } else {
                        lines.addEntry(line, width);
                        lineStart = index + 1;
                        currentWidth = 0;
                        lastSpace = -1;
                     }
                  }

                  firstLineWidth = lineWidth;
               } else if (current == ' ' || current == '\t') {
                  lastSpace = index;
                  widthAtSpace = currentWidth;
               }
            }

            index = index + 1;
         }

         // Leftover text is added unless the loop already filled the last allowed line with the
         // remainder.
         if (lines.size() != maxLines) {
            String rest = new String(chars, lineStart, chars.length - lineStart);
            lines.addEntry(rest, font.stringWidth(rest));
         }

      }
   }

   // Shortens the given line so that the ellipsis fits in; mode 0 cuts at the end, mode 1 at the start.
   private static void truncateLine(Font font, int maxWidth, String ellipsis, int truncateMode, int lineIndex, RankedList lines) {
      try {
         int ellipsisWidth = font.stringWidth(ellipsis);
         // An ArrayIndexOutOfBoundsException while the entry is read or updated makes the method
         // return with the lines left unchanged.
         String line = lines.getString(lineIndex);
         int lineWidth = lines.getCount(lineIndex);
         String result;
         // If the ellipsis alone is too wide, it is trimmed instead: with 3 px dots and 5 px of
         // room, "..." (9) becomes ".." (6), then "." (3).
         if (maxWidth < ellipsisWidth) {
            result = ellipsis;

            int resultWidth;
            for(resultWidth = ellipsisWidth; resultWidth > maxWidth; resultWidth = font.stringWidth(result)) {
               if (truncateMode == 0) {
                  result = result.substring(0, result.length() - 1);
               } else if (truncateMode == 1) {
                  result = result.substring(1);
               }
            }

            lines.updateEntry(lineIndex, result, resultWidth);
         } else if (lineWidth > maxWidth) {
            int newWidth;
            // One character is removed per pass until the line plus the ellipsis fits. "abcdef" at
            // 5 px each with a 9 px ellipsis in 25 px goes 39, 34, 29, 24, ending as "abc..." at
            // 24 px.
            for(newWidth = lineWidth + ellipsisWidth; newWidth > maxWidth; newWidth = font.stringWidth(line) + ellipsisWidth) {
               if (truncateMode == 0) {
                  line = line.substring(0, line.length() - 1);
               } else if (truncateMode == 1) {
                  line = line.substring(1);
               }
            }

            if (truncateMode == 0) {
               result = line + ellipsis;
               lines.updateEntry(lineIndex, result, newWidth);
            } else {
               result = ellipsis + line;
               lines.updateEntry(lineIndex, result, newWidth);
            }
         } else {
            // A line that already fits is written back unchanged, without an ellipsis.
            lines.updateEntry(lineIndex, line, lineWidth);
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         return;
      }

   }
}
