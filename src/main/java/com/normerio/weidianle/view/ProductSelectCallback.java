package com.normerio.weidianle.view;

/** 
 * 商品分类选择监听
 *
 */
public interface ProductSelectCallback
{
    /** 
     * @param value 显示的文字(分类名)
     * @param key 分类id
     */
    public void onSelect(String value, String key);
}
