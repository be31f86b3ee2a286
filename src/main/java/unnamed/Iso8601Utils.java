/*
 * Parses an ISO 8601 style date-time string into UTC milliseconds counted from the day held in
 * julianDayEpoch. parse walks a CharCursor through year, month, day, time and an optional zone,
 * reading fixed-width numbers with parseDigits and checking what may follow with expect; any
 * mismatch throws IllegalArgumentException naming the cursor position. The date becomes a day
 * number through dayNumber and the month tables, and julianDayToMillis scales it to milliseconds
 * using constants set in the static initializer.
 */
package unnamed;

public class Iso8601Utils
{
   public Iso8601Utils()
   {
   }

   /**
    * The '-' between date parts and the ':' between time parts are skipped when present, so both
    * YYYY-MM-DD and YYYYMMDD style input parse, but a space or 'T' must separate date from time.
    */
   public static long parse(String text)
   {
      CharCursor charcursor = new CharCursor(text.trim());
      int yearPos = charcursor.position();
      int year = parseDigits(charcursor, 4, 4);
      if (year < 1970)
      {
         throw new IllegalArgumentException((new StringBuffer()).append("expecting a year greater or equal to 1970 at position ").append(yearPos).toString());
      }
      // Accepts either a digit or '-' here; a dash is consumed just below, a digit is left for the
      // month.
      expect(charcursor, DATE_SEP, 0);
      if (charcursor.current() == '-')
      {
         charcursor.next();
      }
      int monthPos = charcursor.position();
      int month = parseDigits(charcursor, 2, 2);
      if (month < 1 || month > 12)
      {
         throw new IllegalArgumentException((new StringBuffer()).append("expecting a month between 1 and 12 at position ").append(monthPos).toString());
      }
      expect(charcursor, DATE_SEP, 0);
      if (charcursor.current() == '-')
      {
         charcursor.next();
      }
      int dayPos = charcursor.position();
      int day = parseDigits(charcursor, 2, 2);
      int maxDay = daysInMonth(year, month);
      if (day < 1 || day > maxDay)
      {
         throw new IllegalArgumentException((new StringBuffer()).append("expecting a day between 1 and ").append(maxDay).append(" at position ").append(dayPos).toString());
      }
      expect(charcursor, DATE_TIME_SEP, 0);
      // Skips the separator unconditionally, since expect has already confirmed it is a space or
      // 'T'.
      charcursor.next();
      int hourPos = charcursor.position();
      int hour = parseDigits(charcursor, 2, 2);
      if (hour < 0 || hour > 24)
      {
         throw new IllegalArgumentException((new StringBuffer()).append("expecting a hour between 0 and 24 at position ").append(hourPos).toString());
      }
      expect(charcursor, TIME_SEP, 0);
      if (charcursor.current() == ':')
      {
         charcursor.next();
      }
      int pos = charcursor.position();
      int minute = parseDigits(charcursor, 2, 2);
      // Hour 24 is accepted only as the end-of-day instant, so the minute and, below, the second
      // must then be 0.
      int max = hour == 24 ? 0 : 59;
      if (minute < 0 || minute > max)
      {
         throw new IllegalArgumentException((new StringBuffer()).append("expecting a minute between 0 and ").append(max).append(" at position ").append(pos).toString());
      }
      // After the minutes, a seconds field (':' or a digit), a zone sign, 'Z' or end of string may
      // follow.
      expect(charcursor, TZ_CHARS, 0);
      int second = 0;
      char ch = charcursor.current();
      if (ch == ':' || ch >= '0' && ch <= '9')
      {
         if (ch == ':')
         {
            charcursor.next();
         }
         pos = charcursor.position();
         second = parseDigits(charcursor, 2, 2);
         // Allowing 60 admits a leap second.
         max = hour == 24 ? 0 : 60;
         if (second < 0 || second > max)
         {
            throw new IllegalArgumentException((new StringBuffer()).append("expecting a second between 0 and ").append(max).append(" at position ").append(pos).toString());
         }
         // Starting at index 2 drops ':' and digits, so after seconds only '+', '-', 'Z' or end of
         // string are accepted.
         expect(charcursor, TZ_CHARS, 2);
      }
      long timeMillis;
      // 24:00 rolls over to midnight of the following day
      if (hour == 24)
      {
         hour = 0;
         day++;
         // maxDay still belongs to the original month, so day 31 of month 12 at hour 24 becomes
         // day 1 of month 1 of the next year.
         if (day > maxDay)
         {
            day = 1;
            month++;
            if (month > 12)
            {
               month = 1;
               year++;
            }
         }
      }
      // Builds the time of day outward from hours; e.g. 12:34:56 gives 754 minutes, then 45296
      // seconds, then 45296000 ms.
      timeMillis = (long)hour * 60L;
      timeMillis = (timeMillis + (long)minute) * 60L;
      timeMillis = (timeMillis + (long)second) * 1000L;
      int offset = 0;
      char tzChar = charcursor.current();
      if (tzChar == '+' || tzChar == '-')
      {
         charcursor.next();
         int offsetHours = parseDigits(charcursor, 2, 2);
         int offsetMinutes = 0;
         int offsetMillis = 0;
         expect(charcursor, TZ_END, 0);
         if (charcursor.current() == ':')
         {
            charcursor.next();
            int minutePos = charcursor.position();
            offsetMinutes = parseDigits(charcursor, 2, 2);
            if (offsetMinutes < 0 || offsetMinutes > 59)
            {
               throw new IllegalArgumentException((new StringBuffer()).append("expecting a minute between 0 and 59 at position ").append(minutePos).toString());
            }
            expect(charcursor, TZ_END, 1);
         }
         // E.g. +05:30 gives 5*3600000 + 30*60000 = 19800000; a '-' zone negates it.
         offsetMillis = offsetHours * msPerHour + offsetMinutes * msPerMinute;
         if (tzChar == '-')
         {
            offsetMillis = -offsetMillis;
         }
         offset = offsetMillis;
      }
      else
      if (tzChar == 'Z')
      {
         charcursor.next();
         expect(charcursor, TZ_END, 1);
      }
      long julianDay = dayNumber(year, month - 1, day);
      // Subtracting the offset turns local time into UTC, so 10:00+05:30 yields the same instant
      // as 04:30Z.
      return ((long)(julianDayToMillis(julianDay) + timeMillis) - (long)offset);
   }

