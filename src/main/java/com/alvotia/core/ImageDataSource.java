/*
 * Supplies one image, returned as a string by getImage.
 */
package com.alvotia.core;

public interface ImageDataSource {
    String getImage();
}
