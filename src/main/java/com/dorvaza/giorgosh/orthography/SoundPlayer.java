/*
 * Wraps one SoundPool that loads the game's sound effects once, with a method to play each one.
 * All the state is static, so every SoundPlayer shares the same pool and sound ids, and building a
 * new instance replaces them for all. An instance must be built before any play call, and
 * release() frees the pool.
 */
package com.dorvaza.giorgosh.orthography;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPlayer {

    private static SoundPool soundPool;
    private static int correctSound;
    private static int timerSound;
    private static int gameOverSound;
    private static int gameOverSound2;
    private static int multiGameOverSound;
    private static int levelUpSound;
    private static int freezeSound;
    private static int disabledSound;
    private static int giftSound;
    private static int soundCheck;
    private static int fastHelpSound;
    private static int comboSound;
    private static int transition1Sound;
    /**
     * Holds the stream id of the latest freeze sound so that stopFreezeSound can stop it. It stays
     * 0 until playfreezeSound runs.
     */
    private static int freezeStreamId ;


    public SoundPlayer(Context context) {
        // At most 5 streams play at once, on the music audio stream.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        // load returns a sound id at once while decoding continues in the background, so a play
        // call made right after construction may be silent.
        correctSound = soundPool.load(context, R.raw.correct, 1);
        timerSound = soundPool.load(context,R.raw.timer, 1);
        gameOverSound = soundPool.load(context,R.raw.gameover, 1);
        gameOverSound2 = soundPool.load(context,R.raw.gameover2,1);
        levelUpSound = soundPool.load(context,R.raw.levelup,1);
        freezeSound = soundPool.load(context,R.raw.timefreeze,1);
        giftSound = soundPool.load(context,R.raw.correct1,1);
        soundCheck = soundPool.load(context,R.raw.soundcheck,1);
        fastHelpSound = soundPool.load(context,R.raw.thunder,1);
        comboSound = soundPool.load(context,R.raw.combo,1);
        disabledSound = soundPool.load(context,R.raw.disabled,1);
        transition1Sound = soundPool.load(context,R.raw.transition1,1);
        multiGameOverSound = soundPool.load(context,R.raw.multigameover,1);
    }

    public void playCorrectSound() {
        // The arguments are full left and right volume, priority 1, no loop and normal rate. Every
        // other play method uses the same values.
        soundPool.play(correctSound, 1, 1, 1, 0, 1f);
    }

    public void playTimerSound() {
        soundPool.play(timerSound, 1, 1, 1, 0, 1f);
    }

    public void playGameOverSound() {
        soundPool.play(gameOverSound, 1, 1, 1, 0, 1f);
    }

    public void playGameOverSound2() {
        soundPool.play(gameOverSound2, 1, 1, 1, 0, 1f);
    }

    public void playLevelUpSound() {
        soundPool.play(levelUpSound, 1, 1, 1, 0, 1f);
    }

    public void playfreezeSound() {
        // Only this method keeps the returned stream id. Calling it twice overwrites the first id,
        // so stopFreezeSound then stops only the later stream.
        freezeStreamId = soundPool.play(freezeSound, 1, 1, 1, 0, 1f);
    }
    public void stopFreezeSound() {
        soundPool.stop(freezeStreamId);
    }


    public void playGiftSound() {
        soundPool.play(giftSound, 1, 1, 1, 0, 1f);
    }

    public void playSoundCheckSound() {
        soundPool.play(soundCheck, 1, 1, 1, 0, 1f);
    }

    public void playFastHelpSound() {
        soundPool.play(fastHelpSound, 1, 1, 1, 0, 1f);
    }

    public void playComboSound() {
        soundPool.play(comboSound, 1, 1, 1, 0, 1f);
    }

    public void playDisabledSound() {
        soundPool.play(disabledSound, 1, 1, 1, 0, 1f);
    }

    public void playTransition1Sound() {
        soundPool.play(transition1Sound, 1, 1, 1, 0, 1f);
    }

    public void playMultiGameOverSound() {
        soundPool.play(multiGameOverSound, 1, 1, 1, 0, 1f);
    }


    /**
     * Because the pool is static, releasing it here affects every SoundPlayer instance until a new
     * one is constructed.
     */
    public void release() {
        soundPool.release();
    }
}
