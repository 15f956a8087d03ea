/*
 * Fills a static table, once when the class is initialised, that turns a CropHandle ordinal into a
 * fixed number from 1 to 9. Code can then switch on these numbers whatever order the enum declares
 * its constants in.
 */
package com.welbevex.magicselfiecamera.activity;

// Position of each crop handle in switches over CropWindowMoveHandler.CropHandle.
class CropHandleSwitchMap {
    /**
     * Sized by the enum's constant count at run time; any ordinal that gets no assignment below
     * reads 0.
     */
    static final int[] HANDLE_INDEX = new int[CropWindowMoveHandler.CropHandle.values().length];

    static {
        // Each assignment has its own catch, so a constant missing from the enum at run time only
        // leaves its slot at 0, and the later assignments still run.
        try {
            HANDLE_INDEX[CropWindowMoveHandler.CropHandle.TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            HANDLE_INDEX[CropWindowMoveHandler.CropHandle.TOP_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            HANDLE_INDEX[CropWindowMoveHandler.CropHandle.BOTTOM_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            HANDLE_INDEX[CropWindowMoveHandler.CropHandle.BOTTOM_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            HANDLE_INDEX[CropWindowMoveHandler.CropHandle.LEFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            HANDLE_INDEX[CropWindowMoveHandler.CropHandle.TOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            HANDLE_INDEX[CropWindowMoveHandler.CropHandle.RIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            HANDLE_INDEX[CropWindowMoveHandler.CropHandle.BOTTOM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            HANDLE_INDEX[CropWindowMoveHandler.CropHandle.CENTER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
