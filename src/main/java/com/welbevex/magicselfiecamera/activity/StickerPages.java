/*
 * Holds one shared, mutable list for the whole process. Whatever fills it before the pager opens
 * decides what the pager shows.
 */
package com.welbevex.magicselfiecamera.activity;

import java.util.ArrayList;

/**
 * Asset paths of the sticker category shown in the sticker pager.
 */
class StickerPages {
    static ArrayList<String> pageImages = new ArrayList<>();
}