   /**
    * Looks at the current character without consuming it and returns if it equals any entry of
    * expected from index start on, '0' standing for any digit; otherwise it lists the allowed
    * entries in the message, e.g. TZ_END from 1 gives "expecting end of string".
    */
   private static void expect(CharCursor charcursor, char expected[], int start)
   {
      char c = charcursor.current();
      for (int j = start; j < expected.length; j++)
      {
         if (expected[j] == c)
         {
            return;
         }
         if (expected[j] == '0' && c >= '0' && c <= '9')
         {
            return;
         }
      }

      StringBuffer stringbuffer = new StringBuffer();
      stringbuffer.append("expecting ");
      for (int k = start; k < expected.length; k++)
      {
         if (k > start)
         {
            stringbuffer.append(k == expected.length - 1 ? " or " : ", ");
         }
         switch (expected[k])
         {
            case 65535:
               stringbuffer.append("end of string");
               break;

            case 48: // '0'
               stringbuffer.append("a number");
               break;

            default:
               stringbuffer.append('\'');
               stringbuffer.append(expected[k]);
               stringbuffer.append('\'');
               break;
         }
      }

      stringbuffer.append(" at position ");
      stringbuffer.append(charcursor.position());
      throw new IllegalArgumentException(stringbuffer.toString());
   }

   /**
    * Reads up to maxDigits digits, stopping at the first non-digit, and fails if fewer than
    * minDigits were read; every call here passes 2,2 or 4,4, so each field is fixed width, e.g.
    * "07" gives 7.
    */
   private static int parseDigits(CharCursor charcursor, int minDigits, int maxDigits)
   {
      int value = 0;
      int count = 0;
      for (; count < maxDigits; count++)
      {
         char c = charcursor.current();
         if (c < '0' || c > '9')
         {
            break;
         }
         value = value * 10 + charcursor.next() - 48;
      }

      if (count < minDigits)
      {
         throw new IllegalArgumentException((new StringBuffer()).append("expecting a digit at position ").append(charcursor.position()).toString());
      }
      else
      {
         return value;
      }
   }

