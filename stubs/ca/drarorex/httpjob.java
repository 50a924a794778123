// Stand-in for the HttpJob class module compiled into the app: written from the callers in ca.drarorex.
package ca.drarorex;

import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One download. _download fetches the url on a background thread, then raises "jobdone" with this
 * job on the BA given to _initialize: a Wait For on the job resumes, or else the module's _jobdone runs.
 */
public class httpjob {
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public Object _target = null;
    private BA ba;
    private String body;

    public String _initialize(BA ba, String name, Object target) throws Exception {
        this.ba = ba;
        _jobname = name;
        _target = target;
        return "";
    }

    public String _download(final String link) throws Exception {
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
                try {
                    int code = c.getResponseCode();
                    _success = code / 100 == 2;
                    if (_success) {
                        try (InputStream in = c.getInputStream()) {
                            // The body is kept in memory here; in the real HttpUtils2,
                            // HttpUtils2Service writes the response to a file in its temp folder,
                            // and GetString reads that file.
                            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        }
                    } else {
                        _errormessage = code + " " + c.getResponseMessage();
                    }
                } finally {
                    c.disconnect();
                }
            } catch (Exception e) {
                _success = false;
                _errormessage = e.toString();
            }
            ba.raiseEventFromDifferentThread(this, null, 0, "jobdone", true, new Object[] {this});
        }).start();
        return "";
    }

    public String _getstring() throws Exception {
        return body;
    }

    public String _release() throws Exception {
        body = null;
        return "";
    }
}
