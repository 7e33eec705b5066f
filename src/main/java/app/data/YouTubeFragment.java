package app.data;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.divisionbyzero.livetennis.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Plays one video from startSeconds. If endSeconds is above 0, playback is halted there once.
 */
public class YouTubeFragment extends Fragment
{
    public YouTubePlayerView playerView;
    public String            videoId;
    public int               startSeconds;
    public int               endSeconds;
    public boolean           endReached;

    public YouTubeFragment()
    {
        this.videoId = "";
        this.startSeconds = 0;
        this.endSeconds = 0;
        this.endReached = false;
    }

    @Override
    public View a(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle)
    {
        // Inflated without attaching, because the caller adds the returned view.
        final View view = layoutInflater.inflate(R.layout.fragment_youtube_player, viewGroup, false);
        this.playerView = (YouTubePlayerView) view.findViewById(R.id.youtube_player_view);
        // The player observes the fragment's lifecycle
        this.S.a(this.playerView);
        final IFramePlayerOptions.Builder youTubePlayerOptions = new IFramePlayerOptions.Builder();
        youTubePlayerOptions.a(0);
        // Standard YouTube iframe parameters: rel 0 limits related videos, iv_load_policy 1 shows
        // annotations, and cc_load_policy 1 shows captions by default.
        youTubePlayerOptions.a("rel", 0);
        youTubePlayerOptions.a("iv_load_policy", 1);
        youTubePlayerOptions.a("cc_load_policy", 1);
        // The listener reads videoId, startSeconds and endSeconds, so these must already be set
        // when the player reports back.
        this.playerView.a(new YouTubeListener(this), true, youTubePlayerOptions.a());
        return view;
    }

    @Override
    public void a(final Context context) {
        super.a(context);
        if (context instanceof OnFragmentInteractionListener) {
            final OnFragmentInteractionListener fragmentInteractionListener = (OnFragmentInteractionListener)context;
            return;
        }
        // A host that does not implement the interface fails with this exception.
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void b(final Bundle bundle) {
        super.b(bundle);
        this.videoId = this.g.getString("ARG_YOUTUBE_VIDEO_ID");
        this.startSeconds = this.g.getInt("ARG_YOUTUBE_VIDEO_START_SECONDS");
        // These three keys are the contract with whoever builds this fragment. An end value of 0
        // disables the stop in YouTubeListener.
        this.endSeconds = this.g.getInt("ARG_YOUTUBE_VIDEO_END_SECONDS");
    }

    @Override
    public void F() {
        this.F = true;
    }

    @Override
    public void I() {
        this.F = true;
    }

    @Override
    public void J() {
        this.F = true;
    }

    @Override
    public void K() {
        this.F = true;
    }

    public interface OnFragmentInteractionListener {}
}