   /**
    * month arrives 1-based and the pre-decrement turns it into a table index; only February (index
    * 1) gets the leap rule, so year 1900 gives 28 days and 2000 gives 29.
    */
   private static int daysInMonth(int year, int month)
   {
      if (--month != 1)
      {
         return daysInMonth[month];
      }
      if (year % 4 == 0 && (year % 100 > 0 || year % 400 == 0))
      {
         return 1 + daysInMonth[month];
      }
      else
      {
         return daysInMonth[month];
      }
   }

   // Julian day number of the given date; month is zero-based
   private static final long dayNumber(int year, int month, int day)
   {
      long days = 0L;
      boolean divisibleBy4 = year % 4 == 0;
      int prevYear = year - 1;
      // Counts the days of all earlier years, 365 each plus one for every fourth year via
      // floorDiv, plus a fixed offset; the next steps remove century years and restore those
      // divisible by 400.
      days = 365L * (long)prevYear + floorDiv(prevYear, 4L) + 0x1a444fL;
      boolean leap;
      if (divisibleBy4)
      {
         leap = year % 100 != 0 || year % 400 == 0;
      } else
      {
         leap = false;
      }
      days += floorDiv(prevYear, 400L) - floorDiv(prevYear, 100L) + 2L;
      // Adds the days before the zero-based month from whichever table matches the leap test
      // above.
      days += leap ? (long)daysBeforeMonthLeap[month] : (long)daysBeforeMonth[month];
      days += day;
      return days;
   }

   /**
    * Rounds toward negative infinity rather than truncating like Java division, e.g. -5 by 4 gives
    * -2, not -1.
    */
   private static final long floorDiv(long value, long divisor)
   {
      return value < 0L ? (value + 1L) / divisor - 1L : value / divisor;
   }

   private static long julianDayToMillis(long julianDay)
   {
      // Shifts the day number so julianDayEpoch becomes day zero, then scales it by msPerDay.
      return (julianDay - julianDayEpoch) * (long)msPerDay;
   }

   private static final char DATE_SEP[] =
   {
      '0', '-'
   };
   private static final char TIME_SEP[] =
   {
      '0', ':'
   };
   private static final char DATE_TIME_SEP[] =
   {
      ' ', 'T'
   };
   private static final char TZ_CHARS[] =
   {
      ':', '0', '+', '-', 'Z', '\uFFFF'
   };
   private static final char TZ_END[] =
   {
      ':', '\uFFFF'
   };
   private static int daysInMonth[] =
   {
      31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 
      30, 31
   };
   private static long julianDayEpoch = 0x253d8cL;
   private static int msPerMinute;
   private static int msPerHour;
   private static int msPerDay;
   private static final String keywords[] =
   {
      "am", "pm", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday", "january", 
      "february", "march", "april", "may", "june", "july", "august", "september", "october", "november", 
      "december", "gmt", "ut", "utc", "est", "edt", "cst", "cdt", "mst", "mdt", 
      "pst", "pdt"
   };
   private static final int keywordOffsets[] =
   {
      14, 1, 0, 0, 0, 0, 0, 0, 0, 2, 
      3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 
      13, 0x2710, 0x2710, 0x2710, 0x283c, 0x2800, 0x2878, 0x283c, 0x28b4, 0x2878, 
      0x28f0, 0x28b4
   };
   /**
    * Cumulative days before each zero-based month; the leap table adds one from March onward.
    */
   private static final int daysBeforeMonth[] =
   {
      0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 
      304, 334
   };
   private static final int daysBeforeMonthLeap[] =
   {
      0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 
      305, 335
   };

   /**
    * msPerDay comes to 86400000, which fits in an int; these fields are set at class
    * initialization, before any parse call can use them.
    */
   static 
   {
      msPerMinute = 60000;
      msPerHour = msPerMinute * 60;
      msPerDay = msPerHour * 24;
   }
}
