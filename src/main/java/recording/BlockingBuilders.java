/*
 * Records a playing video view into an MP4 file. start sets up an AVC encoder and an MPEG-4 muxer
 * sized to the view, then posts a grab task on the view that reposts itself every 40 ms. Each grab
 * asks the view for a snapshot; writeFrame converts the bitmap to semi-planar YUV 4:2:0, queues it
 * with a timestamp taken from the frame count, and drain moves encoded output into the muxer.
 * session and callback are set together in start and cleared together in end, which sends end of
 * stream, finishes the file and reports the outcome, deleting the file on failure.
 */
package recording;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;

import app.record.RecordErrors;
import app.record.Recorder;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * The recorder of one video tile. While it records it takes the frame the player shows
 * FRAME_RATE times a second on the view's thread, encodes it to H.264 with the platform's encoder
 * and writes it into the MP4 file, one frame per 1 / FRAME_RATE s, until stop. A frame smaller
 * than the tile was at the start ends the recording as completed by a format change.
 */
public class BlockingBuilders implements Recorder {

    /**
     * Sets both the grab delay (1000 / 25 = 40 ms) and the presentation step (1,000,000 / 25 =
     * 40,000 µs per frame).
     */
    private static final int FRAME_RATE = 25;

    private final IjkVideoView videoView;
    /**
     * One Runnable instance, so removeCallbacks in end cancels the very task that grabFrame keeps
     * reposting.
     */
    private final Runnable grab = this::grabFrame;
    /**
     * Non-null exactly while recording; grabFrame and end check it so work stops once a recording
     * is over.
     */
    private Session session;
    private Callback callback;
    private MediaCodec encoder;
    private MediaMuxer muxer;
    private int width;
    private int height;
    /**
     * Muxer track index, -1 until the encoder reports its output format; no sample is written
     * before it is set.
     */
    private int track;
    /**
     * frames sets input timestamps; samplesWritten decides in end whether the muxer is stopped and
     * whether the result counts as failed.
     */
    private long frames;
    private long samplesWritten;

