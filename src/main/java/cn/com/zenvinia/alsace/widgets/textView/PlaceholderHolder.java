/*
 * Empty package-private class with no members or behavior.
 */
package cn.com.zenvinia.alsace.widgets.textView;

class PlaceholderHolder {
}
