/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

class CaseListPlaceholder {
}
