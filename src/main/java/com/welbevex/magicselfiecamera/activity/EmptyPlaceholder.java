/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.welbevex.magicselfiecamera.activity;

class EmptyPlaceholder {
}
