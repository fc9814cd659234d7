package com.normerio.weidianle.tool;

/**
 * 分享出去的落地页地址（后面接查询参数）。
 */
public class UrlConfig {

    /** 返利活动的落地页，接 ?f=返利活动id&m=会员id&r=随机数 */
    public static String shareUrl = "http://w.shopapp.example/shopapp/index_frebateShare.do";

    /** 推广活动的落地页，接 ?fpopularizeId=推广活动id&memberId=会员id&r=随机数 */
    public static String SPREAD_SHARE_URL = "http://api.shop.example/app/index_fpopularizeShare.do";
}