    public BlockingBuilders(IjkVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public synchronized boolean isRecording() {
        return session != null;
    }

    @Override
    public synchronized void start(File output, Callback callback) {
        // Handed to the callback even on the failure paths below, where recording never begins.
        Session started = () -> output;
        if (!videoView.isPlaying()) {
            callback.onRecordFailed(started, new RecordErrors.SetupException("no stream is playing"));
            return;
        }
        File dir = output.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            callback.onRecordFailed(started, new RecordErrors.SetupException("cannot create " + dir));
            return;
        }
        // even sizes, as YUV 4:2:0 halves both
        width = videoView.getWidth() & ~1;
        // Clearing the low bit rounds an odd size down, e.g. 361 becomes 360.
        height = videoView.getHeight() & ~1;
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        // Four bits per pixel: a 640x360 tile gets 640 * 360 * 4 = 921,600 bits per second.
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            encoder = MediaCodec.createByCodecName(findEncoder(format));
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            muxer = new MediaMuxer(output.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (Exception e) {
            // A failure here, including having no matching encoder, releases what was built and
            // deletes the file; session stays null.
            release();
            output.delete();
            callback.onRecordFailed(started, e);
            return;
        }
        // Reset on each start, since the same instance can record again after an earlier session
        // ended.
        track = -1;
        frames = 0;
        samplesWritten = 0;
        this.session = started;
        this.callback = callback;
        callback.onRecordStarted(started);
        videoView.post(grab);
    }

    /** The first of the host's encoders that takes the format's type. */
    private static String findEncoder(MediaFormat format) throws RecordErrors.SetupException {
        String type = format.getString(MediaFormat.KEY_MIME);
        // Takes the first match in the platform's listing order; the format's other keys are not
        // checked here.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() && Arrays.asList(info.getSupportedTypes()).contains(type)) {
                return info.getName();
            }
        }
        throw new RecordErrors.SetupException("no encoder for " + format);
    }

    private synchronized void grabFrame() {
        if (session == null) {
            return;
        }
        try {
            videoView.takeSnapshot(this::writeFrame);
            // Reposting keeps the loop going until end removes the task; an exception from either
            // call ends the recording as failed.
            videoView.postDelayed(grab, 1000 / FRAME_RATE);
        } catch (Exception e) {
            end(false, e);
        }
    }

    private void writeFrame(Bitmap frame) {
        // A missing bitmap is skipped without advancing frames, so timestamps stay contiguous.
        if (frame == null) {
            return;
        }
        // getPixels needs at least width x height pixels, so a shrunken tile ends the recording as
        // completed, with formatChanged true.
        if (frame.getWidth() < width || frame.getHeight() < height) {
            end(true, null);
            return;
        }
        // Waits up to 10 ms for an input buffer; if none is free the frame is dropped, but drain
        // still runs.
        int index = encoder.dequeueInputBuffer(10_000);
        if (index >= 0) {
            ByteBuffer input = encoder.getInputBuffer(index);
            input.clear();
            input.put(toYuv420SemiPlanar(frame));
            // Timestamp in microseconds: the fourth queued frame (frames 3) gets 3 * 1,000,000 /
            // 25 = 120,000.
            encoder.queueInputBuffer(index, 0, input.position(), frames++ * 1_000_000L / FRAME_RATE, 0);
        }
        drain(false);
    }

    /** Y plane, then the interleaved U and V of each 2x2 block (BT.601). */
    private byte[] toYuv420SemiPlanar(Bitmap frame) {
        int[] argb = new int[width * height];
        frame.getPixels(argb, 0, width, 0, 0, width, height);
        // Full-size Y plane plus a quarter-size interleaved U/V plane: 640x360 gives 230,400 +
        // 115,200 = 345,600 bytes.
        byte[] yuv = new byte[width * height * 3 / 2];
        int uv = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                // Integer BT.601 limited range: black gives 16, white gives (56,228 >> 8) + 16 =
                // 235.
                yuv[j * width + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // Chroma is sampled from the top-left pixel of each 2x2 block, not averaged; uv
                // advances by two per block.
                if ((j & 1) == 0 && (i & 1) == 0) {
                    yuv[uv++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[uv++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return yuv;
    }

    /** Writes what the encoder has ready; at the end waits for its end of stream. */
    private void drain(boolean end) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            // While recording it takes only what is ready (timeout 0); at the end it waits up to
            // 100 ms per call for end of stream.
            int index = encoder.dequeueOutputBuffer(info, end ? 100_000 : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                return;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer gets its track from the encoder's reported output format and can only
                // start once that track is added.
                track = muxer.addTrack(encoder.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && track >= 0) {
                    muxer.writeSampleData(track, encoder.getOutputBuffer(index), info);
                    samplesWritten++;
                }
                // Every dequeued buffer is returned, written or not; any other negative index just
                // loops again.
                encoder.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    @Override
    public synchronized void stop() {
        end(false, null);
    }

    private void end(boolean formatChanged, Exception error) {
        if (session == null) {
            return;
        }
        // Cleared before any encoder work, so a later end or a queued grab returns at once.
        Session ended = session;
        Callback endedCallback = callback;
        session = null;
        callback = null;
        videoView.removeCallbacks(grab);
        try {
            if (error == null) {
                int index = encoder.dequeueInputBuffer(10_000);
                if (index >= 0) {
                    // An empty end-of-stream buffer stamped after the last frame: 50 frames give
                    // 2,000,000 µs.
                    encoder.queueInputBuffer(index, 0, 0, frames * 1_000_000L / FRAME_RATE, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                drain(true);
                if (samplesWritten > 0) {
                    muxer.stop();
                }
            }
        } catch (Exception e) {
            error = e;
        }
        release();
        // Ending before any encoded sample reached the muxer is reported as failed with
        // TooLittleDataException.
        if (error == null && samplesWritten == 0) {
            error = new RecordErrors.TooLittleDataException("no frames written");
        }
        if (error != null) {
            ended.getOutput().delete();
            endedCallback.onRecordFailed(ended, error);
        } else {
            endedCallback.onRecordCompleted(ended, formatChanged);
        }
    }

    private void release() {
        if (encoder != null) {
            encoder.release();
        }
        try {
            if (muxer != null) {
                muxer.release();
            }
        } catch (IllegalStateException e) {
            // a started muxer without a sample can't stop; it is released all the same
        }
        encoder = null;
        muxer = null;
    }
}
