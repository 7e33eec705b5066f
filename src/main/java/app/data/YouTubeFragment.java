/*
 * Shows an embedded YouTube player for one clip. onCreate reads the video id and the start and end
 * seconds from the fragment arguments. onCreateView inflates the layout, registers the player view
 * as a lifecycle observer, and initializes it with iframe options and a YouTubeListener that reads
 * those fields. onAttach rejects any host that does not implement the marker interface.
 */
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

public class YouTubeFragment extends Fragment
{
    public YouTubePlayerView playerView;
    public String            videoId;
    public int               startSeconds;
    public int               endSeconds;
    /**
     * Set by the listener when playback reaches endSeconds and never reset here, so each fragment
     * instance pauses at most once.
     */
    public boolean           endReached;

    /**
     * Placeholder values, replaced from the arguments in onCreate.
     */
    public YouTubeFragment()
    {
        this.videoId = "";
        this.startSeconds = 0;
        this.endSeconds = 0;
        this.endReached = false;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle)
    {
        final View view = layoutInflater.inflate(R.layout.fragment_youtube_player, viewGroup, false);
        this.playerView = (YouTubePlayerView) view.findViewById(R.id.youtube_player_view);
        // The player observes the fragment's lifecycle
        this.getLifecycle().addObserver(this.playerView);
        final IFramePlayerOptions.Builder youTubePlayerOptions = new IFramePlayerOptions.Builder();
        // IFrame parameters: controls 0 hides the player controls, rel 0 limits related videos,
        // ivLoadPolicy 1 shows annotations, and ccLoadPolicy 1 shows captions by default.
        youTubePlayerOptions.controls(0);
        youTubePlayerOptions.rel(0);
        youTubePlayerOptions.ivLoadPolicy(1);
        youTubePlayerOptions.ccLoadPolicy(1);
        // The listener loads the video once the player is ready. true lets the view handle network
        // events itself.
        this.playerView.initialize(new YouTubeListener(this), true, youTubePlayerOptions.build());
        return view;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            return;
        }
        // The host must implement the interface, or attaching fails with this exception.
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The arguments bundle must be set. A missing id key yields null, and missing second keys
        // yield 0.
        this.videoId = this.getArguments().getString("ARG_YOUTUBE_VIDEO_ID");
        this.startSeconds = this.getArguments().getInt("ARG_YOUTUBE_VIDEO_START_SECONDS");
        this.endSeconds = this.getArguments().getInt("ARG_YOUTUBE_VIDEO_END_SECONDS");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public interface OnFragmentInteractionListener {}
}
