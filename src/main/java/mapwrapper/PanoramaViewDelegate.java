/*
 * Adapts the fragment lifecycle to a Baidu PanoramaView by forwarding only resume, pause and
 * destroy. The other lifecycle calls keep the interface's empty defaults.
 */
package mapwrapper;

import com.baidu.lbsapi.panoramaview.PanoramaView;

/**
 * Passes the fragment lifecycle on to a Baidu PanoramaView.
 */
public class PanoramaViewDelegate implements FragmentDelegate {
    private final PanoramaView view;

    public PanoramaViewDelegate(PanoramaView view) {
        this.view = view;
    }

    @Override
    public void onResume() {
        view.onResume();
    }

    @Override
    public void onPause() {
        view.onPause();
    }

    @Override
    public void onDestroy() {
        view.destroy();
    }
}
