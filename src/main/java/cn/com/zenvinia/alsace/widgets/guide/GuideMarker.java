/*
 * Declares an empty package-private class with no members.
 */
package cn.com.zenvinia.alsace.widgets.guide;

class GuideMarker {
}
