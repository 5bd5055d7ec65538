// Stand-in for part of the Aliyun face verification SDK (not served; the face scan presenter in app/face calls it): fetches a spoken tip's mp3 into the cache and loads it into the tip player.
package faceverify;

import java.io.File;

import app.face.session.FaceVerifySession;
import app.support.FileDownloader;

public class AudioTask implements Runnable {
    public final String key;
    public final String url;

    public AudioTask(String key, String url) {
        this.key = key;
        this.url = url;
    }

    @Override
    public void run() {
        File dir = new File(FaceVerifySession.getInstance().getContextOrInit().getCacheDir(), "dtf/face-audio/");
        if (FileDownloader.download(url, dir.getAbsolutePath(), key + ".mp3", null, 0)) {
            FaceAudioPlayer.cachedKeys.add(key);
            FaceAudioPlayer.loadAudio(dir.getAbsolutePath(), key, true);
        }
    }
}
