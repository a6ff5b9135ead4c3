package com.youku.cloud.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Youku cloud player SDK's player view (the SDK is served by no registry, and
 * there is no Youku stream to play here). It plays nothing: it takes the vid it is asked to play,
 * shows its state (playing, paused or released, with the vid and the definition preferred when
 * it was asked) as text, follows pause/resume/release and the activity's lifecycle calls, reports the video size to
 * its PlayerListener once playback starts (the size of this view), offers no definitions (it has
 * no stream), and has back and full-screen buttons that call its YoukuUIListener. Only the members
 * the app calls are here.
 */
public class YoukuPlayerView extends FrameLayout {

    private enum State {IDLE, PLAYING, PAUSED, RELEASED}

    private State state = State.IDLE;
    private String vid;
    private VideoDefinition preferDefinition = VideoDefinition.VIDEO_HD;
    private VideoDefinition definition;
    private boolean resumeOnResume = false;
    /** Counts the playYoukuVideo calls, so a size report of an earlier video is dropped. */
    private int playCount = 0;

    private Activity activity;
    private boolean fullScreen = false;
    private int smallWidth;
    private int smallHeight;
    private int smallOrientation;

    private PlayerListener playerListener;
    private YoukuUIListener uiListener;

    private boolean showBackBtn = true;
    private boolean showFullBtn = true;
    private boolean controllerHidden = false;

    private final TextView stateText;
    private final TextView backBtn;
    private final TextView fullBtn;

    public YoukuPlayerView(Context context) {
        this(context, null);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());

        stateText = newText(context, padding);
        addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        backBtn = newText(context, padding);
        backBtn.setText("返回");
        backBtn.setOnClickListener(v -> {
            if (uiListener != null) uiListener.onBackBtnClick();
        });
        addView(backBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        fullBtn = newText(context, padding);
        fullBtn.setOnClickListener(v -> {
            if (uiListener != null) uiListener.onFullBtnClick();
        });
        addView(fullBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        showState();
        showControls();
    }

    private static TextView newText(Context context, int padding) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setPadding(padding, padding, padding, padding);
        return text;
    }

    /** The activity whose orientation and window full screen changes. */
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    /* --------------------------------- playback --------------------------------- */

    /** Plays the video of the vid, in the preferred definition. */
    public void playYoukuVideo(String vid) {
        this.vid = vid;
        this.definition = preferDefinition;
        this.state = State.PLAYING;
        this.resumeOnResume = false;
        showState();
        // A player reports the video size once the video opens.
        final int play = ++playCount;
        post(() -> {
            if (state == State.PLAYING && play == playCount && playerListener != null) {
                playerListener.onVideoSizeChanged(getWidth(), getHeight());
            }
        });
    }

    public boolean isPlaying() {
        return state == State.PLAYING;
    }

    public void pause() {
        if (state == State.PLAYING) {
            state = State.PAUSED;
            showState();
        }
    }

    /** Stops playback and drops the video. */
    public void release() {
        state = State.RELEASED;
        vid = null;
        resumeOnResume = false;
        showState();
    }

    public void setPreferVideoDefinition(VideoDefinition definition) {
        this.preferDefinition = definition;
    }

    /** The definitions of the video: none, as there is no stream. */
    public List<VideoDefinition> getSupportVideoDefinitions() {
        return new ArrayList<>();
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /* --------------------------------- lifecycle --------------------------------- */

    /** The activity paused: playback pauses and goes on in onResume. */
    public void onPause() {
        if (state == State.PLAYING) {
            pause();
            resumeOnResume = true;
        }
    }

    public void onResume() {
        if (resumeOnResume && state == State.PAUSED) {
            state = State.PLAYING;
            showState();
        }
        resumeOnResume = false;
    }

    public void onDestroy() {
        release();
    }

    /* -------------------------------- full screen -------------------------------- */

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Fills the parent, turns the attached activity to landscape and hides the status bar. */
    public void goFullScreen() {
        if (fullScreen) {
            return;
        }
        fullScreen = true;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            smallWidth = params.width;
            smallHeight = params.height;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
        if (activity != null) {
            smallOrientation = activity.getRequestedOrientation();
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        showControls();
    }

    /** Back to the size, orientation and status bar from before goFullScreen. */
    public void goSmallScreen() {
        if (!fullScreen) {
            return;
        }
        fullScreen = false;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = smallWidth;
            params.height = smallHeight;
            setLayoutParams(params);
        }
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(smallOrientation);
        }
        showControls();
    }

    /* --------------------------------- controls --------------------------------- */

    public void setUIListener(YoukuUIListener uiListener) {
        this.uiListener = uiListener;
    }

    public void setShowBackBtn(boolean show) {
        this.showBackBtn = show;
        showControls();
    }

    public void setShowFullBtn(boolean show) {
        this.showFullBtn = show;
        showControls();
    }

    /** The stand-in has no quality button. */
    public void setShowVideoQualityBtn(boolean show) {
    }

    public void hideControllerView() {
        this.controllerHidden = true;
        showControls();
    }

    private void showControls() {
        backBtn.setVisibility(showBackBtn && !controllerHidden ? VISIBLE : GONE);
        fullBtn.setVisibility(showFullBtn && !controllerHidden ? VISIBLE : GONE);
        fullBtn.setText(fullScreen ? "退出全屏" : "全屏");
    }

    private void showState() {
        switch (state) {
            case PLAYING:
                stateText.setText("playing " + vid + " (" + definition + ")");
                break;
            case PAUSED:
                stateText.setText("paused " + vid + " (" + definition + ")");
                break;
            case RELEASED:
                stateText.setText("released");
                break;
            default:
                stateText.setText("");
                break;
        }
    }
}
