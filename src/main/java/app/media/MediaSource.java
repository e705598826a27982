/*
 * Names two media origins, AUDIO and CAMERA, carrying no extra data.
 */
package app.media;

public enum MediaSource {
    AUDIO,
    CAMERA;
}
