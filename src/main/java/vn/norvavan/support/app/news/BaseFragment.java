/*
 * Fragment base that reads the app config through its activity's application, giving null while
 * detached.
 */
package vn.norvavan.support.app.news;

import android.support.v4.app.Fragment;

import vn.norvavan.support.app.news.config.AbstractConfig;

public class BaseFragment extends Fragment {

    public AbstractConfig getConfig() {
        return getActivity() == null ? null : ((NewsApplication) getActivity().getApplication()).getConfig();
    }
}
