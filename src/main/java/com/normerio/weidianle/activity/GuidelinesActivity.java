package com.normerio.weidianle.activity;

/**
 * 设置·使用指南：即新手必读页
 */
public class GuidelinesActivity extends NoviceActivity {
}
