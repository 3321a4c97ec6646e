/*
 * Runs the game loop on the main thread: run posts itself every FRAME_MILLIS through a Handler
 * while running is true. Each call does one step, then invalidate so onDraw paints pipes, bird and
 * score. resume and pause switch the loop on and off, and a hit pauses it and hands the score to
 * GameActivity.gameOver. Every size and speed is a fraction of the ScreenMetrics size, which must
 * be stored before the view is built.
 */
package com.belsavia.metabird.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.belsavia.metabird.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.display.ScreenMetrics;

/**
 * The bird game on a view of the screen's size: the bird falls, a tap lifts it, pipes scroll in
 * from the right. One frame is one step().
 */
public class GameView extends View implements Runnable {
    public static final int FRAME_MILLIS = 30;

    public static class Pipe {
        /**
         * x is the pipe's left edge and gapTop the y where its opening starts; passed makes each
         * pipe score only once.
         */
        public float x, gapTop;
        public boolean passed;

        public Pipe(float x, float gapTop) {
            this.x = x;
            this.gapTop = gapTop;
        }
    }

    public final GameActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Pipe> pipes = new ArrayList<>();
    public final Random random = new Random();
    public final Paint pipePaint = new Paint(), scorePaint = new Paint();
    public final Bitmap bird;
    public final int width, height, pipeWidth, gap;
    public final float speed, gravity, lift, birdX;
    public float birdY, velocity;
    public int score;
    public boolean running;

    public GameView(GameActivity activity) {
        super(activity);
        this.activity = activity;
        width = ScreenMetrics.screenWidth;
        height = ScreenMetrics.screenHeight;
        bird = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.game_bird),
                width / 8, width / 10, false);
        // Example on a 1080 x 1920 screen: bird 135 x 108 at x 270, pipes 180 wide, gap 480, speed
        // 13.5 px per frame, gravity 1.28 px per frame each frame, and a tap sets velocity to -24.
        pipeWidth = width / 6;
        gap = height / 4;
        speed = width / 80f;
        gravity = height / 1500f;
        lift = -height / 80f;
        birdX = width / 4f;
        birdY = height / 2f;
        setBackgroundColor(Color.rgb(129, 212, 250));
        pipePaint.setColor(Color.rgb(46, 125, 50));
        scorePaint.setColor(Color.WHITE);
        scorePaint.setTextSize(height / 12f);
        scorePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** One frame: the bird falls, the pipes move, passed pipes score, a hit ends the round. */
    public void step() {
        velocity += gravity;
        birdY += velocity;
        // A new pipe enters at the right edge once the newest one is left of 40% of the width.
        // With height 1920 and gap 480, gapTop is 192 + nextInt(1056), so 192 to 1247, and the
        // gap's bottom stays at most 1727, inside the middle 80% of the screen.
        if (pipes.isEmpty() || pipes.get(pipes.size() - 1).x < width * 0.4f) {
            pipes.add(new Pipe(width, height / 10 + random.nextInt(height * 8 / 10 - gap)));
        }
        for (Pipe pipe : pipes) {
            pipe.x -= speed;
            // A pipe scores when its right edge has moved left of the bird's left edge.
            if (!pipe.passed && pipe.x + pipeWidth < birdX) {
                pipe.passed = true;
                score++;
            }
        }
        // Only the first pipe is tested, since pipes leave in the order they were added and are
        // spaced far enough apart that at most one leaves per frame.
        if (pipes.get(0).x + pipeWidth < 0) {
            pipes.remove(0);
        }
        if (collides()) {
            pause();
            activity.gameOver(score);
        }
    }

    /** True when the bird has left the screen or touches a pipe outside its gap. */
    public boolean collides() {
        float birdBottom = birdY + bird.getHeight();
        if (birdY < 0 || birdBottom > height) {
            return true;
        }
        for (Pipe pipe : pipes) {
            // Bird and pipe overlap on x when their ranges intersect; within that range, any part
            // of the bird above gapTop or below the gap's bottom is a hit.
            if (birdX + bird.getWidth() > pipe.x && birdX < pipe.x + pipeWidth
                    && (birdY < pipe.gapTop || birdBottom > pipe.gapTop + gap)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void run() {
        if (running) {
            step();
            invalidate();
            // step may pause the loop on a hit, so running is checked again before the next frame
            // is posted.
            if (running) {
                handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    }

    public void resume() {
        running = true;
        handler.postDelayed(this, FRAME_MILLIS);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A tap sets velocity rather than adding to it, so every tap gives the same upward
            // speed however fast the bird was falling.
            velocity = lift;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Pipe pipe : pipes) {
            canvas.drawRect(pipe.x, 0, pipe.x + pipeWidth, pipe.gapTop, pipePaint);
            canvas.drawRect(pipe.x, pipe.gapTop + gap, pipe.x + pipeWidth, height, pipePaint);
        }
        canvas.drawBitmap(bird, birdX, birdY, null);
        canvas.drawText("" + score, width / 2f, height / 8f, scorePaint);
    }
}
