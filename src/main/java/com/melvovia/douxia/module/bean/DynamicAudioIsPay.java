package com.melvovia.douxia.module.bean;

public class DynamicAudioIsPay {
}
