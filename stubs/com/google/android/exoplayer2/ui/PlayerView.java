// Stand-in for ExoPlayer's PlayerView: a plain stand-in with no audio device, written from the callers in ca.drarorex.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import anywheresoftware.b4a.BA;

/**
 * A player's view: a shutter behind, and a controller bar with a play/pause button (selected while
 * playing) and the position (m:ss, as of the last time the controller was shown or the button pressed). The
 * controller starts hidden; once shown, it hides again after the timeout when that is positive.
 */
public class PlayerView extends FrameLayout {
    private final View shutter;
    private final LinearLayout controller;
    private final AppCompatImageButton playPause;
    private final AppCompatTextView position;
    private final Runnable hide = this::hideController;
    private SimpleExoPlayer player;
    private int controllerTimeoutMs = 5000;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shutter = new View(context);
        addView(shutter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = new LinearLayout(context);
        controller.setGravity(Gravity.CENTER_VERTICAL);
        playPause = new AppCompatImageButton(context);
        // A stateful drawable gets the button's state when set, so a tint set on it later shows.
        StateListDrawable icon = new StateListDrawable();
        icon.addState(new int[0], context.getDrawable(android.R.drawable.ic_media_play));
        playPause.setImageDrawable(icon);
        playPause.setOnClickListener(v -> {
            if (player != null)
                player.setPlayWhenReady(!player.getPlayWhenReady());
            refresh();
        });
        position = new AppCompatTextView(context);
        controller.addView(playPause);
        controller.addView(position);
        controller.setVisibility(GONE);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Setting a player adds no listener and never shows the controller here. ExoPlayer's
     * PlayerView shows the controller by itself when the playback state changes, and a touch
     * toggles it; this stub does neither.
     */
    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        refresh();
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setControllerShowTimeoutMs(int timeoutMs) {
        controllerTimeoutMs = timeoutMs;
    }

    public boolean isControllerVisible() {
        return controller.getVisibility() == VISIBLE;
    }

    public void showController() {
        refresh();
        controller.setVisibility(VISIBLE);
        BA.handler.removeCallbacks(hide);
        if (controllerTimeoutMs > 0)
            BA.handler.postDelayed(hide, controllerTimeoutMs);
    }

    public void hideController() {
        controller.setVisibility(GONE);
    }

    public void setShutterBackgroundColor(int color) {
        shutter.setBackgroundColor(color);
    }

    private void refresh() {
        playPause.setSelected(player != null && player.getPlayWhenReady());
        long s = player == null ? 0 : player.getCurrentPosition() / 1000;
        position.setText(s / 60 + ":" + String.format(java.util.Locale.ROOT, "%02d", s % 60));
    }
}
