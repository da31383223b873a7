package com.melvovia.douxia.ui.share.module;

public class RewardResponseData {
}
