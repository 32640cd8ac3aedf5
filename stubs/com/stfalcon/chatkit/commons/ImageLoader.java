// Stand-in for ChatKit (com.github.stfalcon:chatkit), which is not served here: the callback the
// message list uses to load avatars and message images into image views.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

import androidx.annotation.Nullable;

public interface ImageLoader {
    void loadImage(ImageView imageView, @Nullable String url, @Nullable Object payload);
}
