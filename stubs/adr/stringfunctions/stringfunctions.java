// Stand-in for the StringFunctions library (names kept as obfuscated in the callers): written from the callers in ca.drarorex.
package adr.stringfunctions;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.Arrays;

/** String helpers: split by a regex, Mid with a 1-based start, index of and text from an index. */
public class stringfunctions {

    public String _initialize(BA ba) throws Exception {
        return "";
    }

    /** Split: the parts of text between the matches of the regex pattern. */
    public List _vvvvvv5(String text, String pattern) throws Exception {
        List parts = new List();
        parts.Initialize();
        parts.getObject().addAll(Arrays.asList((Object[]) text.split(pattern)));
        return parts;
    }

    /** Mid: length characters from the 1-based start, fewer when the text ends first. */
    public String _vvvv5(String text, int start, int length) throws Exception {
        return text.substring(start - 1, Math.min(text.length(), start - 1 + length));
    }

    /** InString: the 0-based index of search in text, -1 when absent. */
    public int _v7(String text, String search) throws Exception {
        return text.indexOf(search);
    }

    /** Right part: the text from the 0-based index to the end. */
    public String _vvvv7(String text, int index) throws Exception {
        return text.substring(index);
    }
}
