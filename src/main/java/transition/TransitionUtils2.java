/*
 * Transition helpers. snapshot renders a view into an ImageView placed at that view's bounds in
 * scene-root coordinates, and mergeAnimators combines two optional animators. The drawing is done
 * in drawViewToBitmap. It temporarily moves a detached view into the scene root's overlay so it
 * can be drawn, caps the output at about one megapixel, then puts the view back at its old index.
 * On API 28 and above the drawing is recorded into a Picture and turned into a Bitmap; below that
 * it draws straight into an ARGB_8888 bitmap.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class TransitionUtils2 {
    private static final boolean ENABLE_ATTACH_CHECK = true;
    private static final boolean ENABLE_OVERLAY_REPARENT = true;
    private static final boolean USE_PICTURE_RECORDING = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

    static View snapshot(final ViewGroup sceneRoot, View viewInHierarchy,
                         final View scrollView) {
        Matrix matrix = new Matrix();
        // Starts by removing the scroll offset, then maps view-local coordinates to global and
        // back into sceneRoot's local space, so the mapped rect is the view's box within
        // sceneRoot.
        matrix.setTranslate(-scrollView.getScrollX(), -scrollView.getScrollY());
        viewInHierarchy.transformMatrixToGlobal(matrix);
        sceneRoot.transformMatrixToLocal(matrix);
        RectF bounds = new RectF(0, 0, viewInHierarchy.getWidth(), viewInHierarchy.getHeight());
        matrix.mapRect(bounds);
        int left = Math.round(bounds.left);
        int top = Math.round(bounds.top);
        int right = Math.round(bounds.right);
        int bottom = Math.round(bounds.bottom);

        // The ImageView is measured and laid out but not attached; the caller chooses where to add
        // it. If no bitmap was drawn, it stays empty with the same bounds.
        ImageView snapshot = new ImageView(viewInHierarchy.getContext());
        snapshot.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = drawViewToBitmap(viewInHierarchy, matrix, bounds, sceneRoot);
        if (bitmap != null) {
            snapshot.setImageBitmap(bitmap);
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.EXACTLY);
        snapshot.measure(widthSpec, heightSpec);
        snapshot.layout(left, top, right, bottom);

        return snapshot;
    }

    private static Bitmap drawViewToBitmap(View view, Matrix matrix, RectF bounds,
                                           ViewGroup sceneRoot) {
        final boolean addToOverlay;
        final boolean sceneRootIsAttached;
        if (ENABLE_ATTACH_CHECK) {
            // A view not attached to a window is drawn through the overlay. That requires
            // sceneRoot to be attached; otherwise no bitmap is made.
            addToOverlay = !view.isAttachedToWindow();
            sceneRootIsAttached = (sceneRoot != null ? sceneRoot.isAttachedToWindow() : false);
        } else {
            addToOverlay = false;
            sceneRootIsAttached = false;
        }

        ViewGroup originalParent = null;
        int originalIndex = 0;
        if (ENABLE_OVERLAY_REPARENT && addToOverlay) {
            if (!sceneRootIsAttached) {
                return null;
            }
            originalParent = ((ViewGroup) view.getParent());
            // The index is saved because adding the view to an overlay removes it from its parent,
            // and it must return to the same place.
            originalIndex = originalParent.indexOfChild(view);
            sceneRoot.getOverlay().add(view);
        }

        int bitmapWidth = Math.round(bounds.width());
        int bitmapHeight = Math.round(bounds.height());
        Bitmap bitmap = null;
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            // limit the snapshot to about one megapixel
            float scale = Math.min(1, (float) 1024 * 1024 / (bitmapWidth * bitmapHeight));
            bitmapWidth = Math.round(bitmapWidth * scale);
            bitmapHeight = Math.round(bitmapHeight * scale);
            // Moves the bounds' top-left corner to the bitmap origin before scaling, so the
            // drawing fills the bitmap from 0,0.
            matrix.postTranslate(-bounds.left, -bounds.top);
            matrix.postScale(scale, scale);
            if (USE_PICTURE_RECORDING) {
                Picture picture = new Picture();
                Canvas canvas = picture.beginRecording(bitmapWidth, bitmapHeight);
                canvas.concat(matrix);
                view.draw(canvas);
                picture.endRecording();
                bitmap = Bitmap.createBitmap(picture);
            } else {
                bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.concat(matrix);
                view.draw(canvas);
            }
        }

        if (ENABLE_OVERLAY_REPARENT && addToOverlay) {
            sceneRoot.getOverlay().remove(view);
            // Reinserted at the saved index so the order of its siblings is unchanged.
            originalParent.addView(view, originalIndex);
        }
        return bitmap;
    }

    static Animator mergeAnimators(Animator animator1, Animator animator2) {
        // Either argument may be null; an AnimatorSet that plays both together is made only when
        // both exist.
        if (animator1 == null) {
            return animator2;
        } else if (animator2 == null) {
            return animator1;
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator1, animator2);
            return animatorSet;
        }
    }

}
