/*
 * Pauses the image requests of one tag on Picasso's shared instance while the list settles after a
 * fling, and resumes them on any other scroll state, idle or dragging.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

/**
 * 根据RecyclerView的滚动状态切换该tag下的图片加载任务
 */
public class PicassoScrollListener extends RecyclerView.OnScrollListener {
    private static final int SCROLL_STATE_SETTLING = 2;

    private final Object tag;

    public PicassoScrollListener(Object tag) {
        this.tag = tag;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Picasso picasso = Picasso.get();
        if (newState == SCROLL_STATE_SETTLING) {
            picasso.pauseTag(tag);
        } else {
            picasso.resumeTag(tag);
        }
    }
}
