package unnamed;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class StackTraceParser {
   public static final StackTraceElement[] parseStackTrace(ja3 lines) {
      ArrayList<StackTraceElement> frames = new ArrayList<>();
      Pattern framePattern = Pattern.compile("");
      ia3 iterator = new ia3(lines, (byte) 0);
      // Only the frames of the "main" thread are collected.
      boolean inMainThread = false;
      while (iterator.hasNext()) {
         String line = (String) iterator.next();
         if (yka.m(line, "\"", false)) {
            if (inMainThread) {
               break;
            }
            inMainThread = yka.m(line, "\"main\"", false);
         }

         if (!inMainThread) {
            continue;
         }

         Matcher matcher = framePattern.matcher(line);
         String fileName = null;
         jo6 match;
         if (!matcher.matches()) {
            match = null;
         } else {
            match = new jo6(matcher, line);
         }

         if (match == null) {
            continue;
         }

         String className = (String) ((ho6) match.a()).get(1);
         String methodName = (String) ((ho6) match.a()).get(2);
         String location = (String) ((ho6) match.a()).get(3);
         String locationFile = rka.S(location, ':');
         Pattern filePattern = Pattern.compile("");
         if (filePattern.matcher(locationFile).matches()) {
            fileName = locationFile;
         }

         int lineNumber;
         if (!locationFile.equals("Native method") && !locationFile.equals("Native Method")) {
            int colon = rka.x(location, ':', 0, 6);
            lineNumber = -1;
            String number = colon == -1 ? "-1" : location.substring(colon + 1, location.length());
            Integer parsed = yka.o(number);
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
