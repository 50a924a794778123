// Stand-in for the runtime's File keyword and its stream wrappers: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/** Files by folder and name. The assets folder is a marker: its files are the app's assets. Text is UTF-8. */
public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    public static boolean Exists(String dir, String name) {
        if (!ASSETS.equals(dir))
            return new java.io.File(dir, name).exists();
        try (InputStream in = open(dir, name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void Delete(String dir, String name) {
        // The result is dropped; B4A's File.Delete returns False when the file could not be
        // deleted.
        new java.io.File(dir, name).delete();
    }

    public static String GetText(String dir, String name) throws IOException {
        try (InputStream in = open(dir, name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static String ReadString(String dir, String name) throws IOException {
        return GetText(dir, name);
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(open(dir, name));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
        return w;
    }

    private static InputStream open(String dir, String name) throws IOException {
        if (ASSETS.equals(dir))
            return BA.applicationContext.getAssets().open(name);
        return new FileInputStream(new java.io.File(dir, name));
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
    }

    public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
        public void Initialize(InputStream in) {
            setObject(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        }

        /** The next line without its end, or null at the end of the text. */
        public String ReadLine() throws IOException {
            return getObject().readLine();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
        public void Initialize(OutputStream out) {
            setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
        }

        public void WriteLine(String text) throws IOException {
            getObject().write(text);
            getObject().write('\n');
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
