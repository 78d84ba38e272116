/*
 * Plays short audio clips one at a time on a dedicated looper thread. The constructor starts that
 * thread and creates one MediaPlayer per resource ID, keyed by the ID's decimal string. playAudio
 * and stopPlayback only post work to the looper, so player state changes there in posting order.
 * quit queues clear behind pending work and then stops the looper.
 */
package com.garrato.jzjbfighting.target.thread;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;

import com.garrato.jzjbfighting.util.AppCtxUtils;

import java.util.concurrent.ConcurrentHashMap;

public class MediaPlayerHandlerThread extends Thread {
    private ConcurrentHashMap<String, MediaPlayer> audioCache = new ConcurrentHashMap<>();
    private MediaPlayer currentMediaPlayer;
    private HandlerThread handlerThread = new HandlerThread("MediaPlayerThread");
    private Handler handler;

    public MediaPlayerHandlerThread(int... redId) {
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        for (int i : redId) {
            String key = i+"";
            // create returns null when the resource cannot be prepared. Such IDs are left out of
            // the cache, so later playAudio calls for them do nothing.
            MediaPlayer mediaPlayer = MediaPlayer.create(AppCtxUtils.getContext(), i);
            if (mediaPlayer != null) {
                audioCache.put(key, mediaPlayer);
            }
        }
    }

    public synchronized void playAudio(int redId) {
        handler.post(() -> {
            String key = redId+"";
            try {
                MediaPlayer mediaPlayer = audioCache.get(key);
                // Only one clip sounds at a time: a clip still playing is paused and rewound
                // before the new one starts from the beginning. Any exception during playback is
                // swallowed.
                if (mediaPlayer != null) {
                    // Pause and reset current playing MediaPlayer
                    if (currentMediaPlayer != null && currentMediaPlayer.isPlaying()) {
                        currentMediaPlayer.pause();
                        currentMediaPlayer.seekTo(0);
                    }
                    // Start playback
                    currentMediaPlayer = mediaPlayer;
                    currentMediaPlayer.seekTo(0);
                    currentMediaPlayer.start();
                    currentMediaPlayer.setOnCompletionListener(mp -> mp.seekTo(0)); // Reset after completion
                }
            } catch (Exception ignored) {
            }
        });
    }

    public synchronized void stopPlayback() {
        handler.post(() -> {
            if (currentMediaPlayer != null && currentMediaPlayer.isPlaying()) {
                currentMediaPlayer.pause();
                currentMediaPlayer.seekTo(0);
            }
        });
    }

    /**
     * Called directly, this releases the players on the caller's thread rather than the looper.
     * Afterwards playAudio finds no cached players and does nothing.
     */
    public synchronized void clear() {
        for (MediaPlayer mediaPlayer : audioCache.values()) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
        audioCache.clear();
        currentMediaPlayer = null;
    }

    public synchronized void quit() {
        // The players are released on the looper after queued tasks, then the looper stops.
        handler.post(this::clear);
        handlerThread.quitSafely();
    }

}
