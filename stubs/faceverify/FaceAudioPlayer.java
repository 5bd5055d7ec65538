// Stand-in for part of the Aliyun face verification SDK (not served; the face scan page and its presenter in app/face call it): plays the spoken tips of the scan (mp3 per tip key) through a SoundPool.
package faceverify;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.face.session.FaceVerifySession;

public class FaceAudioPlayer {

    public static SoundPool soundPool;
    public static FaceAudioPlayer playerInstance;
    /** The tip that should sound now; a sound that finishes loading plays only if it is this one. */
    public static String currentKey;
    /** Tip key to sound id. */
    public static Map<String, Integer> indexMap = new ConcurrentHashMap<>();
    /** Sound ids that finished loading. */
    public static Set<Integer> loadedIds = ConcurrentHashMap.newKeySet();
    /** Tip keys whose file was downloaded into the cache. */
    public static Set<String> cachedKeys = ConcurrentHashMap.newKeySet();
    public static int streamId;

    /** Forgets the sounds of an earlier page. */
    public static void init() {
        indexMap.clear();
        loadedIds.clear();
        currentKey = null;
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = null;
        playerInstance = null;
    }

    public static synchronized void initPlayer() {
        if (playerInstance != null) {
            return;
        }
        playerInstance = new FaceAudioPlayer();
        soundPool = new SoundPool.Builder().setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build()).build();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                if (status != 0) {
                    return;
                }
                loadedIds.add(sampleId);
                if (currentKey != null && Integer.valueOf(sampleId).equals(indexMap.get(currentKey))) {
                    playIndex(sampleId);
                }
            }
        });
    }

    public static boolean isCached(String key) {
        return cachedKeys.contains(key);
    }

    /** Loads dir/key.mp3, from the file system when fromFile, else from the assets. */
    public static void loadAudio(String dir, String key, boolean fromFile) {
        if (soundPool == null) {
            initPlayer();
        }
        try {
            int id;
            if (fromFile) {
                id = soundPool.load(new File(dir, key + ".mp3").getAbsolutePath(), 1);
            } else {
                AssetFileDescriptor fd = FaceVerifySession.getInstance().getContextOrInit().getAssets().openFd(dir + key + ".mp3");
                id = soundPool.load(fd, 1);
            }
            indexMap.put(key, id);
        } catch (Exception e) {
            // no such tip sound: the tip stays silent
        }
    }

    public static void playIndex(Integer soundId) {
        if (soundPool != null && soundId != null) {
            soundPool.stop(streamId);
            streamId = soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    public static void stop() {
        if (soundPool != null) {
            soundPool.stop(streamId);
        }
    }

    public static void stopAll() {
        currentKey = null;
        if (soundPool != null) {
            soundPool.autoPause();
        }
    }
}
