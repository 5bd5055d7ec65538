/*
 * Plays the WAV files in a folder one after another through a streaming AudioTrack, using a single
 * shared instance. startPlay scans the folder into paths and calls play. play parses the header of
 * the file at currentPosition with getInfo, builds a matching AudioTrack in init, opens the file
 * past its header in setPath and hands recordRunnable to a worker thread. The runnable streams the
 * PCM data into the track and then calls stopPlay, which releases the track, rescans the folder
 * and starts the next file, so each file begins from the previous file's worker thread. The track,
 * stream, paths and position are shared fields with no locking.
 */
package com.garvirel.android.modules.train.utils;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBALog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WavPlayer {


    // 缺省的文件头长度
    private static final int HEADER_SIZE = 44;
    /**
     * Byte offsets of the format code, channel count, sample rate and bits-per-sample fields
     * within the 44-byte header; each is read little-endian.
     */
    private static final int AUDIO_FORMAT_POSITION = 20;
    private static final int AUDIO_NUM_CHANNEL_POSITION = 22;
    private static final int AUDIO_SAMPLE_RATE_POSITION = 24;
    private static final int AUDIO_BIT_PERSAMPLE_POSITION = 34;
    private static volatile WavPlayer instance;
    // 子线程池
    private ExecutorService executorService;
    // 音频播放器
    private AudioTrack mAudioTrack;
    // 缓存数据最小大小
    private int buffersize;
    /**
     * Open on the current file, positioned after the header; recordRunnable reads it and stopPlay
     * closes it.
     */
    private DataInputStream inputStream;
    String folderPath;

    /**
     * Full paths of the folder's entries, replaced on every rescan; currentPosition indexes into
     * this list.
     */
    private List<String> paths = new ArrayList<>();

    private WavPlayer() {
    }

    public static WavPlayer getInstance() {
        if (instance == null) {
            synchronized (WavPlayer.class) {
                if (instance == null) {
                    instance = new WavPlayer();
                }
            }
        }
        return instance;
    }

    private int audioFormat;

    /**
     * Builds a fresh executor and a streaming AudioTrack for the given format with the platform's
     * minimum buffer size, which also sets the chunk size that recordRunnable reads.
     */
    private void init(WavData info) {
        executorService = Executors.newCachedThreadPool();
        // 实例化播放器
        AudioFormat.Builder builder = new AudioFormat.Builder();
        builder.setChannelMask(info.channelMask).setEncoding(info.audioFormatEncodeing).setSampleRate(info.sampleRate);
        AudioFormat format = builder.build();
        buffersize = AudioTrack.getMinBufferSize(info.sampleRate, info.channelMask, info.audioFormatEncodeing);
        MBALog.e(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}) + buffersize);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        mAudioTrack = new AudioTrack(audioAttributes, format, buffersize,
                AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
    }

    private void play() {
        try {
            // Once the position passes the last scanned file nothing is started, which ends the
            // chain of plays.
            if (paths.size()<=currentPosition){
                return;
            }
            WavData info = getInfo(paths.get(currentPosition));
            // A file that getInfo rejects ends playback here; stopPlay is not reached, so later
            // files are not tried.
            if (info == null) {
                return;
            }
            init(info);
            setPath(paths.get(currentPosition));
            executorService.execute(recordRunnable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Assumes a plain 44-byte header, so audio data is taken to start right after it.
     */
    private void setPath(String path) throws Exception {
        File file = new File(path);
        inputStream = new DataInputStream(new FileInputStream(file));
        inputStream.skipBytes(HEADER_SIZE);
    }


    public void getAllDataFileName(String foldName) {
        File folder = new File(foldName);
        File[] filesList = folder.listFiles();
        // The list is replaced before the null check, so a missing folder leaves paths empty and
        // play does nothing.
        paths = new ArrayList<>();
        // listFiles() returns null when the folder is missing or unreadable
        if (filesList == null) {
            return;
        }
        // Order follows listFiles, which the platform does not sort, so playback order is whatever
        // the file system returns.
        for (int i = 0; i < filesList.length; i++) {
            paths.add(filesList[i].toString());
        }
    }

    /**
     * Playback parameters for one file; the initial values remain for any field the header does
     * not override.
     */
    public class WavData {
        int channelMask = 4;
        int sampleRate = 48000;
        int audioFormatEncodeing = 4;
    }

    /**
     * Returns null for an empty path, a missing file or a format code other than 1 (uncompressed
     * PCM); if reading throws, it returns the data filled in so far.
     */
    public WavData getInfo(String path) {
        WavData data = new WavData();
        try {
            if (TextUtils.isEmpty(path)) {
                return null;
            }

            File file = new File(path);
            if (!file.exists()) {
                return null;
            }

            InputStream is = new FileInputStream(file);
            ByteBuffer bb = ByteBuffer.allocate(HEADER_SIZE);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            is.read(bb.array(), bb.arrayOffset(), bb.capacity());
            bb.rewind();
            bb.position(AUDIO_FORMAT_POSITION);
            short audioFormat = bb.getShort();
            MBALog.e(StringFog.decrypt(new byte[]{},
                    new byte[]{}), StringFog.decrypt(new byte[]{},
                    new byte[]{}) +
                    audioFormat
            );
            if (audioFormat != 1) {
                MBALog.e(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                is.close();
                return null;
            }

            bb.rewind();
            bb.position(AUDIO_NUM_CHANNEL_POSITION);
            short numChannel = bb.getShort();
            MBALog.e(StringFog.decrypt(new byte[]{},
                    new byte[]{}), StringFog.decrypt(new byte[]{},
                    new byte[]{}) +
                    numChannel);
            // Only a count of 2 changes the mask; any other count keeps the default.
            if (numChannel == 2) {
                data.channelMask = AudioFormat.CHANNEL_OUT_STEREO;
            }
            bb.rewind();
            bb.position(AUDIO_SAMPLE_RATE_POSITION);
            // Example: bytes 80 BB 00 00 at offset 24, read little-endian, give 0xBB80 = 48000.
            int sampleRate = bb.getInt();
            data.sampleRate = sampleRate;
            MBALog.e(StringFog.decrypt(new byte[]{},
                    new byte[]{}), StringFog.decrypt(new byte[]{},
                    new byte[]{}) +
                    sampleRate);
            bb.rewind();
            bb.position(AUDIO_BIT_PERSAMPLE_POSITION);
            short bitPerSample = bb.getShort();
            MBALog.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                    new byte[]{}) +
                    bitPerSample);
            // Any depth other than 16 or 8, such as 24, is treated as float.
            if (bitPerSample == 16) {
                data.audioFormatEncodeing = AudioFormat.ENCODING_PCM_16BIT;
            } else if (bitPerSample == 8) {
                data.audioFormatEncodeing = AudioFormat.ENCODING_PCM_8BIT;
            } else {
                data.audioFormatEncodeing = AudioFormat.ENCODING_PCM_FLOAT;
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;

    }


    /**
     * Indices of files that have finished; in stopPlay its size, not its contents, decides whether
     * another file remains.
     */
    private List<Integer> finishPlay = new ArrayList<>();
    private int currentPosition = 0;

    // 播放音频的线程
    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                //设置线程的优先级
                Looper.prepare();
                android.os.Process
                        .setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);


                byte[] tempBuffer = new byte[buffersize];
                while (true) {
                    // Reading stops once available() reports no more bytes.
                    if (inputStream.available() <= 0) {
                        break;
                    }
                    int readCount = inputStream.read(tempBuffer);
                    // A chunk is skipped when the count is zero or matches an AudioTrack error
                    // code.
                    if (readCount == AudioTrack.ERROR_BAD_VALUE || readCount == AudioTrack.ERROR_INVALID_OPERATION ||
                            readCount == 0 || readCount == AudioTrack.ERROR) {
                        continue;
                    }

                    // If the track failed to initialize, the runnable returns without calling
                    // stopPlay, so no further file starts.
                    if (mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
                        return;
                    }
                    // play() is called before every write; in stream mode this write blocks until
                    // the data is queued.
                    mAudioTrack.play();
                    mAudioTrack.write(tempBuffer, 0, readCount);
                    MBAAccountHelper.setIsWavPlay(true);
                }


                // Starts the next file from this worker thread.
                stopPlay();
                Looper.loop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void startPlay(String folderPath) {
        finishPlay=new ArrayList<>();
        currentPosition=0;
        this.folderPath=folderPath;
        getAllDataFileName(folderPath);
        play();
    }

    public void stopPlay() {

        try {
            if (mAudioTrack != null) {
                if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    mAudioTrack.stop();
                }

                if (mAudioTrack != null) {
                    mAudioTrack.release();
                }

                mAudioTrack = null;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            // The folder is rescanned so that files added during playback count toward paths.
            getAllDataFileName(folderPath);
            finishPlay.add(currentPosition);
            // Example: with three files, after the first and second finish the sizes are 1 and 2,
            // both below 3, so the next index plays at once; after the third, size 3 equals 3 and
            // the else branch runs.
            if (finishPlay.size() < paths.size()) {
                currentPosition++;
                play();
            } else {
                // After one second the position moves past the last file and the folder is
                // rescanned; play only starts a file if the folder now has an entry at that index.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPosition++;
                        getAllDataFileName(folderPath);
                        play();
                    }
                }, 1000);

                MBAAccountHelper.setIsWavPlay(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

}
