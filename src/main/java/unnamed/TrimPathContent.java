/*
 * Builds trim-path content from a ShapeTrimPath by keeping its type and flag and creating start,
 * end and offset float animations. Each animation is registered with the layer and observed by
 * this object. Any change to one of them is forwarded to every listener added through addListener.
 * setContents does nothing.
 */
package unnamed;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
	public final ArrayList<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
	public final boolean multipleTrims;
	public final ShapeTrimPath.Type type;
	public final FloatKeyframeAnimation start;
	public final FloatKeyframeAnimation end;
	public final FloatKeyframeAnimation offset;
	public TrimPathContent(com.airbnb.lottie.model.layer.a layer, ShapeTrimPath trimPath) {
		multipleTrims = trimPath.e;
		type = trimPath.a;
		start = trimPath.b.g();
		end = trimPath.c.g();
		offset = trimPath.d.g();
		layer.i(start);
		layer.i(end);
		layer.i(offset);
		start.addUpdateListener(this);
		end.addUpdateListener(this);
		offset.addUpdateListener(this);
	}
	@Override
	public void onValueChanged() {
		// The size is re-read on each pass, so a listener added during dispatch is also notified
		// in the same round.
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onValueChanged();
		}
	}
	@Override
	public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {}
	public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
		listeners.add(listener);
	}
}
