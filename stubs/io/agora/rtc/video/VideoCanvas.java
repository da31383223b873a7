// Stands in for Agora RTC SDK (io.agora.rtc.video) VideoCanvas: plain stand-in.
package io.agora.rtc.video;

import android.view.View;

/** Where a user's video is shown. */
public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
