// Stand-in for the Phone library: written from the callers in ca.drarorex.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;

/** The device: its SDK level, the soft keyboard, shell commands, and the intents and locks below. */
public class Phone {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static void HideKeyboard(ActivityWrapper activity) {
        View view = activity.getObject();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Runs command with args and waits for it; its output goes to stdOut and stdErr when given. */
    public static void Shell(String command, String[] args, StringBuilder stdOut, StringBuilder stdErr) throws Exception {
        ArrayList<String> cmd = new ArrayList<>();
        cmd.add(command);
        if (args != null)
            cmd.addAll(Arrays.asList(args));
        ProcessBuilder pb = new ProcessBuilder(cmd);
        if (stdErr == null)
            pb.redirectError(ProcessBuilder.Redirect.DISCARD);
        Process p = pb.start();
        String out = read(p.getInputStream());
        String err = stdErr == null ? "" : read(p.getErrorStream());
        // The exit value is dropped here; B4A's Phone.Shell returns it.
        p.waitFor();
        if (stdOut != null)
            stdOut.append(out);
        if (stdErr != null)
            stdErr.append(err);
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream s = in) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A mail to the addresses in To. */
    public static class Email {
        public List To = new List();

        public Email() {
            To.Initialize();
        }

        public Object GetIntent() {
            String[] to = new String[To.getSize()];
            for (int i = 0; i < to.length; i++)
                to[i] = String.valueOf(To.Get(i));
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, to);
            return intent;
        }
    }

    public static class PhoneIntents {
        public static Object OpenBrowser(String url) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }

    /** Wake locks: the partial lock keeps the CPU running with the screen off. */
    public static class PhoneWakeState {
        private static PowerManager.WakeLock partialLock;

        public void PartialLock(BA ba) {
            if (partialLock == null) {
                PowerManager pm = (PowerManager) ba.context.getSystemService(Context.POWER_SERVICE);
                partialLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "B4A:partial");
                partialLock.acquire();
            }
        }

        public void ReleasePartialLock() {
            if (partialLock != null) {
                partialLock.release();
                partialLock = null;
            }
        }
    }
}
