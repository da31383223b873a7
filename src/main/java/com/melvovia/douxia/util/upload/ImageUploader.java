package com.melvovia.douxia.util.upload;

public class ImageUploader {
}
