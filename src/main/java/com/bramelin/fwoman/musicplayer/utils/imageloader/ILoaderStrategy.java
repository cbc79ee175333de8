/*
 * Declares a pluggable image-loading step whose settings all come from one LoaderOptions object.
 */
package com.bramelin.fwoman.musicplayer.utils.imageloader;

public interface ILoaderStrategy {
    void loadImage(LoaderOptions options);
}
