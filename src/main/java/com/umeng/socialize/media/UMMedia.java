package com.umeng.socialize.media;

/** The media of a share: an image or share content. */
public interface UMMedia {
}
