/*
 * Paces the game on a thread of its own. Before each updateBoard and repaint it stores in
 * MainCanvas.frameDelta the seconds since the previous frame. MainCanvas controls it from other
 * threads through resumeLoop, pause and stopLoop, so the flags those calls write are volatile.
 */
package com.am.football_quiz;

import com.nokia.mid.ui.DeviceControl;

/**
 * Frame thread: runs updateBoard and repaint about every 30 ms while not paused, waits on its own
 * monitor while paused.
 */
final class GameLoop extends Thread {

    private MainCanvas canvas;
    private volatile boolean stopped;
    private volatile boolean paused;
    /**
     * Thread.start may run only once per thread, so the first resume starts the thread and later
     * resumes notify the waiting thread instead.
     */
    private boolean started;

    GameLoop(MainCanvas c) {
        canvas = c;
        paused = true;
        stopped = false;
        started = false;
    }

    public final void resumeLoop() {
        // Resetting the timestamp here keeps the first frame after a pause from counting the whole
        // pause in its delta.
        MainCanvas.lastFrameTime = System.currentTimeMillis();
        paused = false;
        if (!started) {
            start();
            started = true;
        } else synchronized (this) {
            notify();
        }
    }

    public final void pause() {
        paused = true;
    }

    public final void stopLoop() {
        stopped = true;
    }

    public final void run() {
        while (!stopped) {
            // Any exception thrown in a pass, including one from updateBoard or refresh, is caught
            // below, and the loop goes on with the next pass.
            try {
                if (paused) {
                    synchronized (this) {
                        // Read again under the lock, so a resume between the check above and
                        // wait is not lost.
                        if (paused) {
                            wait();
                        }
                    }
                }
                else
                {
                    long t = System.currentTimeMillis();
                    long delta = System.currentTimeMillis()-MainCanvas.lastFrameTime;
                    // Milliseconds become seconds, so a 33 ms gap gives 0.033.
                    MainCanvas.frameDelta = delta/1000.f;
                    MainCanvas.lastFrameTime = System.currentTimeMillis();
                    MainCanvas.getGameScreen(canvas).updateBoard();
                    canvas.refresh();

                    DeviceControl.setLights(0, 100);
                    // A frame whose work took 12 ms sleeps 18 ms; one that took over 30 ms sleeps
                    // 0.
                    long sleepTime = 30-(System.currentTimeMillis() - t);

                    Thread.sleep(sleepTime < 0 ? 0 : sleepTime);
                }

            } catch (Exception ex) { }
        }
    }
}
