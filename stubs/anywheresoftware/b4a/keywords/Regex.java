// Stand-in for the runtime's Regex keyword: written from the callers in ca.drarorex.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Regular expressions over java.util.regex. */
public class Regex {
    public static final int MULTILINE = Pattern.MULTILINE;

    /** The parts of text between the matches of pattern. */
    public static String[] Split(String pattern, String text) {
        return Pattern.compile(pattern).split(text);
    }

    public static MatcherWrapper Matcher2(String pattern, int options, String text) {
        MatcherWrapper m = new MatcherWrapper();
        m.setObject(Pattern.compile(pattern, options).matcher(text));
        return m;
    }

    public static class MatcherWrapper extends AbsObjectWrapper<Matcher> {
        /** Moves to the next match; false when there is none. */
        public boolean Find() {
            return getObject().find();
        }
    }
}
