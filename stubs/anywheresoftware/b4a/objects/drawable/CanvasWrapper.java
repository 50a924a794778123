// Stand-in for the runtime's canvas library (its bitmap wrapper): written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

/** Holds the bitmap wrapper. */
public class CanvasWrapper {
    /** A bitmap, decoded from a file by Initialize. */
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws IOException {
            try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
                // Undecodable data stores null here; B4A's Bitmap.Initialize throws instead.
                setObject(BitmapFactory.decodeStream(in));
            }
        }
    }
}
