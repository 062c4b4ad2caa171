/*
 * Recorder state: the active recording, a failure cause, and a pending error code.
 */
package video;

public class VideoRecorder {
    public static class ActiveRecording {
        public boolean stopped;
        public int errorCode;
    }

    public ActiveRecording activeRecording;
    public Throwable errorCause;
    public int pendingErrorCode;

    /** Stops the active recording with the given error code. */
    public void finishRecording(int errorCode) {
        // Throws NullPointerException when no recording is active.
        activeRecording.stopped = true;
        activeRecording.errorCode = errorCode;
    }
}
