/*
 * Turns lines of a thread dump into stack trace elements for the thread whose header starts with
 * "main". Lines starting with a quote mark are thread headers; collection begins at the main
 * header and stops at the next header, at the end of input, or after 80 frames. Lines in the block
 * matching the "at class.method(location)" pattern become frames, and other lines are skipped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

public abstract class StackTraceParser {
   public static final StackTraceElement[] parseStackTrace(Sequence<String> lines) {
      ArrayList<StackTraceElement> frames = new ArrayList<>();
      Pattern framePattern = Pattern.compile("\\s*at ([^\\s(]+)\\.([^\\s.(]+)\\(([^)]*)\\)\\s*");
      Iterator<String> iterator = lines.iterator();
      // Only the frames of the "main" thread are collected.
      boolean inMainThread = false;
      while (iterator.hasNext()) {
         String line = iterator.next();
         if (StringsKt.startsWith(line, "\"", false)) {
            if (inMainThread) {
               break;
            }
            inMainThread = StringsKt.startsWith(line, "\"main\"", false);
         }

         if (!inMainThread) {
            continue;
         }

         Matcher matcher = framePattern.matcher(line);
         String fileName = null;
         MatchResult match;
         if (!matcher.matches()) {
            match = null;
         } else {
            match = matcher.toMatchResult();
         }

         if (match == null) {
            continue;
         }

         String className = match.group(1);
         String methodName = match.group(2);
         String location = match.group(3);
         String locationFile = StringsKt.substringBefore(location, ':', location);
         Pattern filePattern = Pattern.compile("[\\w$.-]+\\.\\w+");
         if (filePattern.matcher(locationFile).matches()) {
            fileName = locationFile;
         }

         int lineNumber;
         // Native frames get line -2, the value StackTraceElement treats as native; a missing or
         // non-numeric line number gives -1.
         if (!locationFile.equals("Native method") && !locationFile.equals("Native Method")) {
            int colon = location.lastIndexOf(':');
            lineNumber = -1;
            String number = colon == -1 ? "-1" : location.substring(colon + 1, location.length());
            Integer parsed = StringsKt.toIntOrNull(number);
            if (parsed != null) {
               lineNumber = parsed;
            }
         } else {
            lineNumber = -2;
         }

         frames.add(new StackTraceElement(className, methodName, fileName, lineNumber));
         if (frames.size() == 80) {
            break;
         }
      }

      return frames.toArray(new StackTraceElement[0]);
   }
}
