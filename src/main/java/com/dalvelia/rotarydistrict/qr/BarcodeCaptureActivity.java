/*
 * Scans a QR code with the back camera through play-services-vision and returns it to the caller
 * as CommonStatusCodes.SUCCESS with the Barcode under extra "Barcode". Extra "SCAN_QR_FOR" says
 * what is scanned ("DisEvent" for a district event, otherwise a meeting or project).
 */
package com.dalvelia.rotarydistrict.qr;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.dalvelia.rotarydistrict.R;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

/**
 * The camera is tied to the preview surface: it starts when the surface is created and stops when
 * the surface is destroyed.
 */
public class BarcodeCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    private static final String TAG = BarcodeCaptureActivity.class.getSimpleName();
    /**
     * This request code ties the permission request to the check in onRequestPermissionsResult.
     */
    private static final int RC_CAMERA = 2;
    /**
     * mCameraSource is built in onCreate and released in onDestroy.
     */
    private CameraSource mCameraSource;
    /**
     * mHolder is null whenever there is no preview surface, and startCamera uses it as a gate.
     */
    private SurfaceHolder mHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_capture);
        ((TextView) findViewById(R.id.tv_scan_qr_for)).setText("DisEvent".equals(getIntent().getStringExtra("SCAN_QR_FOR"))
                ? R.string.txt_scan_event_qr : R.string.txt_scan_meeting_qr);
        // Only QR codes are detected; other barcode formats are ignored.
        BarcodeDetector detector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.QR_CODE).build();
        detector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Frames with no code are ignored. When one frame has several codes, the first one
                // is used.
                if (barcodes.size() > 0) {
                    final Barcode barcode = barcodes.valueAt(0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // CommonStatusCodes.SUCCESS is 0, the same value as RESULT_CANCELED
                            // that a back press leaves. Callers therefore need the Barcode extra
                            // to tell a real scan from a cancel.
                            setResult(CommonStatusCodes.SUCCESS, new Intent().putExtra("Barcode", barcode));
                            finish();
                        }
                    });
                }
            }
        });
        // The camera source uses the back camera with autofocus on and feeds its frames to the
        // detector above.
        mCameraSource = new CameraSource.Builder(this, detector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(true)
                .build();
        ((SurfaceView) findViewById(R.id.sv_barcode_preview)).getHolder().addCallback(this);
    }

    /** The text of a scan returned to a caller, or null after telling the user why there is none. */
    public static String scannedValue(Activity caller, int resultCode, Intent data) {
        // The data check is what separates a scan from a back press, since both come back with
        // code 0.
        if (resultCode == CommonStatusCodes.SUCCESS && data != null) {
            // displayValue is the decoded text of the code.
            return ((Barcode) data.getParcelableExtra("Barcode")).displayValue;
        }
        // The toast includes the status code's name.
        Toast.makeText(caller, caller.getString(R.string.barcode_error, CommonStatusCodes.getStatusCodeString(resultCode)), Toast.LENGTH_SHORT).show();
        return null;
    }

    /** Asks a member who answered "not attending" to mark attendance anyway; yes runs onConfirmed. */
    public static void confirmAttendance(Activity caller, final Runnable onConfirmed) {
        // No only dismisses the dialog. Mark attendance runs onConfirmed from the dialog's click.
        new AlertDialog.Builder(caller).setMessage(R.string.update_preference)
                .setNegativeButton(R.string.text_no, null)
                .setPositiveButton(R.string.mark_attendance, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirmed.run();
                    }
                }).show();
    }

    /**
     * startCamera is called from surfaceCreated and again after the permission is granted, and it
     * needs both to go ahead.
     */
    private void startCamera() {
        if (mHolder == null) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // After asking, the method returns; the camera is started from
            // onRequestPermissionsResult once the user allows it.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_CAMERA);
            return;
        }
        try {
            mCameraSource.start(mHolder);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startCamera::" + e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the permission is denied, the camera never starts and the screen stays open without
        // scanning.
        if (requestCode == RC_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // The holder is stored before startCamera because startCamera reads it.
        mHolder = holder;
        startCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Clearing the holder stops a later permission result from starting the camera while there
        // is no surface.
        mHolder = null;
        mCameraSource.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera source is built once in onCreate, so it is freed only here.
        mCameraSource.release();
    }
}
