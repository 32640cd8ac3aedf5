/*
 * Single-method factory that builds the LayerContent for one layer model.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public interface LottieLayerFactory {
  LayerContent createContent(LottieDrawable drawable, LayerModel layerModel, com.airbnb.lottie.model.layer.a layer);
}
