package com.melvovia.douxia.util;

public class AppUtils {
}
