/*
 * Measures how long a TCP connect to each URL's host takes and uses that as a rough speed score.
 * testSpeeds submits one SpeedTask per URL to a shared pool of four threads, then waits on each
 * future in turn and collects milliseconds per URL. A task's time is capped at the timeout, and
 * any failure counts as the full timeout, so lower values rank faster-connecting hosts. One
 * instance is shared through getInstance.
 */
package com.netease.gslb.core;

import android.os.SystemClock;

import com.netease.gslb.core.h.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class NetworkSpeedTester {

    public static final Logger log = Logger.forTag("NetworkSpeedTester");

    static public volatile NetworkSpeedTester instance = null;
    public ExecutorService executor = null;

    public NetworkSpeedTester() {
        log.info("constructor");
        executor = Executors.newFixedThreadPool(4);
    }

    /**
     * Returns the shared instance.
     */
    public static NetworkSpeedTester getInstance() {
        if (instance == null) {
            synchronized (GslbManager.class) {
                if (instance == null) {
                    instance = new NetworkSpeedTester();
                }
            }
        }
        return instance;
    }

    public Map<String, Integer> testSpeeds(final List<String> urlList, int timeoutMs) {
        Map<String, Future<Integer>> futureMap = new HashMap<String, Future<Integer>>();

        // Every task is submitted before any is awaited, so up to four connects run at once. A URL
        // listed twice keeps only the later future in the map.
        for (String url : urlList) {
            futureMap.put(url, executor.submit(new SpeedTask(url, timeoutMs)));
        }
        Map<String, Integer> result = new HashMap<String, Integer>();
        for (Map.Entry<String, Future<Integer>> entry : futureMap.entrySet()) {
            int resultValue;
            try {
                resultValue = entry.getValue().get();
            } catch (Exception e) {
                log.error("exception:" + e);
                e.printStackTrace();
                resultValue = timeoutMs;
            }
            result.put(entry.getKey(), resultValue);
        }
        return result;
    }

    static public class SpeedTask implements Callable<Integer> {
        public final String url;
        public final int timeout;

        public SpeedTask(String url, int timeout) {
            this.url = url;
            this.timeout = timeout;
        }

        @Override
        public Integer call() throws IOException, URISyntaxException {
            log.info("(" + Integer.toHexString(hashCode()) + ") network speed test:" + url);
            URI u = new URI(url);
            InetSocketAddress address;
            // Only the scheme picks the port: rtmp URLs probe 1935 and every other scheme, https
            // included, probes 80. Any port written in the URL is ignored.
            if ("rtmp".equals(u.getScheme())) {
                address = new InetSocketAddress(u.getHost(), 1935);
            } else {
                address = new InetSocketAddress(u.getHost(), 80);
            }
            Socket socket = new Socket();
            long startTime = SystemClock.elapsedRealtime();
            long estimatedTime;
            boolean connected;
            try {
                socket.connect(address, timeout);
                estimatedTime = SystemClock.elapsedRealtime() - startTime;
                connected = socket.isConnected();
            } finally {
                // the socket is only used to measure the connect time
                socket.close();
            }
            int result;
            if (connected) {
                result = (int) estimatedTime;
            } else {
                result = timeout;
            }
            // Clamps the result to the timeout; for example, a timeout of 2000 and a measured 2150
            // ms give 2000.
            if (result > timeout) result = timeout;
            log.info("(" + Integer.toHexString(hashCode()) + ") result:" + result);
            return result;
        }
    }

    static public Logger getLog() {
        return log;
    }
}
