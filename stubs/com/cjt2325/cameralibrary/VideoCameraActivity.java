// Stand-in for the camera library's video recording screen, which no registry serves: it records
// video and sound from the camera with MediaRecorder into a new file in the cache folder for at
// most "videoMaxSecond" seconds, stops at that limit or on its button, and returns the file's
// path in the "url" extra.
package com.cjt2325.cameralibrary;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.widget.Button;

import java.io.File;
import java.io.IOException;

public class VideoCameraActivity extends Activity {

    private MediaRecorder recorder;
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button stop = new Button(this);
        stop.setText("Stop");
        stop.setOnClickListener(v -> stopRecording());
        setContentView(stop);
        try {
            file = File.createTempFile("video", ".mp4", getCacheDir());
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOutputFile(file.getPath());
            recorder.setMaxDuration(getIntent().getIntExtra("videoMaxSecond", 0) * 1000);
            recorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecording();
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }

    private void stopRecording() {
        if (recorder == null) {
            return;
        }
        recorder.stop();
        recorder.release();
        recorder = null;
        Intent intent = new Intent();
        intent.putExtra("url", file.getPath());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (recorder != null) {
            recorder.release();
        }
        super.onDestroy();
    }
}
