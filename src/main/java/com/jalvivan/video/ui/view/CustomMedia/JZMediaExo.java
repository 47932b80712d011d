/*
 * Plays jzvd's current URL through an ExoPlayer and translates the player's events into jzvd
 * callbacks. prepare builds a fresh player after releasing any old one. The first READY state
 * counts as prepared, a later READY after seekTo counts as seek complete, and ENDED counts as
 * completion. The video texture is shared through SAVED_SURFACE: the first available texture is
 * saved and triggers prepare, and later textures are replaced by the saved one. Every public
 * method tolerates a released player by doing nothing or returning 0.
 */
package com.jalvivan.video.ui.view.CustomMedia;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * ExoPlayer backend for jzvd (created by jzvd through the (Jzvd) constructor). The player lives
 * on the main looper, so its callbacks reach jzvd on the main thread.
 */
public class JZMediaExo extends JZMediaInterface implements Player.Listener {

    /**
     * Null before prepare and after release; every method checks it.
     */
    private SimpleExoPlayer simpleExoPlayer;
    /**
     * Set once the first READY state is reported, so onPrepared fires only once per prepare.
     */
    private boolean isPrepared;
    /**
     * Set by seekTo and cleared by the next READY, which is then reported as a finished seek.
     */
    private boolean isSeeking;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Releasing first keeps at most one player per instance and removes the old listener, so
        // its events stop reaching jzvd.
        release();
        // The handler is bound to the main looper, the same looper the player is built on below.
        mMediaHandler = new Handler(Looper.getMainLooper());
        handler = mMediaHandler;
        isPrepared = false;
        isSeeking = false;
        simpleExoPlayer = new SimpleExoPlayer.Builder(jzvd.getContext())
                .setLooper(Looper.getMainLooper())
                .build();
        simpleExoPlayer.addListener(this);
        // The result of getCurrentUrl is turned into its string form to build the MediaItem.
        simpleExoPlayer.setMediaItem(MediaItem.fromUri(String.valueOf(jzvd.jzDataSource.getCurrentUrl())));
        // jzvd's looping flag maps to repeating the single item; otherwise playback stops at the
        // end.
        simpleExoPlayer.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        // The saved texture is attached only if one is still held after the release above. Without
        // one, the player has no output until setSurface is called.
        if (SAVED_SURFACE != null) {
            simpleExoPlayer.setVideoSurface(new Surface(SAVED_SURFACE));
        }
        // prepare only starts loading; playback waits until start sets playWhenReady.
        simpleExoPlayer.prepare();
    }

    @Override
    public void start() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports the play-when-ready flag, so it is also true while buffering or before the first
        // frame.
        return simpleExoPlayer != null && simpleExoPlayer.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        if (simpleExoPlayer != null) {
            // The flag is set before seeking, so the READY that follows is reported as
            // onSeekComplete rather than ignored.
            isSeeking = true;
            simpleExoPlayer.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (simpleExoPlayer != null) {
            // Clearing SAVED_SURFACE makes the next available texture trigger a new prepare.
            SAVED_SURFACE = null;
            simpleExoPlayer.removeListener(this);
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return simpleExoPlayer != null ? simpleExoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        if (simpleExoPlayer == null) {
            return 0;
        }
        long duration = simpleExoPlayer.getDuration();
        // Until the media's length is known, ExoPlayer reports C.TIME_UNSET, which is mapped to 0
        // here.
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (simpleExoPlayer != null) {
            // ExoPlayer takes a single volume, so the two channels are averaged: left 1.0 and
            // right 0.0 give 0.5.
            simpleExoPlayer.setVolume((leftVolume + rightVolume) / 2);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (simpleExoPlayer == null) {
            return;
        }
        // The buffered percentage is pushed on every state change, and again whenever loading
        // starts or stops.
        jzvd.setBufferProgress(simpleExoPlayer.getBufferedPercentage());
        if (state == Player.STATE_READY) {
            // A READY caused by rebuffering, with no seek pending, reports nothing.
            if (!isPrepared) {
                isPrepared = true;
                jzvd.onPrepared();
            } else if (isSeeking) {
                isSeeking = false;
                jzvd.onSeekComplete();
            }
        } else if (state == Player.STATE_ENDED) {
            jzvd.onAutoCompletion();
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        if (simpleExoPlayer != null) {
            jzvd.setBufferProgress(simpleExoPlayer.getBufferedPercentage());
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Every playback error is reported with the same fixed pair of codes; the error's details
        // are not passed on.
        jzvd.onError(1000, 1000);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // The width is scaled by the pixel aspect ratio: 720 wide at a ratio of 4/3 gives 960,
        // with the height unchanged.
        jzvd.onVideoSizeChanged((int) (videoSize.width * videoSize.pixelWidthHeightRatio), videoSize.height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // For the first texture, keep it and start playback on it. Later, hand the kept texture
        // back to the view so the existing player keeps drawing into it.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the texture, so SAVED_SURFACE stays
        // usable.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
