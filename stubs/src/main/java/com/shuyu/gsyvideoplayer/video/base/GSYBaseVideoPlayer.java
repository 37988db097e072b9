// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer, not served): a frame that hands the
// playing on to Android's VideoView. It shows the thumb until the video is ready, a start button while it is not
// playing, a back button (top left) and a fullscreen button (bottom right), and reports its states and progress to
// the listeners its GSYVideoOptionBuilder gave it.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

public class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private final VideoView videoView;
    private final FrameLayout thumb;
    private final ImageView startButton;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = this::reportProgress;
    private String url;
    private GSYVideoProgressListener progressListener;
    private GSYStateUiListener stateListener;
    private int state = CURRENT_STATE_NORMAL;
    private boolean fullscreen;

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = addButton(android.R.drawable.ic_media_play, Gravity.CENTER);
        backButton = addButton(android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        fullscreenButton = addButton(android.R.drawable.ic_menu_zoom, Gravity.BOTTOM | Gravity.END);
        startButton.setOnClickListener(v -> {
            if (state == CURRENT_STATE_PAUSE) onVideoResume();
            else startPlayLogic();
        });
        videoView.setOnPreparedListener(mp -> {
            thumb.setVisibility(GONE);
            setState(CURRENT_STATE_PLAYING);
        });
        videoView.setOnCompletionListener(mp -> setState(CURRENT_STATE_AUTO_COMPLETE));
        videoView.setOnErrorListener((mp, what, extra) -> {
            setState(CURRENT_STATE_ERROR);
            return true;
        });
    }

    private ImageView addButton(int icon, int gravity) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(button, new LayoutParams(size, size, gravity));
        return button;
    }

    public void setUp(String url) {
        this.url = url;
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        if (view == null) return;
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIsTouchWiget(boolean touch) {
        videoView.setMediaController(touch ? new MediaController(getContext()) : null);
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        stateListener = listener;
    }

    public void startPlayLogic() {
        if (url == null || url.isEmpty()) {
            setState(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager.instance().setCurrentPlayer(this);
        thumb.setVisibility(VISIBLE);
        setState(CURRENT_STATE_PREPAREING);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPAREING) {
            videoView.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) {
            videoView.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        videoView.stopPlayback();
        handler.removeCallbacks(progressTick);
        state = CURRENT_STATE_NORMAL;
        startButton.setVisibility(VISIBLE);
        GSYVideoManager.instance().clearCurrentPlayer(this);
    }

    public boolean isPlaying() {
        return state == CURRENT_STATE_PLAYING && videoView.isPlaying();
    }

    /**
     * This is always this view in the stub, unlike GSYVideoPlayer, which answers its full-screen
     * or small-window player while one is shown.
     */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Hides the status bar and marks the player as full screen. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Both arguments are ignored and this same view is returned, unlike GSYVideoPlayer, which
        // adds a separate full-screen player to the window's decor view and returns that one, so
        // callers here go on working with the original player.
        setIfCurrentIsFullscreen(true);
        return this;
    }

    public void setIfCurrentIsFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            if (fullscreen) ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            else ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    private void setState(int state) {
        this.state = state;
        startButton.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPAREING ? GONE : VISIBLE);
        handler.removeCallbacks(progressTick);
        if (state == CURRENT_STATE_PLAYING) handler.post(progressTick);
        if (stateListener != null) stateListener.onStateChanged(state);
    }

    private void reportProgress() {
        int duration = videoView.getDuration();
        int position = videoView.getCurrentPosition();
        if (progressListener != null) {
            progressListener.onProgress(duration > 0 ? (int) (position * 100L / duration) : 0,
                    videoView.getBufferPercentage(), position, duration);
        }
        handler.postDelayed(progressTick, 1000);
    }
}
