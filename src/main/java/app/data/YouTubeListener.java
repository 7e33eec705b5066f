/*
 * Player callback tied to one YouTubeFragment. When ready, it starts that fragment's clip at its
 * start second. While playing, it pauses once at the end second.
 */
package app.data;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;

public class YouTubeListener extends AbstractYouTubePlayerListener
{
    public final YouTubeFragment fragment;

    public YouTubeListener(final YouTubeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReady(final YouTubePlayer youTubePlayer) {
        // Loads and plays when the fragment's lifecycle is resumed, otherwise only cues the video.
        YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, fragment.getLifecycle(), fragment.videoId, fragment.startSeconds);
    }

    // Halts playback once, as soon as the configured end second is reached
    @Override
    public void onCurrentSecond(final YouTubePlayer youTubePlayer, final float second) {
        // An endSeconds of 0 disables the stop entirely.
        if (fragment.endSeconds > 0 && second >= fragment.endSeconds && !fragment.endReached) {
            youTubePlayer.pause();
            fragment.endReached = true;
        }
    }
}
