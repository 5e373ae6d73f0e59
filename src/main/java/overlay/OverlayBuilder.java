/*
 * Fluent base for overlay builders holding z-index, visibility and extra info; each setter returns
 * the concrete builder through self(), so chained calls keep the subclass type.
 */
package overlay;

import android.os.Bundle;

public abstract class OverlayBuilder<SELF extends OverlayBuilder<SELF , OVERLAY> , OVERLAY extends MapOverlay> {
	/**
	 * Defaults: z-index 0, visible, no extra info.
	 */
	protected int zIndex = 0;
	protected boolean visible = true;
	protected Bundle extraInfo = null;

	public SELF setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
		return self();
	}

	public Bundle getExtraInfo(){
		return extraInfo;
	}

	public int getZIndex() {
		return zIndex;
	}

	public boolean isVisible() {
		return visible;
	}

	public SELF setVisible(boolean visible) {
		this.visible = visible;
		return self();
	}

	public SELF setZIndex(int zIndex) {
		this.zIndex = zIndex;
		return self();
	}

	protected abstract SELF self() ;
}
