package com.brivero.app.newui.adapter;

/**
 * 直播的holder
 *
 */
public class DirectseedingViewHolder  {
}
