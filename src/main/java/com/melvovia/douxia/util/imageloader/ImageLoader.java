package com.melvovia.douxia.util.imageloader;

public class ImageLoader {
}
