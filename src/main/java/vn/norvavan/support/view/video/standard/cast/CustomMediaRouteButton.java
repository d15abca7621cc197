/*
 * A text button that, when tapped, asks its MediaLoader for the media and the start position and
 * hands them to the shared MediaCastManager with autoplay on. Nothing happens while no loader is
 * set or the loader gives null media, and the manager drops the request when it finds no device.
 */
package vn.norvavan.support.view.video.standard.cast;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;

import vn.norvavan.support.R;

/**
 * Cast button of the controller: a tap sends the loader's media, from its start position, to the
 * cast device.
 */
public class CustomMediaRouteButton extends TextView implements View.OnClickListener {

    public interface MediaLoader {
        MediaInfo getMedia();

        long getStartPosition();
    }

    private MediaLoader mMediaLoader;

    public CustomMediaRouteButton(Context context) {
        super(context);
        setText(R.string.video_cast);
        setOnClickListener(this);
    }

    public void setMediaLoader(MediaLoader mediaLoader) {
        mMediaLoader = mediaLoader;
    }

    @Override
    public void onClick(View v) {
        if (mMediaLoader != null) {
            MediaInfo mediaInfo = mMediaLoader.getMedia();
            if (mediaInfo != null) {
                MediaCastManager.getInstance().loadMedia(mediaInfo, true, mMediaLoader.getStartPosition());
            }
        }
    }
}
