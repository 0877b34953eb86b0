/*
 * Declares an empty package-private class with no members or behavior.
 */
package cn.com.zenvinia.alsace.widgets;

class EmptyPlaceholder {
}
