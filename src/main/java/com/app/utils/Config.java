package com.app.utils;

/**
 * App-wide constants.
 */
public class Config {

    /**
     * Asset path of the header font.
     */
    public static final String font_name = "font/jelly_crazies.ttf";
}
