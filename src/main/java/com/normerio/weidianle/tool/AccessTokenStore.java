package com.normerio.weidianle.tool;

/**
 * 同 AccessTokenKeeper（新浪微博 Token 的保存和读取），SinaShareActivity 用的名字。
 */
public class AccessTokenStore extends AccessTokenKeeper {
}
