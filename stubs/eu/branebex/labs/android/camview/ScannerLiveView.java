// Stand-in for the camera view library's ScannerLiveView (eu.branebex.labs.android.camview).
// Written from this app's callers (telvavio.telvaVio): a view that shows the camera preview, decodes
// each preview frame with ZXDecoder and tells its listener, on the UI thread, when the scanner starts,
// stops, fails or reads a code. Start/stop, beep on a code (PlaySound) and the viewfinder frame (HUD).
package eu.branebex.labs.android.camview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import eu.branebex.labs.android.camview.scanner.decoder.BarcodeDecoder;
import eu.branebex.labs.android.camview.scanner.decoder.zxing.ZXDecoder;

public class ScannerLiveView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface ScannerViewEventListener {
        void onScannerStarted(ScannerLiveView scanner);
        void onScannerStopped(ScannerLiveView scanner);
        void onScannerError(Throwable err);
        void onCodeScanned(String data);
    }

    private final SurfaceView preview;
    private final View hud;
    private final BarcodeDecoder decoder = new ZXDecoder();
    private ScannerViewEventListener listener;
    private Camera camera;
    private boolean surfaceReady;
    private boolean playSound = true;
    private ToneGenerator tone;

    public ScannerLiveView(Context context) {
        super(context);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The viewfinder: a square frame in the middle, two thirds of the shorter side.
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (3 * context.getResources().getDisplayMetrics().density), Color.GREEN);
        hud = new View(context) {
            @Override
            protected void onMeasure(int w, int h) {
                int side = Math.min(MeasureSpec.getSize(w), MeasureSpec.getSize(h)) * 2 / 3;
                setMeasuredDimension(side, side);
            }
        };
        hud.setBackground(frame);
        addView(hud, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setScannerViewEventListener(ScannerViewEventListener listener) {
        this.listener = listener;
    }

    public void setPlaySound(boolean playSound) {
        this.playSound = playSound;
    }

    public void setHudVisible(boolean visible) {
        hud.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Opens the back camera and starts the preview; frames arrive in onPreviewFrame on this thread. */
    public void startScanner() {
        if (camera != null)
            return;
        try {
            camera = Camera.open();
            camera.setPreviewCallback(this);
            // Without a surface yet the preview starts bare; surfaceCreated gives it the surface.
            if (surfaceReady)
                camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (Throwable t) {
            release();
            if (listener != null)
                listener.onScannerError(t);
            return;
        }
        if (listener != null)
            listener.onScannerStarted(this);
    }

    public void stopScanner() {
        if (camera == null)
            return;
        release();
        if (listener != null)
            listener.onScannerStopped(this);
    }

    private void release() {
        if (camera == null)
            return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        if (tone != null)
            tone.release();
        tone = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (cam != camera)
            return;
        Camera.Size size = cam.getParameters().getPreviewSize();
        String text = decoder.decode(data, size.width, size.height);
        if (text == null)
            return;
        if (playSound) {
            if (tone == null)
                tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (listener != null)
            listener.onCodeScanned(text);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera == null)
            return;
        try {
            camera.setPreviewDisplay(holder);
        } catch (Throwable t) {
            release();
            if (listener != null)
                listener.onScannerError(t);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
