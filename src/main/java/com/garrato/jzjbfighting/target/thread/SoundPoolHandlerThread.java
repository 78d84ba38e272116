/*
 * Preloads sounds into a SoundPool and plays them on a dedicated looper thread, throttled by a
 * cooldown shared by all sounds. The no-argument constructor resolves raw resources by number,
 * while the other takes resource IDs directly. Both go through init, which loads each ID and maps
 * it to its SoundPool sound ID. playAudioAsyncHuan turns a score into a resource ID for
 * playAudioAsync, which applies the cooldown and posts the play call. release stops the looper and
 * frees the pool.
 */
package com.garrato.jzjbfighting.target.thread;

import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.FormatNumUtil;

import java.util.HashMap;

public class SoundPoolHandlerThread {
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundMap = new HashMap<>();
    private HandlerThread handlerThread;
    private Handler handler;
    private boolean isPlaying = false;
    private long lastPlayTime = 0;
    private Integer lastPlayedSoundId = null;

    /**
     * The field is static, so setPlayCooldown changes the interval for every instance.
     */
    private static long PLAY_COOLDOWN = 100;

    public SoundPoolHandlerThread() {
        // Slots 0-3 get the numbers 10, 20, 30 and 40, slots 4-63 get 50 through 109, and slot 64
        // gets the tuoba clip: 4 + 60 + 1 = 65.
        int[] soundResIds = new int[65];
        int n = 0;
        for (int i = 1; i < 5; i++) {
            int makeInt = i * 10;
            int res = addRawFile(makeInt);
            soundResIds[n] = res;
            n++;
        }
        for (int i = 50; i < 110; i++) {
            int res = addRawFile(i);
            soundResIds[n] = res;
            n++;
        }
        soundResIds[64] = R.raw.audio_tuoba;
        init(soundResIds);
    }

    public SoundPoolHandlerThread(int... soundResIds) {
        init(soundResIds);
    }

    // 根据编号查找raw资源ID
    private int addRawFile(int i) {
        String fileName = "huan_" + FormatNumUtil.int3(i);
        Resources resources = AppCtxUtils.getContext().getResources();
        // getIdentifier returns 0 when no raw resource has that name.
        int resourceId = resources.getIdentifier(fileName, "raw", AppCtxUtils.getContext().getPackageName());
        return resourceId;
    }

    public void setPlayCooldown(long milliseconds) {
        PLAY_COOLDOWN = milliseconds;
    }

    public static void main(String[] args) {
        SoundPoolHandlerThread soundPoolHandlerThread = new SoundPoolHandlerThread();
    }

    private void init(int... soundResIds) {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // SoundPool实例，适用于大多数需求
        soundPool = new SoundPool.Builder()
                .setMaxStreams(10)  // 同时播放的最大音频数
                .setAudioAttributes(audioAttributes)
                .build();

        for (int i : soundResIds) {
            int loadID = soundPool.load(AppCtxUtils.getContext(), i, 1);
            soundMap.put(i, loadID);
        }
        handlerThread = new HandlerThread("SoundPoolPlayThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public void playAudioAsyncHuan(float num) {
        int soundId;
        if (num == -1) {
            soundId = R.raw.audio_tuoba;
        } else {
            // The score is scaled by ten and rounded, so 7.3 becomes 73 and looks up the raw file
            // named from FormatNumUtil.int3(73). An empty formatted string falls back to the tuoba
            // clip.
            int number = Math.round(num * 10);
            String formatNum = FormatNumUtil.int3(number);
            if (TextUtils.isEmpty(formatNum)) {
                soundId = R.raw.audio_tuoba;
            } else {
                String audioName = "huan_" + formatNum;
                soundId = AppCtxUtils.getContext().getResources().getIdentifier(audioName, "raw", AppCtxUtils.getContext().getPackageName());
            }
        }
        playAudioAsync(soundId);
    }

    public void playAudioAsync(int soundResId) {
        long currentTime = System.currentTimeMillis();

        // 检查冷却时间
        if (currentTime - lastPlayTime >= PLAY_COOLDOWN) {
            // The cooldown is shared across all sounds, and the timestamp is updated even when the
            // resource was never loaded. With 100 ms, calls at 0 and 60 ms play once, and a call
            // at 100 ms plays again.
            lastPlayTime = currentTime;
            Integer soundId = soundMap.get(soundResId);
            if (soundId != null) {
                handler.post(() -> {
                    // The pool is read into a local and null-checked because release may run
                    // before this posted task does.
                    SoundPool pool = soundPool;
                    if (pool != null) {
                        pool.play(soundId, 1, 1, 1, 0, 1);
                    }
                });
            }
        }
    }

    public void release() {
        handlerThread.quitSafely(); // 确保 handlerThread 也被正确终止
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
