/*
 * The whole content is a SurfaceView; once its surface exists, Camera.open takes the first
 * back-facing camera and streams preview frames to onPreviewFrame. Each frame is read as a
 * full-size luminance image and passed to ZXing's MultiFormatReader. The first frame that decodes
 * sets the result and finishes the activity. The camera is released when the surface goes away,
 * when the activity pauses, or when opening it fails.
 */
package com.fentevik.motorcycle.view.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

/**
 * Scans a code with the back camera and returns its text as the extra "scanQrCamera". Without a
 * camera (or its permission) the screen closes as cancelled.
 */
public class QrCodeActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * One reader serves every frame; it is reset after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Null while no camera is held; releaseCamera checks it, so onPause and surfaceDestroyed can
     * both call it.
     */
    private Camera camera;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, QrCodeActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Any failure from opening through startPreview lands in the catch, which frees what
            // was opened and closes the screen with no result set.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Only the first width*height bytes are read, which is the Y plane of the default NV21
        // preview format; the crop covers the whole frame, not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            setResult(RESULT_OK, new Intent().putExtra("scanQrCamera", text));
            finish();
        } catch (ReaderException e) {
            // No code in this frame; the next frame is tried.
        } finally {
            // In finally, so a failed frame's partial state does not carry over to the next one.
            reader.reset();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first so that no frame is delivered to a released camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }
}
