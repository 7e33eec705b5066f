/*
 * Shows the live-scores page in an ObservableWebView and ties its scroll gestures to the host's
 * action bar. onCreateView inflates the layout, turns on JavaScript, overview mode, wide viewport
 * and built-in zoom, then loads the URL from LocaleManager's getScoresUrl. A click on the web view
 * reloads that same URL, and a gesture that ends scrolling up hides the support action bar while
 * one that ends scrolling down shows it again. onAttach rejects any host context that does not
 * implement the empty OnFragmentInteractionListener interface. The webView field stays null until
 * onCreateView has run.
 */
package app.data;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.divisionbyzero.livetennis.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ObservableWebView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link LiveScoresFragment.OnFragmentInteractionListener} interface.
 */
public class LiveScoresFragment extends Fragment implements ObservableScrollViewCallbacks, View.OnClickListener
{

    // ==== MEMBER ATTRIBUTES ====
    public ObservableWebView webView = null;

    public LiveScoresFragment()
    {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View _rootView = layoutInflater.inflate(
                R.layout.fragment_live_scores, container, false);

        // Setup WebView
        webView = (ObservableWebView) _rootView.findViewById(R.id.webview);

        // Wide viewport plus overview mode make the page open zoomed out to its full width, and
        // the built-in zoom controls let the user zoom back in.
        WebSettings _webSettings = webView.getSettings();
        _webSettings.setJavaScriptEnabled(true); // Enable Javascript
        _webSettings.setLoadWithOverviewMode(true);
        _webSettings.setUseWideViewPort(true);
        _webSettings.setBuiltInZoomControls(true);

        webView.setScrollViewCallbacks(this);
        webView.setOnClickListener(this);
        // Setting a plain WebViewClient keeps link navigation inside this WebView rather than
        // handing the URL to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(LocaleManager.getInstance().getScoresUrl());

        return _rootView;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The marker interface has no methods, so the check only makes a host without it fail at
        // attach time with a RuntimeException naming that context.
        if (!(context instanceof OnFragmentInteractionListener))
        {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view)
    {
        // The field is assigned only in onCreateView, so a click arriving before the view exists
        // does nothing.
        if (webView != null)
        {
            webView.loadUrl(LocaleManager.getInstance().getScoresUrl());
        }
    }

    /**
     * Only the end of a gesture drives the action bar, so per-scroll and press-down events are
     * left empty.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        ActionBar _actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        // The isShowing checks skip hide or show when the bar is already in that state; any other
        // final state, such as STOP, leaves the bar as it is.
        if (scrollState == ScrollState.UP)
        {
            if (_actionBar.isShowing())
                _actionBar.hide();
        }
        else if (scrollState == ScrollState.DOWN)
        {
            if (!_actionBar.isShowing())
                _actionBar.show();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener
    {
    }

}
