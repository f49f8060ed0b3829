/*
 * Holds one item's title and its isImg flag, both public.
 */
package com.dalnoren.duoya.bean;

public class MineItemBean {
    public String title;
    public boolean isImg;
}
