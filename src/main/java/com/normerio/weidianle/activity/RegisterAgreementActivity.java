package com.normerio.weidianle.activity;

/**
 * 注册协议：与用户协议同一文本（assets/termsservice.txt）
 */
public class RegisterAgreementActivity extends TermsServiceActivity {
}
