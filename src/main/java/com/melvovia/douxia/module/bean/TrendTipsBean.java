/*
 * Three hint strings for the topic, image-text and voice editors.
 */
package com.melvovia.douxia.module.bean;

public class TrendTipsBean {
    public String topicTips;//话题的点击框
    public String imageTextTips;//图文编辑的内容框
    public String voiceTips;//语言编辑提示的内容框
}
