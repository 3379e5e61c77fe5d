// Stand-in for the B4A runtime's SMB client (anywheresoftware.b4a.objects.SMB). Written from this
// app's callers (conservice, general, trans, reportcaller, main, shortcuts).
// There is no SMB server on this machine: a share URL smb://<host>/<share>/<path>/ maps to the local
// folder <root>/<share>/<path>/, where <root> is the system property "galrizo.smb.root" or, when it
// is not set, <java.io.tmpdir>/galrizo-smb. The host is ignored. The copy is done at once; the
// completion event <event>_uploadcompleted / <event>_downloadcompleted(url, remoteFile, success) is
// then posted to the main looper. DeleteFile deletes at once and raises nothing.
package anywheresoftware.b4a.objects;

import java.io.File;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class SMB {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** The local folder that stands for a share URL. */
    public static File localFolder(String url) {
        String root = System.getProperty("galrizo.smb.root");
        if (root == null) root = new File(System.getProperty("java.io.tmpdir"), "galrizo-smb").getPath();
        String path = url.replaceFirst("^(?i)smb://[^/]*/?", "");
        return new File(root, path);
    }

    public void UploadFile(BA ba, String dir, String file, String url, String remoteFile) {
        boolean ok;
        try {
            File folder = localFolder(url);
            folder.mkdirs();
            Common.File.Copy(dir, file, folder.getPath(), remoteFile);
            ok = true;
        } catch (Exception e) {
            ba.setLastException(e);
            ok = false;
        }
        raise(ba, "_uploadcompleted", url, remoteFile, ok);
    }

    public void DownloadFile(BA ba, String url, String remoteFile, String dir, String file) {
        boolean ok;
        try {
            Common.File.Copy(localFolder(url).getPath(), remoteFile, dir, file);
            ok = true;
        } catch (Exception e) {
            ba.setLastException(e);
            ok = false;
        }
        raise(ba, "_downloadcompleted", url, remoteFile, ok);
    }

    public void DeleteFile(BA ba, String url, String remoteFile) {
        new File(localFolder(url), remoteFile).delete();
    }

    private void raise(BA ba, String event, String url, String remoteFile, boolean ok) {
        if (eventName == null) return;
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, new Object[] {url, remoteFile, ok});
    }
}
