package app.fragment;

import androidx.fragment.app.Fragment;

/**
 * Common base of the app's settings screens.
 */
public class BaseFragment extends Fragment {
}
